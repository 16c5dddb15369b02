// Stand-in for Agora RTC's io.agora.rtc2.video.LowLightEnhanceOptions (the RTC engine is native code
// that can't load here): low-light enhancement settings; the app uses the defaults.
package io.agora.rtc2.video;

public class LowLightEnhanceOptions {
    public LowLightEnhanceOptions() {
    }
}
