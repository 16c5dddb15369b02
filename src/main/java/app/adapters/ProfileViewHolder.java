/*
 * Holds one row's avatar, three text views and an action button, each looked up once by id when
 * the holder is created. A field is null if the inflated layout lacks its id.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrirex.app.R;

import app.recycler.RecyclerViewHolder;

public final class ProfileViewHolder extends RecyclerViewHolder {
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final Button actionButton;

    public ProfileViewHolder(View view) {
        super(view);
        avatarImage = view.findViewById(R.id.ProfileImageView);
        nameText = view.findViewById(R.id.RoomNameTxt);
        subtitleText = view.findViewById(R.id.User_frendShipId_byLuckyId);
        statusText = view.findViewById(R.id.FollowTxt);
        actionButton = view.findViewById(R.id.BuyAndUnLockBTn);
    }

}
