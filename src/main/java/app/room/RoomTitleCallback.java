/*
 * Completes a room-title change started from RoomSettingsFragment. Both outcomes re-enable the
 * view that triggered the request and hide the fragment's loading overlay. On status 1 it stores
 * the new title in the room and its publisher, shows it in the label and the edit field, and
 * switches the sheet back from editing to display mode. It then shows a success toast and
 * broadcasts ACTION_ROOM_NAME_CHANGED with the name. Otherwise the server message or failure code
 * is shown as a toast.
 */
package app.room;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrirex.app.R;
import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class RoomTitleCallback implements VolleyHelper.OnResponseHelper {
        public final RoomSettingsFragment fragment;
        public final View actionView;
        public final String newTitle;

        public RoomTitleCallback(RoomSettingsFragment fragment, View actionView, String newTitle) {
            this.fragment = fragment;
            this.actionView = actionView;
            this.newTitle = newTitle;
        }

        @Override public void onSuccess(String response) {
            // Re-enabled before the reply is parsed, so the control works again even when the
            // server rejects the change.
            actionView.setEnabled(true);
            fragment.showLoading(false);
            SimpleResponseModel resp = (SimpleResponseModel) new com.google.gson.Gson().fromJson(response, SimpleResponseModel.class);
            if (resp.getStatus() == 1) {

                // The model is updated before the views, so later reads of fragment.room already
                // see the new title.
                fragment.room.getRoom().setRoomName(newTitle);
                fragment.room.getPublisher().setDisplayName(newTitle);
                ((EditText) fragment.binding.textInput).setText(newTitle);
                ((TextView) fragment.binding.roomTitle).setText(newTitle);
                ((ImageView) fragment.binding.editButton).setImageResource(R.drawable.ic_menu_edit);
                ((EditText) fragment.binding.textInput).setVisibility(View.GONE);
                ((TextView) fragment.binding.roomTitle).setVisibility(View.VISIBLE);
                Constants.showToastShort(fragment.context, "Room title changed successfully.");

                // Local receivers get the new title under the extra key "name".
                LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(new Intent("ACTION_ROOM_NAME_CHANGED").putExtra("name" , newTitle));
            } else {
                Constants.showToastShort(fragment.context, resp.getMsg());
            }
        }

        @Override
        public void onFailure(String code) {
            // On a transport failure the model and views keep the old title; only the control and
            // the overlay are reset.
            actionView.setEnabled(true);
            fragment.showLoading(false);
            Constants.showToastShort(fragment.context, code);
        }
    }
