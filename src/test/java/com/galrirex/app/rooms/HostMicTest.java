/*
 * Opens a video room as host and joins its channel from a second RTC engine as uid 777, acting as
 * a listener whose callbacks are recorded as strings. Each tap on cardK must reach the listener as
 * a mute change, first true and then false. The final assert fixes the full event order.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.testing.Backend;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Host controls (job C17): in a video room created from Home's dialog the host taps the mic
 * button twice; someone listening in the room's channel hears the host's audio muted, then back.
 * (The camera button is never shown: bindRoomViews always hides it.)
 */
@RunWith(RobolectricTestRunner.class)
public class HostMicTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void hostMutesAndUnmutesTheMic() throws Exception {
        LiveRoom host = RoomSupport.goLive("9833300071", false);
        assertTrue(host.isHost);
        assertEquals("VIDEO_STREAM", host.roomModel.getRoom().getStreamType());
        // Engine callbacks may arrive on a thread other than the test's, so the list is a
        // copy-on-write one that both sides can touch.
        List<String> heard = new CopyOnWriteArrayList<>();
        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = RuntimeEnvironment.getApplication();
        config.mEventHandler = new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                heard.add("joined");
            }

            @Override
            public void onUserMuteAudio(int uid, boolean muted) {
                heard.add("audio muted " + muted);
            }
        };
        // Joins the host's channel with no token under the fixed uid 777 and default media
        // options.
        RtcEngine.create(config).joinChannel(null, host.roomModel.getRoom().getChannelName(), 777, new ChannelMediaOptions());
        // Waiting for the join first keeps "joined" ahead of the mute events in the list, as the
        // final assert requires.
        RoomSupport.waitFor(() -> heard.contains("joined"));

        host.binding.cardK.performClick();
        RoomSupport.waitFor(() -> heard.contains("audio muted true"));
        host.binding.cardK.performClick();
        RoomSupport.waitFor(() -> heard.contains("audio muted false"));
        // Exactly three events in this order: any second join or repeated mute callback fails the
        // test.
        assertEquals("[joined, audio muted true, audio muted false]", heard.toString());
    }
}
