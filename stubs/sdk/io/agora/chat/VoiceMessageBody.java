// Stand-in for Agora Chat's io.agora.chat.VoiceMessageBody (the SDK is not served). The app only
// reads such bodies and never sends one, so the stand-in never makes one either.
package io.agora.chat;

public class VoiceMessageBody extends FileMessageBody {
    int length;

    VoiceMessageBody() {
    }

    public int getLength() {
        return length;
    }
}
