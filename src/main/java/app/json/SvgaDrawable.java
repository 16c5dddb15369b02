/*
 * A placeholder drawable that keeps a parsed animation for a view: it paints nothing, ignores
 * alpha and colour filters, and reports itself transparent so whatever is behind it shows through.
 */
package app.json;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The drawable an SVGAImageView shows for a parsed animation (SvgaResult). The SVGA player is not
 * served here, so it draws no frames: it is transparent and only carries its animation.
 */
public class SvgaDrawable extends Drawable {
    /**
     * Set once at construction; callers read the animation back from this field.
     */
    public final SvgaResult videoItem;
    /** Scale type of the SVGAImageView that shows it (nothing is drawn here). */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.MATRIX;

    public SvgaDrawable(SvgaResult videoItem) {
        this.videoItem = videoItem;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // TRANSPARENT tells the framework that no pixels are produced, which matches the empty
        // draw().
        return PixelFormat.TRANSPARENT;
    }
}
