/*
 * Runs one of several UI jobs chosen by an integer type against a target object held as a plain
 * Object, so a single Runnable class can be posted for different screens. run() casts target to
 * the class its case expects, so type and target must be passed as a matching pair. The two pager
 * jobs repost themselves on their fragment's handler and the kind-17 job reposts itself on the
 * main looper until its condition holds; the other jobs run once.
 */
package app.graphics;

import android.os.Handler;
import android.util.Log;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import com.rd.PageIndicatorView;
import com.galrirex.app.models.GarageItemModel;
import com.galrirex.app.models.LuckyIdItemModel;
import com.galrirex.app.utils.Constants;

import app.receivers.MessageReceiver;

import app.home.HomeFragment;

import app.live.callbacks.DismissingRoomCallback;

import java.util.ArrayList;

import app.leaderboard.GarageFragment;
import app.leaderboard.LuckyIdListFragment;

import app.profile.MyProfileFragment;

// One runnable class shared by many posted actions; type selects the action run on target.
public final class ActionRunnable implements Runnable
{
    /**
     * Selects the job in run(); any value not matched by a case runs the profile banner job.
     */
    public final int type;
    public final Object target;

    public ActionRunnable(Object obj, int i)
    {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run()
    {
        int i2;
        switch (this.type)
        {
            default:
            {

                MyProfileFragment profileFragment = (MyProfileFragment)target;
                int currentItem;
                // Advances the profile banner pager one page and wraps to the first page at the
                // end: with 3 items and page 2 current, 2 + 1 < 3 fails, so page 0 is shown.
                if (profileFragment.binding.bannerPager.getCurrentItem() + 1 < profileFragment.itemsAdapter.getItemCount())
                {
                    currentItem = profileFragment.binding.bannerPager.getCurrentItem() + 1;
                } else
                {
                    currentItem = 0;
                }
                profileFragment.binding.bannerPager.setCurrentItem(currentItem);
                // Reposting this same runnable makes the rotation repeat every 6 seconds.
                profileFragment.handler.postDelayed(this, 6000L);
            }
            return;

            case 22:
            {
                // Same wrap-around advance and 6-second repost as the default case, applied to the
                // home fragment's pager.
                HomeFragment homeFragment = (HomeFragment)target;
                int currentItem;

                if (homeFragment.viewPager.getCurrentItem() + 1 < homeFragment.pagerAdapter.getItemCount())
                {
                    currentItem = homeFragment.viewPager.getCurrentItem() + 1;
                } else
                {
                    currentItem = 0;
                }
                homeFragment.viewPager.setCurrentItem(currentItem);
                homeFragment.handler.postDelayed(this, 6000L);
            }
            return;

            case 2:
            {
                // Toolbar's overflow-menu runnable: its menu view's presenter opens the overflow menu.
                ((Toolbar)target).showOverflowMenu();
                return;
            }

            case 12:
                // Runs the wrapped task and logs any Exception instead of letting it escape to the
                // thread running this runnable; Errors are not caught.
                try
                {
                    ((Runnable)target).run();
                }
                catch (Exception exception)
                {
                    Log.e("Executor", "Background execution failure.", exception);
                }
                return;

            case 16:
            {
                PageIndicatorView pageindicatorview = (PageIndicatorView)target;
                pageindicatorview.a.F().getClass();
                // Cancels any running view animation before starting a 250 ms fade to fully
                // transparent.
                pageindicatorview.animate().cancel();
                pageindicatorview.animate().alpha(0.0F).setDuration(250L);
                return;
            }

            case 17:
                runKind17();
                return;
            case 23:
            {
                MessageReceiver receiver = (MessageReceiver)target;

                // Sets each garage item's flag to 1 when its animation file equals the user's
                // entry animation URL, and resets every other item to 0.
                for(GarageItemModel item : (ArrayList<GarageItemModel>)((GarageFragment)receiver.owner).items){
                    item.setPurchased(item.getAnimationFile().equals(Constants.getPrefs().getUserModel().getEntryAnimationUrl()) ? 1 : 0);
                }

                GarageFragment adapter = (GarageFragment)receiver.owner;
                // Refreshes every row, since any item's flag may have changed, and then updates
                // the empty view.
                adapter.adapter.notifyItemRangeChanged(0, adapter.items.size());
                GarageFragment.updateEmptyView((GarageFragment)receiver.owner);
                return;
            }

            case 24:
            {
                MessageReceiver receiver = (MessageReceiver)target;

                for(LuckyIdItemModel item : (ArrayList<LuckyIdItemModel>)((LuckyIdListFragment)receiver.owner).items){
                    // Same pass for lucky IDs: an item whose name equals the user's unique id,
                    // converted to a string, gets 1 and the others get 0.
                    item.setPurchased(item.getName().equals(String.valueOf(Constants.getPrefs().getUserModel().getUniqueId())) ? 1 : 0);
                }

                LuckyIdListFragment adapter = (LuckyIdListFragment)receiver.owner;
                adapter.adapter.notifyItemRangeChanged(0, adapter.items.size());
                LuckyIdListFragment.updateEmptyView((LuckyIdListFragment)receiver.owner);
                return;
            }

        }
    }

    /** The kind-17 job (the PK hint of DismissingRoomCallback), kept apart from run() while LiveRoom lacks isOverlayShowing() and binding.hintView. */
    private void runKind17() {
            {
                DismissingRoomCallback dismissingroomcallback = (DismissingRoomCallback)target;
                // Shows the hint only while no overlay is showing; otherwise this same runnable is
                // retried on the main looper every 30 seconds until that check passes.
                if (!dismissingroomcallback.room.isOverlayShowing())
                {
                    dismissingroomcallback.room.binding.hintView.setVisibility(0);
                    return;
                } else
                {
                    (new Handler(Looper.getMainLooper())).postDelayed(this, 30000L);
                    return;
                }
            }

    }

}
