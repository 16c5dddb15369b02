/*
 * Third page of the intro walkthrough. Its layout is inflated without attaching, since the
 * fragment manager adds the returned view to the container itself.
 */
package intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galrirex.app.R;

/** A page of the intro walkthrough (IntroGraphics). */
public class IntroThirdFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.intro_page_third, container, false);
    }
}
