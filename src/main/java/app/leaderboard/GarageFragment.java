/*
 * Shows the store's garage items in a two-column, paged, swipe-to-refresh grid and plays item
 * preview animations over it. loadGarageList requests currentPage. GarageListResponseHelper then
 * fills the shared items list, updates the page fields and toggles the empty view. The svgaView,
 * lottieView, loading flag and soundPlayer are shared with GarageAnimationRunnable, which checks
 * them before starting an animation and calls playAnimationSound and stopAnimationSound.
 */
package app.leaderboard;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.host.HostActivity;
import app.recycler.ListItemAnimator;
import app.recycler.ScrollListener;
import app.live.callbacks.MediaCompletionListener;
import app.live.callbacks.MediaPrepareListener;
import app.adapters.GarageAdapter;
import app.adapters.GarageListView;
import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.R;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import app.receivers.MessageReceiver;
import app.chat.MultiCallback;
import app.util.ConversionUtils;

import java.io.IOException;
import java.util.ArrayList;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class GarageFragment extends Fragment implements GarageListView {
    public static final int DEFAULT_MODE = 0;
    public View rootView;
    public Context context;
    public HostActivity host;
    public SwipeRefreshLayout refreshLayout;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public GarageAdapter adapter;
    public GridLayoutManager layoutManager;
    public SVGAImageView svgaView;
    public LottieAnimationView lottieView;
    /**
     * Holds at most one player: playAnimationSound releases the old one before creating another,
     * and stopAnimationSound sets the field back to null.
     */
    public MediaPlayer soundPlayer;
    /**
     * While true, GarageAnimationRunnable starts no new animation and keeps retrying.
     */
    public boolean loading = false;
    /**
     * The adapter holds this list by reference, so GarageListResponseHelper changes it and then
     * notifies the adapter of the affected range.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Next page to request; the response helper sets it from the server's current page and then
     * adds one.
     */
    public int currentPage = 1;
    public int lastPage = 1;
    /**
     * Registered for "GARAGE_ITEM_PURCHASED" whenever the view is created and unregistered in
     * onDestroyView.
     */
    public final MessageReceiver purchaseReceiver = new MessageReceiver(this, 11);

    /**
     * Static with the fragment as a parameter so response callbacks can call it; for example 0
     * items makes the empty text VISIBLE and 3 items makes it GONE.
     */
    public static void updateEmptyView(GarageFragment fragment) {
        int visibility = fragment.items.size() > 0 ? View.GONE : View.VISIBLE;
        fragment.emptyView.setVisibility(visibility);
    }

    public final void loadGarageList() {
        Dialog dialog = Constants.getProgressDialog(this.context);
        // No dialog is shown while the host shows progress or the swipe spinner runs; the response
        // helper dismisses it only if it is showing.
        if (!this.host.isProgressVisible() && !this.refreshLayout.isRefreshing()) {
            dialog.show();
        }
        ConversionUtils.builderWithDataString(this.context, 0, null).setUrl(APIs.getStoreGarageListUrl(this.currentPage)).setResponseHelper(new GarageListResponseHelper(this, dialog)).execute();
    }

    public final void playAnimationSound(String string) {
        Constants.logData("Garage", "playAnimationSound: Source => " + string);
        // Only sources starting with "http" are played; null or any other string leaves the
        // current player untouched.
        if (string != null && string.startsWith("http")) {
            // The previous player is released first, so two preview sounds never play over each
            // other.
            if (this.soundPlayer != null) {
                this.soundPlayer.release();
                this.soundPlayer = null;
            }
            try {
                this.soundPlayer = new MediaPlayer();
                this.soundPlayer.setDataSource(string);
                // Preparation runs in the background; MediaPrepareListener is called when the
                // player is ready and MediaCompletionListener when playback ends.
                this.soundPlayer.prepareAsync();
                this.soundPlayer.setOnPreparedListener(new MediaPrepareListener(this, 1));
                this.soundPlayer.setOnCompletionListener(new MediaCompletionListener(this, 1));
            }
            catch (IOException | IllegalArgumentException | NullPointerException e) {
                // Releases any partly set up player, so a bad source leaves soundPlayer null.
                this.stopAnimationSound();
                e.printStackTrace();
                Constants.logData("Garage", "SoundPlay exception => " + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.host = (HostActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflation and the first request happen only when the view is first built. A reused view
        // skips both; the receiver is registered each time, as onDestroyView unregisters it.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_garage, viewGroup, false);
            this.refreshLayout = this.rootView.findViewById(R.id.swipe_refresh_layout);
            this.emptyView = this.rootView.findViewById(R.id.tv_empty_view);
            this.svgaView = this.rootView.findViewById(R.id.image);
            this.lottieView = this.rootView.findViewById(R.id.lottie_animation_view);
            this.recyclerView = this.rootView.findViewById(R.id.UAMShowList);
            this.recyclerView.setItemAnimator(new ListItemAnimator());
            // Two columns per row.
            this.layoutManager = new GridLayoutManager(requireContext(), 2);
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.adapter = new GarageAdapter(this.items, (GarageListView) this, this.requireActivity());
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.addOnScrollListener(new ScrollListener(this, 22));
            this.refreshLayout.setOnRefreshListener(new MultiCallback(this, 3));
            this.loadGarageList();
        }
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.context);
        IntentFilter localBroadcastIntentFilter = new IntentFilter("GARAGE_ITEM_PURCHASED");
        localBroadcastManager.registerReceiver(this.purchaseReceiver, localBroadcastIntentFilter);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Pairs with the registration in onCreateView, so each view lifetime has one registration
        // of purchaseReceiver.
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.purchaseReceiver);
        super.onDestroyView();
    }

    /**
     * Does nothing when no player exists, so it can be called repeatedly, for example from both an
     * error path and a completion listener.
     */
    public final void stopAnimationSound() {
        if (this.soundPlayer != null) {
            Constants.logData("Garage", "stopAnimationSound: called");
            // Playback is stopped before release, and the field is then nulled so later calls skip
            // the block.
            this.soundPlayer.stop();
            this.soundPlayer.release();
            this.soundPlayer = null;
        }
    }
}
