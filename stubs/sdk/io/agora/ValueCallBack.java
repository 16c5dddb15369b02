// Stand-in for Agora Chat's io.agora.ValueCallBack (the SDK is not served): the result of an
// operation that yields a value. Only the members the app calls or overrides.
package io.agora;

public interface ValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);

    default void onProgress(int progress, String status) {
    }
}
