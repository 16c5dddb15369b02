/*
 * Shows the conversation list, keeps it in step with chat SDK events, and opens a chat screen for
 * a tapped row. The fragment registers itself with AgoraPrivateChatHelper as conversation, message
 * and presence listener when its view is first built, and unregisters in onDestroy. Message
 * callbacks replace the matching entry in the conversations list and post a row redraw to the main
 * looper. loadConversations rebuilds the whole list through ConversationRefreshRunnable. The
 * conversations list is shared by reference with ConversationAdapter, so each change to it must be
 * paired with an adapter notify call.
 */
package app.privatechat;

import app.adapters.ConversationActionListener;
import app.adapters.ConversationAdapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.ConversationClickRunnable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrirex.app.R;
import com.galrirex.app.utils.AgoraPrivateChatHelper;
import com.galrirex.app.utils.Constants;

import app.leaderboard.ClickActionListener;
import app.databinding.ConversationListBinding;
import app.host.HostActivity;

import io.agora.ConversationListener;
import io.agora.MessageListener;
import io.agora.PresenceListener;
import io.agora.chat.ChatMessage;
import io.agora.chat.Conversation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

public class ConversationListFragment extends Fragment implements ConversationActionListener, ConversationListener, MessageListener, PresenceListener {
    public static final int INITIAL_VALUE = 0;
    public ConversationListBinding binding;
    public Context context;
    public ConversationAdapter adapter;
    public HostActivity host;
    /**
     * Backing list handed to ConversationAdapter by reference; every change here needs a matching
     * notify call on the adapter.
     */
    public final ArrayList<Conversation> conversations = new ArrayList();
    public final ArrayList<Conversation> pendingConversations = new ArrayList();
    /**
     * Registered in a field initialiser because registerForActivityResult must be called before
     * the fragment is created. Results go to ActivityResultHandler, which opens a chat from the
     * returned extras.
     */
    public final ActivityResultLauncher conversationLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));

    @Override
    public final void onConversationSelected(int position, Conversation conversation) {
        // A negative or out-of-range position is ignored.
        if (position > -1 && position < this.conversations.size()) {
            Fragment privateChatFragment = new PrivateChatFragment();
            Bundle bundle = new Bundle();
            // If the conversation holds a message from the other party, that message's sender
            // attributes describe the other person. Otherwise only this user's messages exist, so
            // the receiver attributes of the last message are read. For example, a chat where only
            // this user has written uses the ATTR_*_RECEIVER keys. The chosen message must carry
            // all four keys, or toString is called on null.
            ChatMessage latestMessage = conversation.getLatestMessageFromOthers() == null ? conversation.getLastMessage() : conversation.getLatestMessageFromOthers();
            String str = conversation.getLatestMessageFromOthers() == null ? "ATTR_USER_ID_RECEIVER" : "ATTR_USER_ID_SENDER";
            String str2 = conversation.getLatestMessageFromOthers() == null ? "ATTR_UNIQUE_ID_RECEIVER" : "ATTR_UNIQUE_ID_SENDER";
            String str3 = conversation.getLatestMessageFromOthers() == null ? "ATTR_DISPLAY_NAME_RECEIVER" : "ATTR_DISPLAY_NAME_SENDER";
            String str4 = conversation.getLatestMessageFromOthers() == null ? "ATTR_PROFILE_PIC_RECEIVER" : "ATTR_PROFILE_PIC_SENDER";

            bundle.putString("userId", latestMessage.getAttributes().get(str).toString());
            bundle.putString("uniqueId", latestMessage.getAttributes().get(str2).toString());
            bundle.putString("displayName", latestMessage.getAttributes().get(str3).toString());
            bundle.putString("profilePic", latestMessage.getAttributes().get(str4).toString());

            // The cast requires the list returned by getAllMessages to implement Serializable, as
            // an ArrayList does.
            bundle.putSerializable("list", (Serializable) conversation.getAllMessages());

            privateChatFragment.setArguments(bundle);
            this.host.openFragment(privateChatFragment, "CONVERSATION");
        }
    }

    @Override
    public final void onConversationDeleted(int position, Conversation conversation) {
        if (position > -1 && position < this.conversations.size()) {
            // Deletion work is posted to the main thread only while the host is not closing and
            // this fragment is visible.
            if (!this.host.isActivityClosing() && this.isVisible()) {
                new Handler(Looper.getMainLooper()).post(new ConversationClickRunnable(this, conversation, position, 6));
            }
        }
    }

    public final void loadConversations() {
        if (AgoraPrivateChatHelper.getConversations() == null) {
            // A null list means the helper has no conversations loaded yet. Kind 0 then calls
            // loadConversations again after 350 ms, repeating until a list is returned. After
            // that, kind 1 rebuilds the displayed list.
            new Handler(Looper.getMainLooper()).postDelayed(new ConversationRefreshRunnable(this, 0), 350L);
        } else {
            new Handler(Looper.getMainLooper()).post(new ConversationRefreshRunnable(this, 1));
        }
    }

    public final void updateEmptyState() {
        // Refreshing is stopped on every reload so the pull-to-refresh spinner clears. 0 is
        // View.VISIBLE and 8 is View.GONE, so the empty view shows only for an empty list.
        this.binding.refreshLayout.setRefreshing(false);
        this.binding.emptyView.setVisibility(this.conversations.isEmpty() ? 0 : 8);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast requires the fragment to be attached to a HostActivity; any other activity
        // throws ClassCastException here.
        this.host = (HostActivity) context;
    }

    @Override
    public final void onConversationRead(String s, String s2) {
        Constants.logData("PrivateChat", "onConversationRead Called");
        // A read receipt or a conversation change triggers a full reload rather than a single-row
        // update.
        this.loadConversations();
    }

    @Override
    public final void onConversationUpdate() {
        Constants.logData("PrivateChat", "onConversationUpdate Called");
        this.loadConversations();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding is kept, so a later onCreateView reuses the same view, redoes toolbar and
        // tab setup and reloads the list (a chat read meanwhile changed its unread counts);
        // listeners are not added twice.
        if (this.binding != null) {
            this.loadConversations();
            Constants.CURRENT_FRAG = "MESSAGES";
            this.host.setSelectedTab(0);
            this.host.setToolbarTitle(R.string.menu_messages);
            this.host.showToolbar(true);
            this.host.setCurrentScreen("MESSAGES");
            return this.binding.rootView;
        }
        // Views are looked up by hand. id2 tracks the id being checked, so the exception at the
        // end names the first one that is missing.
        View inflate = layoutInflater.inflate(R.layout.conversation_list, null, false);
        int id2 = R.id.action;
        FloatingActionButton floatingActionButton = (FloatingActionButton) inflate.findViewById(R.id.action);
        if (floatingActionButton != null) {
            id2 = R.id.emptyView;
            TextView textView = (TextView) inflate.findViewById(R.id.emptyView);
            if (textView != null) {
                id2 = R.id.list;
                RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.list);
                if (recyclerView != null) {
                    // The layout root is itself the SwipeRefreshLayout, so it is passed as both
                    // the root view and the refresh layout.
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) inflate;
                    this.binding = new ConversationListBinding(swipeRefreshLayout, floatingActionButton, textView, recyclerView, swipeRefreshLayout, 0);
                    floatingActionButton.setOnClickListener(new ClickActionListener(this, 6));
                    // The chat client is initialised with the application context, so it does not
                    // hold on to this fragment's activity.
                    if (!AgoraPrivateChatHelper.isReady()) {
                        AgoraPrivateChatHelper.initAgoraChat(this.context.getApplicationContext());
                    }
                    AgoraPrivateChatHelper.addConversationListener(this);
                    AgoraPrivateChatHelper.addMessageListener(this);
                    AgoraPrivateChatHelper.addPresenceListener(this);

                    // With item animations off, the full remove-and-insert in
                    // ConversationRefreshRunnable redraws at once instead of animating each row.
                    this.binding.recyclerView.setItemAnimator(null);
                    this.binding.recyclerView.setAdapter(this.adapter = new ConversationAdapter(this.conversations, this.pendingConversations, this));
                    this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

                    // A pull gesture calls loadConversations through
                    // ActivityResultHandler.onRefresh.
                    this.binding.refreshLayout.setOnRefreshListener(new ActivityResultHandler(this));

                    this.loadConversations();

                    Constants.CURRENT_FRAG = "MESSAGES";
                    this.host.setSelectedTab(0);
                    this.host.setToolbarTitle(R.string.menu_messages);
                    this.host.showToolbar(true);
                    this.host.setCurrentScreen("MESSAGES");

                    return this.binding.rootView;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id2)));
    }

    @Override
    public final void onDestroy() {
        // Listeners are removed here, matching their addition in the first onCreateView. They are
        // tied to the fragment rather than its view, so recreating the view keeps them.
        Constants.logData("PrivateChat", "OnDestroy Called");
        AgoraPrivateChatHelper.removeConversationListener(this);
        AgoraPrivateChatHelper.removeMessageListener(this);
        AgoraPrivateChatHelper.removePresenceListener(this);
        super.onDestroy();
    }

    @Override
    public final void onMessageDelivered(List list) {
        Constants.logData("PrivateChat", "onMessageDelivered Called");
        // updateConversation runs before the lookup below, which then replaces the list entry with
        // the conversation fetched again by id.
        AgoraPrivateChatHelper.updateConversation(list);

        // Only the first message's conversation id is matched, and the loop stops at the first
        // match. The row notify is posted to the main looper because adapter notifications must
        // run on the UI thread.
        for (int i2 = 0; i2 < this.conversations.size(); i2++) {
            String conversationId = ((ChatMessage) list.get(0)).conversationId();
            Conversation conversation = this.conversations.get(i2);

            if (conversationId.equals(conversation.conversationId())) {
                this.conversations.set(i2, AgoraPrivateChatHelper.getConversationById(this.conversations.get(i2).conversationId()));
                new Handler(Looper.getMainLooper()).post(new ItemChangeRunnable(this, i2, 3));
                break;
            }
        }

        // With no rows loaded there is nothing to update in place, so a full load is started
        // instead.
        if (this.conversations.isEmpty()) {
            this.loadConversations();
        }
    }

    @Override
    public final void onMessageRead(List list) {
        Constants.logData("PrivateChat", "onMessageRead Called");
        AgoraPrivateChatHelper.updateConversation(list);

        // Same pattern as onMessageDelivered. ItemChangeRunnable kind 0 marks a read, kind 1 a
        // recall, kind 2 a receipt and kind 3 a delivery, and all of them end in
        // notifyItemChanged.
        for (int i2 = 0; i2 < this.conversations.size(); i2++) {
            String s2 = ((ChatMessage) list.get(0)).conversationId();
            Conversation conversation = this.conversations.get(i2);

            if (s2.equals(conversation.conversationId())) {
                this.conversations.set(i2, AgoraPrivateChatHelper.getConversationById(this.conversations.get(i2).conversationId()));
                new Handler(Looper.getMainLooper()).post(new ItemChangeRunnable(this, i2, 0));
                break;
            }
        }

        if (this.conversations.isEmpty()) {
            this.loadConversations();
        }
    }

    @Override
    public final void onMessageRecalled(List list) {
        Constants.logData("PrivateChat", "onMessageRecalled Called");
        AgoraPrivateChatHelper.updateConversation(list);

        for (int i2 = 0; i2 < this.conversations.size(); i2++) {
            String s2 = ((ChatMessage) list.get(0)).conversationId();
            Conversation conversation = this.conversations.get(i2);

            if (s2.equals(conversation.conversationId())) {
                this.conversations.set(i2, AgoraPrivateChatHelper.getConversationById(this.conversations.get(i2).conversationId()));
                new Handler(Looper.getMainLooper()).post(new ItemChangeRunnable(this, i2, 1));
                break;
            }
        }

        if(this.conversations.isEmpty()) {
            this.loadConversations();
        }
    }

    @Override
    public final void onMessageReceived(List list) {
        Constants.logData("PrivateChat", "onMessageReceived Called");
        AgoraPrivateChatHelper.updateConversation(list);

        for (int i2 = 0; i2 < this.conversations.size(); ++i2) {
            String s2 = ((ChatMessage) list.get(0)).conversationId();
            Conversation conversationListFragment = this.conversations.get(i2);

            if (s2.equals(conversationListFragment.conversationId())) {
                this.conversations.set(i2, AgoraPrivateChatHelper.getConversationById(this.conversations.get(i2).conversationId()));
                new Handler(Looper.getMainLooper()).post(new ItemChangeRunnable(this, i2, 2));
                break;
            }
        }

        if (this.conversations.isEmpty()) {
            this.loadConversations();
        }
    }

    @Override
    public final void onPresenceUpdated(List list) {
        // Presence updates are only logged; no row changes.
        Constants.logData("PrivateChat", "Presences => " + list);
    }
}
