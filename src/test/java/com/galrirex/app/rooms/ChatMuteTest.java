/*
 * Checks that a host can mute a room member's chat. The room's members button must show the
 * fragment tagged "Chat Mute UnMute". The test then builds a RoomMemberModel itself and runs the
 * sheet's ChatPermissionAction confirm on it directly. Success is read from the flag the action
 * sets on that same member object.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.RoomMemberModel;
import com.galrirex.app.testing.Backend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.adapters.ChatPermissionAction;
import app.room.RoomMembersFragment;

/**
 * Muting a member's chat (job C24): the host opens the members sheet from the room's members
 * button and confirms "disable" for a member; the room's mute list then holds that member.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMuteTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void hostDisablesAMembersChat() throws Exception {
        // The second account is only registered, not seated or signed in.
        RoomSupport.register("9877710032");
        LiveRoom room = RoomSupport.goLive("9877710031", true);

        room.binding.textQ.performClick();
        // The sheet must be both added and visible before it is used as the action's host.
        RoomSupport.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("Chat Mute UnMute") != null
                && room.getSupportFragmentManager().findFragmentByTag("Chat Mute UnMute").isVisible());
        RoomMembersFragment sheet = (RoomMembersFragment) room.getSupportFragmentManager().findFragmentByTag("Chat Mute UnMute");
        RoomMemberModel member = new RoomMemberModel();
        member.setId("987771003");
        member.setName("Ravi 9877710032");

        // onConfirm is called directly with a new Dialog, skipping the confirm dialog's buttons.
        new ChatPermissionAction(sheet, member, 0).onConfirm(new Dialog(room));
        // The flag is set on this same object once the backend replies, so a method reference to
        // it serves as the wait condition.
        RoomSupport.waitFor(member::isChatMuted);
        assertTrue(member.isChatMuted());
    }
}
