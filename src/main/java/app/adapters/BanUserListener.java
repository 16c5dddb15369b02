/*
 * Callback that BanUserClickListener invokes with the clicked row's position and its banned-user
 * model.
 */
package app.adapters;

import com.galrirex.app.models.ResponseModels.BannedUsersResponseModel;

public interface BanUserListener {
    void onUnbanUser(int i, BannedUsersResponseModel.BanUserModel banUserModel);
}
