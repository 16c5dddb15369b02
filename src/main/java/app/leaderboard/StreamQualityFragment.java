/*
 * Stream quality settings page: a radio group preselected from the saved quality, with a
 * StreamQualityChangeListener that saves and announces later changes. The view is built once and
 * reused. Toolbar type 4, the stream quality title and toolbar visibility are applied on every
 * onCreateView.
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

public class StreamQualityFragment extends Fragment {
    public View rootView;
    public HostActivity activityListener;
    public Context context;
    public RadioGroup qualityGroup;
    /**
     * One listener instance is kept so the same object can be detached and reattached around the
     * preset.
     */
    public final StreamQualityChangeListener qualityChangeListener = new StreamQualityChangeListener(this);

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
            rootView = inflater.inflate(R.layout.stream_quality_settings_page, container, false);
            qualityGroup = rootView.findViewById(R.id.qualityGroup);

            qualityGroup.setOnCheckedChangeListener(qualityChangeListener);

            // check the saved quality without firing the listener
            qualityGroup.setOnCheckedChangeListener(null);
            // Matching is by exact string. STREAM_QUALITY_STANDARD selects sdQuality and
            // STREAM_QUALITY_FULL_HD selects fullHdQuality. Anything else, including
            // STREAM_QUALITY_HD, selects hdQuality.
            qualityGroup.check(Constants.getPrefs().getStreamQuality().equals("STREAM_QUALITY_STANDARD")
                    ? R.id.sdQuality : Constants.getPrefs().getStreamQuality().equals("STREAM_QUALITY_FULL_HD")
                    ? R.id.fullHdQuality : R.id.hdQuality);
            qualityGroup.setOnCheckedChangeListener(qualityChangeListener);
        }

        activityListener.setToolbarType(4);
        activityListener.setToolbarTitle(R.string.stream_quality);
        activityListener.setToolbarVisible(true);
        return rootView;
    }


}
