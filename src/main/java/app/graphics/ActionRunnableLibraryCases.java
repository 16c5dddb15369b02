/*
 * Runs one of several jobs chosen by type, each casting target to the class it expects: drawable
 * and toggle redraws, auto-scroll steps, drawer peeking, LiveData value setting, deferred updates,
 * billing disconnection, Glide lifecycle registration, reference-queue draining, bottom-sheet
 * settling, seek-bar marker animation and thumb opening. Several bodies repost themselves, or are
 * scheduled through the view or drawable they touch, and run as frame loops until a stop condition
 * clears a flag. target is fixed at construction, and a type whose cast does not match target
 * fails with ClassCastException.
 */
package app.graphics;

import insets.SlideUpdateListener;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.rd.PageIndicatorView;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.faceunity.seekbar.DiscreteSeekBar;
import com.galrirex.app.models.GarageItemModel;
import com.galrirex.app.models.LuckyIdItemModel;
import com.galrirex.app.utils.Constants;
import autoscroll.AutoScroller;
import autoscroll.ScrollRamp;
import bottomsheet.SettlingTracker;
import billing.BillingLogger;
import app.receivers.MessageReceiver;
import app.camera.Checks;
import common.PendingAction;
import deferred.DeferredUpdater;
import app.drag.DragHelper;
import drawer.DrawerDragCallback;
import drawer.DrawerLayoutParams;
import app.home.HomeFragment;
import app.live.callbacks.DismissingRoomCallback;
import logging.LogHelper;
import refs.ReferenceCleaner;
import refs.TrackedReference;
import seekbardrawable.MarkerAnimDrawable;
import seekbardrawable.MarkerAnimationListener;
import seekbardrawable.SeekThumbDrawable;
import seekbarpopup.FloaterView;
import seekbarpopup.MarkerView;
import support.BillingFlowState;
import support.BillingUtils;
import support.BillingResponses;
import support.SeekBarPopup;
import java.util.ArrayList;
import java.util.WeakHashMap;
import widget.ToggleView;
import widget.ActionMenuPresenter;
import app.leaderboard.GarageFragment;
import app.leaderboard.LuckyIdListFragment;
import app.profile.MyProfileFragment;

/**
 * Library internals moved out of ActionRunnable (not built; see the left-out list): each runKindN
 * below is the body of case N of its run(), with its lines as they stood there; no app class
 * creates those kinds.
 */
final class ActionRunnableLibraryCases {
    /**
     * type selects the body, and target is the object every body casts and acts on.
     */
    public final int type;
    public final Object target;

    ActionRunnableLibraryCases(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /** The kind-0 job, kept apart from run() because it uses library internals the served library does not expose. */
    private void runKind0() {
            {
                DrawableContainer drawablecontainer = (DrawableContainer)target;
                // animate(true) runs before invalidateSelf so the redraw uses the updated frame.
                drawablecontainer.animate(true);
                drawablecontainer.invalidateSelf();
                return;
            }
    }

    /** The kind-1 job, kept apart from run() because it uses library internals the served library does not expose. */
    private void runKind1() {
            {
                // resolveHoverRunnable is cleared first, so drawableStateChanged runs with no
                // pending hover job recorded and a new one can be posted later.
                ToggleView toggleView = (ToggleView)target;
                toggleView.resolveHoverRunnable = null;
                toggleView.drawableStateChanged();
                return;
            }

    }

    /** The kind-3 job, kept apart from run() because it uses library internals the served library does not expose. */
    private void runKind3() {
            {
                // One auto-scroll frame: restart the ramp if asked, stop when due, otherwise
                // cancel the target's touch once, scroll by a ramped delta and post itself again.
                AutoScroller autoscroller = (AutoScroller)target;
                if (autoscroller.animating)
                {
                    // Restarts the ramp. A stopTime of -1 means no stop is pending. Setting
                    // deltaTime to the start time makes the first step's elapsed time 0.
                    if (autoscroller.needsReset)
                    {
                        autoscroller.needsReset = false;
                        ScrollRamp ramp = autoscroller.scroller;
                        long start = ramp.startTime = AnimationUtils.currentAnimationTimeMillis();
                        ramp.stopTime = -1L;
                        ramp.deltaTime = start;
                        ramp.stopValue = 0.5F;
                    }
                    ScrollRamp scroller = autoscroller.scroller;
                    // Ends the loop once the ramp-down after a stop has run out, or once
                    // shouldAnimate() fails. Not reposting is what stops it.
                    if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration || !autoscroller.shouldAnimate())
                    {
                        // Example: with stopTime 1000 and rampDownDuration 500, the loop ends on
                        // the first frame after 1500. Because nothing is posted once animating is
                        // false, the next start must post this job again.
                        autoscroller.animating = false;
                    } else
                    {
                        // Sends a single ACTION_CANCEL (3) to the target before the first scroll
                        // step, then recycles the pooled event.
                        if (autoscroller.needsCancel)
                        {
                            autoscroller.needsCancel = false;
                            long now = SystemClock.uptimeMillis();
                            // Position 0,0 and meta state 0 are used because only the cancel
                            // action matters to the target.
                            MotionEvent cancelevent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
                            autoscroller.target.onTouchEvent(cancelevent);
                            cancelevent.recycle();
                        }
                        // deltaTime is 0 only if the ramp was never started.
                        if (scroller.deltaTime == 0L)
                        {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currenttime = AnimationUtils.currentAnimationTimeMillis();
                        // With value 0.5, 16 ms elapsed and targetVelocity 1, the delta below is
                        // 16 * (2 - 1) * 1 = 16 pixels, the curve's peak. At value 0 or 1 the step
                        // is 0, and the int cast drops any fraction.
                        float value = scroller.getValueAt(currenttime);
                        // deltaTime moves to now, so the next frame measures only its own gap.
                        long elapsed = currenttime - scroller.deltaTime;
                        scroller.deltaTime = currenttime;
                        // scale follows the curve 4v - 4v^2
                        int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.targetVelocity);
                        autoscroller.listView.scrollListBy(delta);
                        View scrolltarget = autoscroller.target;
                        WeakHashMap viewmap = SlideUpdateListener.viewMap;
                        // Runs again on the next animation frame; the loop ends only through the
                        // stop check above.
                        scrolltarget.postOnAnimation(this::runKind3);
                    }
                }
                return;
            }

    }

    /** The kind-4 job, kept apart from run() because it uses library internals the served library does not expose. */
    private void runKind4() {
                ((DragHelper)target).setDragState(0);
                return;

    }

    /** The kind-5 job, kept apart from run() because it uses library internals the served library does not expose. */
    private void runKind5() {
        // i2 is the peek target's left edge, computed below and used for the slide and the
        // direction check.
        int i2;
            {
                DrawerDragCallback dragcallback = (DrawerDragCallback)target;
                // 3 and 5 are Gravity.LEFT and Gravity.RIGHT. The peek target leaves edgeSize
                // pixels showing. For a left drawer 300 wide with edgeSize 20, the target left is
                // -280. For a right drawer it is layout width minus edgeSize.
                int j1 = dragcallback.dragger.edgeSize;
                int i1;
                if (dragcallback.absGravity == 3)
                {
                    // i1 is 1 for a left drawer and 0 otherwise, so any gravity other than 3 is
                    // handled as a right drawer.
                    i1 = 1;
                } else
                {
                    i1 = 0;
                }
                DrawerLayout drawerlayout = dragcallback.drawerLayout;
                View view;
                if (i1 != 0)
                {
                    view = drawerlayout.findDrawerWithGravity(3);
                    int k1;
                    if (view != null)
                    {
                        // A missing left drawer gives k1 0, but view is then null and nothing
                        // slides.
                        k1 = -view.getWidth();
                    } else
                    {
                        k1 = 0;
                    }
                    i2 = k1 + j1;
                } else
                {
                    view = drawerlayout.findDrawerWithGravity(5);
                    // Right-drawer example: a layout width of 1080 with edgeSize 20 gives a target
                    // left of 1060.
                    i2 = drawerlayout.getWidth() - j1;
                }
                if (view != null)
                {
                    // Slides only when the drawer is further hidden than the peek position, so a
                    // drawer already at or past it is left alone.
                    if (i1 != 0 && view.getLeft() < i2 || i1 == 0 && view.getLeft() > i2)
                    {
                        // 0 is DrawerLayout.LOCK_MODE_UNLOCKED; locked drawers never peek.
                        if (drawerlayout.getDrawerLockMode(view) == 0)
                        {
                            DrawerLayoutParams layoutparams = (DrawerLayoutParams)view.getLayoutParams();
                            // The drawer keeps its top, so only its horizontal position changes;
                            // peeking records that this slide is a peek.
                            dragcallback.dragger.smoothSlideViewTo(view, i2, view.getTop());
                            layoutparams.peeking = true;
                            drawerlayout.invalidate();
                            int k;
                            // Closes any drawer on the opposite side so both are never out at
                            // once.
                            if (dragcallback.absGravity == 3)
                            {
                                k = 5;
                            } else
                            {
                                k = 3;
                            }
                            DrawerLayout otherlayout = dragcallback.drawerLayout;
                            View view1 = otherlayout.findDrawerWithGravity(k);
                            if (view1 != null)
                            {
                                otherlayout.closeDrawer(view1);
                            }
                            // Cancels the children's touches once per gesture; the flag stops a
                            // second cancel while it stays set.
                            if (!drawerlayout.mChildrenCanceledTouch)
                            {
                                long l2 = SystemClock.uptimeMillis();
                                MotionEvent motionevent = MotionEvent.obtain(l2, l2, 3, 0.0F, 0.0F, 0);
                                int i3 = drawerlayout.getChildCount();
                                for (int j2 = 0; j2 < i3; j2++)
                                {
                                    drawerlayout.getChildAt(j2).dispatchTouchEvent(motionevent);
                                }

                                motionevent.recycle();
                                drawerlayout.mChildrenCanceledTouch = true;
                                return;
                            }
                        }
                    }
                }
                return;
            }

    }

    /** The kind-6 job, kept apart from run() because it uses library internals the served library does not expose. */
    private void runKind6() {
                // this path always ends by throwing
                Checks.verifyReference(target);
                SystemClock.uptimeMillis();
                throw null;

    }

    /** The kind-7 job, kept apart from run() because it uses library internals the served library does not expose. */
    private void runKind7() {
            {
                Object obj;
                // Takes the pending value under the lock and resets it to NOT_SET, so a later
                // postValue schedules a new dispatch. setValue then runs outside the lock.
                synchronized (((LiveData)target).mDataLock)
                {
                    obj = ((LiveData)target).mPendingData;
                    ((LiveData)target).mPendingData = LiveData.NOT_SET;
                }
                ((LiveData)target).setValue(obj);
                return;
            }

    }

    /** The kind-8 job, kept apart from run() because it uses library internals the served library does not expose. */
    private void runKind8() {
            {
                DeferredUpdater updater = (DeferredUpdater)target;
                // The flag is cleared before update() so that update() can schedule a new pass.
                updater.updatePending = false;
                updater.update();
                return;
            }

    }

    /** The kind-9 job, kept apart from run() because it uses library internals the served library does not expose. */
    private void runKind9() {
            {
                BillingFlowState flowstate = (BillingFlowState)target;
                // Marks the client disconnected and drops the service before logging and reporting
                // CONNECTION_LOST.
                flowstate.client.connectionState = 0;
                // connectionState 0 and a null service are set before the callbacks run, so
                // anything they trigger sees the client as disconnected.
                flowstate.client.service = null;
                ((BillingLogger)flowstate.client.logger).logFailure(BillingUtils.createLogEvent(24, 6, BillingResponses.CONNECTION_LOST));
                // The shared CONNECTION_LOST result is used for both the logged event, built from
                // 24 and 6, and the delivered result, so both report the same code.
                flowstate.deliverResult(BillingResponses.CONNECTION_LOST);
                return;
            }

    }

    /** The kind-10 job, kept apart from run() because it uses library internals the served library does not expose. */
    private void runKind10() {
            {
                RequestManager requestmanager = (RequestManager)target;
                // The RequestManager registers itself as a listener of its own lifecycle, so it
                // receives that lifecycle's events from here on.
                requestmanager.lifecycle.addListener(requestmanager);
                return;
            }

    }

    /** The kind-11 job, kept apart from run() because it uses library internals the served library does not expose. */
    private void runKind11() {
            {
                // drains the reference queue for as long as the thread lives
                ReferenceCleaner cleaner = (ReferenceCleaner)target;
                // An interrupt is recorded by setting the thread's flag again, and the drain
                // restarts. This method never returns.
                while (true)
                {
                    try
                    {
                        while (true)
                        {
                            // remove() blocks until a reference is enqueued.
                            cleaner.cleanUp((TrackedReference)cleaner.referenceQueue.remove());
                        }
                    }
                    catch (InterruptedException interruptedexception)
                    {
                        Thread.currentThread().interrupt();
                    }
                }
            }

    }

    /** The kind-13 job, kept apart from run() because it uses library internals the served library does not expose. */
    private void runKind13() {
            {
                SettlingTracker tracker = (SettlingTracker)target;
                // Cleared first so continueSettlingToState can post this tracker again.
                tracker.settlingPosted = false;
                DragHelper draghelper = ((BottomSheetBehavior)tracker.behavior).viewDragHelper;
                // continueSettling() returning true means the slide is still moving, so the
                // tracker books another step toward targetState. A null drag helper skips straight
                // to the state check.
                if (draghelper != null && draghelper.continueSettling())
                {
                    tracker.continueSettlingToState(tracker.targetState);
                    return;
                }
                // 2 is BottomSheetBehavior.STATE_SETTLING. When dragging has stopped, the sheet is
                // moved to the state it was settling toward.
                if (((BottomSheetBehavior)tracker.behavior).state == 2)
                {
                    ((BottomSheetBehavior)tracker.behavior).setStateInternal(tracker.targetState);
                    return;
                }
                // Any state other than settling is left as it is.
                return;
            }

    }

    /** The kind-14 job, kept apart from run() because it uses library internals the served library does not expose. */
    private void runKind14() {
            {
                View view2 = ((TextInputLayout)target).endLayout.endIconView;
                // performClick runs the end icon's click handling as if it had been tapped.
                view2.performClick();
                // Jumps the icon's drawables to their final state so the click shows no state
                // transition.
                view2.jumpDrawablesToCurrentState();
                return;
            }

    }

    /** The kind-15 job, kept apart from run() because it uses library internals the served library does not expose. */
    private void runKind15() {
            {
                PendingAction pendingaction = (PendingAction)target;
                // A null target makes this a no-op.
                if (pendingaction != null)
                {
                    pendingaction.perform();
                }
                return;
            }

    }

    /** The kind-18 job, kept apart from run() because it uses library internals the served library does not expose. */
    private void runKind18() {
            {
                DiscreteSeekBar discreteseekbar = (DiscreteSeekBar)target;
                int flag = DiscreteSeekBar.staticMarker;
                // In the layout editor nothing opens.
                if (!discreteseekbar.isInEditMode())
                {
                    SeekThumbDrawable thumb = discreteseekbar.thumb;
                    // The thumb opens 100 ms later through openerRunnable; animating stays true
                    // until that runnable runs.
                    thumb.scheduleSelf(thumb.openerRunnable, SystemClock.uptimeMillis() + 100L);
                    thumb.animating = true;
                    // The thumb's bounds supply the popup's vertical offset and the marker's
                    // horizontal centre.
                    Rect bounds = thumb.getBounds();
                    SeekBarPopup popup = discreteseekbar.popup;
                    boolean showing = popup.showing;
                    FloaterView floater = popup.floater;
                    // A popup that is already showing is only animated open, never added to the
                    // window manager a second time.
                    if (showing)
                    {
                        // A popup already on screen only has its marker animated, with no new
                        // position computed.
                        floater.marker.animateOpen();
                    } else
                    {
                        IBinder windowToken = discreteseekbar.getWindowToken();
                        // Without a window token the popup is not shown, although the thumb still
                        // opens.
                        if (windowToken != null)
                        {
                            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                            params.gravity = 8388659;
                            params.width = -1;
                            params.height = -1;
                            params.format = -3;
                            params.flags = params.flags & ~0x68218 | 0x8218;
                            params.type = 1000;
                            params.token = windowToken;
                            params.softInputMode = 3;
                            // The title carries the popup's hash in hex, so each popup window gets
                            // a distinct name.
                            params.setTitle("DiscreteSeekBar Indicator:" + Integer.toHexString(popup.hashCode()));
                            params.gravity = 8388659;
                            int bottom = bounds.bottom;
                            DisplayMetrics displayMetrics = discreteseekbar.getResources().getDisplayMetrics();
                            Point screensize = (Point)popup.screenSize;
                            // screenSize is refreshed from the display metrics on every show, so
                            // each show measures against the current display size.
                            screensize.set(displayMetrics.widthPixels, displayMetrics.heightPixels);
                            // The width is exactly the screen width and the height is at most the
                            // screen height.
                            floater.measure(View.MeasureSpec.makeMeasureSpec(screensize.x, 1073741824),
                                    View.MeasureSpec.makeMeasureSpec(screensize.y, Integer.MIN_VALUE));
                            // The measured height, bounded by the screen height, sets both the
                            // window's y offset and its height.
                            int measuredHeight = floater.getMeasuredHeight();
                            MarkerView marker = floater.marker;
                            int paddingBottom = marker.getPaddingBottom();
                            int[] location = popup.drawingLocation;
                            discreteseekbar.getLocationInWindow(location);
                            // x stays 0 and the window spans the screen width. The marker's
                            // horizontal place comes from moveToX below.
                            params.x = 0;
                            // Example: seek bar at window y 500, popup 120 high, thumb bottom 40,
                            // marker padding 10 gives y = 430.
                            params.y = location[1] - measuredHeight + bottom + paddingBottom;
                            params.width = screensize.x;
                            params.height = measuredHeight;
                            // showing is set before addView so later calls take the animate-only
                            // branch.
                            popup.showing = true;
                            // The marker is centred on the thumb before the floater is added to
                            // the window.
                            popup.moveToX(bounds.centerX());
                            popup.windowManager.addView(floater, params);
                            marker.animateOpen();
                        }
                    }
                }
                return;
            }

    }

    /** The kind-19 job, kept apart from run() because it uses library internals the served library does not expose. */
    private void runKind19() {
                // this path always ends by throwing
                SystemClock.uptimeMillis();
                Checks.verifyReference(target);
                throw null;

    }

    /** The kind-20 job, kept apart from run() because it uses library internals the served library does not expose. */
    private void runKind20() {
            {
                long l = SystemClock.uptimeMillis();
                MarkerAnimDrawable markerdrawable = (MarkerAnimDrawable)target;
                long elapsed = l - markerdrawable.startTime;
                int j = markerdrawable.duration;
                // Progress is elapsed / duration before interpolation: 100 ms into 250 ms gives
                // 0.4. The next frame is booked about 16 ms ahead.
                if (elapsed < j)
                {
                    float f2 = markerdrawable.interpolator.getInterpolation((float)elapsed / j);
                    // The next frame is booked before the current value is applied. scheduleSelf
                    // goes through the drawable's callback, so with no callback attached no later
                    // frame arrives.
                    markerdrawable.scheduleSelf(markerdrawable.updater, l + 16L);
                    MarkerAnimDrawable.updateAnimation(markerdrawable, f2);
                    return;
                }
                // Finishing always applies the end value 1.0, then reports opening or closing
                // complete when a listener is set.
                markerdrawable.unscheduleSelf(markerdrawable.updater);
                markerdrawable.running = false;
                MarkerAnimDrawable.updateAnimation(markerdrawable, 1.0F);
                // The listener is read after running is cleared and the end value applied, so its
                // callback sees the finished state.
                MarkerAnimationListener listener = markerdrawable.markerListener;
                if (listener != null)
                {
                    // closing decides which of the two completion callbacks runs. Only one is ever
                    // called per finish.
                    if (markerdrawable.closing)
                    {
                        listener.onClosingComplete();
                        return;
                    } else
                    {
                        listener.onOpeningComplete();
                        return;
                    }
                }
                return;
            }

    }

    /** The kind-21 job, kept apart from run() because it uses library internals the served library does not expose. */
    private void runKind21() {
            {
                SeekThumbDrawable thumbdrawable = (SeekThumbDrawable)target;
                // Sets opened and requests a redraw so the next draw shows the open thumb. It then
                // clears animating, the flag case 18 sets when it schedules the opener.
                thumbdrawable.opened = true;
                thumbdrawable.invalidateSelf();
                thumbdrawable.animating = false;
                return;
            }

    }
}
