// Stand-in for Agora Chat's io.agora.chat.FileMessageBody (the SDK is not served): a message whose
// content is a file held by the server (remote URL) and, on the sending device, a local URI.
package io.agora.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class FileMessageBody extends MessageBody {
    String fileName = "";
    String localUri = "";
    String remoteUrl = "";
    long fileSize;

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getLocalUri() {
        return localUri;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.put("name", fileName);
        json.put("remoteUrl", remoteUrl);
        json.put("size", fileSize);
    }

    void readFile(JSONObject json) {
        fileName = json.optString("name");
        remoteUrl = json.optString("remoteUrl");
        fileSize = json.optLong("size");
    }

    @Override
    public String toString() {
        return "file:\"" + fileName + "\"";
    }
}
