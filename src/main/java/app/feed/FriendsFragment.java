/*
 * Lists the logged-in user's friends in a pull-to-refresh list, loaded one page at a time.
 * onCreateView builds the views once and wires a MixedUserRvAdapter over friends, a ScrollListener
 * and a DispatchingCallback for refresh, then loads the first page. loadFriends sends the request
 * with a progress dialog, and FriendsResponseHandler updates friends and the paging fields. A tap
 * opens the user's profile, and a long press opens a ConversationFragment through the host.
 * onAttach has to run first, because context and hostCallbacks are used throughout.
 */
package app.feed;

import app.adapters.UserActionListener;
import app.adapters.MixedUserRvAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.ConversationFragment;

import com.android.volley.Request;
import com.galrirex.app.R;
import com.galrirex.app.activities.OtherProfileActivity;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import app.bridge.DispatchingCallback;

import app.host.HostActivity;

import app.network.RequestFactory;

import app.recycler.ListItemAnimator;
import app.recycler.ScrollListener;

import java.util.ArrayList;

public class FriendsFragment extends Fragment implements UserActionListener {

    public HostActivity hostCallbacks;
    public Context context;
    public View rootView;
    public LinearLayout emptyView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public MixedUserRvAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * The adapter holds this list, and FriendsResponseHandler clears or appends to it in place.
     */
    public final ArrayList<UserModel> friends;

    /**
     * Next page to request; the response handler sets it from the server's page number and then
     * adds one.
     */
    public int currentPage = 1;
    public int lastPage = 1;

    public FriendsFragment() {
        friends = new ArrayList<>();
    }

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException unless the hosting activity is a HostActivity.
        this.hostCallbacks = (HostActivity) context;
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup and the first load run only once, because the inflated view is kept between calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_friends_swipe_list, container, false);
            swipeRefreshLayout = rootView.findViewById(R.id.swipeLayout);
            emptyView = rootView.findViewById(R.id.llEmptyView);
            recyclerView = rootView.findViewById(R.id.rvGenericList);
            recyclerView.setItemAnimator(new ListItemAnimator());
            adapter = new MixedUserRvAdapter(friends, this, true, requireActivity(), 0);
            recyclerView.setAdapter(adapter);
            layoutManager = new LinearLayoutManager(requireContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnScrollListener(new ScrollListener(this, 14));
            swipeRefreshLayout.setOnRefreshListener(new DispatchingCallback(this, 29));
            loadFriends();
        }

        // Runs on every onCreateView, not only the first. The host's nav item, title and action
        // button change only when the current fragment marker is "MY_PROFILE_NEW".
        if (Constants.CURRENT_FRAG.equals("MY_PROFILE_NEW")) {
            hostCallbacks.selectNavItem(4);
            hostCallbacks.setToolbarTitle(R.string.title_friends);
            hostCallbacks.setActionButtonVisible(true);
        }

        return rootView;
    }

    @Override
    public void onUserClick(int pos, UserModel user) {
        // Negative positions are ignored; the clicked user goes to the profile screen under the
        // extra "model".
        if (pos > -1)
            startActivity(new Intent(context, OtherProfileActivity.class).putExtra("model", user));
    }

    @Override
    public void onUserLongClick(int pos, UserModel user) {
        if (pos > -1) {
            // The conversation arguments take the serialized user that was passed in, plus fields
            // read from friends at the same position.
            Fragment fragment = new ConversationFragment();

            Bundle args = new Bundle();
            args.putSerializable("model", user);
            // Appending "" turns each value into a String, so a null field arrives as the text
            // "null".
            args.putString("userId", friends.get(pos).getId() + "");
            args.putString("displayName", friends.get(pos).getDisplayName() + "");
            args.putString("name", friends.get(pos).getName() + "");
            args.putString("profilePic", friends.get(pos).getProfilePicUrl() + "");
            fragment.setArguments(args);
            hostCallbacks.openFragment(fragment, "CONVERSATION");
        }
    }

    public final void loadFriends() {
        // A new dialog is made on every call but shown only conditionally; the handler dismisses
        // it only if it is showing.
        Dialog dialog = Constants.getProgressDialog(context);
        // skip the dialog while the host shows progress or the list is already refreshing
        if (!hostCallbacks.isProgressVisible() && !swipeRefreshLayout.isRefreshing())
            dialog.show();

        // Uses the logged-in user's id from prefs together with currentPage.
        String url = APIs.getFriendList(Constants.getPrefs().getUserModel().getId(), currentPage);
        RequestFactory.builderWithDataString(context, Request.Method.GET, null)
                .setUrl(url)
                .setResponseHelper(new FriendsResponseHandler(this, dialog))
                .execute();
    }
}
