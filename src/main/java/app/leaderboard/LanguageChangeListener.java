/*
 * Saves the app locale code that matches the checked radio button: en, hi or bn. Any other id
 * leaves the saved locale unchanged.
 */
package app.leaderboard;

import android.widget.RadioGroup;

import com.galrirex.app.R;
import com.galrirex.app.utils.Constants;

public final class LanguageChangeListener implements RadioGroup.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int radioId) {
        if (radioId == R.id.englishRadio) {
            Constants.getPrefs().setAppLocale("en");
        } else if (radioId == R.id.hindiRadio) {
            Constants.getPrefs().setAppLocale("hi");
        } else if (radioId == R.id.bengaliRadio) {
            Constants.getPrefs().setAppLocale("bn");
        }
    }
}
