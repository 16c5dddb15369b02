/*
 * Shows a paged list of one user's friends. onCreate reads userId from the intent, sets up a
 * RecyclerView whose adapter wraps the friends list, adds a scroll listener, and makes the first
 * request. Unlike the follower screens, this one has no progress dialog: loadFriends turns on the
 * swipe-refresh spinner itself before GETting the friend list for userId and page. The response
 * goes to FriendsResponseListener with this activity. Tapping a user opens OtherProfileActivity
 * with that UserModel.
 */
package com.galrirex.app.activities;

import app.recycler.ItemAnimator;

import app.live.callbacks.FriendsResponseListener;

import app.adapters.UserActionListener;
import app.adapters.MixedUserRvAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.galrirex.app.R;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.VolleyHelper;

import app.recycler.ScrollListener;

import app.base.EditorHost;

import java.util.ArrayList;

public class Friends extends EditorHost implements UserActionListener {
    public LinearLayout emptyLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public MixedUserRvAdapter adapter;
    public final ArrayList<UserModel> friends = new ArrayList<>();
    public SwipeRefreshLayout swipeRefresh;
    public int page = 1;
    public int pageIndex = 1;
    public int userId = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        // When the extra is absent, userId falls back to 0 and that value goes into the request
        // URL.
        userId = getIntent().getIntExtra("userId", 0);
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        swipeRefresh = findViewById(R.id.swipe_refresh);
        emptyLayout = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new ItemAnimator());
        recyclerView.setAdapter(adapter = new MixedUserRvAdapter(friends, this, false, this, 0));
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getApplicationContext()));
        recyclerView.addOnScrollListener(new ScrollListener(this, 4));
        // Refresh resets page to the first one before calling loadFriends.
        swipeRefresh.setOnRefreshListener(() -> {
            page = 1;
            loadFriends();
        });
        loadFriends();
    }

    public final void loadFriends() {
        // Every call, including the first one from onCreate, shows the spinner. Nothing in this
        // class turns it off again.
        swipeRefresh.setRefreshing(true);
        VolleyHelper.builder(this)
                .setMethod(Request.Method.GET)
                .setDataString(null)
                .setUrl(APIs.getFriendList(userId, page))
                .setResponseHelper(new FriendsResponseListener(this))
                .execute();
    }

    @Override
    public final void onUserClick(int position, UserModel user) {
        // Negative positions, such as -1 (RecyclerView.NO_POSITION), open nothing.
        if (position > -1) {
            startActivity(new Intent(this, OtherProfileActivity.class).putExtra("model", user));
        }
    }

    @Override
    public final void onUserLongClick(int position, UserModel user) {

    }
}
