// Stand-in for Agora RTC's io.agora.rtc2.video.VideoDenoiserOptions (the RTC engine is native code
// that can't load here): video denoiser settings; the app uses the defaults.
package io.agora.rtc2.video;

public class VideoDenoiserOptions {
    public VideoDenoiserOptions() {
    }
}
