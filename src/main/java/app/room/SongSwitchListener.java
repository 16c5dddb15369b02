/*
 * Moves the music selection one step through LiveRoom.pendingItems, wrapping at both ends. It then
 * saves the new song as JSON in SongsPref, broadcasts ACTION_MUSIC_SELECTED and fills the
 * now-playing bar with the song's title and artist and the stored volume.
 */
package app.room;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.MusicModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;


/** Steps through the song queue. {@code direction} is 0 for next, any other value for previous. */
public final class SongSwitchListener implements android.view.View.OnClickListener {
    public final int direction;
    public final MusicBottomSheet fragment;

    public SongSwitchListener(MusicBottomSheet fragment, int direction) {
        this.direction = direction;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // A selectedId of -1 means nothing is selected, and then the click does nothing.
            if (fragment.adapter.selectedId != -1L) {
                int selected = -1;
                // The scan keeps the last match; if no item matches, selected stays -1, so next
                // goes to index 0 and previous goes to -2, which wraps to the last item.
                for (int i = 0; i < LiveRoom.pendingItems.size(); i++) {
                    if (((MusicModel) LiveRoom.pendingItems.get(i)).id == fragment.adapter.selectedId) {
                        selected = i;
                    }
                }
                int target = direction == 0 ? selected + 1 : selected - 1;
                // Wrap example with three items: next from index 2 gives 3, which is reset to 0;
                // previous from 0 gives -1, which is set to 2.
                if (target > LiveRoom.pendingItems.size() - 1) {
                    target = 0;
                } else if (target < 0) {
                    target = LiveRoom.pendingItems.size() - 1;
                }
                // With an empty queue the target ends at 0 or -1 and get throws, which the catch
                // below prints.
                fragment.adapter.selectedId = ((MusicModel) LiveRoom.pendingItems.get(target)).getId();
                fragment.adapter.notifyDataSetChanged();
                String item = new Gson().toJson(LiveRoom.pendingItems.get(target));
                LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("ACTION_MUSIC_SELECTED"));
                SharedPreferences.Editor editor = fragment.context.getSharedPreferences("SongsPref", 0).edit();
                editor.putString("selectedSongInfo", item);
                editor.apply();

                ((LinearLayout) fragment.binding.nowPlayingBar).setVisibility(View.VISIBLE);
                ((ImageView) fragment.binding.playPauseIcon).setImageResource(2131231682);
                ((AppCompatTextView) fragment.binding.songTitle).setText(((MusicModel) LiveRoom.pendingItems.get(target)).getTitle());
                ((AppCompatTextView) fragment.binding.songArtist).setText(((MusicModel) LiveRoom.pendingItems.get(target)).getArtist());
                // -1 marks an unset volume; it becomes 20 before the seek bar is set.
                if (LiveRoom.musicVolume == -1)
                    LiveRoom.musicVolume = 20;
                ((AppCompatSeekBar) fragment.binding.volumeSeekBar).setProgress(LiveRoom.musicVolume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
