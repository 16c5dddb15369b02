/*
 * Builds the emoji list on a background thread and swaps it into the room's shared list on the
 * main thread. As a result, the list the UI reads is only ever changed on the main thread.
 */
package app.live.callbacks;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.EmojiModel;
import com.galrirex.app.utils.Constants;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Loads the seat emojis off the main thread (kind 1, from LiveRoom.onCreate): one EmojiModel per
 * file of the app's "emojis" assets folder, named after the file without its extension, with its
 * android_asset uri; the list then replaces LiveRoom.emojis on the main thread.
 */
public final class LoaderThread extends Thread {
    public final LiveRoom room;
    public final int kind;

    public LoaderThread(LiveRoom room, int kind) {
        this.room = room;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList<EmojiModel> emojis = new ArrayList<>();
        try {
            String[] files = room.getAssets().list("emojis");
            if (files != null) {
                for (String file : files) {
                    EmojiModel emoji = new EmojiModel();
                    int dot = file.lastIndexOf('.');
                    // Only the last extension is dropped: "smile.anim.gif" gives "smile.anim". A
                    // dot at index 0, as in ".hidden", keeps the whole name.
                    emoji.setName(dot > 0 ? file.substring(0, dot) : file);
                    emoji.setAssetUri(Uri.parse("file:///android_asset/emojis/" + file));
                    emojis.add(emoji);
                }
            }
        } catch (IOException e) {
            // After an IOException the list built so far, empty if listing failed, is still
            // posted, so the room's emojis are replaced by it.
            Constants.logData("LiveRoom", "emojis not loaded: " + e.getMessage());
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            // Clearing and then adding all replaces the contents in one main-thread step, keeping
            // the same list object that other code holds.
            room.emojis.clear();
            room.emojis.addAll(emojis);
        });
    }
}
