/*
 * Relays animator lifecycle events to an SVGAImageView held weakly (mode 0). Start sets the view's
 * flag b to true, cancel sets it to false, end passes the view to SVGAImageView.b, and repeat
 * forwards onRepeat to the view's callback when one is set. A listener built from a
 * LiveRoomPkTimer (mode 1) ignores every event.
 */
package app.json;

import app.live.callbacks.LiveRoomPkTimer;

import android.animation.Animator;

import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;

public final class SvgaAnimatorListener implements Animator.AnimatorListener {

  public final int mode;
  public final Object target;

  public SvgaAnimatorListener(LiveRoomPkTimer listener) {
    this.mode = 1;

    this.target = listener;
  }

  public SvgaAnimatorListener(SVGAImageView view) {
    this.mode = 0;
    // The weak reference stops the listener from keeping the view alive; once the view is
    // collected, each event handler returns early.
    this.target = new WeakReference(view);
  }

  @Override
  public final void onAnimationCancel(Animator animation) {
    switch (this.mode) {
      case 0:
        {
          SVGAImageView view = (SVGAImageView) ((WeakReference) this.target).get();
          if (view == null) {
            return;
          }
          view.b = false;
          return;
        }
      default:
        return;
    }
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    switch (this.mode) {
      case 0:
        {
          SVGAImageView view = (SVGAImageView) ((WeakReference) this.target).get();
          if (view == null) {
            return;
          }
          SVGAImageView.b(view);
          return;
        }
      default:
        return;
    }
  }

  @Override
  public final void onAnimationRepeat(Animator animation) {
    switch (this.mode) {
      case 0:
        {
          SVGAImageView view = (SVGAImageView) ((WeakReference) this.target).get();
          if (view == null) {
            return;
          }
          // The callback is optional, so a repeat with no callback set is silently skipped.
          if (view.getCallback() != null) {
            view.getCallback().onRepeat();
          }
          return;
        }
      default:
        return;
    }
  }

  @Override
  public final void onAnimationStart(Animator animation) {
    switch (this.mode) {
      case 0:
        {
          SVGAImageView view = (SVGAImageView) ((WeakReference) this.target).get();
          if (view == null) {
            return;
          }
          view.b = true;
          return;
        }
      default:
        return;
    }
  }
}
