/*
 * Lists the current user's friends for selection. onCreate binds the views and sets up a vertical
 * list whose adapter is built over the friends list, then starts the first load. Scrolling,
 * pull-to-refresh, the back control and the add button are each handed to a helper listener keyed
 * by a number and given this activity. The back key reports RESULT_CANCELED to the caller.
 */
package com.galrirex.app.activities;

import app.adapters.GamePickListener;
import app.adapters.MultiTypeAdapter2;
import app.base.EditorHost;
import app.bridge.DispatchingCallback;
import app.context.BaseContextWrapper;
import app.live.callbacks.FriendsResponseHelper;
import app.live.callbacks.SelectFriendClickListener;
import app.recycler.ItemAnimator;
import app.recycler.ScrollListener;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrirex.app.models.RoomCreationModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import java.util.ArrayList;

public class SelectFriend extends EditorHost implements GamePickListener {

    public int loadedPage = 1;
    /**
     * The same list object is handed to MultiTypeAdapter2 in onCreate, so this list and the
     * adapter's data are shared.
     */
    public final ArrayList friends = new ArrayList<>();
    public LinearLayoutManager layoutManager;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public FloatingActionButton addButton;
    /**
     * The page number that loadFriends sends; it starts at 1.
     */
    public int page = 1;

    public MultiTypeAdapter2 adapter;

    public SelectFriend() {
        new RoomCreationModel();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        Context context = BaseContextWrapper.wrap(newBase);
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558459);
        findViewById(2131362015).setOnClickListener(new SelectFriendClickListener(this, 0));
        recyclerView = findViewById(2131362869);
        emptyView = findViewById(2131362630);
        refreshLayout = findViewById(2131362986);
        addButton = findViewById(2131362268);

        recyclerView.setItemAnimator(new ItemAnimator());
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter = new MultiTypeAdapter2(friends, this, this, 11));
        recyclerView.addOnScrollListener(new ScrollListener(this, 6));

        refreshLayout.setOnRefreshListener(new DispatchingCallback(this, 21));
        addButton.setOnClickListener(new SelectFriendClickListener(this, 1));

        loadFriends();
    }

    public final void loadFriends() {
        // Needs refreshLayout, so it must run after onCreate has bound the views. The spinner is
        // turned on before the request, and FriendsResponseHelper gets this activity to act on the
        // reply.
        refreshLayout.setRefreshing(true);
        // The URL uses the logged-in user's id from prefs, so getPrefs and its user model must be
        // non-null here.
        VolleyHelper.builder(this)
                .setMethod(0)
                .setDataString(null)
                .setUrl(APIs.getFriendList(Constants.getPrefs().getUserModel().getId(), page))
                .setResponseHelper(new FriendsResponseHelper(this))
                .execute();
    }

    @Override
    public final void onBackPressed() {
        // The cancelled result is set before finish so the caller receives it, and finish is
        // called directly instead of the default back handling.
        setResult(RESULT_CANCELED);
        finish();
    }
}
