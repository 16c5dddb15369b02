/*
 * Lists the users banned from one room, page by page. onCreate inflates the layout by hand, checks
 * that three required child views exist and wraps them in a DialogViewBinding. It then reads the
 * room from the intent, wires the scroll listener, the adapter and swipe-to-refresh, and makes the
 * first request. loadBannedUsers builds its URL from the room id and the current page.
 * onDataLoaded stops the refresh indicator and shows the empty-state text only when users is
 * empty. page and maxPage are public and are never changed in this class.
 */
package com.galrirex.app.activities;

import app.live.callbacks.BannedUsersResponseListener;

import app.adapters.BannedUsersAdapter;
import app.adapters.BanUserListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.databinding.DialogViewBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.galrirex.app.R;
import com.galrirex.app.models.ResponseModels.BannedUsersResponseModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.VolleyHelper;

import app.recycler.ScrollListener;

import app.base.EditorHost;

import java.util.ArrayList;

public class BannedUser extends EditorHost implements BanUserListener {
    public DialogViewBinding binding;
    public RoomModel room = new RoomModel();
    /**
     * The list is final and is handed to the adapter, so it has to be changed in place and never
     * replaced, or the adapter would keep showing the old list.
     */
    public final ArrayList<BannedUsersResponseModel.BanUserModel> users = new ArrayList<>();
    public BannedUsersAdapter adapter;
    public LinearLayoutManager layoutManager;
    public int page = 1;
    public int maxPage = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_banned_users, null, false);
        // Bind the required child views, reporting the first one that is missing
        int missingId = R.id.back_icon;
        ImageView backIcon = (ImageView) root.findViewById(R.id.back_icon);
        if (backIcon != null) {
            missingId = R.id.data_view;
            TextView dataView = (TextView) root.findViewById(R.id.data_view);
            if (dataView != null) {
                missingId = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
                if (recyclerView != null) {
                    // The root itself is cast to SwipeRefreshLayout, so the layout's root element
                    // must be one. It is passed twice to the binding, once as the root and once as
                    // the refresh layout.
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) root;
                    binding = new DialogViewBinding(refreshLayout, backIcon, dataView, recyclerView, refreshLayout, 4);
                    setContentView(refreshLayout);
                    if (getIntent() != null) {
                        // This replaces the default empty RoomModel with the one passed under
                        // "roomModel". loadBannedUsers reads the room id from it.
                        room = (RoomModel) getIntent().getSerializableExtra("roomModel");
                    }
                    ((RecyclerView) binding.e).addOnScrollListener(new ScrollListener(this, 1));
                    ((RecyclerView) binding.e).setAdapter(adapter = new BannedUsersAdapter(users, this, this));
                    ((RecyclerView) binding.e).setLayoutManager(layoutManager = new LinearLayoutManager(getApplicationContext()));
                    ((SwipeRefreshLayout) binding.f).setOnRefreshListener(this::loadBannedUsers);
                    // The first load uses page at its initial value of 1.
                    loadBannedUsers();
                    // The return skips the missing-view exception below, which is reached only
                    // when one of the lookups returned null.
                    return;
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The URL combines the room id with the current page. The refresh listener calls this method
     * directly, so a refresh reuses whatever page currently holds.
     */
    public final void loadBannedUsers() {
        VolleyHelper.builder(BannedUser.this)
                .setMethod(Request.Method.GET)
                .setDataString(null)
                .setUrl(APIs.getBanUserListUrl(room.getRoom().getRoomId(), page))
                .setResponseHelper(new BannedUsersResponseListener(BannedUser.this))
                .execute();
    }

    /**
     * A static helper that takes the activity explicitly. It stops the refresh spinner, then hides
     * the TextView in binding.d when users has entries and shows it when users is empty, e.g. size
     * 0 gives VISIBLE.
     */
    public static void onDataLoaded(BannedUser activity) {
        ((SwipeRefreshLayout) activity.binding.f).setRefreshing(false);
        ((TextView) activity.binding.d).setVisibility(activity.users.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onUnbanUser(int position, BannedUsersResponseModel.BanUserModel banUser) {

    }
}
