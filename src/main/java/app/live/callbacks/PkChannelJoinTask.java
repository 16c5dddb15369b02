/*
 * Prepares subscription options and runs the PK setup immediately on the current thread.
 */
package app.live.callbacks;

import com.galrirex.app.activities.LiveRoom;

import io.agora.rtc2.ChannelMediaOptions;

/**
 * Joins the PK channel (LiveRoom.joinPkChannel, kind 1): the options subscribe to the other
 * host's audio and video; PkRoomSetupTask then makes the second connection with them (with the
 * subscriber or the attendee token) and joins the PK chat room.
 */
public final class PkChannelJoinTask implements Runnable {
    public final LiveRoom room;
    public final boolean fromHost;
    public final int kind;

    public PkChannelJoinTask(LiveRoom room, boolean fromHost, int kind) {
        this.room = room;
        this.fromHost = fromHost;
        this.kind = kind;
    }

    @Override
    public void run() {
        ChannelMediaOptions options = new ChannelMediaOptions();
        // Both flags are set in one chained assignment before the options are handed on with
        // fromHost.
        options.autoSubscribeVideo = options.autoSubscribeAudio = Boolean.TRUE;
        // run() is called directly, not posted, so the setup happens on whatever thread runs this
        // task.
        new PkRoomSetupTask(room, options, fromHost).run();
    }
}
