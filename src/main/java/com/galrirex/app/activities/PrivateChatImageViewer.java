/*
 * Pages horizontally through the image messages of a chat and starts on the one the caller picked.
 * The intent supplies the full message list and the id of the message to highlight. Non-image
 * messages are dropped, and the remaining list is shared by the adapter and by the previous and
 * next button listeners. Permission results go to a ChatResultCallback, and a broadcast receiver
 * listens for download-manager events from the end of onCreate until onDestroy.
 */
package com.galrirex.app.activities;

import app.adapters.ImagePreviewAdapter;
import app.base.EditorHost;
import app.receivers.MessageReceiver;
import app.callbacks.DialogCallback;
import app.format.DialogSubscriberOptionsBinding;
import app.live.callbacks.ImageMessageActionListener;
import app.recycler.PageSnapper;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.EdgeToEdge;
import insets.ViewInsetsCompat;
import insets.ViewInsetsHelper;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.listeners.ViewClickDispatcher;
import app.live.callbacks.ChatResultCallback;

import io.agora.chat.ChatMessage;

import java.util.ArrayList;
import java.util.Collection;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;

public class PrivateChatImageViewer extends EditorHost {
    public static final int defaultValue = 0;

    public LinearLayoutManager layoutManager;

    public DialogSubscriberOptionsBinding binding;
    /**
     * Filled once from the intent extras. It holds every message type, and only its image entries
     * are shown.
     */
    public final ArrayList<ChatMessage> messages = new ArrayList<>();
    public String highlightMsgId = "";
    public final IntentFilter downloadFilter = new IntentFilter();
    /**
     * Registered in a field initializer, which runs before the activity is created, as the result
     * API requires.
     */
    public final ActivityResultLauncher activityLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new ChatResultCallback(this, 23));

    public final MessageReceiver downloadReceiver = new MessageReceiver(this, 4);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(2131558454, null, false);
        int missingId;
        // every required child view is looked up; the first missing one is reported below
        bind:
        {
            missingId = 2131362015;
            ImageView closeButton = (ImageView) view.findViewById(missingId);
            if (closeButton == null) break bind;
            missingId = 2131362211;
            ImageView prevButton = (ImageView) view.findViewById(missingId);
            if (prevButton == null) break bind;
            // The inflated root is a FrameLayout; it is passed to the binding both as the root and
            // as the view that receives insets.
            FrameLayout frameLayout = (FrameLayout) view;
            missingId = 2131362869;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(missingId);
            if (recyclerView == null) break bind;
            missingId = 2131362917;
            ImageView nextButton = (ImageView) view.findViewById(missingId);
            if (nextButton == null) break bind;
            missingId = 2131363067;
            TextView titleText = (TextView) view.findViewById(missingId);
            if (titleText == null) break bind;

            binding = new DialogSubscriberOptionsBinding(frameLayout, closeButton, prevButton, frameLayout, recyclerView, nextButton, titleText);
            // Edge-to-edge drawing is turned on before the content is set, and the insets listener
            // on the root then handles the system bar space.
            EdgeToEdge.enable(this);
            setContentView(binding.getRoot());

            ViewInsetsHelper.setInsetsListener((FrameLayout) binding.frameLayout, new DialogCallback(9));
            downloadFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            downloadFilter.addAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
            downloadFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);

            ((ImageView) binding.closeButton).setOnClickListener(new ViewClickDispatcher(this, 14));

            // When any extras are present, "list" must hold a serializable collection of
            // ChatMessage, because addAll needs a non-null argument. If "msgId" is absent,
            // highlightMsgId becomes null and no message matches.
            if (getIntent().getExtras() != null) {
                messages.addAll((Collection<ChatMessage>) getIntent().getSerializableExtra("list"));
                highlightMsgId = getIntent().getStringExtra("msgId");
            }

            // Keeps image messages in their original order, so positions in the pager refer to
            // this filtered list. For example, from [text, image A, image B] with B highlighted,
            // the index is 1.
            ArrayList<ChatMessage> images = new ArrayList<>();
            for (ChatMessage msg : messages)
                if (msg.getType() == ChatMessage.Type.IMAGE)
                    images.add(msg);

            int index = -1;
            for (ChatMessage msg : images) {
                if (msg.getMsgId().equals(highlightMsgId)) {
                    index = images.indexOf(msg);
                    break;
                }
            }

            ((RecyclerView) binding.recyclerView).setAdapter(new ImagePreviewAdapter(this, images));
            ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager = new LinearLayoutManager(this, 0, false));
            new PageSnapper().attachTo((RecyclerView) binding.recyclerView);

            // An index of -1, meaning no image matched, leaves the pager at its first item.
            if (index > -1 && index < images.size())
                ((RecyclerView) binding.recyclerView).scrollToPosition(index);

            ((ImageView) binding.prevButton).setOnClickListener(new ImageMessageActionListener(this, images, 0));
            ((ImageView) binding.nextButton).setOnClickListener(new ImageMessageActionListener(this, images, 1));

            // Exported so that broadcasts sent by the system download service reach this receiver.
            // It is registered only after every view was found, and onDestroy unregisters it.
            ContextCompat.registerReceiver(this, downloadReceiver, downloadFilter, ContextCompat.RECEIVER_EXPORTED);
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // Unregisters before super.onDestroy so the receiver gets no broadcasts after teardown
        // begins.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }
}
