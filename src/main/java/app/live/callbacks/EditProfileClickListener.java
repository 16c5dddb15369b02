/*
 * Handles the two clicks on the edit-profile screen, chosen by the action id given at
 * construction. Action 0 simply navigates back. Any other id saves the profile. It reads three
 * trimmed text fields and checks them in a fixed order; the first empty one gets a toast, an error
 * on its layout and focus. When all three are filled, it shows a progress dialog and builds a JSON
 * string by hand from the fields, the gender radio group and the country picker. It sends that
 * string to the update-profile URL, and the response handler receives the activity and the dialog.
 */
package app.live.callbacks;

import android.app.Dialog;
import android.view.View;

import com.galrirex.app.R;
import com.galrirex.app.activities.EditProfile;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import java.net.URLEncoder;

public final class EditProfileClickListener implements View.OnClickListener {

    /**
     * Fixed per instance: 0 selects the back action and every other value selects the save action.
     */
    public final int actionId;
    public final EditProfile activity;

    public EditProfileClickListener(EditProfile activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                String name = activity.nameInput.getText().toString().trim();
                String displayName = activity.displayNameInput.getText().toString().trim();
                String bio = activity.bioInput.getText().toString().trim();
                // Only one error is reported per click, because the checks stop at the first empty
                // field (name, then display name, then bio); trimming makes a whitespace-only
                // entry count as empty.
                if (name.isEmpty()) {
                    Constants.showToastShort(activity, R.string.error_name_required);
                    activity.nameLayout.setError(activity.getString(R.string.error_name_required));
                    activity.nameInput.requestFocus();
                } else if (displayName.isEmpty()) {
                    Constants.showToastShort(activity, R.string.error_display_name_required);
                    activity.displayNameLayout.setError(activity.getString(R.string.error_display_name_required));
                    activity.displayNameInput.requestFocus();
                } else if (bio.isEmpty()) {
                    Constants.showToastShort(activity, R.string.error_bio_required);
                    activity.bioLayout.setError(activity.getString(R.string.error_bio_required));
                    activity.bioInput.requestFocus();
                } else {
                    // The dialog is created even while the activity is finishing but only shown
                    // otherwise; in both cases the same instance is handed to the response
                    // handler.
                    Dialog progressDialog = Constants.getProgressDialog(activity);
                    if (!activity.isFinishing()) {
                        progressDialog.show();
                    }
                    // Maps the checked radio id to MALE, FEMALE or OTHER; when none of the three
                    // is checked (the group reports -1 for no selection), gender is sent as an
                    // empty string.
                    String gender = activity.genderGroup.getCheckedRadioButtonId() == R.id.rbMale ?
                            "MALE" :
                            activity.genderGroup.getCheckedRadioButtonId() == R.id.rbFemale ?
                                    "FEMALE" :
                                    activity.genderGroup.getCheckedRadioButtonId() == R.id.rbOther ?
                                            "OTHER" : "";
                    // Only the three free-text fields are URL-encoded before being placed inside
                    // the quotes, so a name "Ann Lee" is sent as "Ann+Lee"; gender and both
                    // country values are inserted as they are.
                    String result = "{" +
                            "\"name\" : \"" + URLEncoder.encode(name) + "\", " +
                            "\"displayName\" : \"" + URLEncoder.encode(displayName) + "\", " +
                            "\"bio\" : \"" + URLEncoder.encode(bio) + "\", " +
                            "\"gender\" : \"" + gender + "\"," +
                            "\"countryName\" : \"" + activity.countryPicker.getSelectedCountryName() + "\"," +
                            "\"countryCode\" : \"" + activity.countryPicker.getSelectedCountryCode() + "\"}";
                    // The body goes out as a plain data string; the handler is given the progress
                    // dialog so the reply can be handled with it.
                    VolleyHelper.builder(activity).setMethod(1)
                            .setDataString(result)
                            .setUrl(APIs.getUpdateProfileUrl())
                            .setResponseHelper(new EditProfileResponseHandler(activity,
                                    progressDialog))
                            .execute();
                }
                break;
        }
    }
}
