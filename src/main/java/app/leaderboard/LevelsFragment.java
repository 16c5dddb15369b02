/*
 * Shows the user's charm or wealth level and progress toward the next level, using a level table
 * loaded from the server and shown in a three-column grid. onCreateView builds the view once,
 * starts a load and adds two tabs whose listener is tabListener. loadLevels sends the request, and
 * LevelsResponseHandler receives the response. updateLevelUi reads the user's level and xp from
 * the stored user model and finds them in the shared levels list, which the grid adapter also
 * displays. The static levelType records which of the two kinds was drawn last.
 */
package app.leaderboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.android.material.tabs.TabLayout;
import com.galrirex.app.R;
import com.galrirex.app.models.LevelModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import app.host.HostActivity;
import app.adapters.MultiTypeAdapter;
import app.tabs.TabSelectionHandler;
import app.network.RequestFactory;

import java.util.ArrayList;
import java.util.Locale;

public class LevelsFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    public Context context;
    public HostActivity hostCallback;
    public View rootView;
    /**
     * Final and handed to the grid adapter, so its contents change in place. updateLevelUi
     * searches it by level number.
     */
    public final ArrayList<LevelModel> levels = new ArrayList<>();
    public MultiTypeAdapter levelAdapter;
    public TextView emptyView, currentLevelText, xpText, levelText, nextLevelText;
    public ProgressBar progressBar;
    /**
     * Static, so every instance of this fragment shares it. updateLevelUi sets it to 0 or 1 each
     * time it draws that kind.
     */
    public static int levelType;

    public LevelsFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast requires the hosting activity to be a HostActivity; any other host makes attach
        // throw ClassCastException.
        hostCallback = (HostActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept on this instance, so inflation, adapter setup, the first load and tab
        // setup run once. The toolbar calls after this block run on every onCreateView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_levels, container, false);
            RecyclerView levelRecyclerView = rootView.findViewById(R.id.levelRecycler);
            emptyView = rootView.findViewById(R.id.id_empty_panel);
            currentLevelText = rootView.findViewById(R.id.currentLevel);
            xpText = rootView.findViewById(R.id.xpText);
            levelText = rootView.findViewById(R.id.levelText);
            nextLevelText = rootView.findViewById(R.id.nextLevel);
            progressBar = rootView.findViewById(R.id.progressBar);
            TabLayout tabLayout = rootView.findViewById(R.id.tabs);

            levelRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
            levelRecyclerView.setItemAnimator(null);
            levelAdapter = new MultiTypeAdapter(levels, this, 3);
            levelRecyclerView.setAdapter(levelAdapter);

            // Loads using whatever tab is selected in the freshly inflated layout, before the tabs
            // are rebuilt below.
            loadLevels(tabLayout.getSelectedTabPosition());

            // Tabs are cleared and the listener is removed before it is added, so it is attached
            // only once. Adding the first tab to an empty TabLayout selects it, and that selection
            // reaches tabListener.
            tabLayout.removeAllTabs();
            tabLayout.removeOnTabSelectedListener(tabListener);
            tabLayout.addOnTabSelectedListener(tabListener);

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(requireActivity().getString(R.string.charm_level));
            tabLayout.addTab(tab);

            tab = tabLayout.newTab();
            tab.setText(requireActivity().getString(R.string.wealth_level));
            tabLayout.addTab(tab);
        }
        hostCallback.setToolbarMode(4);
        hostCallback.setToolbarTitle(R.string.levels);
        hostCallback.setBackVisible(true);
        return rootView;
    }

    /**
     * A dialog is shown only when the host is not already showing progress. The dialog and the
     * requested type both go to LevelsResponseHandler.
     */
    public final void loadLevels(int type) {
        Dialog progress = Constants.getProgressDialog(context);
        if (!hostCallback.isProgressShowing()) {
            progress.show();
        }
        RequestFactory.builderWithDataString(context, Request.Method.GET, null)
                .setUrl(APIs.getLevelListUrl())
                .setResponseHelper(new LevelsResponseHandler(this, progress, type))
                .execute();
    }

    /**
     * Created by a field initializer, so it exists before onCreateView attaches it.
     */
    public final TabSelectionHandler tabListener = new TabSelectionHandler(this, 5);

    /**
     * Type 0 draws charm values and type 1 draws wealth values; any other type changes nothing.
     * Each branch finds the list index whose level equals the user's level, uses index 0 when none
     * matches, and treats the entry after it as the target.
     */
    public static void updateLevelUi(LevelsFragment fragment, int type) {
        if (type == 0) {
            fragment.emptyView.setVisibility(fragment.levels.size() > 0 ? View.GONE : View.VISIBLE);
            fragment.currentLevelText.setText(String.valueOf(Constants.getPrefs().getUserModel().getCharmLevel()));
            levelType = 0;
            try {
                // Example: with levels 1, 2 and 3 and a charm level of 2, position is 1. The bar's
                // maximum becomes level 3's charm xp, and the labels read like 150/300 xp and Lvl
                // 3.
                int position = 0;
                for (int i = 0; i < fragment.levels.size(); i++) {
                    if (Constants.getPrefs().getUserModel().getCharmLevel() == fragment.levels.get(i).getLevel()) {
                        position = i;
                        break;
                    }
                }
                // When the user's entry is the last one there is no next level. The maximum
                // becomes the user's own xp so the bar shows full, and the next-level label is
                // cleared. With levels 1, 2 and 3 and level 3, position 2 plus 1 exceeds index 2,
                // so this branch runs.
                if (position + 1 <= fragment.levels.size() - 1) {
                    fragment.progressBar.setMax(fragment.levels.get(position + 1).getCharmXp());
                    fragment.xpText.setText(String.format(Locale.getDefault(), "%d/%d xp",
                            Constants.getPrefs().getUserModel().getCharmXp(), fragment.levels.get(position + 1).getCharmXp()));
                    fragment.nextLevelText.setText(String.format(Locale.getDefault(), "Lvl %d",
                            fragment.levels.get(position + 1).getLevel()));
                } else {
                    fragment.progressBar.setMax(Constants.getPrefs().getUserModel().getCharmXp());
                    fragment.xpText.setText(String.format(Locale.getDefault(), "%d xp",
                            Constants.getPrefs().getUserModel().getCharmXp()));
                    fragment.nextLevelText.setText(null);
                }
                fragment.progressBar.setProgress(Constants.getPrefs().getUserModel().getCharmXp());
                fragment.levelText.setText(String.format(Locale.getDefault(), "Lvl %d", fragment.levels.get(position).getLevel()));
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).postDelayed(new RetryRunnable(fragment, type, 0), 1000);
            }
        } else if (type == 1) {
            fragment.emptyView.setVisibility(fragment.levels.size() > 0 ? View.GONE : View.VISIBLE);
            fragment.currentLevelText.setText(String.valueOf(Constants.getPrefs().getUserModel().getWealthLevel()));
            levelType = 1;
            try {
                int position = 0;
                for (int i = 0; i < fragment.levels.size(); i++) {
                    if (Constants.getPrefs().getUserModel().getWealthLevel() == fragment.levels.get(i).getLevel()) {
                        position = i;
                        break;
                    }
                }
                if (position + 1 <= fragment.levels.size() - 1) {
                    fragment.progressBar.setMax(fragment.levels.get(position + 1).getWealthXp());
                    fragment.xpText.setText(String.format(Locale.getDefault(), "%d/%d xp",
                            Constants.getPrefs().getUserModel().getWealthXp(), fragment.levels.get(position + 1).getWealthXp()));
                    fragment.nextLevelText.setText(String.format(Locale.getDefault(), "Lvl %d",
                            fragment.levels.get(position + 1).getLevel()));
                } else {
                    fragment.progressBar.setMax(Constants.getPrefs().getUserModel().getWealthXp());
                    fragment.xpText.setText(String.format(Locale.getDefault(), "%d xp",
                            Constants.getPrefs().getUserModel().getWealthXp()));
                    fragment.nextLevelText.setText(null);
                }
                fragment.progressBar.setProgress(Constants.getPrefs().getUserModel().getWealthXp());
                fragment.levelText.setText(String.format(Locale.getDefault(), "Lvl %d", fragment.levels.get(position).getLevel()));
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).postDelayed(new RetryRunnable(fragment, type, 1), 1000);
            }
        }
    }
}
