// Stand-in for Agora Chat's io.agora.CallBack (the SDK is not served): the result of an operation
// with no value. Only the members the app calls or overrides.
package io.agora;

public interface CallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
