/*
 * One-to-one chat screen built on the Agora chat helper. It loads stored messages for the
 * conversation keyed by uniqueId, shows them through a PrivateChatAdapter, and listens for live
 * message events. onCreate reads the peer's ids, name and picture from arguments, initialises the
 * helper if it is not ready, and registers this fragment as a listener; onDestroy unregisters it.
 * onCreateView binds the views once, wires the send, input and media buttons, loads the first
 * messages and marks the conversation read. Receive, delivery and read events update the shared
 * messages list that the adapter renders.
 */
package app.leaderboard;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import listeners.ScrollListener;
import app.util.ConversationClickRunnable;
import androidx.activity.result.contract.ActivityResultContracts;

public class PrivateChatFragment extends Fragment implements MessageListener, OnMessageActionListener {
    public static final int defaultIndex = 0;
    public Context context;
    /**
     * The same list object is handed to PrivateChatAdapter and passed as the "list" extra to the
     * image viewer.
     */
    public final ArrayList<ChatMessage> messages = new ArrayList<>();
    public PrivateChatAdapter messageAdapter;

    /**
     * Argument values replace these in onCreate. A missing key yields null from getString.
     */
    public String displayName = "", profilePicUrl = "https://", userId = "", uniqueId = "";
    public LinearLayoutManager layoutManager;
    public android.support.v4.media.b_2 chatHeaderBinding;
    public Uri pendingImageUri;

    /**
     * Appends the stored messages fetched for uniqueId and msgId to the end of the list, then
     * passes the adapter the start position and size of the appended block. Example: with 20
     * messages held and 15 loaded, the adapter receives 20 and 15.
     */
    public void loadMessages(String msgId) {
        int prevCount = messages.size();
        List<ChatMessage> list = AgoraPrivateChatHelper.getMessagesFromDb(uniqueId, msgId);
        Constants.logData("PrivateChatScreen", "messages => " + list);
        messages.addAll(list);
        messageAdapter.h(prevCount, messages.size() - prevCount);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
            uniqueId = getArguments().getString("uniqueId");
            displayName = getArguments().getString("displayName");
            profilePicUrl = getArguments().getString("profilePic");
            getArguments().getSerializable("list");
        }

        // context is set in onAttach, which runs before onCreate, so it is non-null here.
        if (!AgoraPrivateChatHelper.isReady()) {
            AgoraPrivateChatHelper.initAgoraChat(context.getApplicationContext());
        }
        // Paired with removeMessageListener in onDestroy, so events reach this fragment from
        // creation to destruction, including while its view is not shown.
        AgoraPrivateChatHelper.addMessageListener(this);
    }

    @Override
    public void onDestroy() {
        AgoraPrivateChatHelper.removeMessageListener(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound only on the first call; later calls return the root of the saved
        // binding, keeping the list, adapter and listeners.
        if (chatHeaderBinding == null) {
            // Inflated without a parent, so no container layout parameters are applied to the
            // root.
            View root = inflater.inflate(2131558594, null, false);
            // bind every required child view; a missing one ends in the exception below
            int missingId = 2131362003;
            ImageView cameraButton = (ImageView) root.findViewById(2131362003);
            if (cameraButton != null) {
                missingId = 2131362068;
                ImageView galleryButton = (ImageView) root.findViewById(2131362068);
                if (galleryButton != null) {
                    missingId = 2131362208;
                    TextView nameText = (TextView) root.findViewById(2131362208);
                    if (nameText != null) {
                        missingId = 2131362439;
                        RoundedImageView profileImage = (RoundedImageView) root.findViewById(2131362439);
                        if (profileImage != null) {
                            missingId = 2131362574;
                            EditText messageInput = (EditText) root.findViewById(2131362574);
                            if (messageInput != null) {
                                missingId = 2131362869;
                                RecyclerView messageList = (RecyclerView) root.findViewById(2131362869);
                                if (messageList != null) {
                                    missingId = 2131362910;
                                    CardView sendButton = (CardView) root.findViewById(2131362910);
                                    if (sendButton != null) {
                                        // Created only after all seven child views are found. The
                                        // root is cast to LinearLayout, so any other root type
                                        // throws ClassCastException.
                                        chatHeaderBinding = new android.support.v4.media.b_2((LinearLayout) root, cameraButton,
                                                galleryButton, nameText, profileImage, messageInput, messageList, sendButton, 3);
                                        nameText.setText(displayName);
                                        Constants.loadImage(requireActivity(), profilePicUrl, (RoundedImageView) chatHeaderBinding.f, R.drawable.user_pic);

                                        ((CardView) chatHeaderBinding.i).setOnClickListener(new ChatClickListener(this, 0));

                                        ((EditText) chatHeaderBinding.g).addTextChangedListener(new TextChangeWatcher(this, 8));

                                        ((ImageView) chatHeaderBinding.d).setOnClickListener(new ChatClickListener(this, 1));

                                        ((ImageView) chatHeaderBinding.c).setOnClickListener(new ChatClickListener(this, 2));

                                        messageAdapter = new PrivateChatAdapter(messages, this);
                                        ((RecyclerView) chatHeaderBinding.h).setAdapter(messageAdapter);
                                        ((RecyclerView) chatHeaderBinding.h).setLayoutManager(layoutManager = new LinearLayoutManager());
                                        layoutManager.e1(true);

                                        ((RecyclerView) chatHeaderBinding.h).h(new ScrollListener(this, 29));

                                        // Runs after messageAdapter is assigned, because
                                        // loadMessages calls into the adapter.
                                        loadMessages("");
                                        AgoraPrivateChatHelper.markConversationAsRead(uniqueId);
                                        return chatHeaderBinding.a();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the numeric id into
            // its resource name for the message.
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return chatHeaderBinding.a();
    }

    /**
     * Activity result registrations happen in field initialisers, during construction, which is
     * before the fragment is created as the API requires. This one uses the TakePicture contract,
     * and its result goes to a MediaResultCallback built with this fragment and 0.
     */
    public final ActivityResultLauncher galleryLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new MediaResultCallback(this, 0));

    /**
     * Uses the RequestPermission contract; the granted flag goes to a MediaResultCallback built
     * with this fragment and 1.
     */
    public final ActivityResultLauncher cameraLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MediaResultCallback(this, 1));

    /**
     * Uses the GetContent contract; the chosen Uri goes to a MediaResultCallback built with this
     * fragment and 2.
     */
    public final ActivityResultLauncher documentLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new MediaResultCallback(this, 2));

    @Override
    public void onMessageReceived(@NonNull List<ChatMessage> messages) {
        Constants.logData("PrivateChatScreen", "onMessageReceived: " + messages);
        // The chat thread calls this: the append, the update and the scroll all run on the main
        // looper. The count is taken before the append, so the update starts at the first new
        // message.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            int prevCount = this.messages.size();
            this.messages.addAll(messages);
            // The runnable receives the pre-append count, the number 5 and the received batch. The
            // scroll then targets the last index, for example 24 when 20 messages grow by 5.
            new ConversationClickRunnable(this, prevCount, 5, messages).run();
            ((RecyclerView) chatHeaderBinding.h).h0(this.messages.size() - 1);
        });
    }

    @Override
    public void onMessageDelivered(@NonNull List<ChatMessage> messages) {
        Constants.logData("PrivateChatScreen", "onMessageDelivered: " + messages);
        for (int i = 0; i < this.messages.size(); i++) {
            for (ChatMessage message1 : messages) {
                // equals is called on the delivered message's id, so that id must not be null.
                if (message1.getMsgId().equals(this.messages.get(i).getMsgId())) {
                    this.messages.set(i, message1);
                    new Handler(Looper.getMainLooper()).post(new ScreenRunnable(this, i, 0));
                }
            }
        }
    }

    @Override
    public void onMessageRead(@NonNull List<ChatMessage> messages) {
        Constants.logData("PrivateChatScreen", "onMessageRead: " + messages);
        for (int i = 0; i < this.messages.size(); i++) {
            for (ChatMessage message1 : messages) {
                if (message1.getMsgId().equals(this.messages.get(i).getMsgId())) {
                    this.messages.set(i, message1);
                    new Handler(Looper.getMainLooper()).post(new ScreenRunnable(this, i, 1));
                }
            }
        }
    }

    @Override
    public void onMessageRecalled(@NonNull List<ChatMessage> messages) {
        // Only logs; the held list is not changed for recalled messages.
        Constants.logData("PrivateChatScreen", "onMessageRecalled: " + messages);
    }

    /**
     * Builds a UserModel for the peer from the argument fields. uniqueId and userId must be
     * decimal integer strings, or Integer.parseInt throws NumberFormatException: "42" parses,
     * while "" and null throw.
     */
    public UserModel buildUserModel() {
        UserModel model = new UserModel();
        model.setDisplayName(displayName);
        model.setProfilePicUrl(profilePicUrl);
        model.setUniqueId(Integer.parseInt(uniqueId));
        model.setId(Integer.parseInt(userId));
        return model;
    }

    @Override
    public void onMessageAction(int actionType, ChatMessage model) {
        if (actionType > -1 && actionType < messages.size()) {
            startActivity(new Intent(context, PrivateChatImageViewer.class)
                    .putExtra("list", messages).putExtra("msgId", model.getMsgId()));
        }
    }
}
