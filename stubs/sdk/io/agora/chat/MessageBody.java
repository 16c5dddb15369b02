// Stand-in for Agora Chat's io.agora.chat.MessageBody (the SDK is not served): the content of a
// ChatMessage. The stand-in sends it as JSON (toJson / fromJson) through its relay.
package io.agora.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public abstract class MessageBody implements Serializable {
    abstract void write(JSONObject json) throws JSONException;

    static MessageBody read(ChatMessage.Type type, JSONObject json) {
        switch (type) {
            case TXT:
                return new TextMessageBody(json.optString("text"));
            case CUSTOM:
                return CustomMessageBody.read(json);
            case IMAGE:
                return ImageMessageBody.read(json);
            default:
                return new TextMessageBody(json.optString("text"));
        }
    }
}
