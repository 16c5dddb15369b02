/*
 * Holds a user row's avatar, badge, title, subtitle, detail text and action area, each looked up
 * by ID once when the holder is constructed, so binding code can set them directly.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrirex.app.R;

import app.recycler.RecyclerViewHolder;

public final class UserRowViewHolder extends RecyclerViewHolder {
    public final LinearLayout actionContainer;
    public final ImageView actionIcon;
    public final ImageView avatar;
    public final ImageView badge;
    public final TextView detailText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView actionLabel;

    /**
     * Lookups run only in the constructor; a layout lacking an ID leaves that field null for the
     * holder's lifetime, since the fields are final.
     */
    public UserRowViewHolder(View itemView) {
        super(itemView);
        this.avatar = itemView.findViewById(R.id.avatar);
        this.badge = itemView.findViewById(R.id.badge);
        this.titleText = itemView.findViewById(R.id.titleText);
        this.subtitleText = itemView.findViewById(R.id.subtitleText);
        this.actionContainer = itemView.findViewById(R.id.actionContainer);
        this.actionIcon = itemView.findViewById(R.id.actionIcon);
        this.actionLabel = itemView.findViewById(R.id.actionLabel);
        this.detailText = itemView.findViewById(R.id.detailText);
    }
}
