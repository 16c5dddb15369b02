/*
 * Saves the stream quality that matches the checked radio button and confirms it with a short
 * toast. Each of the three known ids maps to one STREAM_QUALITY_ value and one string resource.
 * Any other id does nothing.
 */
package app.leaderboard;

import android.widget.RadioGroup;

import com.galrirex.app.R;
import com.galrirex.app.utils.Constants;

public final class StreamQualityChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final StreamQualityFragment fragment;

    public StreamQualityChangeListener(StreamQualityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.sdQuality) {
            Constants.getPrefs().setStreamQuality("STREAM_QUALITY_STANDARD");
            // fragment.getString needs the fragment to be attached. StreamQualityFragment detaches
            // this listener while it presets the selection, so that preset shows no toast.
            Constants.showToastShort(fragment.context, fragment.getString(R.string.standard_def_selected));
        } else if (checkedId == R.id.hdQuality) {
            Constants.getPrefs().setStreamQuality("STREAM_QUALITY_HD");
            Constants.showToastShort(fragment.context, fragment.getString(R.string.hd_selected));
        } else if (checkedId == R.id.fullHdQuality) {
            Constants.getPrefs().setStreamQuality("STREAM_QUALITY_FULL_HD");
            Constants.showToastShort(fragment.context, fragment.getString(R.string.full_hd_selected));
        }
    }
}
