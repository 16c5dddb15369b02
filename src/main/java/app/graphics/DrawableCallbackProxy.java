/*
 * Forwards a drawable's invalidate and schedule callbacks. In mode 1 they go to the wrapped
 * AnimatedDrawable, which invalidates or schedules itself; in mode 0 they go to whatever
 * Drawable.Callback is stored in target.
 */
package app.graphics;

import android.graphics.drawable.Drawable;

import app.drawable.AnimatedDrawable;

public final class DrawableCallbackProxy implements Drawable.Callback
{

    // 0: forwards to the callback held in target; 1: drives the AnimatedDrawable held in target
    public final int mode;
    public Object target;

    /**
     * Mode 0 starts with target null, and schedule and unschedule calls are dropped until a
     * callback is assigned.
     */
    public DrawableCallbackProxy()
    {
        mode = 0;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable)
    {
        switch (mode)
        {
            default:
                ((AnimatedDrawable)target).invalidateSelf();
            return;

            // Mode 0 ignores invalidation and passes through only the scheduling requests.
            case 0:
                return;
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long l)
    {
        switch (mode)
        {
            default:
                ((AnimatedDrawable)target).scheduleSelf(runnable, l);
            return;

            case 0:
                break;
        }
        // Reached only in mode 0, where target must be a Drawable.Callback or null.
        Drawable.Callback callback = (Drawable.Callback)this.target;
        if (callback != null)
        {
            callback.scheduleDrawable(drawable, runnable, l);
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable)
    {
        switch (mode)
        {
            default:
                ((AnimatedDrawable)target).unscheduleSelf(runnable);
            return;

            case 0:
                break;
        }
        Drawable.Callback callback = (Drawable.Callback)this.target;
        if (callback != null)
        {
            callback.unscheduleDrawable(drawable, runnable);
        }
    }

    public DrawableCallbackProxy(AnimatedDrawable animateddrawable)
    {
        mode = 1;
        target = animateddrawable;
    }
}
