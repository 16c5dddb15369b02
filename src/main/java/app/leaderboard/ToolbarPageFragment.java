/*
 * Shows a fixed page for unlocking stream quality and sets the host toolbar to type 4, the unlock
 * stream quality title and visible. The layout is inflated once and kept in rootView. The toolbar
 * calls run on every onCreateView, so the host toolbar is reset whenever the page is shown again.
 */
package app.leaderboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galrirex.app.R;

import app.host.HostActivity;

public class ToolbarPageFragment extends Fragment {
    public View rootView;
    public HostActivity activityListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activityListener = (HostActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.toolbar_page_layout, container, false);
        }

        activityListener.setToolbarType(4);
        activityListener.setToolbarTitle(R.string.unlock_stream_quality);
        activityListener.setToolbarVisible(true);
        return rootView;
    }
}
