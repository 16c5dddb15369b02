/*
 * Shows the signed-in user's own profile screen: it reads the stored user model from
 * Constants.getPrefs(), fills one view binding with gender, country flag, avatar, SVGA frame and
 * level animations, badges and counters, and sends taps on its rows to other activities or to
 * fragments loaded through the host activity. The binding is built once in onCreateView and reused
 * on later view creations. Every view creation registers a local receiver for
 * "PROFILE_DATA_UPDATED", and onDestroyView removes it. Avatar changes go through
 * PhotoPickOrTakeHelper: the fragment forwards activity and permission results to it and gets
 * onSuccess, onFailure, onPermissionDenied or onNeverAskPermissionChecked back; onSuccess uploads
 * the cropped image. onAttach must run before any other method, because context and host are set
 * only there.
 */
package app.profile;

import app.adapters.MarkerInterface2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.BadgeClickListener;
import app.adapters.MultiTypeAdapter2;
import app.databinding.PagerScreenBinding;
import app.graphics.ActionRunnable;
import app.json.SvgaActionHandler;
import app.leaderboard.BadgeDetailFragment;
import app.leaderboard.DeferredActionRunnable;
import app.leaderboard.FraudListFragment;
import app.leaderboard.LanguageFragment;
import app.leaderboard.LeaderboardFragment3;
import app.leaderboard.LevelsFragment;
import app.leaderboard.RoomEffectsFragment;
import app.leaderboard.StreamQualityFragment;
import app.leaderboard.ToolbarPageFragment;
import app.leaderboard.TopUpStoreFragment;
import app.live.callbacks.DismissClickListener;
import app.util.ConversionUtils;

import com.hbb20.CountryCodePicker;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.R;
import com.galrirex.app.activities.EditProfile;
import com.galrirex.app.activities.Followers;
import com.galrirex.app.activities.Followings;
import com.galrirex.app.activities.Friends;
import com.galrirex.app.activities.OtherProfileActivity;
import com.galrirex.app.models.BadgeModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.PhotoPickOrTakeHelper;

import app.receivers.MessageReceiver;
import app.callbacks.PermissionRetryAction;
import com.theartofdev.edmodo.cropper.CropImageView.CropShape;
import app.host.HostActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.res.ResourcesCompat;

public class MyProfileFragment extends Fragment implements View.OnClickListener, PhotoPickOrTakeHelper.OnResultHelper, MarkerInterface2, BadgeClickListener {
    /**
     * Set to 0 by the static initializer below.
     */
    public static final int INITIAL_STATE;
    /**
     * The same list object is handed to the pager's adapter in onCreateView, so the pager shows
     * whatever this list holds when the adapter reads it.
     */
    public final ArrayList items;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment; here it
     * only schedules and cancels refreshTask.
     */
    public final Handler handler;
    /**
     * Posted from onResume and removed in onPause; removeCallbacks matches by instance, so this
     * single final object is what lets the pending post be cancelled.
     */
    public final ActionRunnable refreshTask;
    /**
     * Registered in every onCreateView and unregistered in onDestroyView, so it only receives
     * updates while a view exists.
     */
    public final MessageReceiver profileReceiver;
    /**
     * Null until the first onCreateView; onActivityResult and onRequestPermissionsResult
     * dereference it, so they rely on the view having been created.
     */
    public PhotoPickOrTakeHelper photoHelper;
    
    /**
     * Set in onAttach and used for dialogs, intents, clipboard, broadcasts and network requests.
     */
    public Context context;
    /**
     * Cast from the attach context, so the fragment can only be attached to a HostActivity; any
     * other activity makes onAttach throw ClassCastException.
     */
    public HostActivity host;
    /**
     * Null until the first onCreateView; it is kept after onDestroyView, so a later onCreateView
     * skips setup and returns the same root view.
     */
    public PagerScreenBinding binding;
    /**
     * Assigned when the pager adapter is created in onCreateView; it wraps the items list.
     */
    public MultiTypeAdapter2 itemsAdapter;

    static {
        INITIAL_STATE = 0;
    }
    
    /**
     * Every final field is created here, so the handler, the scheduled task and the receiver exist
     * before onAttach.
     */
    public MyProfileFragment() {
        items = new ArrayList();
        handler = new Handler();
        refreshTask = new ActionRunnable(this, 25);
        profileReceiver = new MessageReceiver(this, 16);
    }
    
    /**
     * Reads the cached user model again on each call, so it can be rerun to refresh the screen.
     * requireActivity throws IllegalStateException when the fragment is not attached; the outer
     * catch then skips every remaining step. Gender is tested by its lowercase prefix, "m" first:
     * "Male" gives a blue tint, ic_male and "M"; "female" gives pink, ic_female and "F"; any other
     * value, such as "NA", gives pink, ic_na and "NA".
     */
    public final void populateProfile() {
        try {
            if (isDetached()) return;
            UserModel userModel = Constants.getPrefs().getUserModel();
            // The gender row is hidden only for "NA" in any letter case.
            binding.rowF.setVisibility(userModel.getGender().equalsIgnoreCase("NA") ? View.GONE : View.VISIBLE);
            binding.iconC.setBackgroundTintList(ResourcesCompat.getColorStateList(requireActivity().getResources(),
                    userModel.getGender().toLowerCase().startsWith("m") ? R.color.blue : R.color.pink, requireActivity().getTheme()));
            binding.iconC.setImageResource(userModel.getGender().toLowerCase().startsWith("m") ? R.drawable.ic_male : userModel.getGender().toLowerCase().startsWith("f") ? R.drawable.ic_female : R.drawable.ic_na);
            binding.textE.setText(userModel.getGender().toLowerCase().startsWith("m") ? "M" : userModel.getGender().toLowerCase().startsWith("f") ? "F" : "NA");
            // Empty and "na" are skipped and leave the previous flag. Any other value is parsed as
            // a numeric dialing code such as "91"; the picker selects that country and its flag
            // resource is copied into iconA.
            if (!userModel.getCountryCode().isEmpty() && !userModel.getCountryCode().equalsIgnoreCase("na")) {
                binding.countryPicker.setCountryForPhoneCode(Integer.parseInt(userModel.getCountryCode()));
                binding.iconA.setImageResource(binding.countryPicker.getSelectedCountryFlagResourceId());
            }
            // The live badge shows only when the status equals
            // Constants.GO_LIVE_PERMISSION_ACCEPTED exactly.
            binding.iconD.setVisibility(userModel.getGoLivePermissionStatus().equals(Constants.GO_LIVE_PERMISSION_ACCEPTED) ? View.VISIBLE : View.GONE);
            Constants.loadImage(requireActivity(), userModel.getProfilePicUrl(), binding.avatar, R.drawable.ic_user);
            // The frame is first parsed as an SVGA file from its URL; the callback gets the user
            // model and index 0. If the string is not a valid URL, it is loaded as a plain image
            // into svgaB instead, but only while the fragment is still attached and visible.
            try {
                Constants.getSvgaParser().g(new URL(userModel.getProfileFrame()), new ProfileAnimationCallback(this, userModel, 0), new NoOpSvgaEndCallback());
            } catch (MalformedURLException e) {
                Constants.logData("MyProfileNew", "MalformedURLException: " + e.getLocalizedMessage());
                if (!isDetached() && isVisible()) {
                    Constants.loadImage(requireActivity(), userModel.getProfileFrame(), binding.svgaB, -1);
                }
            }
            // Same pattern for the wealth level with index 1. It also catches
            // IllegalStateException, and its fallback into svgaC has its own try, so a detached
            // fragment at this point does not skip the steps below.
            try {
                Constants.getSvgaParser().g(new URL(userModel.getWealthLevelAnimationFile()), new ProfileAnimationCallback(this, userModel, 1), new NoOpSvgaEndCallback());
            } catch ( IllegalStateException | MalformedURLException e) {
                Constants.logData("MyProfileNew", "MalformedURLException: " + e.getLocalizedMessage());
                try {
                    Constants.loadImage(requireActivity(), userModel.getWealthLevelAnimationFile(), binding.svgaC, -1);
                } catch (IllegalStateException e1) {
                    e1.printStackTrace();
                }
            }
            // Same pattern for the charm level with index 2, falling back to a plain image in
            // svgaBanner.
            try {
                Constants.getSvgaParser().g(new URL(userModel.getCharmLevelAnimationFile()), new ProfileAnimationCallback(this, userModel, 2), new NoOpSvgaEndCallback());
            } catch (IllegalStateException | MalformedURLException e) {
                Constants.logData("MyProfileNew", "MalformedURLException: " + e.getLocalizedMessage());
                try {
                    Constants.loadImage(requireActivity(), userModel.getCharmLevelAnimationFile(), binding.svgaBanner, -1);
                } catch (IllegalStateException e1) {
                    e1.printStackTrace();
                }
            }
            // The no-badges text shows only when the badge list is empty.
            binding.textG.setVisibility(userModel.getBadges().size() > 0 ? View.GONE : View.VISIBLE);
            // The bio card is hidden when the bio is "NA" in any case.
            binding.cardHeader.setVisibility(!userModel.getBio().equalsIgnoreCase("NA") ? View.VISIBLE : View.GONE);
            // A new badge adapter is created on each call; this fragment is passed in as the
            // BadgeClickListener that receives onBadgeClicked.
            binding.list.setAdapter(new MultiTypeAdapter2(userModel.getBadges(), this, requireActivity(), 1));
            binding.textH.setText(userModel.getDisplayName());
            // Shows the lucky ID unless it is "NA", otherwise the numeric unique ID. An empty
            // lucky ID is shown as it is here, while onClick treats empty like "NA".
            binding.textI.setText(userModel.getLuckyId().equalsIgnoreCase("NA") ? String.valueOf(userModel.getUniqueId()) : userModel.getLuckyId());
            binding.textB.setText(String.valueOf(userModel.getFollowers()));
            binding.textC.setText(String.valueOf(userModel.getFollowings()));
            binding.textD.setText(String.valueOf(userModel.getFriends()));
            binding.textF.setText(String.valueOf(userModel.getGiftedRank()));
            binding.titleSub.setText(String.valueOf(userModel.getArtistRank()));
            // The localized coins label and the formatted count are joined with one space.
            binding.textA.setText(getString(R.string.coins) + " " + Constants.getFormattedCountString(userModel.getCoins()));
            binding.titleMain.setText(userModel.getBio());
            // Sets the info icon above the bio text and the edit icon below it.
            binding.titleMain.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_info_line, 0, R.drawable.ic_edit);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public final void onActivityResult(int rc, int rs, Intent intent) {
        photoHelper.onActivityResult(rc, rs, intent, this);
        super.onActivityResult(rc, rs, intent);
    }
    
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The host cast happens after super.onAttach, so the fragment is already attached if the
        // cast throws.
        host = (HostActivity) context;
    }
    
    @Override
    public final void onClick(View view) {
        String tag;
        // Copies the lucky ID, or the unique ID when the lucky ID is empty or "na" in any case;
        // the model is read from prefs again on each access.
        if (view.equals(binding.textI))
            Constants.copyToClipboard(context, String.valueOf(Constants.getPrefs().getUserModel().getLuckyId().isEmpty()
                    || Constants.getPrefs().getUserModel().getLuckyId().equalsIgnoreCase("na") ? Constants.getPrefs().getUserModel().getUniqueId()
                    : Constants.getPrefs().getUserModel().getLuckyId()));
        else if (view.equals(binding.iconTop)) {
            // The picker dialog opens only while the host is alive. Both buttons get an
            // ImagePickerClickListener with the dialog, built with 0 for camera and 1 for gallery.
            if (!host.isFinishingOrDestroyed()) {
                Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.custom_dialog_pick_image);
                if (dialog.getWindow() != null)
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
                dialog.findViewById(R.id.button_camera).setOnClickListener(new ImagePickerClickListener(this, dialog, 0));
                dialog.findViewById(R.id.button_gallery).setOnClickListener(new ImagePickerClickListener(this, dialog, 1));
                dialog.show();
            }
        } else if (view.equals(binding.rowB))
            startActivity(new Intent(context, Followers.class).putExtra("userId", Constants.getPrefs().getUserModel().getId()));
        else if (view.equals(binding.rowC))
            startActivity(new Intent(context, Followings.class).putExtra("userId", Constants.getPrefs().getUserModel().getId()));
        else if (view.equals(binding.rowE))
            startActivity(new Intent(context, Friends.class).putExtra("userId", Constants.getPrefs().getUserModel().getId()));
        else if (view.equals(binding.rowM))
            startActivity(new Intent(context, OtherProfileActivity.class).putExtra("model", Constants.getPrefs().getUserModel()));
        else if (view.equals(binding.iconB))
            startActivity(new Intent(context, EditProfile.class));
        else if (view.equals(binding.rowP)) {
            // Each fragment row passes a fixed tag string to host.loadFragment together with a new
            // fragment instance.
            tag = "TOP_UP_STORE";
            host.loadFragment(new TopUpStoreFragment(), tag);
        } else if (view.equals(binding.rowJ)) {
            tag = "LEADERBOARD";
            host.loadFragment(new LeaderboardFragment3(), tag);
        } else if (view.equals(binding.rowD)) {
            tag = "FRAUD_LIST";
            host.loadFragment(new FraudListFragment(), tag);
        } else if (view.equals(binding.rowN)) {
            tag = "ROOM_EFFECTS";
            host.loadFragment(new RoomEffectsFragment(), tag);
        } else if (view.equals(binding.rowG)) {
            tag = "HELP_AND_SUPPORT";
            host.loadFragment(new ToolbarPageFragment(), tag);
        } else if (view.equals(binding.rowI)) {
            tag = "LANGUAGE";
            host.loadFragment(new LanguageFragment(), tag);
        } else if (view.equals(binding.rowO)) {
            tag = "STREAM_QUALITY_SETTINGS";
            host.loadFragment(new StreamQualityFragment(), tag);
        } else if (view.equals(binding.rowH))
            Constants.shareApp(context);
        else if (view.equals(binding.rowL)) {
            tag = "LEVELS";
            host.loadFragment(new LevelsFragment(), tag);
        } else if (view.equals(binding.rowA)) {
            // Builds the coin dialog by hand. If the balance text, the Done button or the label is
            // missing from the layout, it throws a NullPointerException naming the first missing
            // id in that order.
            if (!host.isFinishingOrDestroyed()) {
                Dialog dialog = new Dialog(context);
                View view1 = getLayoutInflater().inflate(R.layout.sheet_convert_coins_to_diamonds, null, false);
                TextView textView = view1.findViewById(R.id.textCoinBalance);
                Button button = view1.findViewById(R.id.buttonDone);
                if (textView == null || button == null || view1.findViewById(R.id.textDialogLabel) == null)
                    throw new NullPointerException("Missing required view with ID: ".concat(view1.getResources().getResourceName(textView == null ? R.id.textCoinBalance : button == null ? R.id.buttonDone : R.id.textDialogLabel)));
                // The inflated root is cast to FrameLayout, so the sheet layout's root must be a
                // FrameLayout.
                dialog.setContentView((FrameLayout) view1);
                if (dialog.getWindow() != null)
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
                // Shows the raw coin count, unlike the formatted count in textA.
                textView.setText(String.valueOf(Constants.getPrefs().getUserModel().getCoins()));
                button.setOnClickListener(new DismissClickListener(dialog, 16));
                // Touches outside the dialog do not cancel it; the Done button has the listener
                // built with this dialog.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } else if (view.equals(binding.rowK)) {
            // The current user model is serialized under "model" for the live profile screen.
            Fragment fragment = new LiveProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", Constants.getPrefs().getUserModel());
            fragment.setArguments(bundle);
            host.loadFragment(fragment, "LIVE_DATA");
        }
    }
    
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and listeners are set up only on the first call. Later calls return the same
        // root view and skip this block.
        if (binding == null) {
            View view = getLayoutInflater().inflate(R.layout.pager_screen, null, false);
            // The id starts at cardHeader, so a missing header is reported by its own name. If
            // cardHeader and titleMain exist but titleSub does not, the chain stops with id set to
            // titleSub, and the exception names titleSub.
            int id = R.id.cardHeader;
            CardView cardHeader = view.findViewById(R.id.cardHeader);
            // Every required view must exist; id holds the last one checked for the error message
            if (cardHeader != null && (view.findViewById(id = R.id.titleMain)) != null && (view.findViewById(id = R.id.titleSub)) != null && (view.findViewById(id = R.id.cardFooter)) != null && (view.findViewById(id = R.id.list)) != null && (view.findViewById(id = R.id.pager)) != null && (view.findViewById(id = R.id.iconTop)) != null && (view.findViewById(id = R.id.countryPicker)) != null && (view.findViewById(id = R.id.svgaBanner)) != null && (view.findViewById(id = R.id.rowA)) != null && (view.findViewById(id = R.id.textA)) != null && (view.findViewById(id = R.id.iconA)) != null && (view.findViewById(id = R.id.iconB)) != null && (view.findViewById(id = R.id.rowB)) != null && (view.findViewById(id = R.id.textB)) != null && (view.findViewById(id = R.id.rowC)) != null && (view.findViewById(id = R.id.textC)) != null && (view.findViewById(id = R.id.svgaB)) != null && (view.findViewById(id = R.id.rowD)) != null && (view.findViewById(id = R.id.textBlackList)) != null && (view.findViewById(id = R.id.rowE)) != null && (view.findViewById(id = R.id.textD)) != null && (view.findViewById(id = R.id.iconC)) != null && (view.findViewById(id = R.id.rowF)) != null && (view.findViewById(id = R.id.textE)) != null && (view.findViewById(id = R.id.textF)) != null && (view.findViewById(id = R.id.rowG)) != null && (view.findViewById(id = R.id.textSettings)) != null && (view.findViewById(id = R.id.rowH)) != null && (view.findViewById(id = R.id.textShareApp)) != null && (view.findViewById(id = R.id.rowI)) != null && (view.findViewById(id = R.id.textLanguage)) != null && (view.findViewById(id = R.id.rowJ)) != null && (view.findViewById(id = R.id.textLeaderboard)) != null && (view.findViewById(id = R.id.rowK)) != null && (view.findViewById(id = R.id.textLiveProfile)) != null && (view.findViewById(id = R.id.rowL)) != null && (view.findViewById(id = R.id.textLevels)) != null && (view.findViewById(id = R.id.textG)) != null && (view.findViewById(id = R.id.avatar)) != null && (view.findViewById(id = R.id.rowM)) != null && (view.findViewById(id = R.id.rowN)) != null && (view.findViewById(id = R.id.textRoomEffects)) != null && (view.findViewById(id = R.id.rowO)) != null && (view.findViewById(id = R.id.textStreamQuality)) != null && (view.findViewById(id = R.id.rowP)) != null && (view.findViewById(id = R.id.textStore)) != null && (view.findViewById(id = R.id.textH)) != null && (view.findViewById(id = R.id.textI)) != null && (view.findViewById(id = R.id.iconD)) != null && (view.findViewById(id = R.id.svgaC)) != null) {
                // The binding gets the views in its constructor order, with the root cast to
                // CoordinatorLayout. Some checked ids, such as textBlackList and textSettings,
                // only have to exist and are not stored in the binding.
                binding = new PagerScreenBinding((CoordinatorLayout) view, cardHeader, (TextView) view.findViewById(R.id.titleMain), (TextView) view.findViewById(R.id.titleSub), (CardView) view.findViewById(R.id.cardFooter), (RecyclerView) view.findViewById(R.id.list), (ViewPager2) view.findViewById(R.id.pager), (ImageView) view.findViewById(R.id.iconTop), (CountryCodePicker) view.findViewById(R.id.countryPicker), (SVGAImageView) view.findViewById(R.id.svgaBanner), (LinearLayout) view.findViewById(R.id.rowA), (TextView) view.findViewById(R.id.textA), (ImageView) view.findViewById(R.id.iconA), (ImageView) view.findViewById(R.id.iconB), (LinearLayout) view.findViewById(R.id.rowB), (TextView) view.findViewById(R.id.textB), (LinearLayout) view.findViewById(R.id.rowC), (TextView) view.findViewById(R.id.textC), (SVGAImageView) view.findViewById(R.id.svgaB), (LinearLayout) view.findViewById(R.id.rowD), (LinearLayout) view.findViewById(R.id.rowE), (TextView) view.findViewById(R.id.textD), (ImageView) view.findViewById(R.id.iconC), (LinearLayout) view.findViewById(R.id.rowF), (TextView) view.findViewById(R.id.textE), (TextView) view.findViewById(R.id.textF), (LinearLayout) view.findViewById(R.id.rowG), (LinearLayout) view.findViewById(R.id.rowH), (LinearLayout) view.findViewById(R.id.rowI), (LinearLayout) view.findViewById(R.id.rowJ), (LinearLayout) view.findViewById(R.id.rowK), (LinearLayout) view.findViewById(R.id.rowL), (TextView) view.findViewById(R.id.textG), (RoundedImageView) view.findViewById(R.id.avatar), (LinearLayout) view.findViewById(R.id.rowM), (LinearLayout) view.findViewById(R.id.rowN), (LinearLayout) view.findViewById(R.id.rowO), (LinearLayout) view.findViewById(R.id.rowP), (TextView) view.findViewById(R.id.textH), (TextView) view.findViewById(R.id.textI), (ImageView) view.findViewById(R.id.iconD), (SVGAImageView) view.findViewById(R.id.svgaC));
                // The picked image is cropped to a 1:1 rectangle 256 pixels wide in either
                // orientation, with one image per pick.
                photoHelper = new PhotoPickOrTakeHelper.Builder(this).setCropperAspectRatio(1, 1).setLandscapeWidth(256).setPortraitWidth(256).setEnableCropper(true).setEnableMultiSelect(false).setCropShape(CropShape.RECTANGLE).build(this);
                // View.post queues the runnable on the UI thread, and if the pager is not attached
                // yet it waits until it is.
                binding.pager.post(new DeferredActionRunnable(this, 4));
                binding.pager.setAdapter(itemsAdapter = new MultiTypeAdapter2(items, this, requireActivity(), 10));
                // Fills the screen at once from cached prefs, before the profile and banner
                // requests are started.
                populateProfile();
                Constants.getProfileData(context);
                // The banner list request's response goes to a BannerResponseHandler built with
                // this fragment.
                ConversionUtils.builderWithDataString(context, 0, null).setUrl(APIs.getBannerListUrl()).setResponseHelper(new BannerResponseHandler(this)).execute();
                binding.textI.setOnClickListener(this);
                binding.rowB.setOnClickListener(this);
                binding.rowE.setOnClickListener(this);
                binding.rowC.setOnClickListener(this);
                binding.iconB.setOnClickListener(this);
                binding.iconTop.setOnClickListener(this);
                binding.cardFooter.setOnClickListener(this);
                binding.rowP.setOnClickListener(this);
                binding.rowJ.setOnClickListener(this);
                binding.rowD.setOnClickListener(this);
                binding.rowN.setOnClickListener(this);
                binding.rowG.setOnClickListener(this);
                binding.rowI.setOnClickListener(this);
                binding.rowO.setOnClickListener(this);
                binding.rowH.setOnClickListener(this);
                binding.rowL.setOnClickListener(this);
                binding.rowA.setOnClickListener(this);
                binding.rowK.setOnClickListener(this);
                binding.rowM.setOnClickListener(this);
            } else
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Runs on every view creation, including reuse of the binding, so toolbar and active-tag
        // state are restored whenever the user returns to this screen.
        // Matched by the unregister in onDestroyView.
        LocalBroadcastManager.getInstance(context).registerReceiver(profileReceiver, new IntentFilter("PROFILE_DATA_UPDATED"));
        Constants.CURRENT_FRAG = "MY_PROFILE_NEW";
        host.setToolbarTitle(R.string.app_name);
        host.setToolbarMode(1);
        host.setActiveFragmentTag("MY_PROFILE_NEW");
        return binding.root;
    }
    
    @Override
    public final void onDestroyView() {
        // Pairs with the registration in onCreateView, so each view lifetime leaves exactly one
        // registration behind at most.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(profileReceiver);
        super.onDestroyView();
    }
    
    @Override
    public final void onFailure() {
        // Reported by the photo helper when picking or cropping fails.
        host.showMessage(R.string.failure);
    }
    
    @Override
    public final void onNeverAskPermissionChecked(int rc) {
        // Shown when the user has blocked the permission prompt; the confirm action is a
        // SvgaActionHandler built with this fragment and 9.
        host.buildConfirmDialog(R.string.desc_necessary_permissions, R.string.title_permission_required, R.string.action_go_to_settings, new SvgaActionHandler(this, 9)).show();
    }
    
    @Override
    public final void onPause() {
        // Cancels the pending refresh so it cannot run while the fragment is paused.
        handler.removeCallbacks(refreshTask);
        super.onPause();
    }
    
    @Override
    public final void onPermissionDenied(int rc) {
        if (!host.isFinishingOrDestroyed()) {
            // The camera request code gets the camera text; any other code gets the storage text.
            // The retry action carries the same code so it can ask again for that request.
            int msg = rc == PhotoPickOrTakeHelper.RC_OPEN_CAMERA ? R.string.desc_camera_permission_explanation : R.string.desc_access_local_storage_permission_explanation;
            host.buildConfirmDialog(msg, R.string.title_permission_denied, R.string.action_retry, new PermissionRetryAction(this, rc, 7)).show();
        }
    }
    
    @Override
    public final void onRequestPermissionsResult(int rc, String[] permissions, int[] grantResults) {
        // Only the request code and grant results go to the helper, not the permission names.
        photoHelper.onRequestPermissionsResult(rc, grantResults);
        super.onRequestPermissionsResult(rc, permissions, grantResults);
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // Removing first means repeated resumes never leave two posts queued; the task runs 6000
        // ms after the latest resume.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, 6000);
    }
    
    @Override
    public final void onSuccess(PhotoPickOrTakeHelper.Result result) {
        // The picked image is shown before the upload starts, so the avatar changes at once
        // whatever the server returns.
        binding.avatar.setImageURI(result.getUri());
        Dialog dialog = Constants.getProgressDialog(context);
        // The progress dialog is skipped when the host is finishing, but the upload still runs.
        if (!host.isFinishingOrDestroyed()) dialog.show();
        // The body is a JSON object with one profilePic field holding a PNG data URI, for example
        // {"profilePic" : "data:image/png;base64,<encoded>"}.
        String str = "{\"profilePic\" : \"data:image/png;base64," + result.getEncodedString() + "\"}";
        // The progress dialog is passed to ProfileUpdateHandler along with this fragment.
        ConversionUtils.builderWithDataString(context, 1, str).setUrl(APIs.getUploadProfilePicUrl()).setResponseHelper(new ProfileUpdateHandler(this, dialog)).execute();
    }
    
    @Override
    public final void onBadgeClicked(int adapterPosition, BadgeModel badge) {
        // A position of -1, the RecyclerView NO_POSITION value, is ignored, and so is any tap
        // while the host is finishing. The badge detail opens as a dialog in the child fragment
        // manager with the badge under "model".
        if (adapterPosition > -1 && !host.isFinishingOrDestroyed()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", badge);
            BadgeDetailFragment fragment = new BadgeDetailFragment();
            fragment.setArguments(bundle);
            fragment.show(getChildFragmentManager(), "BADGE_DETAILS");
        }
    }
}
