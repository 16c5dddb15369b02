/*
 * Completes a theme change started from ThemeDialogFragment, holding the chosen theme name and id
 * and the view that triggered the request. Both outcomes turn off the dialog's progress layout,
 * re-enable the view and show a toast: the server message on success, the error text on failure.
 * Only a reply with status 1 stores the theme in the dialog's room and room settings and
 * broadcasts it locally as ACTION_ROOM_THEME_CHANGED.
 */
package app.room;

import android.content.Intent;
import android.view.View;

import com.galrirex.app.models.ResponseModels.SimpleResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;


public final class ThemeSelectResponseHelper implements VolleyHelper.OnResponseHelper {
    public final ThemeDialogFragment dialog;
    public final int themeId;
    public final String theme;
    /**
     * View re-enabled on both outcomes, so the caller can disable it while the request runs.
     */
    public final View view;

    public ThemeSelectResponseHelper(final ThemeDialogFragment dialog, final String theme, final int themeId, final View view) {
        this.dialog = dialog;
        this.theme = theme;
        this.themeId = themeId;
        this.view = view;
    }

    @Override
    public void onSuccess(final String response) {
        dialog.setLoading(false);
        final SimpleResponseModel responseModel = (SimpleResponseModel) new com.google.gson.Gson().fromJson(response, SimpleResponseModel.class);
        if (responseModel.getStatus() == 1) {
            // Room and settings are both updated before the broadcast, so the two local copies
            // match what is sent out.
            dialog.room.getRoom().setRoomTheme(theme);
            dialog.room.getRoom().setRoomThemeId(themeId);
            dialog.roomSettings.setRoomTheme(theme);
            dialog.roomSettings.setRoomThemeId(themeId);

            LocalBroadcastManager.getInstance(dialog.context).sendBroadcast(new Intent("ACTION_ROOM_THEME_CHANGED").putExtra("themeId", themeId).putExtra("theme", theme));
        }
        // The message is shown for any status, so a rejected change still reaches the user.
        Constants.showToastShort(dialog.context, responseModel.getMsg());
        view.setEnabled(true);
    }

    @Override
    public void onFailure(final String errorMessage) {
        dialog.setLoading(false);
        view.setEnabled(true);
        Constants.showToastShort(dialog.context, errorMessage);
    }
}
