// Stand-in for Agora Chat's io.agora.ConnectionListener (the SDK is not served): told when the
// chat stand-in reaches its relay (onConnected) or loses it (onDisconnected).
package io.agora;

public interface ConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);

    default void onLogout(int errorCode, String info) {
    }

    default void onTokenExpired() {
    }

    default void onTokenWillExpire() {
    }
}
