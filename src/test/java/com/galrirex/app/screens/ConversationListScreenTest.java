/*
 * Signs in, opens the Messages tab, and has a friend send two text messages through the backend's
 * chat endpoint. The conversation list must then show a single row with 2 unread. Clicking the row
 * opens a PrivateChatFragment tagged "CONVERSATION" with the friend's unique id and both messages
 * in send order. Going back resumes the list, whose row must then show 0 with tvUnread INVISIBLE.
 */
package com.galrirex.app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import io.agora.chat.ChatMessage;
import io.agora.chat.TextMessageBody;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.privatechat.ConversationListFragment;
import app.privatechat.PrivateChatFragment;

/**
 * The Messages tab (job I54): a friend's two messages show up as one conversation row with two
 * unread; a tap on the row opens that chat with both messages, and back on the tab the row reads 0.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListScreenTest {
    /**
     * FRIEND is the sender's unique id: it is used as the message's from, as the chat user, and as
     * the expected chat.uniqueId.
     */
    private static final String FRIEND = "7302";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void aConversationRowOpensTheChatAndIsReadOnReturn() throws Exception {
        Home home = ScreenSupport.signInAndOpenHome("9877700002");
        // The signed-in user's unique id is the recipient of both messages.
        String me = String.valueOf(Constants.getPrefs().getUserModel().getUniqueId());
        home.findViewById(R.id.nav_messages).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by its "MESSAGES" tag only after the looper idles, so the nav
        // click's transaction has run.
        ConversationListFragment list = (ConversationListFragment) home.getSupportFragmentManager().findFragmentByTag("MESSAGES");

        send("u-1", "are you there?", me);
        send("u-2", "call me", me);

        RecyclerView rows = list.requireView().findViewById(R.id.list);
        // unreadShown reads only the first child, so the test waits for the count of 2 before
        // checking that the two messages fold into one row.
        ScreenSupport.waitFor(() -> "2".equals(unreadShown(rows)));
        assertEquals(1, rows.getChildCount());
        assertEquals("2", unreadShown(rows));

        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PrivateChatFragment chat = (PrivateChatFragment) home.getSupportFragmentManager().findFragmentByTag("CONVERSATION");
        assertTrue(chat != null && chat.isResumed());
        assertEquals(FRIEND, chat.uniqueId);
        List<String> texts = new ArrayList<>();
        // Each message body is cast to TextMessageBody, and the list must hold the two texts in
        // the order they were sent.
        for (ChatMessage m : chat.messages) texts.add(((TextMessageBody) m.getBody()).getMessage());
        assertEquals(List.of("are you there?", "call me"), texts);

        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isResumed());
        // The RecyclerView is looked up again from the fragment's current view after returning,
        // rather than reusing the earlier reference.
        RecyclerView shown = list.requireView().findViewById(R.id.list);
        ScreenSupport.waitFor(() -> "0".equals(unreadShown(shown)));
        assertEquals(1, shown.getChildCount());
        assertEquals("0", unreadShown(shown));
        // INVISIBLE, not GONE: the unread badge keeps its place in the row while the count reads
        // 0.
        assertEquals(View.INVISIBLE, shown.getChildAt(0).findViewById(R.id.tvUnread).getVisibility());
    }

    /** The friend's device sends a message the way the app's chat helper builds one. */
    private static void send(String id, String text, String me) throws Exception {
        // The attrs carry the sender's and receiver's ids, names and pictures; the receiver side
        // is filled from the signed-in user's model.
        JSONObject attrs = new JSONObject()
                .put("ATTR_UNIQUE_ID_SENDER", FRIEND).put("ATTR_USER_ID_SENDER", "302")
                .put("ATTR_DISPLAY_NAME_SENDER", "Friend").put("ATTR_PROFILE_PIC_SENDER", "https://")
                .put("ATTR_UNIQUE_ID_RECEIVER", me).put("ATTR_USER_ID_RECEIVER", String.valueOf(Constants.getPrefs().getUserModel().getId()))
                .put("ATTR_DISPLAY_NAME_RECEIVER", Constants.getPrefs().getUserModel().getDisplayName())
                .put("ATTR_PROFILE_PIC_RECEIVER", "https://");
        // Each call passes its own message id, here u-1 and u-2, and the message goes from FRIEND
        // to the signed-in user as a TXT message in a one-to-one Chat.
        JSONObject message = new JSONObject().put("id", id).put("type", "TXT").put("chatType", "Chat")
                .put("from", FRIEND).put("to", me).put("body", new JSONObject().put("text", text)).put("attrs", attrs);
        // The backend is asked to send as FRIEND; any status other than 1 fails the test, with the
        // whole reply as the message.
        JSONObject reply = new JSONObject(Backend.post("agora/chat", new JSONObject().put("op", "send").put("user", FRIEND).put("message", message).toString()));
        assertEquals(reply.toString(), 1, reply.getInt("status"));
    }

    /**
     * Returns null while no row is laid out, which the waits treat as not matching yet.
     */
    private static String unreadShown(RecyclerView rows) {
        View row = rows.getChildAt(0);
        return row == null ? null : ((TextView) row.findViewById(R.id.tvUnread)).getText().toString();
    }
}
