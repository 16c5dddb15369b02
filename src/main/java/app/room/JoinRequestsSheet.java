/*
 * Bottom sheet for a room's guests and pending join requests. onCreate reads room data and the
 * serialized guest list from the arguments. onCreateView inflates the layout once, wires two
 * MixedUserRvAdapter lists, draws the switch and counts, starts the subscriber and join-request
 * loads and registers a local broadcast receiver, which onDestroyView unregisters. The lists,
 * counters and flags are public, so response handlers such as JoinRequestCallback change them
 * directly and then call updateGuestCount or the other refresh methods.
 */
package app.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.galrirex.app.models.JoinRequestModel;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import app.base.BaseBottomSheetFragment;
import app.recycler.ScrollListener;

import app.adapters.JoinRequestListener;
import app.adapters.MixedUserRvAdapter;
import app.databinding.ItemRowBinding;
import app.util.ConversionUtils;
import app.receivers.MessageReceiver;

import java.util.ArrayList;
import java.util.List;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class JoinRequestsSheet extends BaseBottomSheetFragment implements JoinRequestListener {
    /**
     * Set in onAttach; every loader and count update reads it, so none of them may run before the
     * sheet is attached.
     */
    public Context context;
    public ItemRowBinding binding;
    /**
     * Both lists back adapters created in onCreateView, so any add or remove must be matched by a
     * notify call on guestsAdapter or requestsAdapter.
     */
    public final ArrayList<JoinRequestModel> guests = new ArrayList<>();
    public final ArrayList<JoinRequestModel> requests = new ArrayList<>();
    public int roomId = 0, hostUniqueId = 0;
    public LinearLayoutManager layoutManager;
    public MixedUserRvAdapter guestsAdapter, requestsAdapter;
    public String chatRoomId = "", channelName = "", roomType = "", streamType = "";
    /**
     * Paging state for join requests; loadJoinRequests(true) puts currentPage and lastPage back to
     * 1, and totalCount feeds the request count text.
     */
    public int currentPage = 1, lastPage = 1, totalCount = 1;
    public boolean isHost = false, isSubscriber = false, isJoiningEnabled = false, isRoomAdmin = false;
    public final SwitchChangeListener switchListener = new SwitchChangeListener(this, 1);
    public final IntentFilter receiverFilter = new IntentFilter();
    public final MessageReceiver commandReceiver = new MessageReceiver(this, 5);

    @Override
    public void onAttach(@NonNull Context mContext) {
        super.onAttach(mContext);
        this.context = mContext;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, 2132017442);

        // The filter must hold its actions before onCreateView registers commandReceiver with it;
        // onCreate runs first, so all seven actions are present by then.
        receiverFilter.addAction("ACCEPT_ROOM_JOIN_REQUEST");
        receiverFilter.addAction("REJECT_ROOM_JOIN_REQUEST");
        receiverFilter.addAction("KICK_OUT_ROOM_PARTICIPANT");
        receiverFilter.addAction("ROOM_JOIN_REQUEST");
        receiverFilter.addAction("NEW_ROOM_PARTICIPANT");
        receiverFilter.addAction("JOIN_CALL_STATUS_UPDATED");
        receiverFilter.addAction("PROFILE_DATA_UPDATED");

        if (getArguments() != null) {
            this.roomId = getArguments().getInt("roomId");
            this.chatRoomId = getArguments().getString("chatRoomId");
            this.channelName = getArguments().getString("channelName");
            this.roomType = getArguments().getString("roomType");
            this.streamType = getArguments().getString("streamType");
            this.hostUniqueId = getArguments().getInt("hostUniqueId");
            this.isHost = getArguments().getBoolean("isHost", false);
            this.isSubscriber = getArguments().getBoolean("isSubscriber", false);
            this.isJoiningEnabled = getArguments().getBoolean("isJoiningEnabled", false);
            this.isRoomAdmin = getArguments().getBoolean("isRoomAdmin", false);

            Constants.logData("JoinRequestsBSFrag", "isJoinCallEnabled => " + isJoiningEnabled);
            List<SubscribersResponseModel.Payload.Subscribers> list = (List<SubscribersResponseModel.Payload.Subscribers>) getArguments().getSerializable("guestList");
            // Entries with user id 0 are skipped; for example, three subscribers where one has id
            // 0 give two guests. Each kept entry is copied into a JoinRequestModel's user details,
            // so guests and requests use the same model type in MixedUserRvAdapter.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserId() != 0) {
                    final JoinRequestModel requestModel = new JoinRequestModel();
                    requestModel.getUserDetails().setId(list.get(i).getUserId());
                    requestModel.getUserDetails().setUniqueId(list.get(i).getUniqueUserId());
                    requestModel.getUserDetails().setDisplayName(list.get(i).getDisplayName());
                    requestModel.getUserDetails().setProfilePicUrl(list.get(i).getProfilePic());
                    requestModel.getUserDetails().setProfileFrame(list.get(i).getProfileFrame());
                    guests.add(requestModel);
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built only while binding is null, so a repeated onCreateView reuses it
        // without reloading data or registering the receiver again.
        if (binding == null) {
            binding = ItemRowBinding.inflate(inflater, null, false);

            // Drops the first guest before the adapter is attached; with one guest the list
            // becomes empty and updateGuestCount shows the empty-state view.
            if (guests.size() > 0) guests.remove(0);
            binding.list.setAdapter(guestsAdapter = new MixedUserRvAdapter(guests, this, false, requireActivity(), 1));
            ((RecyclerView) binding.actionButton).setAdapter(requestsAdapter = new MixedUserRvAdapter(requests, this, isHost || isRoomAdmin, requireActivity(), 1));
            ((RecyclerView) binding.actionButton).setLayoutManager(layoutManager = new LinearLayoutManager(requireContext()));

            ((RecyclerView) binding.actionButton).addOnScrollListener(new ScrollListener(this, 9));

            ((SwitchCompat) binding.primaryView).setChecked(isJoiningEnabled);
            refreshUi();

            updateGuestCount();
            // Both loads are asynchronous, and their handlers update the lists and counts later,
            // so the counts drawn just above reflect only the argument data.
            loadSubscribers();
            loadJoinRequests(true);
            LocalBroadcastManager.getInstance(context).registerReceiver(commandReceiver, receiverFilter);
        }
        return (NestedScrollView) binding.frame;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(commandReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Sent on every dismissal, for any local receiver of this action.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("UPDATE_JOIN_REQUEST_COUNT"));
        super.onDismiss(dialog);
    }

    /**
     * Requests the subscriber list for this room, channel, room type and stream type;
     * SubscribersResponseHandler receives the reply.
     */
    public void loadSubscribers() {
        ConversionUtils.builderWithDataString(context, Request.Method.GET, null).setUrl(APIs.getSubscribersList(roomId, channelName, roomType, streamType)).setResponseHelper(new SubscribersResponseHandler(this)).execute();
    }

    /**
     * Puts the guest count into a formatted string resource and shows the empty-state view only
     * when guests is empty; binding must already be inflated.
     */
    public void updateGuestCount() {
        binding.secondaryView.setText(context.getString(2131951980, guests.size()));
        ((TextView) binding.avatar).setVisibility(guests.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void refreshUi() {
        ((SwitchCompat) binding.primaryView).setVisibility(isHost ? View.VISIBLE : View.GONE);
        ((Button) binding.titleView).setOnClickListener(new RoomViewClickDispatcher(this, 22));
        ((Button) binding.titleView).setVisibility(isRoomAdmin ? View.GONE : View.VISIBLE);
        // Only for a user who is neither host nor subscriber does isJoiningEnabled toggle the join
        // container and, opposite to it, the notice text.
        if (!isHost && !isSubscriber) {
            ((LinearLayout) binding.container).setVisibility(isJoiningEnabled ? View.VISIBLE : View.GONE);
            ((TextView) binding.animation).setVisibility(isJoiningEnabled ? View.GONE : View.VISIBLE);
        }
        ((SwitchCompat) binding.primaryView).setOnCheckedChangeListener(null);
        ((SwitchCompat) binding.primaryView).setChecked(isJoiningEnabled);
        ((SwitchCompat) binding.primaryView).setOnCheckedChangeListener(switchListener);
        // The subtitle's visibility is the inverse of the container's: for example, a viewer with
        // joining enabled sees the container and not the subtitle. For a host or subscriber it
        // follows whatever visibility the container already has.
        binding.subtitle.setVisibility(((LinearLayout) binding.container).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        updateGuestCount();
        updateRequestCount();
    }

    public void updateRequestCount() {
        // The text shows totalCount, while the empty-state view follows requests, the loaded list.
        binding.editor.setText(context.getString(2131952438, totalCount));
        ((TextView) binding.icon).setVisibility(requests.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void loadJoinRequests(boolean resetPageNum) {
        // Passing true restarts paging at page 1; the request itself is built from roomId alone,
        // and JoinRequestsResponseHandler handles the reply.
        if (resetPageNum) {
            currentPage = 1;
            lastPage = 1;
        }
        ConversionUtils.builderWithDataString(context, Request.Method.GET, null).setUrl(APIs.getJoinRequests(roomId)).setResponseHelper(new JoinRequestsResponseHandler(this)).execute();
    }
}
