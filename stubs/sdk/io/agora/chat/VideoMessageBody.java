// Stand-in for Agora Chat's io.agora.chat.VideoMessageBody (the SDK is not served). The app only
// reads such bodies and never sends one, so the stand-in never makes one either.
package io.agora.chat;

public class VideoMessageBody extends FileMessageBody {
    String thumbnailUrl = "";
    long videoFileLength;

    VideoMessageBody() {
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public long getVideoFileLength() {
        return videoFileLength;
    }
}
