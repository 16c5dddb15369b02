/*
 * Runs the app's main screen as one activity that swaps fragments in a single container and drives
 * a locked side drawer, a bottom radio-group navigation bar and a shared toolbar that fragments
 * reshape through setToolbarMode, setPageTitle and setUserInfo. loadFragment names each back-stack
 * entry after its tag. Most navigation handlers read Constants.CURRENT_FRAG and the fragment
 * manager, then either pop back to an existing entry or push a new one. onCreate binds the views,
 * fills the static tab titles, pushes HOME, loads the user's profile data and registers a local
 * broadcast receiver that onDestroy unregisters. Deep-link room ids arriving at creation or
 * through onNewIntent go to openRoomDetails.
 */
package com.galrirex.app.activities;

import app.dialogs.DialogActionCallback;
import app.host.HostActivity;

import locale.LocaleHelper;


import app.live.callbacks.CreateRoomClickListener;
import app.live.callbacks.EditorActionHandler;
import app.live.callbacks.HomeDelayedTask;
import app.live.callbacks.HomeDialogCallback;
import app.live.callbacks.HomeDismissListener;
import app.live.callbacks.HomeNotificationCallback;
import app.live.callbacks.ImageLoadCallback;
import app.live.callbacks.ShareCheckCallback;
import app.profile.NoOpSvgaErrorCallback;
import app.live.callbacks.TaskCompleteListener;

import app.databinding.ItemRowBinding;

import app.tabs.TabSelectionHandler;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.RoomCreationModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.AgoraPrivateChatHelper;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;



import androidx.activity.result.ActivityResultLauncher;








import listeners.UpdateInfoListener;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;



import app.base.EditorHost;
import app.receivers.MessageReceiver;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;


import app.leaderboard.FraudListFragment;
import app.leaderboard.LeaderboardFragment;
import app.leaderboard.PaymentsFragment;
import app.leaderboard.AgentSearchFragment;
import app.leaderboard.TopUpStoreFragment;

import app.profile.MyProfileFragment;
import app.profile.SettingsFragment;

import app.privatechat.ConversationListFragment;

import app.home.HomeFragment;

import app.feed.HomeTabsFragment;

import app.search.TabsFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentTransaction;

/**
 * Hosts every screen fragment and acts as the HostActivity those fragments call back into. It is
 * the single click and checked-change listener for the drawer items, toolbar icons and bottom
 * navigation, so each handler tells the source apart by comparing the view or button id.
 */
public class Home extends EditorHost implements HostActivity, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * The list is static, so it outlives this activity and is shared by every instance. onCreate
     * clears it before adding the four titles so that a recreated activity does not end up with
     * the titles twice.
     */
    public static final ArrayList<String> tabTitles = new ArrayList<>();
    public TextView paymentsText;
    public TextView leaderboardText;
    public TextView fraudListText;
    public TextView termsText;
    public TextView policyText;
    public TextView feedbackText;
    public TextView rateAppText;
    public TextView aboutUsText;
    public TextView contactUsText;
    public TextView logoutText;
    public TextView versionText;
    public CardView gameCard;
    public SVGAImageView profileFrameView;
    public NestedScrollView scrollView;
    public ImageView backButton;
    public ImageView menuButton;
    public ImageView profileAvatar;
    public ImageView headerAvatar;
    public ImageView badgeImage;
    public ImageView userInfoImage;
    public ImageView actionIcon;
    public ImageView settingsIcon;
    public FrameLayout searchLayout;
    public EditText searchInput;
    public Button searchButton;
    public RadioGroup bottomNavGroup;
    public DrawerLayout drawerLayout;
    /**
     * Rebuilt on every Go Live selection in onCheckedChanged. Any earlier dialog is dismissed and
     * dropped first, so at most one dialog held here is ever showing.
     */
    public Dialog goLiveDialog;
    public LinearLayout drawerContent;
    public ItemRowBinding goLiveBinding;
    public LinearLayout appBarLayout;
    /**
     * A fresh model is created each time the Go Live dialog opens, so choices from an earlier
     * dialog are not carried over.
     */
    public RoomCreationModel roomCreationModel;
    public LinearLayout bottomBar;
    public LinearLayout searchBarLayout;
    public LinearLayout userInfoLayout;
    public TextView titleText;
    public TextView userInfoText;
    public ImageView leaderboardIcon;
    public ImageView editProfileIcon;
    public ImageView logoutIcon;
    public TabLayout tabLayout;
    public TextView userNameText;
    public TextView uniqueIdText;
    public TextView homeText;
    public TextView profileText;
    public TextView requestGoLiveText;
    public TextView topUpText;
    /**
     * Starts empty. onCreate adds the PROFILE_DATA_UPDATED and ACTION_HOME_VP_PAGE_CHANGED actions
     * before registering broadcastReceiver with it, so the receiver must not be registered before
     * those actions are added.
     */
    public final IntentFilter intentFilter = new IntentFilter();
    public final MessageReceiver broadcastReceiver = new MessageReceiver(this, 3);
    /**
     * Set by the first back press on the last back-stack entry. While it stays true, the next such
     * press finishes the task.
     */
    public boolean exitPressed = false;
    /**
     * Registered in a field initializer because AndroidX only allows registerForActivityResult
     * before the activity is started. onCreate launches it on API 33 and above when the
     * notification permission is not granted, and HomeNotificationCallback receives the result.
     */
    public final ActivityResultLauncher activityLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new HomeNotificationCallback(this));
    public final TabSelectionHandler tabSelectedListener = new TabSelectionHandler(this, 1);

    /**
     * Called at the end of onCreate and again from onActivityResult when request 1111 comes back
     * canceled, so the update check can run more than once in one session.
     */
    public final void checkForAppUpdate() {
        // Play Core's update manager (the library's AppUpdateManagerFactory) asks the Play Store
        // for this package's update info. With no Play Store service the task fails, and
        // UpdateInfoListener is never called.
        AppUpdateManager updateManager = AppUpdateManagerFactory.create(this);
        Task task = updateManager.getAppUpdateInfo();
        // The listener gets this activity and the same manager, so any follow-up update flow it
        // starts reports back to this activity.
        task.addOnSuccessListener(new UpdateInfoListener(3, this, updateManager));
    }

    /**
     * A roomId that is not a decimal integer string is logged and ignored before any dialog is
     * shown. RoomDetailsResponse
     * receives the dialog together with the response.
     */
    public final void openRoomDetails(String roomId) {
        int parsedRoomId;
        try {
            // The id comes from the last path segment of a deep-link URI. A segment of "42"
            // becomes 42, while "abc", an empty segment or a null segment all throw
            // NumberFormatException and end here without a request.
            parsedRoomId = Integer.parseInt(roomId);
        } catch (NumberFormatException exception) {
            Constants.logData("Home", "openRoomDetails: " + exception.getLocalizedMessage());
            return;
        }
        // The dialog is created even when the activity is finishing; it just isn't shown, and the
        // request below is still sent in either case.
        Dialog progressDialog = Constants.getProgressDialog(this);
        if (!isFinishing()) {
            progressDialog.show();
        }
        // Sends a request to the room-details URL built from the parsed id. ShareCheckCallback
        // receives the progress dialog along with the response, and nothing in this method
        // dismisses the dialog.
        VolleyHelper.builder(this).setMethod(0).setDataString("").setUrl(APIs.getRoomDetailsUrl(parsedRoomId))
                .setResponseHelper(new ShareCheckCallback(this, progressDialog)).execute();
    }

    /**
     * Fills the drawer header and toolbar from the user model stored in Constants.getPrefs().
     * onCreate calls it once after pushing HOME, so the profile shows whatever was saved from the
     * last session.
     */
    public final void loadUserData() {
        versionText.setText("1.2.6");
        UserModel userModel = Constants.getPrefs().getUserModel();
        // The same profile picture goes into both the toolbar avatar and the drawer header avatar.
        // Both use the same fallback resource, while the badge below passes -1.
        Constants.loadImage(this, userModel.getProfilePicUrl(), profileAvatar, 2131231598);
        Constants.loadImage(this, userModel.getProfilePicUrl(), headerAvatar, 2131231598);
        Constants.loadImage(this, userModel.getLastAchievedBadge().getImageUrl(), badgeImage, -1);
        try {
            // Parses the profile frame as an SVGA animation from the frame URL, which is read from
            // prefs again here rather than from userModel. ImageLoadCallback receives the parsed
            // result along with this activity and the model, and NoOpSvgaErrorCallback handles
            // parse errors.
            Constants.getSvgaParser()
                    .g(new URL(Constants.getPrefs().getUserModel().getProfileFrame()), new ImageLoadCallback(this, userModel, 0),
                    new NoOpSvgaErrorCallback());
        } catch (MalformedURLException exception) {
            Constants.logData("Home", "MalformedURLException: " + exception.getLocalizedMessage());
            // Only a frame string that is not a valid URL reaches this branch. The same string is
            // then passed to the ordinary image loader for the SVGA view instead.
            Constants.loadImage(this, userModel.getProfileFrame(), profileFrameView, -1);
        }
        userNameText.setText(userModel.getDisplayName());
        uniqueIdText.setText(String.valueOf(userModel.getUniqueId()));
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Wraps the base context before the activity uses it, so resources and getString calls in
        // this activity resolve through LocaleHelper's wrapped context.
        super.attachBaseContext(LocaleHelper.wrapContext(context));
    }

    @Override
    public final Dialog getDoubleActionDialog(int titleRes, int positiveRes, int negativeRes, DialogActionCallback callback) {
        return Constants.getDoubleActionDialog(this, titleRes, positiveRes, negativeRes, callback);
    }

    @Override
    public final void showToast(String message) {
        Constants.showToastShort(this, message);
    }

    @Override
    public final Dialog getSingleActionDialog(DialogActionCallback callback) {
        // Unlike getDoubleActionDialog, callers cannot pick the texts here. The title and button
        // resources are fixed, and only the callback varies.
        return Constants.getSingleActionDialog(this, 2131952230, 2131952252, callback);
    }

    @Override
    public final void loadFragment(Fragment fragment, String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Every screen fragment replaces the one in the same container. The back-stack entry is
        // named after the tag, which is what lets popBackStack(tag, 0) elsewhere in this class
        // return to a screen already on the stack.
        transaction.replace(2131362328, fragment, tag);
        transaction.addToBackStack(tag);
        // commit() is asynchronous, so findFragmentByTag may not see this fragment until the
        // transaction runs.
        transaction.commit();
    }

    @Override
    public final void setToolbarElevated(boolean elevated) {
        // Elevation and translationZ both drop to 0 when not elevated. The elevated values come
        // from two dimension resources passed through Constants.getDpFromPx.
        this.appBarLayout.setElevation(elevated ? Constants.getDpFromPx(getResources().getDimension(2131166011), this) : 0.0F);
        this.appBarLayout.setTranslationZ(elevated ? Constants.getDpFromPx(getResources().getDimension(2131166699), this) : 0.0F);
        View appBar = this.appBarLayout;
        Resources resources = getResources();
        // setToolbarMode calls this method and then sets the app bar background again itself, so
        // in that path the color chosen here is replaced.
        int colorRes = elevated ? 2131100806 : 2131100794;
        Resources.Theme theme = getTheme();
        appBar.setBackgroundColor(ResourcesCompat.getColor(resources, colorRes, theme));
    }

    @Override
    public final void setToolbarMode(int mode) {
        View appBar = this.appBarLayout;
        int visible = 0;
        // 8 and 0 are View.GONE and View.VISIBLE. The app bar is hidden only in mode 2.
        appBar.setVisibility(mode == 2 ? 8 : 0);
        Window window = getWindow();
        Resources resources = getResources();
        int accentColorRes = 2131099716;
        int lightColorRes = 2131100806;
        // Status bar color: mode 2 uses the same color as the elevated app bar, mode 1 uses the
        // accent color, and every other mode uses a third color.
        int statusColorRes = mode == 2 ? 2131100806 : mode == 1 ? 2131099716 : 2131100807;
        Resources.Theme theme = getTheme();
        window.setStatusBarColor(ResourcesCompat.getColor(resources, statusColorRes, theme));
        // 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks for dark status-bar icons. Only mode
        // 1, with its accent-colored bar, gets the flag cleared for light icons.
        getWindow().getDecorView().setSystemUiVisibility(mode == 1 ? 0 : 8192);
        // The game card is hidden only in modes 4 and 2. This method never makes it visible, so
        // once hidden it stays hidden until some other code shows it.
        if (mode != 3) {
            if (mode == 4) {
                setToolbarElevated(true);
                menuButton.setVisibility(8);
                backButton.setVisibility(0);
                searchLayout.setVisibility(8);
                searchBarLayout.setVisibility(8);
                titleText.setVisibility(0);
                profileAvatar.setVisibility(8);
                actionIcon.setVisibility(8);
                userInfoLayout.setVisibility(8);
                settingsIcon.setVisibility(8);
                bottomBar.setVisibility(8);
                tabLayout.setVisibility(8);
                leaderboardIcon.setVisibility(8);
                gameCard.setVisibility(8);
            } else if (mode != 2) {
                if (mode == 1) {
                    setToolbarElevated(false);
                    menuButton.setVisibility(8);
                    backButton.setVisibility(0);
                    searchLayout.setVisibility(8);
                    searchBarLayout.setVisibility(8);
                    titleText.setVisibility(0);
                    profileAvatar.setVisibility(8);
                    actionIcon.setVisibility(8);
                    userInfoLayout.setVisibility(8);
                    settingsIcon.setVisibility(0);
                    bottomBar.setVisibility(0);
                    tabLayout.setVisibility(8);
                    leaderboardIcon.setVisibility(8);
                } else {
                    setToolbarElevated(false);
                    // Mode 5 is the only layout with neither menu nor back button. It shows the
                    // search field, the tab layout and the leaderboard icon.
                    if (mode == 5) {
                        menuButton.setVisibility(8);
                        backButton.setVisibility(8);
                        searchLayout.setVisibility(0);
                        searchBarLayout.setVisibility(8);
                        titleText.setVisibility(8);
                        profileAvatar.setVisibility(8);
                        actionIcon.setVisibility(8);
                        userInfoLayout.setVisibility(8);
                        settingsIcon.setVisibility(8);
                        bottomBar.setVisibility(0);
                        tabLayout.setVisibility(0);
                        leaderboardIcon.setVisibility(0);
                    } else {
                        menuButton.setVisibility(8);
                        backButton.setVisibility(0);
                        // Modes other than 1–5 land here. Mode 6 hides the search field and
                        // leaderboard icon, while, for example, mode 0 keeps both visible next to
                        // the back button and title.
                        searchLayout.setVisibility(mode == 6 ? 8 : 0);
                        searchBarLayout.setVisibility(8);
                        titleText.setVisibility(0);
                        profileAvatar.setVisibility(8);
                        actionIcon.setVisibility(8);
                        userInfoLayout.setVisibility(8);
                        settingsIcon.setVisibility(8);
                        bottomBar.setVisibility(0);
                        tabLayout.setVisibility(8);
                        leaderboardIcon.setVisibility(mode == 6 ? 8 : 0);
                    }
                }
            } else {
                // Mode 2 changes only these two views. The rest of the toolbar keeps whatever the
                // previous mode set, which is invisible anyway because the app bar itself is gone.
                bottomBar.setVisibility(8);
                gameCard.setVisibility(8);
            }
        } else {
            // Mode 3 swaps the title for the search bar layout, shows the back button and hides
            // the bottom navigation.
            setToolbarElevated(true);
            menuButton.setVisibility(8);
            backButton.setVisibility(0);
            searchLayout.setVisibility(8);
            searchBarLayout.setVisibility(0);
            titleText.setVisibility(8);
            profileAvatar.setVisibility(8);
            actionIcon.setVisibility(8);
            userInfoLayout.setVisibility(8);
            settingsIcon.setVisibility(8);
            bottomBar.setVisibility(8);
            tabLayout.setVisibility(8);
            leaderboardIcon.setVisibility(8);
        }
        // Applied after the branches, so for modes 3 and 4 this replaces the background
        // setToolbarElevated(true) just set. Mode 1 gets the accent color and every other mode
        // gets the other color.
        this.appBarLayout.setBackgroundColor(ResourcesCompat.getColor(getResources(), mode != 1 ? 2131100794 : accentColorRes, getTheme()));
        editProfileIcon.setVisibility(mode == 1 ? 0 : 8);
        // The edit-profile icon appears only in mode 1 and the logout icon only in mode 6. Both
        // are reset on every call, so switching modes hides them again.
        logoutIcon.setVisibility(mode != 6 ? 8 : visible);
        // In mode 1 the back arrow and title take the same light color used on the accent bar.
        // Other modes use a second, shared color.
        backButton.setImageTintList(ResourcesCompat.getColorStateList(getResources(), mode == 1 ? 2131100806 : 2131099807, getTheme()));
        titleText.setTextColor(ResourcesCompat.getColor(getResources(), mode != 1 ? 2131099807 : lightColorRes, getTheme()));
    }

    @Override
    public final void setCheckedNav(String tag) {
        // Detach the listener so checking a button here does not reopen the fragment
        bottomNavGroup.setOnCheckedChangeListener(null);
        RadioGroup navGroup;
        int buttonId;
        // Matching is by exact string. Any tag not listed, such as "LEADERBOARD", clears the
        // selection so no bottom button appears active.
        if (tag.equals("HOME")) {
            navGroup = bottomNavGroup;
            buttonId = 2131362500;
            navGroup.check(buttonId);
        } else if (tag.equals("GLOBAL")) {
            navGroup = bottomNavGroup;
            buttonId = 2131362366;
            navGroup.check(buttonId);
        } else if (tag.equals("GO_LIVE")) {
            navGroup = bottomNavGroup;
            buttonId = 2131362370;
            navGroup.check(buttonId);
        } else if (tag.equals("MESSAGES")) {
            navGroup = bottomNavGroup;
            buttonId = 2131362556;
            navGroup.check(buttonId);
        } else if (!tag.equals("MY_PROFILE_NEW")) {
            bottomNavGroup.clearCheck();
        } else {
            navGroup = bottomNavGroup;
            buttonId = 2131362763;
            navGroup.check(buttonId);
        }
        bottomNavGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public final void showLogoutDialog() {
        if (!isFinishing()) {
            // Skipped while finishing so a dialog is never shown on a window that is being torn
            // down. Both the drawer logout item and the mode-6 logout icon go through this method.
            Constants.getDoubleActionDialog(this, 2131951860, 2131952199, 2131952447, new HomeDialogCallback(this, 3)).show();
        }
    }

    @Override
    public final void setPageTitle(int titleRes) {
        // A missing resource id is logged and the previous title stays on screen.
        try {
            titleText.setText(titleRes);
        } catch (Resources.NotFoundException exception) {
            Constants.logData("Home", "setPageTitle: " + exception.getLocalizedMessage());
        }
    }

    @Override
    public final void onBackPressed() {
        // Count 1 means only the entry onCreate pushed is left, so a plain back press would leave
        // an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // Last fragment: require a second press within two seconds to exit
            if (exitPressed) {
                // finishAffinity closes this activity and every activity below it in the same
                // task.
                finishAffinity();
            } else {
                exitPressed = true;
                Constants.showToastShort(this, "Press again to exit");
            }
            // Posted on every back press at this depth, including the one that finishes the task.
            // HomeDelayedTask runs two seconds later.
            new Handler().postDelayed(new HomeDelayedTask(this, 1), 2000L);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        String tag;
        Fragment fragment;
        if (checkedId == 2131362500) {
            String currentFrag = Constants.CURRENT_FRAG;
            tag = "HOME";
            if (currentFrag.equals("HOME")) {
                return;
            }
            if (getSupportFragmentManager().findFragmentByTag("HOME") != null) {
                // Flag 0 pops every entry above the named one and keeps it, so returning to HOME
                // from three screens deep removes those three screens instead of adding a second
                // HOME.
                getSupportFragmentManager().popBackStack(tag, 0);
                return;
            }
            fragment = new HomeFragment();
        } else {
            if (checkedId != 2131362366) {
                if (checkedId == 2131362370) {
                    // Accepted status opens the room-creation dialog. Requested status only shows
                    // a toast, and any other status offers a request dialog below.
                    if (Constants.getPrefs().getUserModel().getGoLivePermissionStatus()
                            .equals(Constants.GO_LIVE_PERMISSION_ACCEPTED)) {
                        if (!isFinishing()) {
                            setCheckedNav("GO_LIVE");
                            // The old dialog is dismissed before the new one is built, so repeated
                            // taps cannot stack dialogs.
                            Dialog oldDialog = this.goLiveDialog;
                            if (oldDialog != null) {
                                oldDialog.dismiss();
                                this.goLiveDialog = null;
                            }
                            if (goLiveBinding != null) {
                                goLiveBinding = null;
                            }
                            roomCreationModel = new RoomCreationModel();
                            this.goLiveDialog = new Dialog(this);
                            View view = getLayoutInflater().inflate(2131558486, null, false);
                            // Bind the dialog views by hand, reporting the first missing id
                            int missingId = 2131361908;
                            // Each lookup sets missingId before it runs, so if a view is absent
                            // the exception below names exactly that view. A missing checkbox
                            // keeps the first id, and a missing audio button is set in the else
                            // branch further down.
                            CheckBox checkBox = (CheckBox) view.findViewById(2131361908);
                            if (checkBox != null) {
                                RadioButton audioButton = (RadioButton) view.findViewById(2131362007);
                                if (audioButton != null) {
                                    missingId = 2131362041;
                                    RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362041);
                                    if (recyclerView != null) {
                                        missingId = 2131362439;
                                        ImageView imageView = (ImageView) view.findViewById(2131362439);
                                        if (imageView != null) {
                                            missingId = 2131362616;
                                            TextView titleLabel = (TextView) view.findViewById(2131362616);
                                            if (titleLabel != null) {
                                                missingId = 2131362741;
                                                TextView subtitleLabel = (TextView) view.findViewById(2131362741);
                                                if (subtitleLabel != null) {
                                                    missingId = 2131362825;
                                                    RadioGroup streamTypeGroup = (RadioGroup) view.findViewById(2131362825);
                                                    if (streamTypeGroup != null) {
                                                        missingId = 2131362852;
                                                        EditText roomInput = (EditText) view.findViewById(2131362852);
                                                        if (roomInput != null) {
                                                            missingId = 2131362905;
                                                            LinearLayout optionsLayout = (LinearLayout) view.findViewById(2131362905);
                                                            if (optionsLayout != null) {
                                                                missingId = 2131363005;
                                                                TextView infoLabel = (TextView) view.findViewById(2131363005);
                                                                if (infoLabel != null) {
                                                                    missingId = 2131363046;
                                                                    TextView actionLabel = (TextView) view.findViewById(2131363046);
                                                                    if (actionLabel != null) {
                                                                        missingId = 2131363111;
                                                                        RadioButton videoButton = (RadioButton) view.findViewById(2131363111);
                                                                        if (videoButton != null) {
                                                                            // The inflated root is cast to FrameLayout, so the
                                                                            // layout's root element must be a FrameLayout or
                                                                            // this cast throws ClassCastException.
                                                                            FrameLayout rootLayout = (FrameLayout) view;
                                                                            goLiveBinding = new ItemRowBinding(rootLayout, checkBox, audioButton, recyclerView, imageView,
                                                                                    titleLabel, subtitleLabel, streamTypeGroup, roomInput, optionsLayout,
                                                                                    infoLabel, actionLabel, videoButton);
                                                                            this.goLiveDialog.setContentView(rootLayout);
                                                                            if (this.goLiveDialog.getWindow() != null) {
                                                                                this.goLiveDialog.getWindow()
                                                                                        .setBackgroundDrawableResource(2131231184);
                                                                            }
                                                                            // The icon and animation views get
                                                                            // CreateRoomClickListener variants 0 and 1. The
                                                                            // binding's actionButton is cast to RadioGroup and
                                                                            // pre-checked with the ids looked up above as
                                                                            // videoButton when the last saved stream type is
                                                                            // "VIDEO_STREAM", or audioButton otherwise.
                                                                            goLiveBinding.icon.setOnClickListener(new CreateRoomClickListener(this, 0));
                                                                            ((RadioGroup) goLiveBinding.actionButton)
                                                                                    .check(Constants.getPrefs()
                                                                                    .getLastSelectedStreamType()
                                                                                    .equals("VIDEO_STREAM") ? 2131363111
                                                                                    : 2131362007);
                                                                            goLiveBinding.animation.setOnClickListener(new CreateRoomClickListener(this, 1));
                                                                            // Both dialogs in this method get a
                                                                            // HomeDismissListener, with variant 1 here and
                                                                            // variant 0 on the request dialog.
                                                                            this.goLiveDialog.setOnDismissListener(new HomeDismissListener(this, 1));
                                                                            this.goLiveDialog.show();
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Without this the message would name the checkbox id set
                                    // above, although the checkbox was found.
                                    missingId = 2131362007;
                                }
                            }
                            // getResourceName turns the id into its package:type/name form, so the
                            // exception says which view the layout lacks.
                            String message = "Missing required view with ID: "
                                    .concat(view.getResources().getResourceName(missingId));
                            throw new NullPointerException(message);
                        }
                        // Reached only when the activity is finishing: no dialog is built and the
                        // nav selection is left unchanged.
                        return;
                    }
                    if (Constants.getPrefs().getUserModel().getGoLivePermissionStatus()
                            .equals(Constants.GO_LIVE_PERMISSION_REQUESTED)) {
                        Constants.showToastShort(this, 2131951914);
                        return;
                    }
                    // Any status other than accepted or requested, for example an empty or
                    // rejected one, leads here. The dialog offers to request permission, handled
                    // by HomeDialogCallback variant 0.
                    if (!isFinishing()) {
                        Dialog doubleActionDialog = Constants.getDoubleActionDialog(this, 2131951911, 2131951776,
                                2131952327, new HomeDialogCallback(this, 0));
                        doubleActionDialog.setOnDismissListener(new HomeDismissListener(this, 0));
                        doubleActionDialog.show();
                    }
                    return;
                }
                String pageTag;
                Fragment pageFragment;
                if (checkedId == 2131362556) {
                    String currentFrag = Constants.CURRENT_FRAG;
                    pageTag = "MESSAGES";
                    if (currentFrag.equals("MESSAGES")) {
                        return;
                    }
                    if (getSupportFragmentManager().findFragmentByTag("MESSAGES") != null) {
                        getSupportFragmentManager().popBackStack(pageTag, 0);
                        return;
                    }
                    pageFragment = new ConversationListFragment();
                } else {
                    // Ids other than the five bottom buttons, including the -1 a cleared
                    // RadioGroup may report, are ignored.
                    if (checkedId != 2131362763) {
                        return;
                    }
                    String currentFrag = Constants.CURRENT_FRAG;
                    pageTag = "MY_PROFILE_NEW";
                    if (currentFrag.equals("MY_PROFILE_NEW")) {
                        return;
                    }
                    if (getSupportFragmentManager().findFragmentByTag("MY_PROFILE_NEW") != null) {
                        getSupportFragmentManager().popBackStack(pageTag, 0);
                        return;
                    }
                    pageFragment = new MyProfileFragment();
                }
                // Messages and profile share this load path; HOME and GLOBAL use the one at the
                // end of the method.
                loadFragment(pageFragment, pageTag);
                return;
            }
            String currentFrag = Constants.CURRENT_FRAG;
            tag = "GLOBAL";
            if (currentFrag.equals("GLOBAL")) {
                return;
            }
            if (getSupportFragmentManager().findFragmentByTag("GLOBAL") != null) {
                getSupportFragmentManager().popBackStack(tag, 0);
                return;
            }
            fragment = new HomeTabsFragment();
        }
        // Reached only for HOME and GLOBAL when no fragment with that tag is on the stack yet.
        loadFragment(fragment, tag);
    }

    @Override
    public void onClick(View view) {
        DrawerLayout drawer = drawerLayout;
        LinearLayout drawerView = drawerContent;
        // When the click comes from the open drawer, HomeDelayedTask is posted 250 ms later while
        // the chosen action below runs right away.
        if (drawer.isDrawerOpen(drawerView)) {
            new Handler().postDelayed(new HomeDelayedTask(this, 0), 250L);
        }
        if (view.equals(backButton)) {
            onBackPressed();
        } else if (view.equals(menuButton)) {
            // Resets the drawer's scroll position to the top each time before it opens. The drawer
            // is locked closed in onCreate, so this button is how it opens.
            scrollView.scrollTo(0, 0);
            drawerLayout.openDrawer(drawerContent);
        } else {
            Fragment fragment;
            String tag;
            // The toolbar avatar and the drawer's profile item both lead to MY_PROFILE_NEW through
            // the branch at the end of this method.
            if (!view.equals(profileAvatar) && !view.equals(profileText)) {
                Fragment pageFragment;
                String pageTag;
                if (view.equals(requestGoLiveText)) {
                    pageFragment = new AgentSearchFragment();
                    pageTag = "REQUEST_TO_GO_LIVE";
                    loadFragment(pageFragment, pageTag);
                    return;
                }
                if (view.equals(searchLayout)) {
                    // Clears the previous query and focuses the field before TabsFragment is
                    // pushed, with a tag taken from a string resource.
                    searchInput.setText(null);
                    searchInput.requestFocus();
                    Constants.showKeyboard(this, searchInput);
                    pageFragment = new TabsFragment();
                    pageTag = getString(2131952352);
                    loadFragment(pageFragment, pageTag);
                    return;
                }
                if (view.equals(searchButton)) {
                    // Whitespace-only input counts as empty and gets a toast instead of a search.
                    if (!searchInput.getText().toString().trim().isEmpty()) {
                        // Sends the trimmed query, for example "  bob " as "bob", under extra
                        // "key" in a local "SEARCH_INITIATED" broadcast. Receivers registered with
                        // LocalBroadcastManager inside the app handle the search itself.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("SEARCH_INITIATED").putExtra("key", searchInput.getText().toString().trim()));
                        if (searchInput.hasFocus()) {
                            Constants.hideKeyboard(this, searchInput);
                        }
                        searchInput.clearFocus();
                        return;
                    }
                    Constants.showToastShort(this, 2131951906);
                    return;
                }
                if (view.equals(settingsIcon)) {
                    fragment = new SettingsFragment();
                    tag = "PROFILE_SETTINGS";
                } else {
                    if (view.equals(homeText)) {
                        String currentFrag = Constants.CURRENT_FRAG;
                        tag = "HOME";
                        if (currentFrag.equals("HOME")) {
                            return;
                        }
                        // Unlike the profile branch, this does not check that a HOME fragment
                        // exists first. It pops back to the HOME entry that onCreate pushes first.
                        getSupportFragmentManager().popBackStack(tag, 0);
                        return;
                    }
                    if (view.equals(topUpText)) {
                        fragment = new TopUpStoreFragment();
                        tag = "TOP_UP_STORE";
                    } else if (view.equals(paymentsText)) {
                        fragment = new PaymentsFragment();
                        tag = "PAYMENTS";
                    } else if (!view.equals(leaderboardText) && !view.equals(leaderboardIcon)) {
                        if (!view.equals(fraudListText)) {
                            Intent intent;
                            if (view.equals(feedbackText)) {
                                intent = new Intent(this, Feedback.class);
                            } else {
                                if (view.equals(rateAppText)) {
                                    Context applicationContext = getApplicationContext();
                                    // ReviewManagerFactory gets the application context when there
                                    // is one and falls back to this activity otherwise.
                                    // TaskCompleteListener receives the review-flow request result
                                    // together with the manager.
                                    Context context = applicationContext == null ? this : applicationContext;
                                    ReviewManager reviewManager = ReviewManagerFactory.create(context);
                                    reviewManager.requestReviewFlow().addOnCompleteListener(new TaskCompleteListener(this, reviewManager, 0));
                                    return;
                                }
                                if (view.equals(termsText)) {
                                    intent = new Intent(this, Terms.class);
                                } else if (view.equals(policyText)) {
                                    intent = new Intent(this, Policy.class);
                                } else if (view.equals(aboutUsText)) {
                                    intent = new Intent(this, AboutUs.class);
                                } else if (!view.equals(contactUsText)) {
                                    if (view.equals(logoutText)) {
                                        showLogoutDialog();
                                        return;
                                    }
                                    if (view.equals(gameCard)) {
                                        intent = new Intent(this, GameOutSideLiveRoom.class);
                                    } else {
                                        // The drawer's logout item and this toolbar icon both end
                                        // in showLogoutDialog.
                                        if (view.equals(this.logoutIcon)) {
                                            showLogoutDialog();
                                            return;
                                        }
                                        // Clicks from any view not matched above are ignored.
                                        if (!view.equals(editProfileIcon)) {
                                            return;
                                        }
                                        intent = new Intent(this, EditProfile.class);
                                    }
                                } else {
                                    intent = new Intent(this, ContactUs.class);
                                }
                            }
                            // Feedback, terms, policy, about, contact, game and edit-profile
                            // screens are separate activities pushed on top, not fragments.
                            startActivity(intent);
                            return;
                        }
                        fragment = new FraudListFragment();
                        tag = "FRAUD_LIST";
                    } else {
                        fragment = new LeaderboardFragment();
                        tag = "LEADERBOARD";
                    }
                }
            } else {
                String currentFrag = Constants.CURRENT_FRAG;
                tag = "MY_PROFILE_NEW";
                if (currentFrag.equals("MY_PROFILE_NEW")) {
                    return;
                }
                if (getSupportFragmentManager().findFragmentByTag("MY_PROFILE_NEW") != null) {
                    getSupportFragmentManager().popBackStack(tag, 0);
                    return;
                }
                fragment = new MyProfileFragment();
            }
            // Shared by settings, top-up, payments, fraud list, leaderboard and a new profile
            // fragment.
            loadFragment(fragment, tag);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558441);
        Constants.logData("Home", "onCreate");
        Constants.logData("Home", "AgoraModel loaded: " + (Constants.getPrefs().getUserModel().getAgoraKeys() != null));
        IntentFilter filter = intentFilter;
        filter.addAction("PROFILE_DATA_UPDATED");
        filter.addAction("ACTION_HOME_VP_PAGE_CHANGED");
        // The private chat helper is set up only once and reused by later Home instances while it
        // reports ready.
        if (!AgoraPrivateChatHelper.isReady()) {
            AgoraPrivateChatHelper.initAgoraChat(getApplicationContext());
        }
        // Four titles are read from resources. Because tabTitles is static, it is cleared first to
        // avoid duplicates when the activity is recreated.
        String[] titles = {getString(2131952043), getString(2131951682), getString(2131952278), getString(2131951944)};
        ArrayList<String> tabTitleList = Home.tabTitles;
        tabTitleList.clear();
        tabTitleList.addAll(Arrays.asList(titles));
        drawerLayout = (DrawerLayout) findViewById(2131362221);
        drawerContent = (LinearLayout) findViewById(2131362220);
        appBarLayout = (LinearLayout) findViewById(2131361945);
        searchLayout = (FrameLayout) findViewById(2131362883);
        searchBarLayout = (LinearLayout) findViewById(2131362884);
        TextView searchBarText = (TextView) findViewById(2131362885);
        searchInput = (EditText) findViewById(2131362882);
        searchButton = (Button) findViewById(2131362881);
        menuButton = (ImageView) findViewById(2131362553);
        backButton = (ImageView) findViewById(2131362015);
        titleText = (TextView) findViewById(2131362696);
        userInfoLayout = (LinearLayout) findViewById(2131362088);
        userInfoImage = (ImageView) findViewById(2131362793);
        userInfoText = (TextView) findViewById(2131362792);
        profileAvatar = (ImageView) findViewById(2131362761);
        actionIcon = (ImageView) findViewById(2131362091);
        settingsIcon = (ImageView) findViewById(2131362915);
        leaderboardIcon = (ImageView) findViewById(2131362474);
        tabLayout = (TabLayout) findViewById(2131362987);
        editProfileIcon = (ImageView) findViewById(2131362232);
        this.logoutIcon = (ImageView) findViewById(2131362513);
        userNameText = (TextView) findViewById(2131363095);
        uniqueIdText = (TextView) findViewById(2131363100);
        TextView nameLabel = (TextView) findViewById(2131363093);
        TextView idLabel = (TextView) findViewById(2131363097);
        headerAvatar = (ImageView) findViewById(2131362762);
        badgeImage = (ImageView) findViewById(2131362018);
        profileFrameView = (SVGAImageView) findViewById(2131362332);
        scrollView = (NestedScrollView) findViewById(2131362618);
        homeText = (TextView) findViewById(2131362397);
        profileText = (TextView) findViewById(2131362764);
        requestGoLiveText = (TextView) findViewById(2131362818);
        topUpText = (TextView) findViewById(2131363055);
        paymentsText = (TextView) findViewById(2131362710);
        leaderboardText = (TextView) findViewById(2131362477);
        fraudListText = (TextView) findViewById(2131362335);
        termsText = (TextView) findViewById(2131363006);
        policyText = (TextView) findViewById(2131362755);
        feedbackText = (TextView) findViewById(2131362275);
        rateAppText = (TextView) findViewById(2131362782);
        aboutUsText = (TextView) findViewById(2131361905);
        contactUsText = (TextView) findViewById(2131362136);
        logoutText = (TextView) findViewById(2131362515);
        versionText = (TextView) findViewById(2131363105);
        gameCard = (CardView) findViewById(2131362347);
        bottomBar = (LinearLayout) findViewById(2131362049);
        bottomNavGroup = (RadioGroup) findViewById(2131362050);
        RadioButton homeButton = (RadioButton) findViewById(2131362500);
        RadioButton globalButton = (RadioButton) findViewById(2131362366);
        RadioButton goLiveButton = (RadioButton) findViewById(2131362370);
        RadioButton messagesButton = (RadioButton) findViewById(2131362556);
        // Every clickable view shares this activity as its single listener, so a new clickable
        // view needs a matching branch in onClick.
        menuButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        profileAvatar.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        settingsIcon.setOnClickListener(this);
        bottomNavGroup.setOnCheckedChangeListener(this);
        homeText.setOnClickListener(this);
        profileText.setOnClickListener(this);
        topUpText.setOnClickListener(this);
        requestGoLiveText.setOnClickListener(this);
        paymentsText.setOnClickListener(this);
        leaderboardText.setOnClickListener(this);
        termsText.setOnClickListener(this);
        policyText.setOnClickListener(this);
        fraudListText.setOnClickListener(this);
        feedbackText.setOnClickListener(this);
        rateAppText.setOnClickListener(this);
        aboutUsText.setOnClickListener(this);
        contactUsText.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        leaderboardIcon.setOnClickListener(this);
        this.logoutIcon.setOnClickListener(this);
        editProfileIcon.setOnClickListener(this);
        gameCard.setOnClickListener(this);
        // Builds one tab per title, in list order.
        for (String title : tabTitles) {
            TabLayout.Tab tab = tabLayout.newTab();
            // PK tabs use a custom layout instead of plain text
            if (title.toLowerCase().contains("pk")) {
                // The match is a substring check on the lowercased title in the default locale.
                // Any title containing those two letters gets the custom view and no text.
                // setCustomView refreshes the tab view itself.
                tab.setCustomView(LayoutInflater.from(tab.view.getContext()).inflate(2131558641, tab.view, false));
            } else {
                tab.setText(title);
            }
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // 1 is LOCK_MODE_LOCKED_CLOSED, so swipes cannot open the drawer. The menu button still
        // opens it with openDrawer.
        drawerLayout.setDrawerLockMode(1);
        searchInput.setOnEditorActionListener(new EditorActionHandler(this, 0));
        loadFragment(new HomeFragment(), "HOME");
        loadUserData();
        // Requests the current FCM token. The same HomeNotificationCallback class that handles the
        // permission result receives the completed task.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new HomeNotificationCallback(this));
        Constants.getProfileData(this);
        // Registered after both actions are on the filter. onDestroy unregisters the same receiver
        // instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);
        // A launch URI such as one whose last path segment is "42" opens room 42 after the home
        // screen is set up. onNewIntent repeats this for URIs that arrive while the activity
        // already exists.
        if (getIntent() != null && getIntent().getData() != null) {
            Log.e("Home", "get appData: ========>" + getIntent().getData());
            openRoomDetails(getIntent().getData().getLastPathSegment());
        }
        checkForAppUpdate();
        // 0 is PERMISSION_GRANTED. The runtime request runs only on API 33 and above, where
        // POST_NOTIFICATIONS is a runtime permission.
        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0 && Build.VERSION.SDK_INT >= 33) {
            activityLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
    }

    @Override
    public final void setUserInfo(String text, String imageUrl) {
        // A null or empty URL keeps the previous image, while the text is always replaced.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Constants.loadImage(this, imageUrl, userInfoImage, 2131231598);
        }
        userInfoText.setText(text);
    }

    @Override
    public final void showToast(int messageRes) {
        Constants.showToastShort(this, messageRes);
    }

    @Override
    public final void setPageTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1111 is handled; results for other request codes fall through to the
        // superclass only.
        if (requestCode == 1111) {
            // -1 is RESULT_OK. The app restarts from Splash and the whole current task is closed.
            if (resultCode == -1) {
                startActivity(new Intent(this, Splash.class));
                finishAffinity();
            } else if (resultCode == 0) {
                checkForAppUpdate();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Balances the registration in onCreate so the receiver no longer receives broadcasts
        // after this activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        // Location updates are stopped through the shared Constants.locationHelper when this
        // activity is destroyed.
        Constants.locationHelper.removeLocationUpdate();
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles deep links delivered to an existing instance in the same way as the launch path
        // in onCreate.
        if (intent != null && intent.getData() != null) {
            Log.e("Home", "get appData: ========>" + intent.getData());
            openRoomDetails(intent.getData().getLastPathSegment());
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
