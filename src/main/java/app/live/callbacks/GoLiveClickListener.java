/*
 * One click listener shared by several GoLive controls; the action code chosen at construction
 * decides what a click does. It can go back, open friend selection through the activity's result
 * launcher, or switch which option icon is shown. It can also start the permission-and-save flow
 * once the terms box is ticked, or fetch the terms and conditions behind a progress dialog.
 * Results from the friend picker and the permission flow come back through the activity, not
 * through this class.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galrirex.app.R;
import com.galrirex.app.activities.GoLive;
import com.galrirex.app.activities.SelectFriend;
import com.galrirex.app.models.RoomCreationModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class GoLiveClickListener implements View.OnClickListener {
    public final GoLive activity;
    public final int action;

    public GoLiveClickListener(GoLive goLive, int i) {
        this.action = i;
        this.activity = goLive;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        GoLive goLive = this.activity;
        switch (i) {
            case 0:
                int i2 = GoLive.defaultIndex;
                goLive.onBackPressed();
                return;
            case 1:
                int i3 = GoLive.defaultIndex;
                // Launching through activityLauncher sends the picked friend back to the callback
                // the activity registered.
                Intent intent = new Intent(this.activity, SelectFriend.class);
                this.activity.activityLauncher.launch(intent);
                return;
            case 2:
                this.activity.optionIconOne.setVisibility(View.VISIBLE);
                this.activity.optionIconThree.setVisibility(View.GONE);
                this.activity.optionIconTwo.setVisibility(View.GONE);
                return;
            case 3:
                RoomCreationModel roomCreationModel = this.activity.roomCreation;
                Constants.logData("GoLive", roomCreationModel.toString());
                roomCreationModel.getRoomType().equals("DATE");
                // Going live requires the terms checkbox. Without it, a toast is shown, focus
                // moves to the box, and nothing is saved.
                if (!this.activity.optionCheckBox.isChecked()) {
                    Constants.showToastShort(this.activity, this.activity.getString(R.string.please_read_t_a_c));
                    this.activity.optionCheckBox.requestFocus();
                    return;
                } else {
                    this.activity.requestPermissionsAndSave();
                    return;
                }
            default:
                int i4 = GoLive.defaultIndex;
                Dialog progressDialog = Constants.getProgressDialog(goLive);
                // The dialog is shown only while the activity is not finishing, but the request
                // runs either way. GoLiveTermsResponse is given the dialog along with the
                // activity.
                if (!goLive.isFinishing()) {
                    progressDialog.show();
                }
                VolleyHelper.builder(goLive).setMethod(0).setDataString(null).setUrl(APIs.getTermsConditionUrl()).setResponseHelper(new GoLiveTermsResponse(goLive, progressDialog)).execute();
                return;
        }
    }
}
