/*
 * Robolectric tests drive the profile tab of a signed-in Home screen against the HTTP backend that
 * Backend starts. Each test registers its own phone number through SocialSupport, so no account is
 * shared between tests. Each test then opens the profile fragment with openMyProfile and checks
 * its binding views, the dialogs it shows, the intents it starts and the user model stored in
 * Constants' prefs. Changes that depend on a server reply are checked only after waitFor, because
 * a single idle does not wait for the network.
 */
package com.galrirex.app.social;

import static com.galrirex.app.social.SocialSupport.idle;
import static com.galrirex.app.social.SocialSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.galrirex.app.R;
import com.galrirex.app.activities.EditProfile;
import com.galrirex.app.activities.Home;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.testing.Backend;
import com.galrirex.app.utils.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.profile.MyProfileFragment;

/** My profile (jobs G43, G44, G45): the bottom bar's Profile item, its photo picker and its edit screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    /**
     * Must run before any app class reads the API address, so it is done once per class before the
     * first test builds Home.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /**
     * Clicks the bottom bar item, then drains the main looper so the fragment transaction commits
     * before the lookup by the app's tag. waitFor then blocks until the fragment is resumed, so
     * callers can use its binding views. If the tag finds nothing, the method reference on the
     * null result throws at once. SocialGraphTest reuses this helper.
     */
    static MyProfileFragment openMyProfile(Home home) {
        home.findViewById(R.id.nav_my_profile).performClick();
        idle();
        MyProfileFragment profile = (MyProfileFragment) home.getSupportFragmentManager().findFragmentByTag("MY_PROFILE_NEW");
        waitFor(profile::isResumed);
        return profile;
    }

    @Test
    public void myProfileShowsNameIdAndCoins() throws Exception {
        Home home = SocialSupport.signInAndOpenHome("9844400001");
        MyProfileFragment profile = openMyProfile(home);
        // The stored model came from the login reply at sign-in, so the views are compared with
        // what the server sent.
        UserModel user = Constants.getPrefs().getUserModel();
        assertEquals(user.getDisplayName(), String.valueOf(((TextView) profile.binding.textH).getText()));
        assertEquals(String.valueOf(user.getUniqueId()), String.valueOf(((TextView) profile.binding.textI).getText()));
        // The expected label joins the coins string and the formatted count with one space; the
        // sheet below shows the unformatted number instead.
        assertEquals(home.getString(R.string.coins) + " " + Constants.getFormattedCountString(user.getCoins()),
                String.valueOf(((TextView) profile.binding.textA).getText()));

        // The coins row shows the balance in a sheet that its Done button closes.
        profile.binding.rowA.performClick();
        // The balance sheet is a dialog, so it is read back as the latest dialog Robolectric
        // recorded as shown.
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(String.valueOf(user.getCoins()), String.valueOf(((TextView) sheet.findViewById(R.id.textCoinBalance)).getText()));
        sheet.findViewById(R.id.buttonDone).performClick();
        assertTrue(!sheet.isShowing());

        // With no lucky ID, tapping the ID copies the unique ID.
        profile.binding.textI.performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) home.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(user.getUniqueId()), String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    @Test
    public void editedDisplayNameAndBioAreSavedAndShown() throws Exception {
        Home home = SocialSupport.signInAndOpenHome("9844400002");
        openMyProfile(home);
        // Another page, then Profile again from the bottom bar: the same fragment comes back with a new view.
        home.findViewById(R.id.nav_messages).performClick();
        idle();
        MyProfileFragment profile = openMyProfile(home);
        // Robolectric only records the start, so the EditProfile activity is built from that
        // recorded intent with setup, which takes it to resumed.
        profile.binding.iconB.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditProfile.class.getName(), next.getComponent().getClassName());
        EditProfile edit = Robolectric.buildActivity(EditProfile.class, next).setup().get();

        // An empty bio is refused by the form's own check.
        edit.bioInput.setText("  ");
        edit.findViewById(R.id.update_btn).performClick();
        assertEquals(edit.getString(R.string.error_bio_required), SocialSupport.latestToastText());

        edit.displayNameInput.setText("Ravi the Singer");
        edit.bioInput.setText("Evening ragas, live");
        edit.genderGroup.check(R.id.rbFemale);
        edit.countryPicker.setCountryForNameCode("DE");
        // The save goes to the server, and the profile view changes only after the reply, so the
        // wait polls the name text rather than idling once.
        edit.findViewById(R.id.update_btn).performClick();
        waitFor(() -> "Ravi the Singer".equals(String.valueOf(((TextView) profile.binding.textH).getText())));
        // The form finishing after the reply shows that it closed itself on a successful save.
        assertTrue(edit.isFinishing());
        assertEquals("Evening ragas, live", String.valueOf(((TextView) profile.binding.titleMain).getText()));
        // The female radio button appears on the profile as "F".
        assertEquals("F", String.valueOf(((TextView) profile.binding.textE).getText()));
        assertEquals("DE", profile.binding.countryPicker.getSelectedCountryNameCode());
        // Opened again from the bottom bar, it shows the same.
        home.findViewById(R.id.nav_messages).performClick();
        idle();
        assertEquals("Ravi the Singer", String.valueOf(((TextView) openMyProfile(home).binding.textH).getText()));

        // After a restart the stored model shows the same, and the edit form is filled from it.
        Home again = Robolectric.buildActivity(Home.class).setup().get();
        idle();
        assertEquals("Ravi the Singer", String.valueOf(((TextView) openMyProfile(again).binding.textH).getText()));
        // Built without an intent, the form can only fill its fields from the stored model, so
        // this proves that the save reached prefs and not only the views.
        EditProfile form = Robolectric.buildActivity(EditProfile.class).setup().get();
        assertEquals("Evening ragas, live", form.bioInput.getText().toString());
        assertEquals(R.id.rbFemale, form.genderGroup.getCheckedRadioButtonId());
    }

    @Test
    public void aPickedPhotoIsUploadedAndBecomesTheAvatar() throws Exception {
        Home home = SocialSupport.signInAndOpenHome("9844400003");
        MyProfileFragment profile = openMyProfile(home);
        // Kept so that the wait below can detect the new URL the upload produces.
        String before = Constants.getPrefs().getUserModel().getProfilePicUrl();

        // The camera icon opens the camera-or-gallery dialog; the gallery opens the system picker.
        profile.binding.iconTop.performClick();
        // The chooser is the latest dialog shown; its gallery button is what starts the system
        // picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_gallery).performClick();
        ShadowActivity shadow = shadowOf(home);
        // The picker is started for result on Home, so its request is read from Home's shadow. The
        // same intent object is needed later to deliver the answer.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // The picker answers with a photo; the helper then starts the crop screen (the stand-in returns it uncropped).
        File photo = new File(home.getCacheDir(), "sunset.png");
        // Writes a real 64-by-64 PNG to the cache dir. FileProvider serves it under the
        // package-name authority, which resolves only because signInAndOpenHome cleared
        // FileProvider's cached roots for this test's folders.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = FileProvider.getUriForFile(home, home.getPackageName(), photo);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        // Receiving the picker's result makes the app start a crop activity for result, read here
        // the same way.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The crop class is known only from the intent's component, so it is loaded by name. It is
        // only created, and whatever result it sets in that step is handed back to Home as the
        // crop answer.
        Activity cropper = Robolectric.buildActivity(Activity.class.getClassLoader().loadClass(crop.getComponent().getClassName()).asSubclass(Activity.class), crop).create().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The avatar URL in prefs changes only after the upload reply arrives and the model is
        // saved.
        waitFor(() -> !before.equals(Constants.getPrefs().getUserModel().getProfilePicUrl()));
        assertNotEquals(before, Constants.getPrefs().getUserModel().getProfilePicUrl());
        assertEquals(View.VISIBLE, profile.binding.avatar.getVisibility());
    }
}
