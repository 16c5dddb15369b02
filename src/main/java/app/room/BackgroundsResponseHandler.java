/*
 * Handles the server reply to a paged backgrounds request for ThemeDialogFragment. It clears the
 * loading state and parses the JSON with Gson. On status 1 it writes the page numbers back into
 * the fragment, replaces or extends the fragment's background list, and tells the adapter which
 * ranges changed. It then marks the background whose id equals the room's theme id as selected. A
 * failure only clears loading and logs the code.
 */
package app.room;

import com.galrirex.app.models.BackgroundModel;
import com.galrirex.app.models.ResponseModels.BackgroundResponseModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

public final class BackgroundsResponseHandler implements VolleyHelper.OnResponseHelper {
        public final ThemeDialogFragment fragment;

        public BackgroundsResponseHandler(ThemeDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(String response) {
            fragment.setLoading(false);
            BackgroundResponseModel resp = (BackgroundResponseModel) new com.google.gson.Gson().fromJson(response, BackgroundResponseModel.class);
            if (resp.getStatus() == 1) {
                fragment.currentPage = resp.getPayload().getBackgrounds().getCurrentPage();
                fragment.totalPages = resp.getPayload().getBackgrounds().getLastPage();
                // By default new items are appended after the existing ones; e.g. with 20
                // backgrounds already loaded, page 2 is announced as inserted from index 20.
                int start = fragment.backgrounds.size();
                // Page 1 is a fresh load, so the old rows are announced as removed before the list
                // is cleared, which keeps the adapter's count in step with the list.
                if (fragment.currentPage == 1) {
                    fragment.adapter.notifyItemRangeRemoved(0, fragment.backgrounds.size());
                    fragment.backgrounds.clear();
                    start = 0;
                }
                fragment.backgrounds.addAll(resp.getPayload().getBackgrounds().getBackgroundList());
                fragment.adapter.notifyItemRangeInserted(start, fragment.backgrounds.size() - start);
                // Leaves currentPage pointing one past the page just loaded.
                ++fragment.currentPage;
                // A theme id below 0 means no theme is set. Only the first matching background is
                // marked, and the return ends the handler as soon as it is found.
                if (fragment.roomSettings.getRoomThemeId() > -1) {
                    for (Object item : fragment.backgrounds) {
                        BackgroundModel background = (BackgroundModel) item;
                        if (background.getId() == fragment.roomSettings.getRoomThemeId()) {
                            background.setSelected(true);
                            fragment.adapter.notifyItemChanged(fragment.backgrounds.indexOf(background));
                            return;
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(String code) {
            fragment.setLoading(false);
            Constants.logData("RoomThemeSettingsFragment", "Error => " + code);
        }
    }
