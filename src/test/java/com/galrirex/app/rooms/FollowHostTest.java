/*
 * Drives one viewer flow end to end against the test backend: a viewer is registered, a host goes
 * live, and the viewer opens the host's room from a copy of its model. A hand-built user for the
 * host is passed to showProfileCard. The test then waits for the card fragment, its binding and
 * the loaded profile before tapping follow, since each later step reads state the earlier one
 * fills. The same card then opens the report dialog, whose first reason is chosen and submitted,
 * and the toasts shown are the evidence of both actions.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.testing.Backend;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.room.UserProfileSheet;

/**
 * The host's profile card in a room (jobs D35, D37): a viewer opens it and taps follow, and the
 * card shows the host as followed; then the viewer reports the room with a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowHostTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void viewerFollowsHostAndReportsRoomFromProfileCard() throws Exception {
        RoomSupport.register("9833300102");
        LiveRoom host = RoomSupport.goLive("9833300101", true);
        // Serializing and parsing back gives the viewer its own RoomModel instance, so nothing the
        // viewer's activity changes in it reaches the host activity's model.
        RoomModel model = new Gson().fromJson(new Gson().toJson(host.roomModel), RoomModel.class);

        // Signs in as the viewer only after the host has gone live, so the activity built next
        // runs as the viewer, not the host.
        RoomSupport.signIn("9833300102");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE");
        LiveRoom viewer = Robolectric.buildActivity(LiveRoom.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveRoom.class).putExtra("model", model)).setup().get();
        UserModel hostUser = new UserModel();
        hostUser.setId(model.getPublisher().getUserId());
        hostUser.setDisplayName(model.getPublisher().getDisplayName());
        // The card starts from "not followed", so a later isFollowed() of true can only come from
        // the follow tap.
        hostUser.setIsFollowed("0");
        viewer.showProfileCard(hostUser);
        RoomSupport.waitFor(() -> viewer.getSupportFragmentManager().findFragmentByTag("Profile Card") != null);
        UserProfileSheet card = (UserProfileSheet) viewer.getSupportFragmentManager().findFragmentByTag("Profile Card");
        RoomSupport.waitFor(() -> card.binding != null);
        // The card loads the host's profile and replaces its user with it: a follow answered before that would be overwritten.
        RoomSupport.waitFor(() -> card.user.getUniqueId() != 0);

        card.binding.followButton.performClick();
        RoomSupport.waitFor(() -> card.user.isFollowed());
        assertTrue("toasts: " + RoomSupport.shownToastTexts(), card.user.isFollowed());
        // Besides the flag, the follow must surface the app's followed string as a toast; the
        // toast list goes into the failure message to show what appeared instead.
        assertTrue(RoomSupport.shownToastTexts().toString(), RoomSupport.shownToastTexts().contains(viewer.getString(com.galrirex.app.R.string.followed)));

        card.binding.messageButton.performClick();
        // The report dialog is the latest one shown after the tap; its first reason is then marked
        // chosen straight on the card's list, so the submit has a reason to send.
        android.app.Dialog report = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((com.galrirex.app.models.ReportReasonModel) card.badges.get(0)).setSelected(true);
        report.findViewById(com.galrirex.app.R.id.reportSubmit).performClick();
        RoomSupport.waitFor(() -> RoomSupport.shownToastTexts().contains("Thanks, your report was sent"));
        assertTrue(RoomSupport.shownToastTexts().toString(), RoomSupport.shownToastTexts().contains("Thanks, your report was sent"));
    }
}
