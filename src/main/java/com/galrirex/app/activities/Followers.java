/*
 * Shows a paged list of one user's followers. onCreate reads userId from the intent, wires the
 * empty view, swipe-to-refresh, and a RecyclerView whose adapter wraps the users list, then calls
 * loadFollowers(true). loadFollowers resets paging when asked, shows a new progress dialog unless
 * a swipe refresh is already running, and GETs the follower list for userId and page. The response
 * goes to FollowersResponseHandler together with the dialog. Tapping a user opens
 * OtherProfileActivity with that UserModel.
 */
package com.galrirex.app.activities;

import app.recycler.ItemAnimator;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.live.callbacks.FollowersResponseHandler;

import app.adapters.OnUserClickListener;
import app.adapters.MultiTypeAdapter2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.galrirex.app.R;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import app.recycler.ScrollListener;

import app.base.EditorHost;

import java.util.ArrayList;

public class Followers extends EditorHost implements OnUserClickListener, SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public MultiTypeAdapter2 adapter;
    public final ArrayList<UserModel> users = new ArrayList<>();
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyView;
    public int page = 1;
    /**
     * pageIndex starts at 1 alongside page, and both are reset together on refresh.
     */
    public int pageIndex = 1;
    public int userId = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followers);
        // When the extra is absent, userId falls back to 0 and that value goes into the request
        // URL.
        userId = getIntent().getIntExtra("userId", 0);
        emptyView = findViewById(R.id.data_view);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh.setOnRefreshListener(this);
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        recyclerView.setItemAnimator(new ItemAnimator());
        recyclerView.setAdapter(adapter = new MultiTypeAdapter2(users, this, this, 4));
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getApplicationContext()));
        recyclerView.addOnScrollListener(new ScrollListener(this, 2));
        loadFollowers(true);
    }


    public final void loadFollowers(boolean isSwipeRefresh) {
        // The chained assignment sets pageIndex to 1 and then page to 1. Passing false keeps
        // whatever page currently holds, so loading a later page needs page to be advanced before
        // the call.
        if (isSwipeRefresh) page = pageIndex = 1;
        Dialog progressDialog = Constants.getProgressDialog(this);
        // A new dialog is created on every call; it is shown only while not finishing and
        // swipeRefresh.isRefreshing() is false, but the handler gets it either way.
        if (!isFinishing() && !swipeRefresh.isRefreshing())
            progressDialog.show();
        VolleyHelper.builder(this)
                .setMethod(Request.Method.GET)
                .setDataString("")
                .setUrl(APIs.getFollowerListUrl(userId, page))
                .setResponseHelper(new FollowersResponseHandler(this, progressDialog))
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
    public final void onRefresh() {
        // A swipe goes through loadFollowers(true), which resets both counters. The progress
        // dialog stays hidden because isRefreshing() is already true during a swipe.
        loadFollowers(true);
    }
}
