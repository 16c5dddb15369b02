// Stand-in for Agora RTC's io.agora.rtc2.RtcEngineConfig (the RTC engine is native code that can't
// load here): what RtcEngine.create is given. Only the members the app sets.
package io.agora.rtc2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RtcEngineConfig {
    public static class LogConfig {
        public int level;
    }

    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    public int mChannelProfile;
    public int mAudioScenario;
    public LogConfig mLogConfig = new LogConfig();
    final List<String> extensions = new ArrayList<>();

    public void addExtension(String providerName) {
        extensions.add(providerName);
    }
}
