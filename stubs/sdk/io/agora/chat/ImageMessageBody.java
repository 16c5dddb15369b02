// Stand-in for Agora Chat's io.agora.chat.ImageMessageBody (the SDK is not served): an image message.
// On sending, the chat stand-in uploads the image to its relay and sets the remote URL (in-process,
// without a relay, the remote URL is the local URI).
package io.agora.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageMessageBody extends FileMessageBody {
    String thumbnailUrl = "";

    ImageMessageBody(String localUri, String fileName) {
        this.localUri = localUri;
        this.fileName = fileName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        super.write(json);
        json.put("thumbnailUrl", thumbnailUrl);
    }

    static ImageMessageBody read(JSONObject json) {
        ImageMessageBody body = new ImageMessageBody("", "");
        body.readFile(json);
        body.thumbnailUrl = json.optString("thumbnailUrl");
        return body;
    }

    @Override
    public String toString() {
        return "image:\"" + fileName + "\"";
    }
}
