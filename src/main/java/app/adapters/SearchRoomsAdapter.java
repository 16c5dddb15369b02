/*
 * Shows room search results, one RoomModel per row. onBindViewHolder picks an image (the
 * publisher's picture or the room image), a room-type icon, a stream-type label with a matching
 * icon, and the names. It also picks a country flag derived from the publisher's phone code, then
 * attaches a row click handler that onViewRecycled removes again. A CountryCodePicker inside each
 * row serves only to turn that code into a flag resource.
 */
package app.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hbb20.CountryCodePicker;
import com.galrirex.app.R;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonParser;
import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.util.ConversionUtils;

public final class SearchRoomsAdapter extends FaqAdapterUpdater {

    public final List rooms;
    public final Activity activity;
    public final RoomSearchListener listener;

    public SearchRoomsAdapter(ArrayList items, RoomSearchListener listener, FragmentActivity activity) {
        this.rooms = items;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(RecyclerView viewGroup, int i) {
        return new SearchRoomViewHolder(ConversionUtils.inflateItemView(viewGroup, R.layout.room_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder viewHolder, int i) {
        SearchRoomViewHolder roomViewHolder = (SearchRoomViewHolder)viewHolder;
        View view = roomViewHolder.itemView;
        // Rows whose view has no context are left unbound.
        if (view.getContext() != null) {
            int adapterPosition = roomViewHolder.getAdapterPosition();
            RoomModel roomModel = (RoomModel) rooms.get(adapterPosition);
            Log.e("SearchRoomsRvAdapter", "RoomModel: " + roomModel);
            String profilePic = !roomModel.getPublisher().getProfilePic().isEmpty() && !roomModel.getPublisher().getProfilePic().equalsIgnoreCase("na") && !roomModel.getPublisher().getProfilePic().equalsIgnoreCase("https://") ? roomModel.getPublisher().getProfilePic() : roomModel.getRoom().getRoomImage();
            ImageView imageView2 = roomViewHolder.avatar;
            Constants.loadImage(this.activity, profilePic, imageView2, R.drawable.ic_placeholder_room_list);
            String formattedCountString = Constants.getFormattedCountString(roomModel.getRoom().getTotalViewers());
            roomViewHolder.viewerCountText.setText(formattedCountString);
            // "INDIVIDUAL" is compared case-sensitively here, while PARTY goes through
            // JsonParser.roomTypeEquals; anything else gets the public icon.
            int roomTypeIcon = roomModel.getRoom().getRoomType().equals("INDIVIDUAL") ? R.drawable.ic_room_individual
                    : JsonParser.roomTypeEquals(roomModel, "PARTY") ? R.drawable.ic_room_party : R.drawable.ic_room_public;
            roomViewHolder.roomTypeIcon.setImageResource(roomTypeIcon);
            // The label and the icon below follow one decision tree and must stay in step:
            // AUDIO_STREAM wins, then PK mode, then VIDEO_STREAM, else joy live. For example, a
            // VIDEO_STREAM room in PK mode shows ongoing_battle with ic_room_pk.
            int streamTypeLabel = R.string.audio_stream;
            boolean equals = roomModel.getRoom().getStreamType().equals("AUDIO_STREAM");
            TextView textView2 = roomViewHolder.streamTypeText;
            if (!equals) {
                streamTypeLabel = R.string.ongoing_battle;
                if (!roomModel.getRoom().getIsPkMode()) {
                    if (JsonParser.streamTypeEquals(roomModel, "VIDEO_STREAM")) {
                        streamTypeLabel = R.string.video_stream;
                    } else {
                        streamTypeLabel = R.string.joy_live;
                    }
                }
            }
            textView2.setText(streamTypeLabel);
            int streamTypeIcon = R.drawable.ic_room_audio;
            if (!roomModel.getRoom().getStreamType().equals("AUDIO_STREAM")) {
                streamTypeIcon = R.drawable.ic_room_pk;
                if (!roomModel.getRoom().getIsPkMode()) {
                    if (JsonParser.streamTypeEquals(roomModel, "VIDEO_STREAM")) {
                        streamTypeIcon = R.drawable.ic_room_video;
                    } else {
                        streamTypeIcon = R.drawable.ic_room_joylive;
                    }
                }
            }
            // The zeros leave the top, right and bottom drawable slots empty.
            textView2.setCompoundDrawablesWithIntrinsicBounds(streamTypeIcon, 0, 0, 0);
            // When the room is named after the publisher, the room name is cleared so the name
            // isn't shown twice; setText(null) also wipes text left by a recycled row.
            if (roomModel.getPublisher().getDisplayName().equals(roomModel.getRoom().getRoomName())) {
                roomViewHolder.publisherName.setText(roomModel.getPublisher().getDisplayName());
                roomViewHolder.roomName.setText(null);
            } else {
                roomViewHolder.publisherName.setText(roomModel.getPublisher().getDisplayName());
                roomViewHolder.roomName.setText(roomModel.getRoom().getRoomName());
            }

            // Handle country flag display
            if (roomModel.getPublisher().getCountryCode().isEmpty() || roomModel.getPublisher().getCountryCode().equalsIgnoreCase("NA")) {
                // Clearing the bitmap removes a flag left by a previously bound row.
                roomViewHolder.countryFlag.setImageBitmap(null);
            } else {
                // Expects a numeric code such as "91"; non-numeric text makes parseInt throw
                // NumberFormatException.
                int phoneCode = Integer.parseInt(roomModel.getPublisher().getCountryCode());
                CountryCodePicker countryPicker = roomViewHolder.countryPicker;
                // The picker is driven only to look up the flag drawable for that phone code.
                countryPicker.setCountryForPhoneCode(phoneCode);
                roomViewHolder.countryFlag.setImageResource(countryPicker.getSelectedCountryFlagResourceId());
            }


            // A new listener holding this adapter, the position and the model is created on every
            // bind.
            view.setOnClickListener(new ItemClickListener(this, adapterPosition, roomModel, 18));
        }
    }

    @Override
    public final void onViewRecycled(RecyclerViewHolder viewHolder) {
        ((SearchRoomViewHolder) viewHolder).itemView.setOnClickListener(null);
    }

    @Override
    public final int getItemCount() {
        return rooms.size();
    }
}
