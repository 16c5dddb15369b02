// Stand-in for Agora Chat's io.agora.chat.CustomMessageBody (the SDK is not served): a custom
// message's event name and string parameters (the app's room chat and room commands).
package io.agora.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CustomMessageBody extends MessageBody {
    private final String event;
    private HashMap<String, String> params = new HashMap<>();

    public CustomMessageBody(String event) {
        this.event = event;
    }

    public String event() {
        return event;
    }

    public void setParams(Map<String, String> params) {
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.put("event", event);
        JSONObject p = new JSONObject();
        for (Map.Entry<String, String> e : params.entrySet()) p.put(e.getKey(), e.getValue() == null ? JSONObject.NULL : e.getValue());
        json.put("params", p);
    }

    static CustomMessageBody read(JSONObject json) {
        CustomMessageBody body = new CustomMessageBody(json.optString("event"));
        JSONObject p = json.optJSONObject("params");
        if (p != null) {
            for (Iterator<String> keys = p.keys(); keys.hasNext(); ) {
                String k = keys.next();
                body.params.put(k, p.isNull(k) ? null : p.optString(k));
            }
        }
        return body;
    }

    @Override
    public String toString() {
        return "custom:\"" + event + "\"";
    }
}
