/*
 * Shows the app's current cache size and a clear-cache button whose click goes to a
 * ClickActionListener with code 1. The inflated rootView is kept across calls, but the size text
 * and click listener are bound again on every onCreateView, so the size is measured again each
 * time the fragment is shown.
 */
package app.leaderboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galrirex.app.R;
import com.galrirex.app.utils.CacheHandler;

import app.host.HostActivity;

public class CacheSettingsFragment extends Fragment
{
    /**
     * Public because ClearCacheCallback writes the size measured after deletion into it.
     */
    public TextView cacheSizeText;
    public Context context;
    public View rootView;
    public HostActivity listener;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
        this.listener = (HostActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.cache_settings_fragment, container, false);

        cacheSizeText = rootView.findViewById(R.id.cacheSizeText);
        cacheSizeText.setText(CacheHandler.getApplicationCacheSize(context));
        rootView.findViewById(R.id.clearCacheButton).setOnClickListener(new ClickActionListener(this, 1));

        listener.setNavigationVisibility(View.INVISIBLE);
        listener.setToolbarTitle(R.string.cache);
        listener.setBackEnabled(true);
        return rootView;
    }
}
