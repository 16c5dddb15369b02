package com.galrirex.app.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrirex.app.R;
import com.galrirex.app.activities.Home;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import io.agora.chat.Conversation;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.privatechat.ConversationListFragment;

/** The Messages tab (job I54): a friend's message shows up as a conversation with one unread message. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListScreenTest {
    private static final String FRIEND = "7302";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void aNewMessageRaisesTheUnreadCount() throws Exception {
        Home home = ScreenSupport.signInAndOpenHome("9877700002");
        String me = String.valueOf(Constants.getPrefs().getUserModel().getUniqueId());
        home.findViewById(R.id.nav_messages).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConversationListFragment list = (ConversationListFragment) home.getSupportFragmentManager().findFragmentByTag("MESSAGES");

        JSONObject message = new JSONObject().put("id", "u-1").put("type", "TXT").put("chatType", "Chat")
                .put("from", FRIEND).put("to", me).put("body", new JSONObject().put("text", "are you there?"));
        JSONObject reply = new JSONObject(Backend.post("agora/chat", new JSONObject().put("op", "send").put("user", FRIEND).put("message", message).toString()));
        assertEquals(reply.toString(), 1, reply.getInt("status"));

        ScreenSupport.waitFor(() -> list.conversations.stream().anyMatch(c -> FRIEND.equals(c.conversationId())));
        Conversation chat = list.conversations.stream().filter(c -> FRIEND.equals(c.conversationId())).findFirst().get();
        assertEquals(1, chat.getUnreadMsgCount());
    }
}
