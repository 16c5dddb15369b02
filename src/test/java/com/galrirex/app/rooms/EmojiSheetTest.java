package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.galrirex.app.models.EmojiModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.room.EmojiSheet;

/**
 * Emoji on a seat (job D31): the room's emoji sheet lists the emojis it is given and its search
 * box narrows them to the names containing the typed text, ignoring case; clearing it shows all.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiSheetTest {
    @Test
    public void searchNarrowsTheEmojisByName() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<EmojiModel> emojis = new ArrayList<>();
        for (String name : new String[]{"Smile", "Heart", "smirk", "Fire"}) {
            EmojiModel emoji = new EmojiModel();
            emoji.setName(name);
            emoji.setAssetUri(Uri.parse("file:///android_asset/emojis/" + name + ".json"));
            emojis.add(emoji);
        }
        EmojiSheet sheet = new EmojiSheet();
        Bundle args = new Bundle();
        args.putSerializable("emojiList", emojis);
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), "EmojiBs");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, sheet.filteredEmojis.size());

        EditText search = (EditText) sheet.binding.searchView;
        search.setText("SM");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, sheet.filteredEmojis.size());
        assertEquals("Smile", ((EmojiModel) sheet.filteredEmojis.get(0)).getName());
        assertEquals("smirk", ((EmojiModel) sheet.filteredEmojis.get(1)).getName());

        search.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, sheet.filteredEmojis.size());
    }
}
