/*
 * Tab configurator that sets each tab's text to the title of the TabPage at the same position in
 * the owner adapter's fragments list. The position must therefore be a valid index into that list.
 */
package app.live.callbacks;

import app.adapters.TabsPagerAdapter;
import app.adapters.TabPage;
import app.room.TabbedBottomSheet;
import app.search.TabsFragment;
import app.tabs.TabConfigurator;
import com.google.android.material.tabs.TabLayout;

import com.galrirex.app.activities.LiveRoomsOfFollowings;

public final class LiveRoomsAdapterBinder implements TabConfigurator {
    public final int mode;
    public final TabsPagerAdapter owner;

    public LiveRoomsAdapterBinder(TabsPagerAdapter tabsPagerAdapter, int mode) {
        this.mode = mode;
        this.owner = tabsPagerAdapter;
    }

    @Override
    public final void configureTab(TabLayout.Tab tab, int position) {
        int mode = this.mode;
        TabsPagerAdapter tabsPagerAdapter = this.owner;
        // Every mode sets the same title. The modes differ only in which static constant is read
        // into a local, and that value is never used afterwards.
        switch (mode) {
            case 0:
                int followingsCode = LiveRoomsOfFollowings.defaultCode;
                tab.setText((CharSequence) ((TabPage) tabsPagerAdapter.fragments.get(position)).title);
                return;
            case 1:
                int sheetTab = TabbedBottomSheet.TAB_CONSTANT;
                tab.setText((CharSequence) ((TabPage) tabsPagerAdapter.fragments.get(position)).title);
                return;
            default:
                int defaultTab = TabsFragment.DEFAULT_TAB;
                tab.setText((CharSequence) ((TabPage) tabsPagerAdapter.fragments.get(position)).title);
                return;
        }
    }
}
