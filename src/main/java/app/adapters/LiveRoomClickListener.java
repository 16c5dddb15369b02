/*
 * Click handler shared by three list adapters, with the action code deciding what a tap does.
 * Action 0 forwards the badge and position to the adapter's BadgeClickListener. Action 1 opens a
 * confirmation dialog for a room member, and its confirm button hands off to
 * ShowBanDialogListener. Every other action treats the adapter as a MusicListAdapter and selects a
 * track, updating the adapter, the MusicBottomSheet's player views, a broadcast and a shared
 * preference in one pass.
 */
package app.adapters;

import app.databinding.DialogViewBinding;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.BadgeModel;
import com.galrirex.app.models.MusicModel;
import com.galrirex.app.models.RoomMemberModel;

import app.json.SvgaActionHandler;
import app.live.callbacks.DismissClickListener;
import app.room.MusicBottomSheet;
import app.room.RoomMembersFragment;
import app.room.ShowBanDialogListener;


import app.recycler.FaqAdapterUpdater;

import java.io.Serializable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class LiveRoomClickListener implements View.OnClickListener {
    /**
     * 0 means badge, 1 means room member, anything else means music; the music constructor always
     * sets 2.
     */
    public final int action;
    public final int position;
    /**
     * A BadgeModel, RoomMemberModel or MusicModel to match the action, cast without checks.
     */
    public final Object model;
    public final FaqAdapterUpdater adapter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        int position = this.position;
        Object obj = this.model;
        FaqAdapterUpdater faqAdapterUpdater = this.adapter;
        switch (action) {
            case 0:
                ((BadgeClickListener) ((MultiTypeAdapter2) faqAdapterUpdater).listener).onBadgeClicked(position, (BadgeModel) obj);
                return;
            case 1:
                MixedUserRvAdapter mixedUserRvAdapter = (MixedUserRvAdapter) faqAdapterUpdater;
                RoomMemberModel roomMemberModel = (RoomMemberModel) obj;
                RoomMembersFragment roomMembersFragment = (RoomMembersFragment) ((FeedItemMarker) mixedUserRvAdapter.listener);
                roomMembersFragment.getClass();
                // A negative position or a missing member makes the click a no-op, so no dialog is
                // built.
                if (position <= -1 || roomMemberModel == null) {
                    return;
                }
                // Content comes from an inflated DialogViewBinding. One button dismisses the
                // dialog; the other opens the ban flow with the same position and member.
                Dialog dialog = new Dialog(roomMembersFragment.context);
                DialogViewBinding dialogBinding = DialogViewBinding.c(roomMembersFragment.getLayoutInflater());
                dialog.setContentView(dialogBinding.a());
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(2131231184);
                }
                ((TextView) dialogBinding.c).setText(roomMembersFragment.requireActivity().getString(2131951678));
                ((Button) dialogBinding.d).setOnClickListener(new DismissClickListener(dialog, 4));
                ((Button) dialogBinding.e).setOnClickListener(new ShowBanDialogListener(roomMembersFragment, dialog, position, roomMemberModel));
                dialog.show();
                return;
            default:
                MusicListAdapter musicListAdapter = (MusicListAdapter) faqAdapterUpdater;
                MusicModel musicModel = (MusicModel) obj;
                // Storing the selected id and then calling notifyDataSetChanged rebinds every row
                // against the new selectedId.
                musicListAdapter.selectedId = musicModel.getId();
                musicListAdapter.notifyDataSetChanged();
                SvgaActionHandler svgaActionHandler = musicListAdapter.callback;
                svgaActionHandler.getClass();
                MusicBottomSheet.logDebug("LiveRoomMusic", "onItemClicked");
                // The track is read from musicBottomSheet.tracks at the same position, so that
                // list must share the adapter's order; for example, a tap at position 3 uses
                // tracks.get(3).
                MusicBottomSheet musicBottomSheet = (MusicBottomSheet) svgaActionHandler.delegate;
                String songJson = new Gson().toJson(musicBottomSheet.tracks.get(position));
                // The intent carries no extras; the track itself is stored as Gson JSON under
                // selectedSongInfo in the SongsPref preferences.
                LocalBroadcastManager.getInstance(musicBottomSheet.context).sendBroadcast(new Intent("ACTION_MUSIC_SELECTED"));
                SharedPreferences.Editor edit = musicBottomSheet.context.getSharedPreferences("SongsPref", 0).edit();
                edit.putString("selectedSongInfo", songJson);
                edit.apply();
                ((LinearLayout) musicBottomSheet.binding.playerLayout).setVisibility(0);
                ((ImageView) musicBottomSheet.binding.coverImage).setImageResource(2131231682);
                ((AppCompatTextView) musicBottomSheet.binding.titleView).setText(((MusicModel) musicBottomSheet.tracks.get(position)).getTitle());
                ((AppCompatTextView) musicBottomSheet.binding.artistView).setText(((MusicModel) musicBottomSheet.tracks.get(position)).getArtist());
                // LiveRoom.musicVolume is static and -1 marks it unset. The first selection sets
                // it to 20 before the seek bar shows it; later selections keep the stored value.
                if (LiveRoom.musicVolume == -1) {
                    LiveRoom.musicVolume = 20;
                }
                ((AppCompatSeekBar) musicBottomSheet.binding.seekBar).setProgress(LiveRoom.musicVolume);
                return;
        }
    }

    /**
     * Music-only constructor: action is fixed at 2, which reaches the default branch.
     */
    public LiveRoomClickListener(MusicListAdapter musicListAdapter, MusicModel musicModel, int position) {
        this.action = 2;
        this.adapter = musicListAdapter;
        this.model = musicModel;
        this.position = position;
    }

    /**
     * An action other than 0 or 1 sends the click down the music path, so the adapter must then be
     * a MusicListAdapter.
     */
    public LiveRoomClickListener(FaqAdapterUpdater faqAdapterUpdater, int position, Serializable serializable, int action) {
        this.action = action;
        this.adapter = faqAdapterUpdater;
        this.position = position;
        this.model = serializable;
    }
}
