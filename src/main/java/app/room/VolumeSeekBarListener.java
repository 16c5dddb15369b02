/*
 * Broadcasts ACTION_MUSIC_VOLUME_UPDATE on each seek bar change; the touch start and stop
 * callbacks do nothing.
 */
package app.room;

import android.content.Intent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;


/** Broadcasts the volume seek bar progress locally. */
public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicBottomSheet fragment;

    public VolumeSeekBarListener(MusicBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The extra is read from the binding's seek bar rather than from the progress argument.
        // Changes made with setProgress, as in SongSwitchListener, are broadcast too, not only
        // user drags.
        LocalBroadcastManager.getInstance(fragment.context)
                .sendBroadcast(new Intent("ACTION_MUSIC_VOLUME_UPDATE")
                        .putExtra("musicVolume", ((AppCompatSeekBar) fragment.binding.volumeSeekBar).getProgress()));
    }
}
