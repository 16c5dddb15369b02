/*
 * Click listener that treats any tap on its view as a back press by calling the stored Activity's
 * onBackPressed, so the tap takes whatever path that Activity's back handling takes.
 */
package base;

import android.app.Activity;
import android.view.View;

/**
 * The back icon of a screen (kind 6: the in-app WebView): it acts as the system back key, so the
 * WebView first walks its own history (WebView.onBackPressed) and leaves only when none is left.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored, so one listener acts the same on whichever view it is set
        // on.
        activity.onBackPressed();
    }
}
