/*
 * Tests a two-way room chat exchange between the app and a second user. The second user joins the
 * room through the backend's chat relay. The app then sets up prefs and the user, initializes its
 * chat client with a listener, and waits until its unique id shows in the relay's member list. The
 * app's text is read from the second user's event queue, and a reply sent through the relay must
 * reach the app's listener. Every wait polls at 50 ms and gives up after 20 seconds.
 */
package com.galrirex.app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galrirex.app.models.UserModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.AgoraChatHelper;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.Prefs;

import io.agora.MessageListener;
import io.agora.chat.ChatMessage;
import io.agora.chat.CustomMessageBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Room chat through the app's own AgoraChatHelper and the Agora Chat stand-in: the app's message
 * reaches a second client of the room (acting over the backend's chat relay), and that client's
 * message reaches the app's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomChatRelayTest {
    /**
     * Room id shared by both sides; the relay calls and initAgoraChat use the same value, so the
     * membership check and the messages refer to one room.
     */
    private static final String ROOM = "chat-room-41";
    /**
     * The second client's user id as a string, the value asserted as the reply's sender on the app
     * side.
     */
    private static final String OTHER = "7002";

    /**
     * Starts the backend once for the class, before any relay call is posted.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void roomMessagesTravelBothWaysThroughTheRelay() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Prefs go into Constants' static holder first, because the next steps store and read the
        // user model through Constants.getPrefs().
        Constants.setPrefs(new Prefs(context));
        UserModel me = new UserModel();
        me.setId(41);
        // The unique id 7001, not the id 41, is what the member list and the "from" field are
        // matched against below.
        me.setUniqueId(7001);
        me.setDisplayName("Asha");
        me.setGender("f");
        Constants.getPrefs().setUserModel(me);

        // A blocking queue lets the test thread wait, with a timeout, for whatever the listener
        // adds.
        LinkedBlockingQueue<ChatMessage> arrived = new LinkedBlockingQueue<>();
        MessageListener listener = new MessageListener() {
            @Override
            public void onMessageReceived(List<ChatMessage> messages) {
                arrived.addAll(messages);
            }
        };
        // The second client joins first, so it is already a member when the app joins and sends.
        relay("roomJoin", new JSONObject().put("user", OTHER).put("room", ROOM));
        AgoraChatHelper.initAgoraChat(context, ROOM, listener, AgoraChatHelper.APP_KEY);
        // The member list is searched as JSON text, so the id is matched with its quotes, as a
        // string element.
        waitUntil(() -> members().contains("\"7001\""));

        // The app sends a room text message; the other client finds it in its queue.
        LinkedBlockingQueue<Object> sent = new LinkedBlockingQueue<>();
        // The callback queues either the model or an error string, so only the arrival of some
        // answer within 20 seconds is checked, not which one.
        AgoraChatHelper.sendTextMessage("55", ROOM, "hello room", me, new io.agora.ValueCallBack<com.galrirex.app.models.RoomChatModel>() {
            @Override
            public void onSuccess(com.galrirex.app.models.RoomChatModel model) {
                sent.add(model);
            }

            @Override
            public void onError(int code, String error) {
                sent.add("error " + code + " " + error);
            }
        });
        assertNotNull("send callback", sent.poll(20, TimeUnit.SECONDS));
        JSONObject message = null;
        // Polls the second client's events from index 0 every 50 ms for up to 20 seconds; within
        // one batch the last event of kind "message" wins, and the loop stops once one is found.
        for (long end = System.currentTimeMillis() + 20000; message == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            JSONArray events = relay("poll", new JSONObject().put("user", OTHER).put("after", 0)).getJSONArray("events");
            for (int i = 0; i < events.length(); i++) {
                if (events.getJSONObject(i).optString("kind").equals("message")) message = events.getJSONObject(i).getJSONObject("message");
            }
        }
        assertNotNull("the second client got no message", message);
        // The sender is reported by unique id, as set on the user model.
        assertEquals("7001", message.getString("from"));
        JSONObject body = message.getJSONObject("body");
        // The text travels as a custom message whose body holds an event name and a params map
        // keyed by AGORA_CHAT_MAP_KEY_TEXT.
        assertEquals(AgoraChatHelper.ROOM_CHAT_TEXT, body.getString("event"));
        assertEquals("hello room", body.getJSONObject("params").getString(AgoraChatHelper.AGORA_CHAT_MAP_KEY_TEXT));

        // The other client answers in the room; the app's listener receives it.
        JSONObject reply = new JSONObject().put("id", "m-1").put("type", "CUSTOM").put("chatType", "ChatRoom")
                .put("from", OTHER).put("to", ROOM).put("body", new JSONObject().put("event", AgoraChatHelper.ROOM_CHAT_TEXT)
                        .put("params", new JSONObject().put(AgoraChatHelper.AGORA_CHAT_MAP_KEY_TEXT, "hi Asha")));
        // The reply copies that layout: a CUSTOM ChatRoom message from the second client to the
        // room, with the text under the same params key.
        relay("send", new JSONObject().put("user", OTHER).put("message", reply));
        ChatMessage got = arrived.poll(20, TimeUnit.SECONDS);
        assertNotNull("the app's listener got no message", got);
        assertEquals(OTHER, got.getFrom());
        // The body is cast to CustomMessageBody because the reply was sent with type CUSTOM.
        assertEquals("hi Asha", ((CustomMessageBody) got.getBody()).getParams().get(AgoraChatHelper.AGORA_CHAT_MAP_KEY_TEXT));
    }

    /**
     * Returns the room's member array as JSON text, so callers can search it for a quoted id.
     */
    private static String members() throws Exception {
        return relay("roomMembers", new JSONObject().put("user", OTHER).put("room", ROOM)).getJSONArray("data").toString();
    }

    /**
     * Adds the op to args (put changes args in place) and posts it to the backend's chat endpoint.
     * It asserts status 1, using the whole reply as the failure message, and returns the payload
     * object.
     */
    private static JSONObject relay(String op, JSONObject args) throws Exception {
        JSONObject reply = new JSONObject(Backend.post("agora/chat", args.put("op", op).toString()));
        assertEquals(reply.toString(), 1, reply.getInt("status"));
        return reply.getJSONObject("payload");
    }

    /**
     * A condition that may throw checked exceptions, so relay calls can run inside a waitUntil
     * lambda.
     */
    private interface Check {
        boolean holds() throws Exception;
    }

    /**
     * Checks first, then sleeps 50 ms between checks, so a condition already true returns at once;
     * a condition still false after 20 seconds fails with "timed out".
     */
    private static void waitUntil(Check check) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !check.holds(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }
}
