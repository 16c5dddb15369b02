/*
 * Spinner listener for the go-live screen. In mode 0 it maps the picked row to a stream type:
 * position 0 gives AUDIO_STREAM and any other row gives VIDEO_STREAM. It stores the type on the
 * room model and asks the activity to update its layout. Other modes ignore selections.
 */
package app.live.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.galrirex.app.activities.GoLive;

public final class GoLiveStreamTypeListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final GoLive activity;

    public GoLiveStreamTypeListener(GoLive goLive, int mode) {
        this.mode = mode;
        this.activity = goLive;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                GoLive goLive = this.activity;
                goLive.roomCreationModel.setStreamType(position == 0 ? "AUDIO_STREAM" : "VIDEO_STREAM");
                goLive.updateLayoutForRoomType();
                return;
            default:
                return;
        }
    }

    /**
     * Nothing changes when the selection is cleared, so the room model keeps its previous stream
     * type.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
