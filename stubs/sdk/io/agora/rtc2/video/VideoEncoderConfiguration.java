// Stand-in for Agora RTC's io.agora.rtc2.video.VideoEncoderConfiguration (the RTC engine is native
// code that can't load here): the size, frame rate, orientation and degradation preference of the
// published video. Only the members the app uses.
package io.agora.rtc2.video;

public class VideoEncoderConfiguration {
    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public enum FRAME_RATE {
        FRAME_RATE_FPS_15(15),
        FRAME_RATE_FPS_24(24);

        private final int value;

        FRAME_RATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ORIENTATION_MODE { ORIENTATION_MODE_FIXED_PORTRAIT }

    public enum DEGRADATION_PREFERENCE { MAINTAIN_FRAMERATE }

    public static final VideoDimensions VD_240x180 = new VideoDimensions(240, 180);
    public static final VideoDimensions VD_640x360 = new VideoDimensions(640, 360);
    public static final VideoDimensions VD_960x720 = new VideoDimensions(960, 720);

    public VideoDimensions dimensions = VD_960x720;
    public int frameRate = FRAME_RATE.FRAME_RATE_FPS_15.getValue();
    /**
     * Starts as null in this stub, whereas Agora's class defaults this field to
     * ORIENTATION_MODE_ADAPTIVE.
     */
    public ORIENTATION_MODE orientationMode;
    public DEGRADATION_PREFERENCE degradationPrefer;
}
