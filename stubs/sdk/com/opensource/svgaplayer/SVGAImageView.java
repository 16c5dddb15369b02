// Stand-in for the SVGA player's SVGAImageView (com.opensource.svgaplayer, not served): an ImageView
// that shows the drawable it is given and plays nothing; only the members the app calls.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.json.SvgaDrawable;
import app.json.SvgaResult;

public class SVGAImageView extends ImageView {

    /** Whether an animation is running: set by startAnimation, cleared when it stops. */
    public boolean b;
    /** Anti-aliasing asked for the video item (copied into it when it is set). */
    public boolean m = true;
    /** Whether a video item starts playing as soon as it is set. */
    public boolean n = true;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the video item through an SvgaDrawable; nothing is drawn from it. */
    public void setVideoItem(SvgaResult videoItem) {
        setImageDrawable(videoItem == null ? null : new SvgaDrawable(videoItem));
    }

    /** The SvgaDrawable the view shows, or null when it shows anything else. */
    public SvgaDrawable getSVGADrawable() {
        return getDrawable() instanceof SvgaDrawable ? (SvgaDrawable) getDrawable() : null;
    }

    /** The playback listener; the app sets none, so this is null. */
    public SVGACallback getCallback() {
        return null;
    }

    /** Marks the animation as running; there are no frames to play, so it ends at once. */
    public void startAnimation() {
        b = true;
        animationEnded();
    }

    public boolean isAnimating() {
        return b;
    }

    /** Accepted and not used: nothing is drawn, so there is nothing to clear on detach. */
    public void setClearsAfterDetached(boolean clearsAfterDetached) {
    }

    /** Marks the animation as stopped. */
    private void animationEnded() {
        b = false;
    }

    // The names the app's callers use.

    public static SvgaDrawable a(SVGAImageView view) {
        return view.getSVGADrawable();
    }

    public static void b(SVGAImageView view) {
        view.animationEnded();
    }

    public void d() {
        startAnimation();
    }
}
