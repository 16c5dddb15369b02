/*
 * Runs the media scan on its own thread and hands the result to the main looper, where the sheet's
 * list, adapter and views are updated.
 */
package app.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galrirex.app.models.MusicModel;
import com.galrirex.app.utils.MusicHelper;

import java.util.ArrayList;

import app.room.MusicBottomSheet;

/**
 * Reads the device's songs off the main thread for the music sheet, then on the main thread puts
 * them in the sheet's track list (which its adapter shows) and marks the song picked before, if
 * any. kind is kept for the callers' constructor.
 */
public final class MusicLoadThread extends Thread {
    public final MusicBottomSheet sheet;
    public final int kind;

    public MusicLoadThread(MusicBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The scan runs here on the worker thread, so a slow query does not block the UI.
        ArrayList<MusicModel> songs = new MusicHelper().getMusicFiles(sheet.context);
        new Handler(Looper.getMainLooper()).post(() -> {
            // Cleared first, so a second load replaces the tracks rather than appending to them.
            sheet.tracks.clear();
            sheet.tracks.addAll(songs);
            // The adapter is made with the view; until then the list alone is filled.
            if (sheet.adapter != null && sheet.binding != null) {
                sheet.adapter.notifyDataSetChanged();
                // bindSelectedSong is called only when SongsPref contains selectedSongInfo, so
                // with no earlier pick it is skipped.
                if (sheet.context.getSharedPreferences("SongsPref", Context.MODE_PRIVATE).contains("selectedSongInfo")) {
                    MusicBottomSheet.bindSelectedSong(sheet);
                }
            }
        });
    }
}
