// Part of the Agora Chat stand-in (not an SDK class): the chat server the clients talk to. With the
// system property galrirex.api.base set (the backend stand-in's address, the same one APIs uses) it
// is the backend's chat relay (RelayHub, path agora/chat); without it, LocalHub delivers between the
// chat clients of this JVM. Both answer the same operations with the same JSON.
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
        String base = System.getProperty("galrirex.api.base");
        if (base == null || base.trim().isEmpty()) return LocalHub.INSTANCE;
        return new RelayHub(base.trim().endsWith("/") ? base.trim() : base.trim() + "/");
    }
}
