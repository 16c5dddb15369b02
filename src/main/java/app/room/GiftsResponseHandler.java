/*
 * Loads pages of gifts into GiftDialogFragment's list. On status 1 it records the current and last
 * page, replaces the list on page 1 and appends on later pages, reports the changed ranges to
 * categoryAdapter, and advances currentPage. After success or failure the loading view is hidden,
 * and the error text is shown exactly when the gift list is empty.
 */
package app.room;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrirex.app.models.ResponseModels.GiftsResponseModel;
import com.galrirex.app.utils.VolleyHelper;

public final class GiftsResponseHandler implements VolleyHelper.OnResponseHelper {
        public final GiftDialogFragment sheet;

        public GiftsResponseHandler(GiftDialogFragment sheet) {
            this.sheet = sheet;
        }

        @Override
        public void onSuccess(String response) {
            ((LinearLayout) sheet.binding.lvLoading).setVisibility(View.GONE);
            GiftsResponseModel resp = (GiftsResponseModel) new com.google.gson.Gson().fromJson(response, GiftsResponseModel.class);
            if (resp.getStatus() == 1) {
                sheet.currentPage = resp.getPayload().getGifts().getCurrentPage();
                sheet.lastPage = resp.getPayload().getGifts().getLastPage();
                // The start index is taken after clearing, so page 1 inserts from 0 and later
                // pages insert from the old size. E.g. 30 existing gifts plus 15 new ones are
                // reported as inserted at 30 with count 15.
                if (sheet.currentPage == 1) {
                    sheet.categoryAdapter.notifyItemRangeRemoved(0, sheet.gifts.size());
                    sheet.gifts.clear();
                }
                int start = sheet.gifts.size();
                sheet.gifts.addAll(resp.getPayload().getGifts().getGiftsList());
                sheet.categoryAdapter.notifyItemRangeInserted(start, resp.getPayload().getGifts().getGiftsList().size());
                sheet.currentPage++;
            }
            ((TextView) sheet.binding.tvError).setVisibility(sheet.gifts.isEmpty() ? View.VISIBLE : View.GONE);
        }

        /**
         * The list is left as it is, so pages already loaded stay visible and the error text
         * appears only if nothing was loaded.
         */
        @Override
        public void onFailure(String code) {
            ((LinearLayout) sheet.binding.lvLoading).setVisibility(View.GONE);
            ((TextView) sheet.binding.tvError).setVisibility(sheet.gifts.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
