// Stand-in for Agora RTC's io.agora.rtc2.RtcEngineEx (the RTC engine is native code that can't load
// here): the engine's calls on extra connections (a second channel with its own event handler, used
// for PK). It joins as audience there: it receives, and publishes nothing. Only the members the app calls.
package io.agora.rtc2;

import io.agora.rtc2.video.VideoCanvas;

public class RtcEngineEx extends RtcEngine {
    RtcEngineEx(RtcEngineConfig config) {
        super(config);
    }

    public int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options, IRtcEngineEventHandler eventHandler) {
        synchronized (LOCK) {
            if (destroyed || find(connection) != null) return ERR_JOIN_CHANNEL_REJECTED;
            extra.add(join(connection.channelId, connection.localUid, eventHandler, connection, false));
        }
        return 0;
    }

    public int leaveChannelEx(RtcConnection connection) {
        synchronized (LOCK) {
            Member m = find(connection);
            if (m != null) leave(m, true);
        }
        return 0;
    }

    /**
     * Ignores its arguments and always returns 0 in this stub, unlike Agora RTC, where this call
     * stops or resumes receiving that uid's audio on the given connection.
     */
    public int muteRemoteAudioStreamEx(int uid, boolean muted, RtcConnection connection) {
        return 0;
    }

    public int setupRemoteVideoEx(VideoCanvas canvas, RtcConnection connection) {
        synchronized (LOCK) {
            Member m = find(connection);
            if (m == null) return ERR_NOT_READY;
            m.remoteCanvases.put(canvas.uid, canvas);
            recheckFrames(m.channel);
        }
        return 0;
    }

    private Member find(RtcConnection connection) {
        if (connection == null) return null;
        for (Member m : extra) {
            if (m.connection == connection
                    || (m.channel.equals(connection.channelId) && m.uid == connection.localUid)) return m;
        }
        return null;
    }
}
