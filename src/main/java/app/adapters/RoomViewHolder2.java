/*
 * Caches the views of one room row, found once when the holder is created, so RoomListAdapter can
 * fill them on each bind without searching again.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;

import app.recycler.RecyclerViewHolder;

public final class RoomViewHolder2 extends RecyclerViewHolder
{
    public final ImageView avatarView;
    public final ImageView typeIconView;
    public final TextView roomNameView;
    public final TextView publisherNameView;
    public final TextView streamLabelView;
    public final TextView viewerCountView;
    public final ImageView flagView;
    /**
     * RoomListAdapter sets this picker's country from a phone code and reads back the matching
     * flag resource.
     */
    public final CountryCodePicker countryPicker;

    public RoomViewHolder2(View view)
    {
        super(view);

        // findViewById returns null for an id missing from the inflated layout, leaving that field
        // null.
        this.avatarView = (ImageView) view.findViewById(2131362439);

        this.typeIconView = (ImageView) view.findViewById(2131362860);

        this.roomNameView = (TextView) view.findViewById(2131362853);

        this.publisherNameView = (TextView) view.findViewById(2131363094);

        this.streamLabelView = (TextView) view.findViewById(2131362974);

        this.viewerCountView = (TextView) view.findViewById(2131363119);

        this.flagView = (ImageView) view.findViewById(2131362155);

        this.countryPicker = (CountryCodePicker) view.findViewById(2131362076);
    }
}
