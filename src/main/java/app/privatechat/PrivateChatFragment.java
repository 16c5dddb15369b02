/*
 * Shows one private conversation. onCreateView builds the view once and fills the shared messages
 * list from the local store through AgoraPrivateChatHelper. The fragment is registered with that
 * helper as a MessageListener from onCreate until onDestroy. Incoming messages are appended on the
 * main thread, and read and delivery receipts replace held entries that have the same message id.
 * The same list backs PrivateChatAdapter, so loadMessages notifies the adapter and the other paths
 * post runnables for the rows they change. onAttach must run first, because onCreate uses the
 * stored context and onCreateView uses the HostActivity.
 */
package app.privatechat;

import app.adapters.OnMessageActionListener;
import app.adapters.PrivateChatAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.ConversationClickRunnable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galrirex.app.R;
import com.galrirex.app.activities.PrivateChatImageViewer;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.AgoraPrivateChatHelper;
import com.galrirex.app.utils.Constants;

import io.agora.MessageListener;
import io.agora.chat.ChatMessage;

import java.util.ArrayList;
import java.util.List;

import app.format.TextChangeWatcher;
import app.databinding.ItemRowBinding;
import app.host.HostActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

public class PrivateChatFragment extends Fragment implements MessageListener, OnMessageActionListener {

    public String displayName = "";
    public String profilePicUrl = "https://";
    public Uri imageUri;
    public String userId ="", uniqueId = "";
    public PrivateChatAdapter adapter;
    public Context context;
    public HostActivity host;
    public LinearLayoutManager layoutManager;
    /**
     * PrivateChatAdapter holds this same instance, so the list is final and is only mutated in
     * place. Older stored batches are added at the front and received messages at the end.
     */
    public final ArrayList<ChatMessage> messages = new ArrayList<>();
    public static final int DEFAULT_INDEX = 0;
    public ItemRowBinding binding;
    /**
     * registerForActivityResult has to be called before the fragment is created, and these field
     * initializers meet that rule. Each result goes to an ImagePickListener with its own index.
     */
    public final ActivityResultLauncher photoLauncher =
            registerForActivityResult(new ActivityResultContracts.TakePicture(), new ImagePickListener(this, 0));
    public final ActivityResultLauncher videoLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ImagePickListener(this, 1));
    public final ActivityResultLauncher documentLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), new ImagePickListener(this, 2));

    /**
     * position only decides whether the viewer opens at all. The viewer gets the whole list and
     * the tapped message's id.
     */
    @Override
    public final void onMessageAction(int position, ChatMessage message) {
        if (position > -1 && position < messages.size()){
            startActivity(new Intent(context, PrivateChatImageViewer.class)
                    .putExtra("list",messages)
                    .putExtra("msgId",message.getMsgId())
            );
        }
    }

    /**
     * Prepends the stored messages that match searchTerm and tells the adapter how many rows were
     * added at the top. For example, with 10 held and 4 returned, size becomes 14 and 14 − 10 = 4
     * rows are inserted at 0. An empty result inserts nothing, and the placeholder animation shows
     * only while the list is empty.
     */
    public final void loadMessages(String searchTerm) {
        int oldSize = messages.size();

        List<ChatMessage> newMessages =
                AgoraPrivateChatHelper.getMessagesFromDb(uniqueId, searchTerm);

        Constants.logData("PrivateChatScreen", "messages => " + newMessages);

        // The batch is older than the messages held, so it goes before them.
        messages.addAll(0, newMessages);
        adapter.notifyItemRangeInserted(0, messages.size() - oldSize);

        binding.animation.setVisibility(
                messages.isEmpty() ? View.VISIBLE : View.GONE);
    }


    /**
     * Both ids are parsed as decimal ints, so "42" gives 42. The initial empty string, or a null
     * left by onCreate, throws NumberFormatException.
     */
    public final com.galrirex.app.models.UserModel buildUserModel() {
        UserModel user = new UserModel();
        user.setDisplayName(displayName);
        user.setProfilePicUrl(profilePicUrl);
        user.setUniqueId(Integer.parseInt(uniqueId));
        user.setId(Integer.parseInt(userId));
        return user;
    }

    /**
     * Checks every held message against every acknowledged one by id. Each match is replaced with
     * the acknowledged copy, and a MessageItemChangeRunnable of kind 0 for that index is posted to
     * the main thread.
     */
    @Override
    public final void onMessageRead(List<ChatMessage> messages) {
        Constants.logData("PrivateChatScreen", "onMessageRead: " + messages);
        for (int inc = 0; inc < this.messages.size(); inc++) {
            for (ChatMessage message : messages) {
                if (message.getMsgId().equals(this.messages.get(inc).getMsgId())) {
                    this.messages.set(inc, message);
                    new Handler(Looper.getMainLooper()).post(
                            new MessageItemChangeRunnable(this, inc, 0));
                }
            }
        }
    }

    /**
     * Works like onMessageRead, but posts kind 1 for each replaced index.
     */
    @Override
    public final void onMessageDelivered(List<ChatMessage> messages) {
        Constants.logData("PrivateChatScreen", "onMessageDelivered: " + messages);
        for (int inc = 0; inc < this.messages.size(); inc++) {
            for (ChatMessage message : messages) {
                if (message.getMsgId().equals(this.messages.get(inc).getMsgId())) {
                    this.messages.set(inc, message);
                    new Handler(Looper.getMainLooper()).post(
                            new MessageItemChangeRunnable(this,inc, 1));
                }
            }
        }
    }


    /**
     * This callback and the group, reaction, change and command callbacks below only defer to
     * MessageListener's default methods.
     */
    @Override
    public final void onReadAckForGroupMessageUpdated() {
        MessageListener.super.onReadAckForGroupMessageUpdated();
    }

    @Override
    public final void onGroupMessageRead(List list) {
        MessageListener.super.onGroupMessageRead(list);
    }

    @Override
    public final void onReactionChanged(List list) {
        MessageListener.super.onReactionChanged(list);
    }

    /**
     * Recalled messages are only logged and stay in the list.
     */
    @Override
    public final void onMessageRecalled(List<ChatMessage> messages) {
        Constants.logData("PrivateChatScreen", "onMessageRecalled: " + messages);
    }

    @Override
    public final void onMessageChanged(ChatMessage message, Object change) {
        MessageListener.super.onMessageChanged(message, change);
    }

    @Override
    public final void onMessageContentChanged(ChatMessage message, String msgId, long lastModifyTime) {
        MessageListener.super.onMessageContentChanged(message, msgId, lastModifyTime);
    }

    @Override
    public final void onMessageReceived(List<ChatMessage> messages) {
        Constants.logData("PrivateChatScreen", "onMessageReceived: " + messages);
        // The chat thread calls this: the rows are appended on the main thread, in the step that
        // tells the list of them, so no frame lays out a row that the list is told of later.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Captured before appending, the index of the first new message.
            int oldSize = this.messages.size();
            this.messages.addAll(messages);
            // It runs directly rather than being posted, since this code is already on the main
            // thread. It gets the first new index and the received batch.
            new ConversationClickRunnable(this, oldSize,
                    7, messages).run();
            // Scrolls to the last row, which holds the newest received message.
            binding.list.smoothScrollToPosition(this.messages.size() - 1);
        });
    }

    @Override
    public final void onCmdMessageReceived(List<ChatMessage> messages) {
        MessageListener.super.onCmdMessageReceived(messages);
    }

    /**
     * The context must be a HostActivity, otherwise the cast throws ClassCastException.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.host = (HostActivity) context;
    }

    /**
     * A key missing from the arguments sets its field to null, replacing the default value.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
            uniqueId = getArguments().getString("uniqueId");
            displayName = getArguments().getString("displayName");
            profilePicUrl = getArguments().getString("profilePic");
            getArguments().getSerializable("list");
        }
        // The helper is started once, with the application context, before the listener is
        // registered.
        if (!AgoraPrivateChatHelper.isReady()) {
            AgoraPrivateChatHelper.initAgoraChat(context.getApplicationContext());
        }
        // onDestroy undoes this registration, so callbacks keep arriving while the view is
        // destroyed and recreated.
        AgoraPrivateChatHelper.addMessageListener(this);
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding outlives view recreation, so the listeners, the adapter, the first load and
        // the read mark happen once. The screen-state lines after this block run on every view
        // creation.
        if (binding == null){
            binding = ItemRowBinding.inflate(inflater);

            binding.textStatus.setText(displayName);

            Constants.loadImage(requireActivity(), profilePicUrl, (RoundedImageView)binding.Circleimageprofile, R.drawable.ic_user_place_holder);

            binding.call.setOnClickListener(new ChatClickListener(this, 0));

            binding.video.setOnClickListener(new ChatClickListener(this, 1));

            binding.more.setOnClickListener(new ChatClickListener(this, 2));

            binding.lbback.setOnClickListener(new ChatClickListener(this, 3));

            binding.message.addTextChangedListener(new TextChangeWatcher(this, 9));

            binding.send.setOnClickListener(new ChatClickListener(this, 4));

            binding.attachment.setOnClickListener(new ChatClickListener(this, 5));

            adapter = new PrivateChatAdapter(messages, this);

            binding.list.setAdapter(adapter);

            binding.list.setLayoutManager(layoutManager = new LinearLayoutManager(requireContext()));

            // Rows are laid out from the bottom, so the newest message shows first.
            layoutManager.setStackFromEnd(true);

            binding.list.addOnScrollListener(new ChatScrollListener(this, 0));

            loadMessages("");

            Constants.logData("ReadMessage", "uniqueId "+ uniqueId);
            AgoraPrivateChatHelper.markConversationAsRead(uniqueId);
        }
        Constants.CURRENT_FRAG = "CONVERSATION";
        host.setScreenState(2);
        host.setScreenFlag(true);
        return binding.getRoot();
    }

    /**
     * The listener is removed first so the helper stops calling into this fragment.
     */
    @Override
    public final void onDestroy() {
        AgoraPrivateChatHelper.removeMessageListener(this);
        super.onDestroy();
    }
}
