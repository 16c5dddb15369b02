/*
 * Language settings page: a radio group preselected from the saved locale, a
 * LanguageChangeListener that saves each new choice, and a done button handled by
 * ClickActionListener with this fragment and the number 3. The view is built once. Toolbar type,
 * title and visibility are set on every onCreateView.
 */
package app.leaderboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galrirex.app.R;
import com.galrirex.app.utils.Constants;

import app.host.HostActivity;

public class LanguageFragment extends Fragment {

    public Context context;
    public View rootView;
    public HostActivity activityListener;
    public static final int defaultLanguage = 0;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException if the host is not a HostActivity.
        this.activityListener = (HostActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.languages_page_layout, container, false);
            RadioGroup radioGroup = rootView.findViewById(R.id.languageGroup);
            // The check runs before the listener is attached, so preselecting does not write the
            // locale back. Matching is by substring: a locale containing "hi" picks hindiRadio,
            // otherwise one containing "bn" picks bengaliRadio, otherwise englishRadio. An empty
            // or unknown locale therefore shows englishRadio.
            radioGroup.check(Constants.getPrefs().getAppLocale().contains("hi") ? R.id.hindiRadio : Constants.getPrefs().getAppLocale().contains("bn") ? R.id.bengaliRadio : R.id.englishRadio);
            radioGroup.setOnCheckedChangeListener(new LanguageChangeListener());
            rootView.findViewById(R.id.doneButton).setOnClickListener(new ClickActionListener(this, 3));
        }
        activityListener.setToolbarType(4);
        activityListener.setToolbarTitle(R.string.language);
        activityListener.setToolbarVisible(true);
        return rootView;
    }
}
