// Stand-in for Agora RTC's io.agora.rtc2.ChannelMediaOptions (the RTC engine is native code that
// can't load here): per-join media options. Only the members the app sets.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
}
