/*
 * Bottom sheet that lists the members of a live room's chat room. Arguments supply the room model,
 * chat room id and admin flag. onCreateView builds the list and, when the chat helper is ready,
 * requests the room's custom attributes with a MuteListCallback. loadMembers stores a mute list in
 * LiveRoom.mutedUserIds and fetches the current members, while banUser posts a ban whose handler
 * edits the same members list and adapter.
 */
package app.room;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.RoomMemberModel;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import app.adapters.FeedItemMarker;
import app.adapters.MixedUserRvAdapter;
import app.base.BaseBottomSheetFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.util.ConversionUtils;

public class RoomMembersFragment extends BaseBottomSheetFragment implements FeedItemMarker {
    public static final int DEFAULT_FLAG = 0;
    /**
     * The same list instance goes to the adapter and is edited in place by BanUserResponseHandler;
     * being final, it is never replaced.
     */
    public final ArrayList<RoomMemberModel> members = new ArrayList<>();
    public MixedUserRvAdapter adapter;
    /**
     * Set in onAttach; listeners and handlers read it for toasts, broadcasts and requests, so it
     * is null before attach.
     */
    public Context context;
    public RoomModel room = new RoomModel();
    public String chatRoomId = "";
    public boolean isRoomAdmin = false;
    public app.databinding.DialogViewBinding binding;

    public RoomMembersFragment() {
        new ArrayList<>();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults stay: an empty RoomModel, an empty chat room id and
        // non-admin.
        if (getArguments() != null) {
            room = (RoomModel) getArguments().getSerializable("model");
            // Bundle.getString returns null when the key is absent, replacing the empty default.
            chatRoomId = getArguments().getString("chatRoomId");
            // Read here because onCreateView passes it to the adapter, and onCreate runs first.
            isRoomAdmin = getArguments().getBoolean("isRoomAdmin", false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind:
        {
            // Once built, the binding is reused, so later calls skip inflation and return the same
            // root view.
            if (binding == null) {
                View root = inflater.inflate(2131558560, null, false);
                // tracks which required child view is being looked up, for the error message
                int missingId = 2131362111;
                // Each found view moves missingId on to the next lookup, so a failure reports the
                // first view that is absent.
                ImageView closeButton = (ImageView) root.findViewById(2131362111);
                if (closeButton != null) {
                    missingId = 2131362630;
                    TextView titleView = (TextView) root.findViewById(2131362630);
                    if (titleView != null) {
                        missingId = 2131362693;
                        FrameLayout contentFrame = (FrameLayout) root.findViewById(2131362693);
                        if (contentFrame != null) {
                            missingId = 2131362869;
                            RecyclerView memberList = (RecyclerView) root.findViewById(2131362869);
                            if (memberList != null) {
                                binding = new app.databinding.DialogViewBinding((LinearLayout) root, closeButton, titleView,
                                        contentFrame, memberList, 8);
                                closeButton.setOnClickListener(new RoomViewClickDispatcher(this, 23));
                                ((RecyclerView) binding.f).setAdapter(adapter = new MixedUserRvAdapter(members, this, requireActivity(), isRoomAdmin));
                                ((RecyclerView) binding.f).setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
                                // When the chat helper is not ready, no attribute request starts
                                // here.
                                if (AgoraChatHelper.isReady()) {
                                    AgoraChatHelper.getCustomChatRoomAttribute(chatRoomId, new MuteListCallback(this));
                                }
                                break bind;
                            }
                        }
                    }
                }
                // Reached only after a lookup returned null; missingId names that view's resource.
                String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        LinearLayout rootView;
        // Both branches return binding.b as the root, so the value of binding.a does not change
        // the result.
        switch (binding.a) {
            case 8:
                rootView = (LinearLayout) binding.b;
                break;
            default:
                rootView = (LinearLayout) binding.b;
                break;
        }
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener3(3));
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        AgoraChatHelper.clearCursor();
    }

    public static void loadMembers(RoomMembersFragment fragment, List<String> muteList) {
        LiveRoom.mutedUserIds.clear();
        // The addAll runs inside the log argument and its boolean return is what gets logged, so
        // removing this line would also drop the mute list from LiveRoom.mutedUserIds.
        Constants.logData("LiveRoomMembers", "getMemberList: muteList => " + LiveRoom.mutedUserIds.addAll(muteList));

        AgoraChatHelper.getCurrentRoomMembers(fragment.chatRoomId, new RoomMembersCallback(fragment, muteList));
    }

    public static void banUser(RoomMembersFragment fragment, BottomSheetDialog dialog, int userId, String reason) {
        // For roomId 7, userId 42 and reason "30 Minutes" this builds {"roomId" : 7, "userId" :
        // 42, "status" : "30 Minutes"}.
        String data = "{\"roomId\" : " + fragment.room.getRoom().getRoomId() + ", \"userId\" : " + userId + ", \"status\" : \"" + reason + "\"}";
        // The handler gets the same dialog, user id and reason so that it can update the list on
        // success.
        ConversionUtils.builderWithDataString(fragment.context, Request.Method.POST, data)
                .setUrl(APIs.getBanUserUrl())
                .setResponseHelper(new BanUserResponseHandler(fragment, dialog, userId, reason))
                .execute();
    }
}
