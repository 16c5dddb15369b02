// Stand-in for Agora RTC's io.agora.rtc2.RtcConnection (the RTC engine is native code that can't load
// here): a channel and the local uid of an extra connection (joinChannelEx and the other Ex calls).
package io.agora.rtc2;

public class RtcConnection {
    public String channelId;
    public int localUid;

    public RtcConnection(String channelId, int localUid) {
        this.channelId = channelId;
        this.localUid = localUid;
    }

    @Override
    public String toString() {
        return "RtcConnection{channelId=" + channelId + ", localUid=" + localUid + "}";
    }
}
