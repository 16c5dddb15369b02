/*
 * Exercises the private chat fragment opened inside Home. Outgoing messages are checked by polling
 * the backend's agora/chat relay as the friend. Incoming ones are checked by having the relay send
 * as the friend and watching the fragment's messages list. One test calls onMessageReceived from
 * another thread around a layout pass. Another loads 60 messages and scrolls to the top to page in
 * older ones. openChat loads the fragment through Home with the friend's ids as arguments. relay
 * wraps every backend call and fails the test on any status other than 1.
 */
package com.galrirex.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.galrirex.app.activities.Home;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import io.agora.chat.ChatMessage;
import io.agora.chat.TextMessageBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.privatechat.PrivateChatFragment;

/**
 * Private chat (job I54) over the Agora Chat stand-in: two messages typed in the chat screen and a
 * picked image reach a second client (acting over the backend's chat relay) in order, an empty one is not sent, and
 * that client's reply appears in the chat screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatScreenTest {
    /**
     * The friend's uniqueId. It is the peer in the fragment arguments, the user in relay calls,
     * and the from field of incoming messages.
     */
    private static final String FRIEND = "7301";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void messagesTravelBothWays() throws Exception {
        PrivateChatFragment chat = openChat("9877700001");
        String me = String.valueOf(Constants.getPrefs().getUserModel().getUniqueId());

        EditText input = (EditText) chat.binding.messageInput;
        // The blank middle entry must not be sent, so only first and second are expected among the
        // friend's events.
        for (String text : new String[]{"first", "  ", "second"}) {
            input.setText(text);
            // The send button is enabled before each click. Waiting until it is enabled again lets
            // each send be handled before the next text is typed.
            chat.binding.lbback.setEnabled(true);
            chat.binding.lbback.performClick();
            ScreenSupport.waitFor(() -> chat.binding.lbback.isEnabled());
        }

        // The gallery's answer, as the picker launcher (ImagePickListener kind 2) delivers it.
        java.io.File photo = java.io.File.createTempFile("photo", ".png");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        new app.privatechat.ImagePickListener(chat, 2).onActivityResult(android.net.Uri.fromFile(photo));

        List<String> received = new ArrayList<>();
        // Each poll rebuilds the list from event 0, so repeated polls never count a message twice.
        // Events that are not messages are skipped, and image messages are recorded as IMAGE.
        ScreenSupport.waitFor(() -> {
            try {
                received.clear();
                JSONArray events = relay("poll", new JSONObject().put("user", FRIEND).put("after", 0)).getJSONArray("events");
                for (int i = 0; i < events.length(); i++)
                    if (events.getJSONObject(i).optString("kind").equals("message")) {
                        JSONObject m = events.getJSONObject(i).getJSONObject("message");
                        received.add(m.optString("type").equals("IMAGE") ? "IMAGE" : m.getJSONObject("body").optString("text"));
                    }
            } catch (Exception e) {
                // Checked exceptions from JSON and the backend are rethrown unchecked, because the
                // condition lambda cannot throw them.
                throw new IllegalStateException(e);
            }
            return received.size() >= 3;
        });
        // Order matters: the two texts, then the image, as they were sent.
        assertEquals(List.of("first", "second", "IMAGE"), received);

        // The reply is built in the relay's message shape, from the friend to the signed-in user's
        // uniqueId.
        JSONObject reply = new JSONObject().put("id", "p-1").put("type", "TXT").put("chatType", "Chat")
                .put("from", FRIEND).put("to", me).put("body", new JSONObject().put("text", "hello back"));
        relay("send", new JSONObject().put("user", FRIEND).put("message", reply));
        ScreenSupport.waitFor(() -> chat.messages.stream().anyMatch(m -> FRIEND.equals(m.getFrom())));
        boolean gotReply = false;
        for (ChatMessage m : chat.messages)
            gotReply |= FRIEND.equals(m.getFrom()) && "hello back".equals(((TextMessageBody) m.getBody()).getMessage());
        assertTrue(gotReply);
    }

    /** Messages come on the chat thread; a frame the list draws before the main thread takes them shows each once. */
    @Test
    public void aMessageArrivingWhileTheListDrawsShowsOnce() throws Exception {
        PrivateChatFragment chat = openChat("9877700002");
        // A text message addressed to the signed-in user with the friend as sender, handed over as
        // if received.
        ChatMessage hello = ChatMessage.createTextSendMessage("hello", String.valueOf(Constants.getPrefs().getUserModel().getUniqueId()));
        hello.setFrom(FRIEND);
        // onMessageReceived runs on its own thread and is joined first, so the main thread has not
        // yet run what that call posted.
        Thread chatThread = new Thread(() -> chat.onMessageReceived(List.of(hello)));
        chatThread.start();
        chatThread.join();
        androidx.recyclerview.widget.RecyclerView list = chat.binding.list;
        // A forced measure and layout at the current size draws the list before the looper runs.
        // After idling, one row and one stored message show the message was added once.
        list.requestLayout();
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(list.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(list.getHeight(), android.view.View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(1, list.getChildCount());
        assertEquals(List.of(hello), chat.messages);
    }

    /** A scroll that stops at the top of a long conversation loads the page before it, above the rows shown, once. */
    @Test
    public void scrollingToTheTopLoadsTheOlderMessagesAboveOnce() throws Exception {
        Home home = ScreenSupport.signInAndOpenHome("9877700003");
        String me = String.valueOf(Constants.getPrefs().getUserModel().getUniqueId());
        // Sixty messages from the friend are pushed through the relay before the chat opens, more
        // than the fragment's first page holds.
        for (int i = 1; i <= 60; i++)
            relay("send", new JSONObject().put("user", FRIEND).put("message", new JSONObject().put("id", "old-" + i).put("type", "TXT")
                    .put("chatType", "Chat").put("from", FRIEND).put("to", me).put("body", new JSONObject().put("text", "m" + i))));
        // The SDK's local conversation must hold all 60 before the fragment opens, or the first
        // page would be short.
        ScreenSupport.waitFor(() -> io.agora.chat.ChatClient.getInstance().chatManager().getConversation(FRIEND) != null
                && io.agora.chat.ChatClient.getInstance().chatManager().getConversation(FRIEND).getAllMessages().size() == 60);
        PrivateChatFragment chat = openChat(home);
        // The first page is the newest 50, leaving m1 to m10 for the scroll.
        assertEquals(50, chat.messages.size());

        androidx.recyclerview.widget.RecyclerView list = chat.binding.list;
        // A scroll that stops in the middle loads nothing.
        list.smoothScrollToPosition(25);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(50, chat.messages.size());
        // At the top, the first stop loads the page before; the next finds nothing older.
        for (int stop = 0; stop < 2; stop++) {
            list.smoothScrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        }
        assertEquals(60, chat.messages.size());
        // The older page goes in front: m1 is first and m60 stays last.
        assertEquals("m1", ((TextMessageBody) chat.messages.get(0).getBody()).getMessage());
        assertEquals("m60", ((TextMessageBody) chat.messages.get(59).getBody()).getMessage());
    }

    /** Home opens the conversation with the friend, as the chat list's row does. */
    private static PrivateChatFragment openChat(String phone) throws Exception {
        return openChat(ScreenSupport.signInAndOpenHome(phone));
    }

    private static PrivateChatFragment openChat(Home home) {
        // The fragment gets the friend's userId, uniqueId, display name and picture as arguments.
        // The looper is drained after loading, so binding exists before the caller touches it.
        PrivateChatFragment chat = new PrivateChatFragment();
        Bundle args = new Bundle();
        args.putString("userId", "301");
        args.putString("uniqueId", FRIEND);
        args.putString("displayName", "Friend");
        args.putString("profilePic", "https://");
        chat.setArguments(args);
        home.loadFragment(chat, "CONVERSATION");
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    private static JSONObject relay(String op, JSONObject args) throws Exception {
        JSONObject reply = new JSONObject(Backend.post("agora/chat", args.put("op", op).toString()));
        // The reply's JSON text is the assertion message, so a failed relay call shows what the
        // backend answered.
        assertEquals(reply.toString(), 1, reply.getInt("status"));
        return reply.getJSONObject("payload");
    }
}
