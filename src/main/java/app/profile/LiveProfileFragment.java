/*
 * Shows a user's profile summary (picture, frame animation, name, ID and current month) and
 * requests that user's live history; pull-to-refresh repeats both steps. `onAttach` must run
 * first, because it stores the context and casts it to `HostActivity`. `onCreate` reads the user
 * model from the arguments, and `onCreateView` builds the view binding once, reusing it on later
 * calls. The static `animateCount` runs counter animations through the shared `animator` field, so
 * only one runs per fragment.
 */
package app.profile;

import app.host.HostActivity;
import app.json.SvgaActionHandler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.live.callbacks.CompatDelegate;
import app.live.callbacks.CountAnimatorListener;
import app.network.RequestFactory;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LiveProfileFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final int START_INDEX;
    public Context context;
    /**
     * Holds the most recent count animation, so `animateCount` can stop it before starting the
     * next one.
     */
    public ValueAnimator animator;
    public HostActivity navigator;
    public app.binding.LiveProfileBinding binding;
    public UserModel userModel;

    static {
        START_INDEX = 0;
    }

    /**
     * Animates the number shown in `textView` from `i` to `i2` over 350 ms with
     * accelerate-then-decelerate easing. Any earlier animator stored on the fragment is cancelled
     * first, so an old count does not keep updating its view.
     */
    public static void animateCount(LiveProfileFragment liveProfileFragment, TextView textView, int i, int i2) {
        ValueAnimator valueAnimator = liveProfileFragment.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            liveProfileFragment.animator.end();
        }
        ValueAnimator ofInt = ValueAnimator.ofInt(i, i2);
        liveProfileFragment.animator = ofInt;
        ofInt.setInterpolator(new AccelerateDecelerateInterpolator());
        liveProfileFragment.animator.setDuration(350);
        liveProfileFragment.animator.addUpdateListener(new CountAnimatorListener(textView, 1));
        liveProfileFragment.animator.start();
    }

    @Override
    public final void onAttach(Context context2) {
        super.onAttach(context2);
        this.context = context2;
        // The cast throws ClassCastException unless the host activity is a `HostActivity`;
        // `navigator` drives the toolbar setup in `onCreateView`.
        this.navigator = (HostActivity) context2;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // `userModel` is set only when the arguments carry "model". `bindProfile` reads it without
        // a null check, so the fragment needs that argument.
        if (getArguments() != null) {
            this.userModel = (UserModel) getArguments().getSerializable("model");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding is built only when it is still null; later calls skip inflation and only
        // redo the toolbar setup below.
        if (this.binding == null) {
            // Inflates with a null parent, so the view is not attached here; the returned root
            // becomes the fragment's view.
            View inflate = getLayoutInflater().inflate(2131558556, null, false);
            // `i` always holds the ID currently being looked up, so if a lookup returns null the
            // exception at the end names that exact view.
            int i = 2131362008;
            TextView textView = (TextView) inflate.findViewById(2131362008);
            if (textView != null) {
                i = 2131362331;
                SVGAImageView sVGAImageView = (SVGAImageView) inflate.findViewById(2131362331);
                if (sVGAImageView != null) {
                    i = 2131362563;
                    TextView textView2 = (TextView) inflate.findViewById(2131362563);
                    if (textView2 != null) {
                        i = 2131362761;
                        RoundedImageView roundedImageView = (RoundedImageView) inflate.findViewById(2131362761);
                        if (roundedImageView != null) {
                            i = 2131362789;
                            TextView textView3 = (TextView) inflate.findViewById(2131362789);
                            if (textView3 != null) {
                                i = 2131362947;
                                TextView textView4 = (TextView) inflate.findViewById(2131362947);
                                if (textView4 != null) {
                                    i = 2131362970;
                                    TextView textView5 = (TextView) inflate.findViewById(2131362970);
                                    if (textView5 != null) {
                                        // The inflated root is itself the SwipeRefreshLayout, so
                                        // it is passed to the binding twice: once as the root and
                                        // once as the refresh layout.
                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) inflate;
                                        i = 2131363092;
                                        TextView textView6 = (TextView) inflate.findViewById(2131363092);
                                        if (textView6 != null) {
                                            i = 2131363094;
                                            TextView textView7 = (TextView) inflate.findViewById(2131363094);
                                            if (textView7 != null) {
                                                i = 2131363096;
                                                TextView textView8 = (TextView) inflate.findViewById(2131363096);
                                                if (textView8 != null) {
                                                    i = 2131363099;
                                                    TextView textView9 = (TextView) inflate.findViewById(2131363099);
                                                    if (textView9 != null) {
                                                        i = 2131363101;
                                                        TextView textView10 = (TextView) inflate.findViewById(2131363101);
                                                        if (textView10 != null) {
                                                            app.binding.LiveProfileBinding invoke = new app.binding.LiveProfileBinding(swipeRefreshLayout, textView,
                                                                    sVGAImageView, textView2, roundedImageView, textView3, textView4, textView5,
                                                                    swipeRefreshLayout, textView6, textView7, textView8, textView9, textView10);
                                                            this.binding = invoke;
                                                            // The first bind fills the profile and starts the
                                                            // history request before the refresh listener is
                                                            // attached.
                                                            bindProfile();
                                                            loadLiveHistory();
                                                            ((SwipeRefreshLayout) invoke.refreshLayout).setOnRefreshListener(this);
                                                            // The toolbar setup is done on both paths, so the
                                                            // host activity is reconfigured each time this view
                                                            // is returned.
                                                            this.navigator.setNavigationMode(4);
                                                            this.navigator.setToolbarTitle(2131952046);
                                                            this.navigator.setToolbarActionVisible(false);
                                                            return (SwipeRefreshLayout) this.binding.root;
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
                }
            }
            // Reached only when some `findViewById` returned null; `getResourceName` turns the ID
            // kept in `i` into its resource name for the message.
            String resourceName = inflate.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.navigator.setNavigationMode(4);
        this.navigator.setToolbarTitle(2131952046);
        this.navigator.setToolbarActionVisible(false);
        return (SwipeRefreshLayout) this.binding.root;
    }

    @Override
    public final void onRefresh() {
        // `bindProfile` switches the refresh spinner off at once, before the history request below
        // has answered.
        bindProfile();
        loadLiveHistory();
    }

    public final void loadLiveHistory() {
        // Sends the request with an empty data string to the live-history URL; the response goes
        // to `LiveDataHistoryCallback`, which gets this fragment.
        RequestFactory.builderWithDataString(this.context, 0, "").setUrl(APIs.getLiveHistoryUrl()).setResponseHelper(new LiveDataHistoryCallback(this)).execute();
    }

    public final void bindProfile() {
        try {
            // The whole bind is skipped once the fragment is detached. The lucky ID line shows the
            // numeric unique ID instead when the lucky ID is "NA" in any letter case; for example,
            // a lucky ID of "na" with unique ID 1052 shows "1052". The date line shows the current
            // month name and four-digit year in English, whatever the device locale.
            if (!isDetached()) {
                ((SwipeRefreshLayout) this.binding.refreshLayout).setRefreshing(false);
                ((TextView) this.binding.dateText).setText(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime()));
                Constants.loadImage(requireActivity(), this.userModel.getProfilePicUrl(), (RoundedImageView) this.binding.profileImage, 2131231598);
                try {
                    // The frame URL is decoded as an SVGA animation, with the two handler objects
                    // receiving the decode result; only a malformed URL falls back to the plain
                    // image load in the catch block.
                    Constants.getSvgaParser().decodeFromURL(new URL(this.userModel.getProfileFrame()), new SvgaActionHandler(this, 3), new CompatDelegate(this, 11));
                } catch (MalformedURLException e) {
                    // Frame is not a valid URL, so it is loaded as a plain image instead
                    Constants.logData("LiveData", "MalformedURLException: " + e.getLocalizedMessage());
                    Constants.loadImage(requireActivity(), this.userModel.getProfileFrame(), (SVGAImageView) this.binding.profileFrame, -1);
                }
                ((TextView) this.binding.displayNameText).setText(this.userModel.getDisplayName());
                ((TextView) this.binding.luckyIdText).setText(this.userModel.getLuckyId().equalsIgnoreCase("NA") ? String.valueOf(this.userModel.getUniqueId()) : this.userModel.getLuckyId());
            }
        } catch (IllegalStateException e2) {
            // An IllegalStateException, such as the one `requireActivity` throws when no activity
            // is attached, is printed, and the rest of the bind is skipped.
            e2.printStackTrace();
        }
    }
}
