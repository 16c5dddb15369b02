/*
 * Handles the reply to one page request for profile frames and merges it into the fragment's
 * frames list, which its adapter displays. A status of 1 stores the server's page numbers,
 * replaces the list on page 1 or appends otherwise, and advances currentPage so the next
 * loadFrames call asks for the following page. Any other status or a failure shows a toast. Every
 * path ends in refreshState, which stops the spinner and updates the empty text.
 */
package app.leaderboard;

import app.json.JsonParser;

import com.galrirex.app.models.ResponseModels.ProfileFramesRM;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;

import java.util.ArrayList;

public final class FrameListResponse implements VolleyHelper.OnResponseHelper {
    public final ProfileFramesFragment fragment;

    public FrameListResponse(ProfileFramesFragment profileFramesFragment) {
        this.fragment = profileFramesFragment;
    }

    @Override
    public final void onFailure(String string) {
        ProfileFramesFragment.refreshState(this.fragment);
        Constants.showToastShort(this.fragment.context, string);
    }

    @Override
    public final void onSuccess(String string) {
        ProfileFramesRM profileFramesRM = (ProfileFramesRM) JsonParser.fromJson(ProfileFramesRM.class, string);
        if (profileFramesRM.getStatus() == 1) {
            this.fragment.currentPage = profileFramesRM.getPayload().getStoreList().getCurrentPage();
            this.fragment.lastPage = profileFramesRM.getPayload().getStoreList().getLastPage();
            ProfileFramesFragment profileFramesFragment = this.fragment;
            ArrayList arrayList = profileFramesFragment.frames;
            // The first page replaces whatever was loaded before.
            if (profileFramesFragment.currentPage == 1) {
                // Removal is signalled before clearing, while arrayList.size() still gives the old
                // count.
                profileFramesFragment.adapter.notifyItemRangeRemoved(0, arrayList.size());
                arrayList.clear();
            }
            int n = arrayList.size();
            arrayList.addAll(profileFramesRM.getPayload().getStoreList().getFrameList());
            // For example, 10 loaded items plus 6 new ones notifies an insert of 6 at position 10,
            // and currentPage then moves from 2 to 3.
            profileFramesFragment.adapter.notifyItemRangeInserted(n, arrayList.size() - n);
            ++profileFramesFragment.currentPage;
        } else {
            Constants.showToastShort(this.fragment.context, profileFramesRM.getMsg());
        }
        ProfileFramesFragment.refreshState(this.fragment);
    }
}
