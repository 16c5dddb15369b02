/*
 * One click listener class serves several controls of UserProfileSheet, and the action number
 * given at construction selects the behaviour. Action 0 follows or unfollows the shown user, 1
 * opens a report dialog, and 2 copies the user's id to the clipboard. Any other value opens the
 * full profile screen and closes the sheet. Every branch reads the sheet's user or context, and
 * actions 0 and 1 also change sheet state: the follow button, the report list and its adapter.
 */
package app.room;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrirex.app.R;
import com.galrirex.app.activities.OtherProfileActivity;
import com.galrirex.app.models.ReportReasonModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import app.adapters.MultiTypeAdapter;
import app.bridge.DispatchingCallback;
import app.live.callbacks.ActionClickListener;
import app.live.callbacks.DismissClickListener;
import app.util.ConversionUtils;
import app.databinding.MentionDialogBinding;

public final class ProfileOptionClickListener implements View.OnClickListener {
    public final int action;
    public final UserProfileSheet sheet;

    public ProfileOptionClickListener(UserProfileSheet sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public void onClick(final View v) {
        switch (action) {
            case 0:
                // The follow state is read once, so the chosen URL and FollowResponseHandler agree
                // on whether this is a follow or an unfollow; the button is disabled before the
                // request goes out.
                final boolean followed = sheet.user.isFollowed();
                sheet.binding.followButton.setEnabled(false);
                // JSON body carrying only the user id; for example, id 42 gives {"userId":42}.
                final String body = "{\"userId\":" + sheet.user.getId() + "}";
                ConversionUtils.builderWithDataString(sheet.context, 1, body).setUrl(!followed ? APIs.getFollowUserUrl() : APIs.getUnfollowUserUrl())
                        .setResponseHelper(new FollowResponseHandler(sheet, followed)).execute();
                return;
            case 1:
                final int roomId = UserProfileSheet.DEFAULT_ROOM_ID;
                // The dialog is built only when the host activity exists and is not finishing,
                // which avoids opening a window on a finishing activity.
                if (sheet.getActivity() != null && !sheet.getActivity().isFinishing()) {
                    final MentionDialogBinding binding = MentionDialogBinding.inflate(LayoutInflater.from(sheet.context));
                    final Dialog dialog = new Dialog(sheet.context);
                    dialog.setContentView(binding.getContentRoot());
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_corner_radius_date);
                    }
                    // The sheet's report list is rebuilt from the reports string array each time,
                    // with every reason unselected, so choices from an earlier dialog do not
                    // remain.
                    sheet.badges.clear();
                    for (String report : sheet.context.getResources().getStringArray(R.array.reports)) {
                        sheet.badges.add(new ReportReasonModel(report, false));
                    }
                    sheet.badgeAdapter = new MultiTypeAdapter(sheet.badges, new DispatchingCallback(sheet, 28), 5);
                    ((RecyclerView) binding.recyclerView).setAdapter(sheet.badgeAdapter);
                    ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(sheet.context));
                    ((TextView) binding.actionView).setOnClickListener(new ActionClickListener(14, sheet, dialog));
                    ((TextView) binding.textView).setOnClickListener(new DismissClickListener(dialog, 6));
                    // Back presses and outside taps do not close the dialog, so it is left only
                    // through its own controls.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                return;
            case 2:
                // Uses the lucky id when it is non-empty and not "na" in any case; otherwise it
                // uses the unique id. For example, a lucky id of "NA" falls back to the unique id.
                final Object luckyId = !sheet.user.getLuckyId().isEmpty() && !sheet.user.getLuckyId().equalsIgnoreCase("na") ? (Object) sheet.user.getLuckyId() : (Object) Integer.valueOf(sheet.user.getUniqueId());
                Constants.copyToClipboard(sheet.context, String.valueOf(luckyId));
                return;
            default:
                {
                    final int roomId1 = UserProfileSheet.DEFAULT_ROOM_ID;
                    // Passes the whole user as the model extra, then dismisses the sheet so it is
                    // not left open behind the profile screen.
                    sheet.startActivity(new Intent(sheet.context, OtherProfileActivity.class).putExtra("model", sheet.user));
                    sheet.dismiss();
                }
        }
    }
}
