/*
 * Seats a viewer in a host's LiveRoom and drives the EmojiSheet from that viewer's room. The
 * checks run in order: the full emoji list, a save-and-restore of the sheet's arguments, Glide
 * loading a row's image, the case-blind search, and the send. Names are compared as sorted sets so
 * that list order never matters. Lists and arrays filled inside lambdas carry results out of the
 * waits, and the seat's emoji is latched because it may not stay set.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.EmojiModel;
import com.galrirex.app.models.ResponseModels.SubscribersResponseModel;
import com.galrirex.app.testing.Backend;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import app.adapters.BindingViewHolder4;
import app.room.EmojiSheet;

/**
 * Emoji on a seat (job D31): a viewer who took a party seat taps the room's emoji button; the sheet
 * lists the emojis the room loaded from the app's assets folder "emojis" (the placeholders), its
 * search box narrows them to the names containing the typed text, ignoring case; a tapped emoji
 * is sent (ACTION_SUBSCRIBER_EMOJI_MSG with its asset uri) and shows on the viewer's seat.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiSheetTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void seatedViewerSearchesAndSendsAnEmojiToTheSeat() throws Exception {
        int viewerId = RoomSupport.register("9866601392");
        LiveRoom host = RoomSupport.goLive("9866601391", true);
        // The viewer comes in from Home's Party tab and takes seat 2 with a tap on its row, then "Join Call".
        LiveRoom viewer = RoomSupport.seatGuest(host, "9866601391", "9866601392", 2);
        // The viewer's session is made current, since the emoji sent later goes out as the stored
        // user.
        RoomSupport.signIn("9866601392");
        // Seat index 2 must hold the viewer before the emoji button counts, because the button is
        // tied to the user's seat.
        RoomSupport.waitFor(() -> seatUser(viewer, 2) == viewerId && viewer.binding.cardE.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, viewer.binding.cardE.getVisibility());

        // The room's emoji button opens the sheet with the emojis LoaderThread found in the assets.
        RoomSupport.tap(viewer.binding.cardE);
        // A one-element array lets the lambda store the sheet it found while still capturing an
        // effectively final variable.
        EmojiSheet[] shown = new EmojiSheet[1];
        RoomSupport.waitFor(() -> (shown[0] = (EmojiSheet) viewer.getSupportFragmentManager().findFragmentByTag("EmojiBs")) != null
                && shown[0].binding != null);
        EmojiSheet sheet = shown[0];
        assertEquals("[circle, diamond, heart, square, star, triangle]", names(sheet.filteredEmojis));
        // Leaving the app with the sheet open saves its arguments, the emojis with their asset uris.
        android.os.Parcel saved = android.os.Parcel.obtain();
        saved.writeBundle(sheet.requireArguments());
        saved.setDataPosition(0);
        List<?> restored = (List<?>) saved.readBundle(getClass().getClassLoader()).getSerializable("emojiList");
        saved.recycle();
        assertEquals(((EmojiModel) ((List<?>) sheet.requireArguments().getSerializable("emojiList")).get(0)).getAssetUri(),
                ((EmojiModel) restored.get(0)).getAssetUri());
        // Each row shows its placeholder, loaded by Glide as the GIF the seat plays.
        RoomSupport.waitFor(() -> emojiRow(sheet, 0) != null && emojiImage(sheet, 0).getDrawable() instanceof GifDrawable);
        assertTrue(emojiImage(sheet, 0).getDrawable() instanceof GifDrawable);

        EditText search = (EditText) sheet.binding.searchView;
        // Matching ignores case: "AR" is found in heart, square and star but not in circle,
        // diamond or triangle, so 3 remain.
        search.setText("AR");
        RoomSupport.waitFor(() -> sheet.filteredEmojis.size() == 3);
        assertEquals("[heart, square, star]", names(sheet.filteredEmojis));
        search.setText("Star");
        // Waiting also for row 0 makes the later click hit the star's row and not a stale one.
        RoomSupport.waitFor(() -> sheet.filteredEmojis.size() == 1 && emojiRow(sheet, 0) != null);
        assertEquals("[star]", names(sheet.filteredEmojis));

        // A tap on the star sends it to the viewer's seat.
        List<String> sent = new ArrayList<>();
        // Registered before the click, so the broadcast cannot be missed.
        LocalBroadcastManager.getInstance(viewer).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getStringExtra("uri"));
            }
        }, new IntentFilter("ACTION_SUBSCRIBER_EMOJI_MSG"));
        emojiRow(sheet, 0).performClick();
        // The room sends it as a room command and, once sent, plays it on the sender's seat.
        boolean[] onSeat = new boolean[1];
        // The |= latches true once seat 2's emojiToPlay equals the sent uri, even if the seat
        // later clears it.
        RoomSupport.waitFor(() -> !sent.isEmpty() && (onSeat[0] |= String.valueOf(
                ((SubscribersResponseModel.Payload.Subscribers) viewer.subscribers.get(2)).getEmojiToPlay()).equals(sent.get(0))));
        assertEquals("[file:///android_asset/emojis/star.gif]", sent.toString());
        assertTrue(onSeat[0]);
    }

    /**
     * A TreeSet sorts and de-duplicates, so the result does not depend on list order.
     */
    private static String names(List<?> emojis) {
        TreeSet<String> names = new TreeSet<>();
        for (Object emoji : emojis) names.add(((EmojiModel) emoji).getName());
        return names.toString();
    }

    private static int seatUser(LiveRoom room, int position) {
        return ((SubscribersResponseModel.Payload.Subscribers) room.subscribers.get(position)).getUserId();
    }

    private static ImageView emojiImage(EmojiSheet sheet, int position) {
        // The row's image is the binding's third view in BindingViewHolder4.
        return (ImageView) ((BindingViewHolder4) ((RecyclerView) sheet.binding.lvMention).findViewHolderForAdapterPosition(position)).binding.third;
    }

    /**
     * Returns null while the row has no view holder, so waits can poll it without throwing.
     */
    private static View emojiRow(EmojiSheet sheet, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) sheet.binding.lvMention).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
