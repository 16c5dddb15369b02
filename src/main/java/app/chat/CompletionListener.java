/*
 * Callback run when an asynchronous step finishes; implementers send a chat message.
 */
package app.chat;

public interface CompletionListener {
    void onComplete();
}
