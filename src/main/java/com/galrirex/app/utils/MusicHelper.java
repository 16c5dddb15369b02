/*
 * Reads every row of the shared-storage audio table through the content resolver and turns each
 * into a MusicModel holding path, title, duration, artist, album, id and an album-art URI. Any
 * exception ends the scan, and the rows gathered so far, possibly none, are returned.
 */
package com.galrirex.app.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.galrirex.app.models.MusicModel;

import java.util.ArrayList;

public class MusicHelper
{
    /**
     * The album id of each row is appended to this base, so album id 7 gives ".../albumart/7".
     */
    final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
    /**
     * Every column read below must appear here, because getColumnIndexOrThrow throws for a column
     * missing from the cursor.
     */
    String[] proj = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM,MediaStore.Audio.Media.ALBUM_ID};

    public ArrayList<MusicModel> getMusicFiles(Context context)
    {

        ArrayList<MusicModel> musicModelArrayList = new ArrayList<>();
        try
        {

            Cursor cursor = context.getContentResolver()
                    .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);
            if (cursor!=null)
            {
if (cursor.moveToFirst())
{
    do
    {

        // Indexes are looked up again on every row; id holds the ARTIST index and albumAr the _ID
        // index, despite their names.
        int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE);
        int id = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
        int duration = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
        int uriColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        int album = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
        int albumArt = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID) ;
        int albumAr = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID) ;
        MusicModel musicModel = new MusicModel();
        musicModel.setFile_uri(cursor.getString(uriColumnIndex));
        musicModel.setTitle(cursor.getString(titleColumn));
        // Duration is kept as the column's string form, not converted to a number.
        musicModel.setDuration(cursor.getString(duration));
        musicModel.setArtist(cursor.getString(id));
        musicModel.setAlbum(cursor.getString(album));
        musicModel.setId(cursor.getLong(albumAr));
        String albumArtStr = ContentUris.withAppendedId(albumArtUri, cursor.getLong(albumArt))+"";
                musicModel.setAlbum_art(albumArtStr);
        musicModelArrayList.add(musicModel);
    }
    while (cursor.moveToNext());
}
// Closed only on the normal path once all rows are read; an empty result still reaches this close.
cursor.close();

            }

        }
        catch (Exception e)
        {e.getStackTrace();
        }
        return musicModelArrayList;
    }

}
