/*
 * Resolves a seat row's name, container, avatar, badge, mic icon and SVGA animation view once by
 * ID in the constructor, so later binding reads fields instead of searching the view tree.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.galrirex.app.R;

import app.recycler.RecyclerViewHolder;

public final class RoomSeatViewHolder extends RecyclerViewHolder {
    public final TextView nameText;
    public final LinearLayout container;
    public final ImageView avatar;
    public final ImageView badgeIcon;
    public final ImageView micIcon;
    public final SVGAImageView animationView;

    /**
     * A field is null when the inflated layout lacks its ID.
     */
    public RoomSeatViewHolder(View itemView) {
        super(itemView);
        this.nameText = itemView.findViewById(R.id.nameText);
        this.container = itemView.findViewById(R.id.container);
        this.avatar = itemView.findViewById(R.id.avatar);
        this.badgeIcon = itemView.findViewById(R.id.badgeIcon);
        this.micIcon = itemView.findViewById(R.id.micIcon);
        this.animationView = itemView.findViewById(R.id.animationView);
    }
}
