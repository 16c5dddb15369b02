package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrirex.app.R;

import app.recycler.RecyclerViewHolder;

/**
 * RecyclerView ViewHolder for room items.
 * Holds references to views found in the item layout.
 */
public final class RoomViewHolder extends RecyclerViewHolder {

    // Room info title
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final ImageView iconView;

    /**
     * Field names differ from ids: subtitleText is HostNameTxt, countText is ViewernumberTxt, and
     * iconView is profileImageView.
     */
    public RoomViewHolder(@NonNull View view) {
        super(view);
        titleText = view.findViewById(R.id.RoomNameTxt);
        subtitleText = view.findViewById(R.id.HostNameTxt);
        countText = view.findViewById(R.id.ViewernumberTxt);
        iconView = view.findViewById(R.id.profileImageView);
    }

}
