/*
 * Declares what a host activity provides to its fragments: a few abstract operations the activity
 * implements, plus many default methods under other names that pass their arguments unchanged to
 * one of those operations. Overriding an abstract method therefore changes every alias that
 * forwards to it, and all the is/should queries are derived from isFinishing.
 */
package app.host;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import app.dialogs.DialogActionCallback;

/**
 * What a fragment's host activity offers it (Home, OfflineAgents): the toolbar mode, the page title,
 * the checked bottom tab, the user strip, opening a fragment, toasts, the logout prompt and the
 * app's one- and two-button dialogs. isFinishing, recreate and onBackPressed are the activity's own.
 *
 * The fragments name these calls in several ways; each other name below passes to the one it is:
 * an int mode to setToolbarMode, a title to setPageTitle, a boolean to setToolbarElevated, a tab
 * tag (or "" to clear the tabs) to setCheckedNav, a fragment and tag to loadFragment.
 */
public interface HostActivity {

    /**
     * Returns the dialog built for the callback; createAlertDialog and buildConfirmDialog pass
     * their three resource ids through in the same order.
     */
    Dialog getDoubleActionDialog(int titleRes, int positiveRes, int negativeRes, DialogActionCallback callback);

    /**
     * Single-button counterpart reached through createDialog; it takes only the callback, so the
     * implementation chooses the dialog's texts.
     */
    Dialog getSingleActionDialog(DialogActionCallback callback);

    void showToast(String message);

    /**
     * Resource-id overload; showMessage(int) and showMessageRes reach this one, while
     * showMessage(String) and showError reach the String one.
     */
    void showToast(int messageRes);

    /**
     * openFragment, addFragment and showFragment all end here with the same fragment and tag, so
     * any difference between them lies in this implementation.
     */
    void loadFragment(Fragment fragment, String tag);

    void setToolbarElevated(boolean elevated);

    /**
     * Target of every int toolbar alias, which passes the int on untouched; for example,
     * setSelectedTab(2) becomes setToolbarMode(2).
     */
    void setToolbarMode(int mode);

    void setCheckedNav(String tag);

    void showLogoutDialog();

    void setPageTitle(int titleRes);

    /**
     * The argument type picks the overload at compile time, so setToolbarTitle(5) reaches the int
     * version and setToolbarTitle("x") reaches this one.
     */
    void setPageTitle(String title);

    void setUserInfo(String text, String imageUrl);

    /**
     * Source of every finishing-based default below; each returns this value unchanged except
     * shouldShowProgress.
     */
    boolean isFinishing();

    void recreate();

    void onBackPressed();

    // Toolbar mode.
    default void setNavigationVisibility(int mode) { setToolbarMode(mode); }
    default void setToolbarType(int mode) { setToolbarMode(mode); }
    default void setNavigationMode(int mode) { setToolbarMode(mode); }
    default void setNavSelection(int mode) { setToolbarMode(mode); }
    default void selectNavItem(int mode) { setToolbarMode(mode); }
    default void setSelectedTab(int mode) { setToolbarMode(mode); }
    default void setScreenState(int mode) { setToolbarMode(mode); }
    default void setNavigationItem(int mode) { setToolbarMode(mode); }

    // Page title.
    default void setToolbarTitle(int titleRes) { setPageTitle(titleRes); }
    default void setToolbarTitle(String title) { setPageTitle(title); }
    default void setToolbarTitleRes(int titleRes) { setPageTitle(titleRes); }
    default void setTitleRes(int titleRes) { setPageTitle(titleRes); }
    default void setTitleText(String title) { setPageTitle(title); }

    // Elevated (true) or flat (false) toolbar.
    default void setToolbarVisible(boolean elevated) { setToolbarElevated(elevated); }
    /**
     * Although these names mention a back button, menu or visibility, each only passes its boolean
     * to setToolbarElevated; for example, showBackButton(false) calls setToolbarElevated(false).
     */
    default void setBackEnabled(boolean elevated) { setToolbarElevated(elevated); }
    default void showBackButton(boolean elevated) { setToolbarElevated(elevated); }
    default void setBackVisible(boolean elevated) { setToolbarElevated(elevated); }
    default void setBackButtonVisible(boolean elevated) { setToolbarElevated(elevated); }
    default void setActionButtonVisible(boolean elevated) { setToolbarElevated(elevated); }
    default void showToolbar(boolean elevated) { setToolbarElevated(elevated); }
    default void setMenuVisible(boolean elevated) { setToolbarElevated(elevated); }
    default void setBottomBarVisible(boolean elevated) { setToolbarElevated(elevated); }
    default void setToolbarActionVisible(boolean elevated) { setToolbarElevated(elevated); }
    default void setActionEnabled(boolean elevated) { setToolbarElevated(elevated); }
    default void setScreenFlag(boolean elevated) { setToolbarElevated(elevated); }

    // Checked bottom tab; any tag that is no tab ("" from the sub pages) clears it.
    default void setCurrentScreen(String tag) { setCheckedNav(tag); }
    default void setCurrentFragmentTag(String tag) { setCheckedNav(tag); }
    default void setActiveFragmentTag(String tag) { setCheckedNav(tag); }
    /**
     * setToolbarSubtitle and setToolbarTitleText set no text; the string goes to setCheckedNav as
     * a tab tag.
     */
    default void setToolbarSubtitle(String tag) { setCheckedNav(tag); }
    default void setSubtitle(String tag) { setCheckedNav(tag); }
    default void setToolbarTitleText(String tag) { setCheckedNav(tag); }
    default void onSelect(String tag) { setCheckedNav(tag); }

    // User strip of the conversation screen.
    default void setChatUser(String name, String imageUrl) { setUserInfo(name, imageUrl); }

    // Fragments.
    default void openFragment(Fragment fragment, String tag) { loadFragment(fragment, tag); }
    default void addFragment(Fragment fragment, String tag) { loadFragment(fragment, tag); }
    default void showFragment(Fragment fragment, String tag) { loadFragment(fragment, tag); }

    // Toasts.
    default void showMessage(String message) { showToast(message); }
    default void showMessage(int messageRes) { showToast(messageRes); }
    default void showMessageRes(int messageRes) { showToast(messageRes); }
    default void showError(String message) { showToast(message); }

    // Dialogs.
    default Dialog createAlertDialog(int titleRes, int positiveRes, int negativeRes, DialogActionCallback callback) {
        // Both two-button aliases keep the argument order, so swapping positiveRes and negativeRes
        // here swaps what reaches getDoubleActionDialog.
        return getDoubleActionDialog(titleRes, positiveRes, negativeRes, callback);
    }
    default Dialog buildConfirmDialog(int titleRes, int positiveRes, int negativeRes, DialogActionCallback callback) {
        return getDoubleActionDialog(titleRes, positiveRes, negativeRes, callback);
    }

    default Dialog createDialog(DialogActionCallback callback) { return getSingleActionDialog(callback); }

    /**
     * logout only opens the prompt through showLogoutDialog.
     */
    default void logout() { showLogoutDialog(); }
    /**
     * goBack and finishScreen both run the activity's own onBackPressed and so follow whatever
     * back handling the activity has.
     */
    default void goBack() { onBackPressed(); }
    default void finishScreen() { onBackPressed(); }
    default void restart() { recreate(); }

    // Whether the host is going away: nothing new is shown or loaded then.
    default boolean isFinishingOrDestroyed() { return isFinishing(); }
    /**
     * These names suggest progress or locking, but each only reports isFinishing, and none tracks
     * any loading state.
     */
    default boolean isBusy() { return isFinishing(); }
    default boolean isClosing() { return isFinishing(); }
    default boolean isActivityClosing() { return isFinishing(); }
    default boolean isLoading() { return isFinishing(); }
    default boolean isProgressVisible() { return isFinishing(); }
    default boolean isProgressShowing() { return isFinishing(); }
    default boolean shouldSkipProgress() { return isFinishing(); }
    default boolean isInactive() { return isFinishing(); }
    default boolean isBlocked() { return isFinishing(); }
    default boolean isLocked() { return isFinishing(); }
    default boolean isRestricted() { return isFinishing(); }
    default boolean g() { return isFinishing(); }
    /**
     * The only inverted query: it is true while the host is not finishing, so progress is shown
     * only on a live host.
     */
    default boolean shouldShowProgress() { return !isFinishing(); }
}
