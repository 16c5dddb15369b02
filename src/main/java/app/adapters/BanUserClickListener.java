/*
 * Click handler for one banned-user row. It keeps the row position and the user, and on a click
 * passes both to onUnbanUser on the BanUserListener held in the BannedUsersAdapter's listener
 * field.
 */
package app.adapters;

import android.view.View;

import com.galrirex.app.models.ResponseModels.BannedUsersResponseModel;

public final class BanUserClickListener implements View.OnClickListener {
    public final BannedUsersAdapter listener;
    public final int position;
    public final BannedUsersResponseModel.BanUserModel user;

    public BanUserClickListener(BannedUsersAdapter bannedUsersAdapter, int i, BannedUsersResponseModel.BanUserModel banUserModel) {
        this.listener = bannedUsersAdapter;
        this.position = i;
        this.user = banUserModel;
    }

    @Override
    public final void onClick(View view) {
        this.listener.listener.onUnbanUser(this.position, this.user);
    }
}
