// Stand-in for Agora Chat's io.agora.exceptions.ChatException (the SDK is not served): thrown by the
// chat stand-in's synchronous calls, with the chat error code of the failure.
package io.agora.exceptions;

public class ChatException extends Exception {
    private final int errorCode;

    public ChatException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
