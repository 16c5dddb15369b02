package com.galrirex.app.pkgames;

import static org.junit.Assert.assertTrue;

import com.galrirex.app.activities.Home;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.ResponseModels.LogRegResponseModel;
import com.galrirex.app.rooms.RoomSupport;
import com.galrirex.app.testing.Backend;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.json.JsonParser;

/**
 * What the PK and game tests share: accounts on the backend stand-in, the app signed in as one of
 * them, and the other side of a PK played as its own device would, through the server's API.
 */
final class PkSupport {
    private PkSupport() {
    }

    /** Registers an account with live permission and returns its user id. */
    static int register(String phone) throws Exception {
        String reply = Backend.post("auth/register", "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"name\":\"Asha " + phone
                + "\",\"email\":\"" + phone + "@mail.in\",\"password\":\"secret7\"}");
        // The user id is taken from the first userId field by regex; a reply containing "userId":
        // 42 gives 42.
        Matcher m = Pattern.compile("\"userId\"\\s*:\\s*(\\d+)").matcher(reply);
        assertTrue(reply, m.find());
        int userId = Integer.parseInt(m.group(1));
        Backend.post("stub/agent/acceptLivePermission", "{\"userId\":" + userId + "}");
        return userId;
    }

    /** Logs the account in on the server and returns the reply (its auth token and user). */
    static LogRegResponseModel login(String phone) throws Exception {
        LogRegResponseModel login = JsonParser.fromJson(LogRegResponseModel.class,
                Backend.post("auth/login", "{\"isdCode\":\"+91\",\"phone\":\"" + phone + "\",\"password\":\"secret7\"}"));
        // Status 1 is the success value these tests expect from the server.
        assertTrue(login.getStatus() == 1);
        return login;
    }

    /** Signs the app in as the account, as the login screens do, and opens Home. */
    static Home signInAndOpenHome(String phone) throws Exception {
        return RoomSupport.signInAndOpenHome(phone);
    }

    /** The app's user goes live in a video room from Home's dialog; the room it lands in is started. */
    static LiveRoom goLive(String phone) throws Exception {
        return RoomSupport.goLiveRegistered(phone, false);
    }

    /** Posts to the server as the holder of the token (another host's device). */
    static String postAs(String token, String path, String json) throws Exception {
        return Backend.postAs(token, path, json);
    }

    /** Another host, live in a video room from its own device: its token, user id and room id. */
    static final class Host {
        String token;
        int userId;
        int roomId;
    }

    /** Another host goes live in a video room from its own device. */
    static Host otherHostLive(String phone) throws Exception {
        Host host = new Host();
        host.userId = register(phone);
        host.token = login(phone).getPayload().getAuthToken();
        // The room exists only on the server; no activity runs for this host.
        String reply = postAs(host.token, "saveRoom", "{\"roomType\":\"INDIVIDUAL\",\"streamType\":\"VIDEO_STREAM\"}");
        Matcher m = Pattern.compile("\"roomId\"\\s*:\\s*(\\d+)").matcher(reply);
        assertTrue(reply, m.find());
        host.roomId = Integer.parseInt(m.group(1));
        return host;
    }

    /** The pushes the server sent so far (the backend stand-in records them). */
    static String recorded() {
        try {
            return Backend.post("stub/recorded", "{}");
        } catch (Exception e) {
            // Wrapped unchecked so recorded can be called inside BooleanSupplier lambdas, which
            // cannot throw checked exceptions.
            throw new RuntimeException(e);
        }
    }

    /**
     * Delivers the latest push the server sent the user, of that type, to the app's FCM service as
     * Firebase would: its data are the recorded entry's fields.
     */
    static void deliverPush(int toUserId, String notifyType) {
        java.util.Map<String, String> data = null;
        com.google.gson.JsonObject reply = com.google.gson.JsonParser.parseString(recorded()).getAsJsonObject();
        // Every recorded entry is scanned and data is replaced on each match, so the last PUSH of
        // that type to that user wins.
        for (com.google.gson.JsonElement e : reply.getAsJsonObject("payload").getAsJsonArray("recorded")) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            if (!"PUSH".equals(o.get("service").getAsString()) || o.get("to").getAsInt() != toUserId
                    || !notifyType.equals(o.get("notifyType").getAsString())) continue;
            data = new java.util.HashMap<>();
            // All remaining fields, notifyType included, become string data entries; to, service
            // and at are left out.
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> field : o.entrySet())
                if (!field.getKey().equals("to") && !field.getKey().equals("service") && !field.getKey().equals("at"))
                    data.put(field.getKey(), field.getValue().getAsString());
        }
        // Fails when no push of that type was recorded for that user.
        assertTrue(notifyType + " push to " + toUserId, data != null);
        // setupService creates the service and runs its onCreate; the message is then handed
        // straight to onMessageReceived, as Firebase would hand it.
        com.galrirex.app.utils.NotificationHelper service = Robolectric.setupService(com.galrirex.app.utils.NotificationHelper.class);
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("galrirex@fcm").setData(data).build());
    }

    /** Lets posted work and the backend's replies run until the condition holds (the clock moves at most 10 s; at most 20 s of real time). */
    static void waitFor(BooleanSupplier condition) {
        // The time limits given above are those of Waits.until, which this call only forwards to.
        com.galrirex.app.testing.Waits.until(condition);
    }
}
