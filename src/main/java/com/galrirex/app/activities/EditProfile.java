/*
 * A profile editing form that opens prefilled from the stored user model. onCreate binds the input
 * layouts, text inputs, gender group and country picker into public fields. It attaches one
 * EditProfileClickListener to the back icon and another to the update button. It then copies name,
 * display name, bio, gender and country code from Constants.getPrefs().getUserModel() into those
 * views. All fields are assigned before onCreate returns, so they are set before any click can
 * reach the listeners.
 */
package com.galrirex.app.activities;

import app.json.JsonParser;

import app.live.callbacks.EditProfileClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.galrirex.app.R;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.Constants;

import app.base.EditorHost;

public class EditProfile extends EditorHost{
    public TextInputLayout nameLayout, displayNameLayout, bioLayout;
    public EditText nameInput, displayNameInput, bioInput;
    public RadioGroup genderGroup;
    public CountryCodePicker countryPicker;
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(JsonParser.wrap(newBase));
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // The back icon and the update button share the EditProfileClickListener class and differ
        // only in the integer argument: 0 for back, 1 for update.
        findViewById(R.id.back_icon).setOnClickListener(new EditProfileClickListener(this, 0));
        nameLayout = findViewById(R.id.name_input_layout);
        displayNameLayout = findViewById(R.id.display_name_input_layout);
        bioLayout = findViewById(R.id.bio_input_layout);
        nameInput = findViewById(R.id.name_input);
        displayNameInput = findViewById(R.id.display_name_input);
        bioInput = findViewById(R.id.bio_input);
        genderGroup = findViewById(R.id.genderGroup);
        countryPicker = findViewById(R.id.countryPicker);
        findViewById(R.id.update_btn).setOnClickListener(new EditProfileClickListener(this, 1));
        UserModel model = Constants.getPrefs().getUserModel();
        nameInput.setText(model.getName());
        displayNameInput.setText(model.getDisplayName());
        bioInput.setText(model.getBio());
        // Lower-casing makes the match ignore case, so "Male" checks rbMale. Any other value
        // leaves the gender group with nothing checked.
        switch (model.getGender().toLowerCase()) {
            case "male":
                genderGroup.check(R.id.rbMale);
                break;

            case "female":
                genderGroup.check(R.id.rbFemale);
                break;

            case "other":
                genderGroup.check(R.id.rbOther);
                break;
        }
        // The country is skipped when the code is empty or "NA" in any case. Otherwise the code is
        // parsed as a phone prefix, e.g. "91" calls setCountryForPhoneCode(91). A non-numeric
        // value makes Integer.parseInt throw NumberFormatException.
        if (!model.getCountryCode().isEmpty() && !model.getCountryCode().equalsIgnoreCase("NA")) {
            countryPicker.setCountryForPhoneCode(Integer.parseInt(model.getCountryCode()));
        }
    }
}
