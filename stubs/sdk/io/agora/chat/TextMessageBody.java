// Stand-in for Agora Chat's io.agora.chat.TextMessageBody (the SDK is not served): a text message's
// content. toString gives txt:"<text>", the form the app's conversation list strips for display.
package io.agora.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMessageBody extends MessageBody {
    private final String message;

    public TextMessageBody(String message) {
        this.message = message == null ? "" : message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.put("text", message);
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
