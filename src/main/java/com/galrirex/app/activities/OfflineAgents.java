/*
 * Hosts one fragment screen. onCreate inflates a layout and checks that it holds a back button and
 * a fragment container. It wraps both in a PagerBinding, gives the back button a
 * ViewClickDispatcher keyed 12, and places a FraudAgentsFragment in the container. The
 * HostActivity callbacks here do nothing visible: the void ones have empty bodies, isReady returns
 * false and both dialog getters return null.
 */
package com.galrirex.app.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import app.base.EditorHost;
import app.base.PagerBinding;
import app.dialogs.DialogActionCallback;
import app.host.HostActivity;
import app.leaderboard.FraudAgentsFragment;

import app.auth.listeners.ViewClickDispatcher;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;

public class OfflineAgents extends EditorHost implements HostActivity {

    public PagerBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), 2131099715, null));

        // Keeps the display awake and hides the status bar for as long as this window is shown;
        // both flags are set before any content is attached.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = getLayoutInflater().inflate(2131558450, null, false);
        // Holds the id of the view being checked, so the exception at the end names whichever
        // lookup failed first.
        int missingId = 2131362015;
        ImageView backButton = (ImageView) view.findViewById(2131362015);
        if (backButton != null) {
            missingId = 2131362328;
            FragmentContainerView fragmentContainer = (FragmentContainerView) view.findViewById(2131362328);
            if (fragmentContainer != null) {
                LinearLayout root = (LinearLayout) view;
                binding = new PagerBinding(root, backButton, fragmentContainer, 28, 0);
                setContentView(root);
                ((ImageView) binding.backButton).setOnClickListener(new ViewClickDispatcher(this, 12));

                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                // replace removes any fragment already in the container before adding the new one.
                // The tag lets callers find it later with findFragmentByTag.
                ft.replace(((FragmentContainerView) binding.fragmentContainer).getId(), new FraudAgentsFragment(), "Offline Agents");
                ft.commit();
                return;
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void setToolbarMode(int pageNum) {

    }

    public final void onRetry() {

    }

    @Override
    public final void setCheckedNav(String status) {

    }

    @Override
    public final void setUserInfo(String type, String msg) {

    }

    @Override
    public final void loadFragment(Fragment fragment, String tag) {

    }

    public final boolean isReady() {
        return false;
    }

    @Override
    public final void setToolbarElevated(boolean isLoading) {

    }

    @Override
    public final void showToast(int s) {

    }

    @Override
    public final void showLogoutDialog() {

    }

    @Override
    public final void setPageTitle(int percentage) {

    }

    @Override
    public final Dialog getSingleActionDialog(DialogActionCallback type) {
        return null;
    }

    @Override
    public final Dialog getDoubleActionDialog(int titRes, int msgRes, int btnTitleRes, DialogActionCallback callback) {
        return null;
    }

    @Override
    public final void showToast(String s) {

    }

    @Override
    public final void setPageTitle(String notice) {

    }
}
