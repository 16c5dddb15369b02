// Part of the Agora Chat stand-in (not an SDK class): the chat server reached over HTTP, the backend
// stand-in's relay (stubs/backend ChatRelayApi). Each operation is a POST of {"op": ..., args} to
// <base>agora/chat, answered in the backend's {"status", "msg", "payload"} form.
package io.agora.chat;

import android.util.Base64;

import io.agora.exceptions.ChatException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

final class RelayHub extends ChatHub {
    private final String base;

    RelayHub(String base) {
        this.base = base;
    }

    @Override
    JSONObject call(String op, JSONObject args) throws ChatException {
        String reply;
        try {
            JSONObject body = new JSONObject(args.toString());
            body.put("op", op);
            reply = post(base + "agora/chat", body.toString());
        } catch (IOException | JSONException e) {
            throw new ChatException(NETWORK_ERROR, "chat relay not reachable: " + e.getMessage());
        }
        try {
            JSONObject json = new JSONObject(reply);
            JSONObject payload = json.optJSONObject("payload");
            if (payload == null) payload = new JSONObject();
            if (json.optInt("status") != 1) {
                throw new ChatException(payload.optInt("code", GENERAL_ERROR), json.optString("msg"));
            }
            return payload;
        } catch (JSONException e) {
            throw new ChatException(GENERAL_ERROR, "bad reply from the chat relay: " + reply);
        }
    }

    @Override
    String upload(String name, byte[] data) throws ChatException {
        try {
            JSONObject args = new JSONObject();
            args.put("name", name);
            args.put("data", Base64.encodeToString(data, Base64.NO_WRAP));
            return base + "agora/chat/file?id=" + call("upload", args).getString("id");
        } catch (JSONException e) {
            throw new ChatException(GENERAL_ERROR, "bad upload reply");
        }
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = c.getResponseCode();
            try (InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream()) {
                String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (code >= 400 && !text.startsWith("{")) throw new IOException("HTTP " + code);
                return text;
            }
        } finally {
            c.disconnect();
        }
    }
}
