/*
 * Contract with separate click and long-click hooks, each given a row position and a UserModel.
 */
package app.adapters;

import com.galrirex.app.models.UserModel;

public abstract interface UserActionListener
{
    void onUserClick(int position, UserModel item);

    void onUserLongClick(int position, UserModel item);
}
