/*
 * Lists profile frames in a two-column grid, loading them page by page from the server, and holds
 * an SVGA preview view. loadFrames requests currentPage, and FrameListResponse merges the reply
 * into the frames list shared with the adapter and then calls refreshState. A local broadcast
 * receiver is registered while the view exists. Pull-to-refresh, scrolling and adapter selections
 * reach back into this fragment through MultiCallback, ScrollListener and SelectionListener.
 */
package app.leaderboard;

import app.adapters.ProfileFrameAdapter;
import app.adapters.SelectionListener;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.utils.APIs;

import app.recycler.ScrollListener;
import app.format.ItemRoomAdminBinding;
import app.receivers.MessageReceiver;
import app.chat.MultiCallback;
import app.util.ConversionUtils;

import java.util.ArrayList;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ProfileFramesFragment
extends androidx.fragment.app.Fragment
implements SelectionListener {
    public static final int NO_FLAGS = 0;
    public GridLayoutManager layoutManager;
    public ProfileFrameAdapter adapter;
    /**
     * The adapter shares this list by reference, so any change to it needs the matching adapter
     * notification, as FrameListResponse sends.
     */
    public final ArrayList frames = new ArrayList<>();
    /**
     * Next page to request; FrameListResponse overwrites it with the server's current page and
     * then adds one.
     */
    public int currentPage = 1;
    /**
     * Last page reported by the server, set by FrameListResponse.
     */
    public int lastPage = 1;
    public ItemRoomAdminBinding binding;
    public Context context;
    /**
     * Receives FRAME_PURCHASED broadcasts; MessageReceiver code 13 selects how they are handled.
     */
    public final MessageReceiver purchaseReceiver = new MessageReceiver(this, 13);

    /**
     * Stops the refresh spinner and shows the empty text only when no frames are loaded: 0 frames
     * shows it, while 3 sets it to GONE.
     */
    public static void refreshState(ProfileFramesFragment profileFramesFragment) {
        ((SwipeRefreshLayout) profileFramesFragment.binding.swipeRefresh).setRefreshing(false);
        ((TextView) profileFramesFragment.binding.emptyText).setVisibility(profileFramesFragment.frames.size() > 0 ? 8 : 0);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Listens for "FRAME_PURCHASED" local broadcasts on every call, as onDestroyView removes
        // the receiver. Only the first call builds the binding and loads the first page. Later
        // calls return the existing root.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.purchaseReceiver, new IntentFilter("FRAME_PURCHASED"));
        if (this.binding == null) {
            // Inflated without a parent; the root becomes the fragment's view as returned below.
            View view = layoutInflater.inflate(2131558586, null, false);
            // n tracks the id being looked up, so the exception at the end names the first
            // required view that is missing.
            int n = 2131362330;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(2131362330);
            if (frameLayout != null) {
                n = 2131362630;
                TextView textView = (TextView) view.findViewById(2131362630);
                if (textView != null) {
                    n = 2131362869;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362869);
                    if (recyclerView != null) {
                        n = 2131362984;
                        SVGAImageView sVGAImageView = (SVGAImageView) view.findViewById(2131362984);
                        if (sVGAImageView != null) {
                            // The root itself is the SwipeRefreshLayout, so it is passed both as
                            // the root and as the swipe view.
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)view;
                            this.binding = new ItemRoomAdminBinding(swipeRefreshLayout, frameLayout, textView, recyclerView, sVGAImageView, swipeRefreshLayout, 7);
                            this.adapter = new ProfileFrameAdapter(this.frames, this, this.requireActivity());
                            ((RecyclerView) this.binding.recyclerView).setAdapter(this.adapter);
                            this.layoutManager = new GridLayoutManager(requireContext(), 2);
                            ((RecyclerView) this.binding.recyclerView).setLayoutManager(this.layoutManager);
                            ((RecyclerView) this.binding.recyclerView).addOnScrollListener(new ScrollListener(this, 28));
                            ((SwipeRefreshLayout) this.binding.swipeRefresh).setOnRefreshListener(new MultiCallback(this, 10));
                            // Only the first creation loads; returning with an existing binding
                            // keeps the pages already loaded.
                            this.loadFrames();
                            return this.binding.getRoot();
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        }
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        // Pairs with the registration at the start of onCreateView, so each view lifetime holds
        // one registration.
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.purchaseReceiver);
        super.onDestroyView();
    }

    public final void loadFrames() {
        ((SwipeRefreshLayout) this.binding.swipeRefresh).setRefreshing(true);
        // FrameListResponse turns the spinner off again through refreshState on both success and
        // failure.
        ConversionUtils.builderWithDataString(this.context, 0, null).setUrl(APIs.getProfileFramesListUrl(this.currentPage)).setResponseHelper(new FrameListResponse(this)).execute();
    }
}
