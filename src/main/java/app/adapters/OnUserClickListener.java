/*
 * Callback reporting a tapped user row's position together with its UserModel.
 */
package app.adapters;

import com.galrirex.app.models.UserModel;

public interface OnUserClickListener {
	void onUserClick(int position, UserModel model);
}
