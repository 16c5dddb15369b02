// Stand-in for Agora RTC's io.agora.rtc2.Constants (the RTC engine is native code that can't load
// here): the constants the app reads, with the SDK's values.
package io.agora.rtc2;

public final class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    private Constants() {
    }

    public enum AudioScenario {
        CHATROOM(5);

        private final int value;

        AudioScenario(int value) {
            this.value = value;
        }

        public static int getValue(AudioScenario scenario) {
            return scenario.value;
        }
    }

    public enum SimulcastStreamMode { ENABLE_SIMULCAST_STREAM }

    public enum StreamFallbackOptions { STREAM_FALLBACK_OPTION_AUDIO_ONLY }
}
