/*
 * Lists the user's private chat conversations and keeps that list current from chat SDK events.
 * onCreateView builds the view once, starts the chat helper if it is not ready, registers this
 * fragment for conversation, message and presence events, and loads the list. onDestroy removes
 * the same three listeners. Message events refresh the helper's cache, swap in a fresh
 * Conversation for the matching row and post a row update to the main thread, while
 * conversation-level events reload the whole list. Picking a row opens a ConversationFragment
 * through the parent ChatTabsFragment.
 */
package app.room;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrirex.app.R;
import com.galrirex.app.utils.AgoraPrivateChatHelper;
import com.galrirex.app.utils.Constants;

import io.agora.ConversationListener;
import io.agora.MessageListener;
import io.agora.PresenceListener;
import io.agora.chat.ChatMessage;
import io.agora.chat.Conversation;

import app.adapters.ConversationActionListener;
import app.adapters.ConversationAdapter;
import app.databinding.ConversationListBinding;
import app.util.ConversationClickRunnable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import androidx.activity.result.contract.ActivityResultContracts;

public class PrivateChatFragment extends Fragment implements ConversationActionListener, ConversationListener, MessageListener, PresenceListener {

    public static final int NONE = 0;
    public Context context;
    public ConversationListBinding binding;
    /**
     * Shared by reference with the adapter; rows are replaced in place with set, so positions stay
     * stable for row updates.
     */
    public final ArrayList<Conversation> conversations = new ArrayList<>();
    public ConversationAdapter adapter;
    public ChatTabsFragment parent;

    /**
     * Selection state handed to the adapter alongside the conversations.
     */
    public final ArrayList<Integer> selected = new ArrayList<>();
    /**
     * Registered while the fragment is constructed, as the Activity Result API requires;
     * ActivityResultHandler also serves as the refresh listener set in onCreateView.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The parent must be a ChatTabsFragment or this cast fails; onConversationSelected relies
        // on it to show the chat.
        parent = (ChatTabsFragment) getParentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built only once, so the three listeners are registered once per fragment instance and
        // match the removals in onDestroy.
        if (binding == null) {
            View root = inflater.inflate(R.layout.conversation_list, null, false);

            int id = R.id.action;
            FloatingActionButton action = (FloatingActionButton) root.findViewById(id);
            if (action != null) {
                id = R.id.emptyView;
                TextView emptyView = (TextView) root.findViewById(id);
                if (emptyView != null) {
                    id = R.id.list;
                    RecyclerView list = (RecyclerView) root.findViewById(id);
                    if (list != null) {
                        // The layout's root is itself the SwipeRefreshLayout, so it fills both the
                        // root slot and the refresh slot of the binding.
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) root;
                        binding = new ConversationListBinding(refreshLayout, action, emptyView, list, refreshLayout, 1);

                        action.setOnClickListener(new RoomViewClickDispatcher(this, 25));

                        // The helper is started with the application context rather than this
                        // screen's context.
                        if (!AgoraPrivateChatHelper.isReady()) {
                            AgoraPrivateChatHelper.initAgoraChat(context.getApplicationContext());
                        }
                        AgoraPrivateChatHelper.addConversationListener(this);
                        AgoraPrivateChatHelper.addMessageListener(this);
                        AgoraPrivateChatHelper.addPresenceListener(this);

                        // With no item animator, rows replaced through set redraw directly instead
                        // of running the default change animation.
                        binding.list.setItemAnimator(null);

                        adapter = new ConversationAdapter(conversations, selected, this);
                        binding.list.setAdapter(adapter);
                        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));

                        binding.refreshLayout.setOnRefreshListener(new ActivityResultHandler(this));
                        loadConversations();

                        return binding.root;
                    }
                }
            }

            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return binding.root;
    }

    @Override
    public void onDestroy() {
        Constants.logData("PrivateChat", "OnDestroy Called");
        AgoraPrivateChatHelper.removeConversationListener(this);
        AgoraPrivateChatHelper.removeMessageListener(this);
        AgoraPrivateChatHelper.removePresenceListener(this);
        super.onDestroy();
    }

    /**
     * When the helper has no conversations yet, the refresh is retried after 350 ms; otherwise it
     * is posted at once. Both paths run ConversationsRefreshRunnable on the main thread.
     */
    public void loadConversations() {
        if (AgoraPrivateChatHelper.getConversations() == null) {
            new Handler(Looper.getMainLooper()).postDelayed(new ConversationsRefreshRunnable(this, 0), 350);
        } else {
            new Handler(Looper.getMainLooper()).post(new ConversationsRefreshRunnable(this, 1));
        }
    }

    @Override
    public void onReadAckForGroupMessageUpdated() {
        MessageListener.super.onReadAckForGroupMessageUpdated();
    }

    @Override
    public void onMessageReceived(List<ChatMessage> messages) {
        Constants.logData("PrivateChat", "onMessageReceived Called");
        AgoraPrivateChatHelper.updateConversation(messages);
        for (int i = 0; i < conversations.size(); i++) {
            if (messages.get(0).conversationId().equals(conversations.get(i).conversationId())) {
                conversations.set(i, AgoraPrivateChatHelper.getConversationById(conversations.get(i).conversationId()));
                new Handler(Looper.getMainLooper()).post(new DelayedFragmentRunnable(this, i, 1));
                break;
            }
        }
        // An empty list has no row to match, so the whole list is fetched instead, for example
        // when the first message of a chat arrives.
        if (conversations.isEmpty()) {
            loadConversations();
        }
    }

    @Override
    public void onCmdMessageReceived(List<ChatMessage> messages) {
        MessageListener.super.onCmdMessageReceived(messages);
    }

    @Override
    public void onMessageRead(List<ChatMessage> messages) {
        Constants.logData("PrivateChat", "onMessageRead Called");
        AgoraPrivateChatHelper.updateConversation(messages);
        for (int i = 0; i < conversations.size(); i++) {
            if (messages.get(0).conversationId().equals(conversations.get(i).conversationId())) {
                conversations.set(i, AgoraPrivateChatHelper.getConversationById(conversations.get(i).conversationId()));
                new Handler(Looper.getMainLooper()).post(new DelayedFragmentRunnable(this, i, 2));
                break;
            }
        }
        if (conversations.isEmpty()) {
            loadConversations();
        }
    }

    @Override
    public void onMessageDelivered(List<ChatMessage> messages) {
        Constants.logData("PrivateChat", "onMessageDelivered Called");
        AgoraPrivateChatHelper.updateConversation(messages);
        for (int i = 0; i < conversations.size(); i++) {
            if (messages.get(0).conversationId().equals(conversations.get(i).conversationId())) {
                conversations.set(i, AgoraPrivateChatHelper.getConversationById(conversations.get(i).conversationId()));
                new Handler(Looper.getMainLooper()).post(new DelayedFragmentRunnable(this, i, 3));
                break;
            }
        }
        if (conversations.isEmpty()) {
            loadConversations();
        }
    }

    @Override
    public void onMessageRecalled(List<ChatMessage> messages) {
        Constants.logData("PrivateChat", "onMessageRecalled Called");
        AgoraPrivateChatHelper.updateConversation(messages);
        for (int i = 0; i < conversations.size(); i++) {
            if (messages.get(0).conversationId().equals(conversations.get(i).conversationId())) {
                conversations.set(i, AgoraPrivateChatHelper.getConversationById(conversations.get(i).conversationId()));
                new Handler(Looper.getMainLooper()).post(new DelayedFragmentRunnable(this, i, 0));
                break;
            }
        }
        if (conversations.isEmpty()) {
            loadConversations();
        }
    }

    @Override
    public void onMessageChanged(ChatMessage message, Object change) {
        MessageListener.super.onMessageChanged(message, change);
    }

    @Override
    public void onGroupMessageRead(List acks) {
        MessageListener.super.onGroupMessageRead(acks);
    }

    @Override
    public void onReactionChanged(List reactions) {
        MessageListener.super.onReactionChanged(reactions);
    }

    @Override
    public void onMessageContentChanged(ChatMessage message, String modifier, long modify_at) {
        MessageListener.super.onMessageContentChanged(message, modifier, modify_at);
    }

    /**
     * Presence changes are only logged; the list is not redrawn.
     */
    @Override
    public void onPresenceUpdated(List presenceList) {
        Constants.logData("PrivateChat", "Presences => " + presenceList);
    }

    @Override
    public void onConversationRead(String from, String to) {
        Constants.logData("PrivateChat", "onConversationRead Called");
        loadConversations();
    }

    @Override
    public void onConversationUpdate() {
        Constants.logData("PrivateChat", "onConversationUpdate Called");
        loadConversations();
    }

    @Override
    public void onConversationDeleted(int index, Conversation conversation) {
        // Acts only for an index inside the list, while the activity is not finishing and this
        // fragment is visible. The follow-up work runs later on the main thread through
        // ConversationClickRunnable with mode 4.
        if (index > -1 && index < conversations.size() && !requireActivity().isFinishing() && isVisible()) {
            new Handler(Looper.getMainLooper()).post(new ConversationClickRunnable(this, conversation, index, 4));
        }
    }

    /**
     * Stops the pull-to-refresh spinner and shows the empty message only when there are no
     * conversations; it needs the binding from onCreateView.
     */
    public void updateEmptyState() {
        binding.refreshLayout.setRefreshing(false);
        binding.emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConversationSelected(int index, Conversation conversation) {
        // Indexes outside the current list are ignored.
        if (index > -1 && index < conversations.size()) {
            Fragment fragment = new app.chat.ConversationFragment();
            Bundle args = new Bundle();

            // The peer's details sit under the receiver keys when no message came from the other side
            ChatMessage message = conversation.getLatestMessageFromOthers() == null ? conversation.getLastMessage() : conversation.getLatestMessageFromOthers();
            String id = conversation.getLatestMessageFromOthers() == null ? "ATTR_USER_ID_RECEIVER" : "ATTR_USER_ID_SENDER";
            String name = conversation.getLatestMessageFromOthers() == null ? "ATTR_DISPLAY_NAME_RECEIVER" : "ATTR_DISPLAY_NAME_SENDER";
            String pic = conversation.getLatestMessageFromOthers() == null ? "ATTR_PROFILE_PIC_RECEIVER" : "ATTR_PROFILE_PIC_SENDER";
            String unique = conversation.getLatestMessageFromOthers() == null ? "ATTR_UNIQUE_ID_RECEIVER" : "ATTR_UNIQUE_ID_SENDER";

            // The four peer fields are read from the chosen message's attributes under the keys
            // picked above. For example, when the peer has not replied, userId comes from
            // ATTR_USER_ID_RECEIVER on the last message.
            args.putString("userId", message.getAttributes().get(id).toString());
            args.putString("uniqueId", message.getAttributes().get(unique).toString());
            args.putString("displayName", message.getAttributes().get(name).toString());
            args.putString("profilePic", message.getAttributes().get(pic).toString());
            // The whole message list travels as a Serializable argument, so the conversation
            // screen opens with its history.
            args.putSerializable("list", (Serializable) conversation.getAllMessages());

            fragment.setArguments(args);
            // The parent tab host shows the new fragment under the CONVERSATION tag.
            parent.showTab(fragment, "CONVERSATION");
        }
    }
}
