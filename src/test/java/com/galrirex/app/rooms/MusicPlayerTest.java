/*
 * Checks that the host can play a song found on the device. A fake media provider answers every
 * query with one fixed song, and Robolectric's shadow player is given that song's path. This lets
 * the music sheet opened with cardN list the song and lets the chosen track be prepared. Picking
 * it through LiveRoomClickListener must set the static LiveRoom.isMusicPlaying flag and make the
 * song's id, 4711, the room's effectId.
 */
package com.galrirex.app.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.MusicModel;
import com.galrirex.app.testing.Backend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.room.MusicBottomSheet;

/** The room's music player (job C26): the host opens the music sheet, sees the device's song and picks it; it mixes into the room. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
    /** The device's media store, holding one song. */
    public static class Songs extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are whatever the caller projects, so the provider fits any
            // query shape.
            MatrixCursor c = new MatrixCursor(projection);
            // The loop runs once, giving exactly one song.
            for (int i = 0; i < 1; i++) {
                Object[] row = new Object[projection.length];
                for (int k = 0; k < projection.length; k++) {
                    String col = projection[k];
                    // Each column gets a fixed value by name: id 4711, title, artist, duration
                    // "5000" as text, the file path and album id 9; any other column gets "Rains".
                    row[k] = col.equals(MediaStore.Audio.Media._ID) ? 4711L : col.equals(MediaStore.Audio.Media.TITLE) ? "Monsoon Raga"
                            : col.equals(MediaStore.Audio.Media.ARTIST) ? "Asha" : col.equals(MediaStore.Audio.Media.DURATION) ? "5000"
                            : col.equals(MediaStore.Audio.Media.DATA) ? "/sdcard/Music/monsoon.mp3" : col.equals(MediaStore.Audio.Media.ALBUM_ID) ? 9L : "Rains";
                }
                c.addRow(row);
            }
            return c;
        }
        /**
         * Only query carries data; the other operations return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void settle() {
        RoomSupport.settle();
    }

    @Test
    public void hostPicksADeviceSongAndItPlays() throws Exception {
        // Registered under the "media" authority, which is MediaStore's, so the app's MediaStore
        // queries reach Songs.
        Robolectric.setupContentProvider(Songs.class, "media");
        // Gives the shadow player a 5000 ms track with no preparation delay, at the same path the
        // provider returns in DATA.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Music/monsoon.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Media read permissions are granted before the room opens, ahead of the sheet's device
        // query.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES");
        LiveRoom room = RoomSupport.goLive("9866601261", true);

        RoomSupport.forgetLastTap();
        room.binding.cardN.performClick();
        RoomSupport.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("MusicBSFragment") != null
                && !((MusicBottomSheet) room.getSupportFragmentManager().findFragmentByTag("MusicBSFragment")).tracks.isEmpty());
        MusicBottomSheet sheet = (MusicBottomSheet) room.getSupportFragmentManager().findFragmentByTag("MusicBSFragment");
        MusicModel song = sheet.tracks.get(0);
        assertEquals("Monsoon Raga", song.getTitle());

        new app.adapters.LiveRoomClickListener(sheet.adapter, song, 0).onClick(sheet.binding.getRoot());
        // effectId 4711 equals the provider's _ID, which shows that the picked track is the one
        // playing.
        RoomSupport.waitFor(() -> LiveRoom.isMusicPlaying && room.effectId == 4711);
        assertTrue(LiveRoom.isMusicPlaying);
        assertEquals(4711, room.effectId);
    }
}
