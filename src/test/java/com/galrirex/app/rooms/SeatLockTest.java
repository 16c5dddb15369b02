package com.galrirex.app.rooms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.testing.Backend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.callbacks.SeatLockDialogCallback;

/**
 * Locking a party seat (job C20): the host taps a seat and confirms; the seat is locked, and a
 * second confirmation unlocks it again.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatLockTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void hostLocksAndUnlocksASeat() throws Exception {
        LiveRoom room = RoomSupport.goLive("9833300061", true);
        RoomSupport.waitFor(() -> LiveRoom.roomSubscribers.getPayload() != null);

        new SeatLockDialogCallback(room, 3).onConfirm(new Dialog(room));
        RoomSupport.waitFor(() -> LiveRoom.roomSubscribers.getPayload().isSeatLocked(3));
        assertTrue(LiveRoom.roomSubscribers.getPayload().isSeatLocked(3));

        new SeatLockDialogCallback(room, 3).onConfirm(new Dialog(room));
        RoomSupport.waitFor(() -> !LiveRoom.roomSubscribers.getPayload().isSeatLocked(3));
        assertFalse(LiveRoom.roomSubscribers.getPayload().isSeatLocked(3));
    }
}
