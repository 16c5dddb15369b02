/*
 * Shows live rooms as RecyclerView rows, each backed by a RoomViewHolder2 whose views are resolved
 * once. onBindViewHolder reads the RoomModel at the holder's adapter position and fills in the
 * avatar, viewer count, type icon, stream label with its drawable, names and country flag. It then
 * attaches an ItemClickListener, which onViewRecycled removes. The rooms list is held by
 * reference, so removeItem edits it directly and then notifies the view.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hbb20.CountryCodePicker;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.Constants;

import app.recycler.FaqAdapterUpdater;
import app.recycler.RecyclerViewHolder;
import app.json.JsonParser;
import app.util.ConversionUtils;

import java.util.ArrayList;
import java.util.List;

public final class RoomListAdapter extends FaqAdapterUpdater
{
    public final List rooms;
    public final RoomClickListener listener;
    public final Activity activity;

    public RoomListAdapter(ArrayList rooms, RoomClickListener listener, FragmentActivity activity)
    {
        this.rooms = rooms;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final int getItemCount()
    {
        return rooms.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position)
    {
        RoomViewHolder2 viewHolder = (RoomViewHolder2) holder;
        View view = viewHolder.itemView;

        Context context = view.getContext();
        if(context == null)
        {
            return;
        }
        int localPosition = viewHolder.getAdapterPosition();
        RoomModel item = (RoomModel) rooms.get(localPosition);

        String profilePicture = (!(item.getPublisher().getProfilePic().isEmpty() || item.getPublisher().getProfilePic().equalsIgnoreCase("na") || item.getPublisher().getProfilePic().equalsIgnoreCase("https://"))) ? item.getPublisher().getProfilePic() : item.getRoom().getRoomImage();



        ImageView avatarView = viewHolder.avatarView;

        Constants.loadImage(activity, profilePicture, avatarView, 2131231170);

        String viewerCount = Constants.getFormattedCountString(item.getRoom().getTotalViewers());

        viewHolder.viewerCountView.setText(viewerCount);


        // Checks run in order: INDIVIDUAL first, then PARTY through JsonParser, and otherwise a
        // third icon.
        int typeIcon = item.getRoom().getRoomType().equals("INDIVIDUAL") ? 2131231790 : (JsonParser.hasRoomType(item, "PARTY")) ? 2131231713 : 2131231774;


        viewHolder.typeIconView.setImageResource(typeIcon);

        // Audio is tested before PK mode, so an audio room in PK mode still gets the audio label;
        // the drawable below follows the same order, so the label and the icon always agree.
        int type = item.getRoom().getStreamType().equals("AUDIO_STREAM") ? 2131951682 : (item.getRoom().getIsPkMode()) ? 2131952278 : (JsonParser.hasStreamType(item, "VIDEO_STREAM")) ? 2131952432 : 2131952250;




        TextView streamLabel = viewHolder.streamLabelView;

        streamLabel.setText(type);
        // type is reused three times: for the string resource, then the left drawable, then the
        // parsed country code.
        type = item.getRoom().getStreamType().equals("AUDIO_STREAM") ? 2131231696 : (item.getRoom().getIsPkMode()) ? 2131231719 : (JsonParser.hasStreamType(item, "VIDEO_STREAM")) ?
        2131231802 : 2131231711;

        streamLabel.setCompoundDrawablesWithIntrinsicBounds(type, 0, 0, 0);






        String name = item.getPublisher().getDisplayName();
        viewHolder.publisherNameView.setText(name);
        // setText(null) empties the room-name view when the name equals the publisher name, so the
        // same text is not shown twice.
        name = (item.getPublisher().getDisplayName().equals(item.getRoom().getRoomName())) ? null : item.getRoom().getRoomName();
        viewHolder.roomNameView.setText(name);

        // An empty code or "NA" in any case clears the flag bitmap, so a recycled row does not
        // keep another room's flag.
        if(item.getPublisher().getCountryCode().isEmpty() || (item.getPublisher().getCountryCode().equalsIgnoreCase("NA")))
        {
            viewHolder.flagView.setImageBitmap(null);
        }
        else
        {
            // The code is parsed as a number, e.g. "91" becomes 91; a non-numeric value throws
            // NumberFormatException here.
            type = Integer.parseInt(item.getPublisher().getCountryCode());

            ImageView flagView = viewHolder.flagView;
            CountryCodePicker countryPicker = viewHolder.countryPicker;

            // The picker serves only to map that code to a country and read back its flag
            // resource.
            countryPicker.setCountryForPhoneCode(type);
            flagView.setImageResource(countryPicker.getSelectedCountryFlagResourceId());
        }


        // The listener captures this bind's position and item, tagged 17.
        view.setOnClickListener(new ItemClickListener(this, localPosition, item,
                17));
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType)
    {
        return new RoomViewHolder2(ConversionUtils.inflateItemView(parent,
                2131558773, parent, false));
    }

    @Override
    public final void onViewRecycled(RecyclerViewHolder holder)
    {
        RoomViewHolder2 viewHolder = (RoomViewHolder2) holder;

        // Clearing the listener keeps a recycled row from reporting the room it showed before.
        viewHolder.itemView.setOnClickListener(null);
    }

    /** Drops the room at position (the list the screen shares with this adapter) and shows the removal. */
    public final void removeItem(int position)
    {
        // Removing first makes getItemCount already reflect the shorter list when notified; an
        // out-of-range position throws before anything is notified.
        rooms.remove(position);
        notifyItemRemoved(position);
    }
}
