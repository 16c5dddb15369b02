// Part of the Agora Chat stand-in (not an SDK class): the chat server the clients talk to, the
// backend's chat relay (RelayHub, path agora/chat) at the system property galrirex.api.base (the
// backend stand-in's address, the same one APIs uses). Without it there is no chat server to reach.
package io.agora.chat;

import io.agora.exceptions.ChatException;

import org.json.JSONObject;

abstract class ChatHub {
    /** Error codes the stand-in reports (those of the chat SDK's error list). */
    static final int GENERAL_ERROR = 1;
    static final int NETWORK_ERROR = 2;
    static final int USER_ALREADY_LOGIN = 200;
    static final int USER_NOT_LOGIN = 201;

    /** Runs one operation; returns its payload or throws with the server's error. */
    abstract JSONObject call(String op, JSONObject args) throws ChatException;

    /** A file upload (image messages): returns the URL the other clients load it from. */
    abstract String upload(String name, byte[] data) throws ChatException;

    static ChatHub forProcess() {
        // An empty base makes every call fail as unreachable (NETWORK_ERROR), as a client offline.
        String base = System.getProperty("galrirex.api.base", "").trim();
        return new RelayHub(base.isEmpty() || base.endsWith("/") ? base : base + "/");
    }
}
