// Stand-in for Agora Chat's io.agora.chat.CombineMessageBody (the SDK is not served). The app only
// reads such bodies and never sends one, so the stand-in never makes one either.
package io.agora.chat;

public class CombineMessageBody extends MessageBody {
    String title = "";
    String summary = "";
    String compatibleText = "";
    String remoteUrl = "";

    CombineMessageBody() {
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCompatibleText() {
        return compatibleText;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    @Override
    void write(org.json.JSONObject json) {
    }
}
