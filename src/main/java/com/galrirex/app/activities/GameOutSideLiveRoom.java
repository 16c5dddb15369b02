/*
 * Hosts the game list outside a live room on a full-screen window. onCreate sets the window flags
 * and status bar colour, inflates the layout and requires it to contain web_game. It then sets the
 * content and shows a GameListSheet whose arguments carry "outsideRoom" = true, under the tag
 * Constants.GAMES.
 */
package com.galrirex.app.activities;


import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galrirex.app.R;
import com.galrirex.app.utils.Constants;

import app.base.EditorHost;

import app.room.GameListSheet;
import androidx.core.content.res.ResourcesCompat;

public class GameOutSideLiveRoom extends EditorHost {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The window is configured before super.onCreate and before any content is set. The screen
        // stays on while this activity is visible.
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.green, getTheme()));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_outside_room_game, null, false);
        // The layout must contain the game web view
        if (root.findViewById(R.id.web_game) == null) {
            String resourceName = root.getResources().getResourceName(R.id.web_game);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout's root to be a FrameLayout; any other root throws
        // ClassCastException.
        setContentView((FrameLayout) root);
        GameListSheet gameListFragment = new GameListSheet();
        Bundle bundle = new Bundle();
        bundle.putBoolean("outsideRoom", true);
        // Arguments are set before show, because a fragment's arguments cannot be replaced once it
        // has been added and its state saved.
        gameListFragment.setArguments(bundle);
        // The tag lets the sheet be found later through the fragment manager.
        gameListFragment.show(getSupportFragmentManager(), Constants.GAMES);
    }
}
