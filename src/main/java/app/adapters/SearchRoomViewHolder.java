/*
 * Caches the views of a room search row, found by ID once when the holder is built;
 * SearchRoomsAdapter fills them during binding.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.galrirex.app.R;

import app.recycler.RecyclerViewHolder;

public final class SearchRoomViewHolder extends RecyclerViewHolder {
    /**
     * A CountryCodePicker kept in the row; the adapter sets its phone code to look up a flag
     * resource for countryFlag.
     */
    public final CountryCodePicker countryPicker;
    public final ImageView avatar;
    public final ImageView roomTypeIcon;
    public final TextView roomName;
    public final TextView publisherName;
    public final TextView streamTypeText;
    public final TextView viewerCountText;
    public final ImageView countryFlag;

    /**
     * findViewById yields null for any ID missing from the layout.
     */
    public SearchRoomViewHolder(View itemView) {
        super(itemView);
        this.countryPicker = itemView.findViewById(R.id.countryCodePicker);
        this.avatar = itemView.findViewById(R.id.avatar);
        this.roomTypeIcon = itemView.findViewById(R.id.roomTypeIcon);
        this.roomName = itemView.findViewById(R.id.roomName);
        this.publisherName = itemView.findViewById(R.id.publisherName);
        this.streamTypeText = itemView.findViewById(R.id.streamTypeText);
        this.viewerCountText = itemView.findViewById(R.id.viewerCountText);
        this.countryFlag = itemView.findViewById(R.id.countryFlagIcon);
    }
}
