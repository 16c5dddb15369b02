/*
 * Dispatches clicks for many unrelated screens through one View.OnClickListener. The integer type
 * picks a branch, and that branch casts target and extra to the objects it expects, so a listener
 * whose type does not match those two objects throws ClassCastException on click. Branches copy
 * IDs to the clipboard, toggle remote audio mute, expand or collapse descriptions, launch a game
 * or a link, append a mention to an input, or dismiss dialogs. Others send feedback or report
 * requests whose replies go to FeedbackResponseHandler, DialogResponseHandler or
 * UnfollowResponseHandler. Any type outside 0 to 15 falls into the default branch, which reports a
 * user profile.
 */
package app.live.callbacks;

import app.adapters.AgentActionCallback;
import app.adapters.DetailViewHolder;
import app.adapters.EmptyMarker;
import app.adapters.FollowingPostHolder;
import app.adapters.GamesAdapter;
import app.adapters.GifterLeaderboardAdapter;
import app.adapters.ItemViewHolder;
import app.adapters.MultiTypeAdapter;
import app.adapters.MultiTypeAdapter2;
import app.adapters.PostViewHolder;
import app.adapters.ProfileViewHolder2;
import app.adapters.UserRowViewHolder;
import app.leaderboard.FraudAgentsFragment;
import app.leaderboard.MentionDialogFragment;
import app.leaderboard.PaymentsFragment;
import app.profile.OtherProfileFragment;
import app.profile.UnfollowResponseHandler;
import app.room.DialogResponseHandler;
import app.room.GameListSheet;
import app.room.UserProfileSheet;
import app.util.ConversionUtils;

import com.android.volley.Request;
import com.google.android.material.textfield.TextInputLayout;
import com.galrirex.app.R;
import com.galrirex.app.activities.Feedback;
import com.galrirex.app.activities.JoySdkGameActivity;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.FraudOrAgentUserModel;
import com.galrirex.app.models.ReportReasonModel;
import com.galrirex.app.models.RoomMemberModel;
import com.galrirex.app.models.TransactionModel;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.JoySdkGameDataUtil;
import com.galrirex.app.utils.VolleyHelper;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.agora.rtc2.RtcConnection;

import java.net.URLEncoder;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Receiver of the action; its concrete class depends on type, for example a Feedback activity
     * for 0 or a LiveRoom for 1.
     */
    public final Object target;
    /**
     * Second input for the action, such as the input layout, RTC connection, full description
     * text, model or dialog; cases 8 and 12 accept a null extra and then do nothing further.
     */
    public final Object extra;
    /**
     * Fixed at construction and used only to choose the switch branch in onClick.
     */
    public final int type;

    public ActionClickListener(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {

        switch (type) {

            // send feedback message
            case 0:
                Feedback activity = (Feedback) target;
                TextInputLayout tilMessage = (TextInputLayout) extra;

                String reportMessage = activity.messageInput.getText().toString();
                // An empty message shows the error both on the TextInputLayout and as a toast, and
                // no request is sent; the text is not trimmed, so whitespace-only input counts as
                // non-empty and is sent.
                if (reportMessage.isEmpty()) {
                    tilMessage.setError("Message is empty");
                    Constants.showToastShort(activity, "Message is empty");
                } else {
                    Dialog progressDialog = Constants.getProgressDialog(activity);
                    // The progress dialog is shown only while the activity is not finishing;
                    // FeedbackResponseHandler later dismisses it only if it is showing.
                    if (!activity.isFinishing())
                        progressDialog.show();

                    // The message is URL-encoded before being placed in the JSON string, so a
                    // space arrives as + and a quote as %22 inside the feedback value.
                    String dataString = "{\"feedback\":\"" + URLEncoder.encode(reportMessage) + "\"}";
                    // FeedbackResponseHandler receives the reply together with the progress dialog
                    // and clears the input on success.
                    VolleyHelper.builder(activity).setMethod(Request.Method.POST).setDataString(dataString).setUrl(APIs.getFeedbackUrl()).setResponseHelper(new FeedbackResponseHandler(activity, progressDialog)).execute();
                }
                break;

            // mute or unmute the remote audio stream
            case 1:
                LiveRoom liveRoom = (LiveRoom) target;
                RtcConnection connection = (RtcConnection) extra;
                // The button's tag holds the current mute state and is read through parseBoolean,
                // so any tag other than "true" counts as not muted; a null tag throws on toString.
                boolean muted = Boolean.parseBoolean(liveRoom.binding.muteRemoteAudioButton.getTag().toString());

                // Asks for the opposite of the current state for the remote user on this
                // connection: not muted becomes muted and vice versa.
                liveRoom.rtcEngine.muteRemoteAudioStreamEx(liveRoom.remoteUserId, !muted, connection);

                // The icon and tag now show the new state: after unmuting the speaker-on icon with
                // tag false, after muting the muted icon with tag true, so the next click reverses
                // it.
                liveRoom.binding.muteRemoteAudioButton.setImageResource(muted ? R.drawable.ic_speaker_on : R.drawable.ic_volume_muted);
                liveRoom.binding.muteRemoteAudioButton.setTag(!muted);
                break;

            // expand or collapse the description
            case 2:
                FollowingPostHolder holder = (FollowingPostHolder) target;
                String descriptionString = (String) extra;

                // The toggle state is read back from the label text: if it equals the read-more
                // string the description expands, otherwise it collapses.
                int intialDescriptionMaxLine = holder.descriptionText.getMaxLines();
                String moreText = holder.moreView.getText().toString();
                boolean readMore = moreText.equals(holder.itemView.getResources().getString(R.string.read_more_txt));

                if (readMore) {
                    // Expanding adds 15 lines to the current limit rather than removing it, so a
                    // limit of 2 becomes 17 and a further click makes it 32.
                    int increasedDescriptionMaxLine = intialDescriptionMaxLine + 15;
                    holder.descriptionText.setMaxLines(increasedDescriptionMaxLine);

                    // The displayed part is the text from the start of the first laid-out line to
                    // the end of the last one.
                    int lineStartIndexOfDescription = holder.descriptionText.getLayout().getLineStart(0);
                    int lineEndIndexOfDescription = holder.descriptionText.getLayout().getLineEnd(holder.descriptionText.getLineCount() - 1);
                    String displayedDescription = holder.descriptionText.getText().toString().substring(lineStartIndexOfDescription, lineEndIndexOfDescription);
                    Constants.logData("FollowingRvAdapter", "onBindViewHolder: displayed text => " + displayedDescription);

                    // If the shown text is shorter than the full description, for example 120 of
                    // 300 characters, the label stays read more so another click adds 15 more
                    // lines; once every character fits it switches to read less.
                    int moreTextRes = displayedDescription.length() != descriptionString.length() ? R.string.read_more_txt : R.string.read_less_txt;
                    holder.moreView.setText(moreTextRes);
                } else {
                    // Collapsing always returns to 2 lines, however far the text was expanded.
                    holder.descriptionText.setMaxLines(2);
                    holder.moreView.setText(R.string.read_more_txt);
                }
                break;

            // copy user ID
            case 3:
                ItemViewHolder itemViewHolder = (ItemViewHolder) target;
                UserModel userModel = (UserModel) extra;
                // Copies the lucky ID when it is set, and falls back to the numeric unique ID when
                // it is null, empty or NA in any letter case; a lucky ID of "na" therefore copies
                // the unique ID.
                String copyId = TextUtils.isEmpty(userModel.getLuckyId()) || userModel.getLuckyId().equalsIgnoreCase("NA") ? String.valueOf(userModel.getUniqueId()) : userModel.getLuckyId();
                Constants.copyToClipboard(itemViewHolder.itemView.getContext(), copyId);
                break;

            // open joy sdk game
            case 4:
                GamesAdapter gamesAdapter = (GamesAdapter) target;
                JoySdkGameDataUtil.GamesModel gamesModel = (JoySdkGameDataUtil.GamesModel) extra;

                gamesAdapter.getClass();
                int gameId = gamesModel.getGameId();
                String gameName = gamesModel.getName();
                // The adapter's listener must be a GameListSheet; the game ID and name travel as
                // intent extras, and JoySdkGameActivity is started through the sheet's
                // activityLauncher rather than startActivity.
                GameListSheet gamesBottomSheet = (GameListSheet) gamesAdapter.listener;

                gamesBottomSheet.getClass();
                Intent intent = new Intent(gamesBottomSheet.context, JoySdkGameActivity.class).putExtra("gameId", gameId).putExtra("gameName", gameName);
                gamesBottomSheet.activityLauncher.launch(intent);
                break;

            case 5:
                GifterLeaderboardAdapter gifterAdapter = (GifterLeaderboardAdapter) target;

                gifterAdapter.listener.getClass();
                break;

            // copy member ID
            case 6:
                app.databinding.GifterRowBinding b_2ViewHolder = (app.databinding.GifterRowBinding) target;
                RoomMemberModel rommMemberModel = (RoomMemberModel) extra;
                Constants.copyToClipboard(b_2ViewHolder.a().getContext(), rommMemberModel.getId());
                break;

            // open the link
            case 7:
                UserRowViewHolder userRowViewHolder = (UserRowViewHolder) target;
                String documentUrl = (String) extra;
                // startActivity throws ActivityNotFoundException when no installed app can open
                // the URL.
                userRowViewHolder.itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(documentUrl)));
                break;

            // agent item selected
            case 8:
                MultiTypeAdapter2 adapter = (MultiTypeAdapter2) target;
                FraudOrAgentUserModel model = (FraudOrAgentUserModel) extra;
                // The adapter's listener must be a FraudAgentsFragment; a non-null model copies
                // its unique admin ID, while a null model copies nothing.
                FraudAgentsFragment fragment = (FraudAgentsFragment) (AgentActionCallback) adapter.listener;

                if (model != null) {
                    Constants.copyToClipboard(fragment.context, String.valueOf(model.getUniqueAdminId()));
                } else {
                    fragment.getClass();
                }
                break;

            // copy user ID
            case 9:
                ProfileViewHolder2 viewHolder2 = (ProfileViewHolder2) target;
                UserModel model2 = (UserModel) extra;
                // The level text view serves only as a source of a context, and the numeric unique
                // ID is copied without the lucky ID fallback used in case 3.
                Constants.copyToClipboard(viewHolder2.levelText.getContext(), String.valueOf(model2.getUniqueId()));
                break;

            // expand or collapse the description
            case 10:
                PostViewHolder postViewHolder = (PostViewHolder) target;
                String description = (String) extra;

                // Same expand-and-collapse logic as case 2, using the post holder's description
                // view and read-more button.
                int initialDescriptionMaxLine = postViewHolder.descriptionText.getMaxLines();
                String moreStr = postViewHolder.readMoreButton.getText().toString();
                boolean more = moreStr.equals(postViewHolder.itemView.getResources().getString(R.string.read_more_txt));

                if (more) {
                    int increasedDescriptionMaxLine = initialDescriptionMaxLine + 15;
                    postViewHolder.descriptionText.setMaxLines(increasedDescriptionMaxLine);
                    int lineStartIndexOfDescription = postViewHolder.descriptionText.getLayout().getLineStart(0);
                    int lineEndIndexOfDescription = postViewHolder.descriptionText.getLayout().getLineEnd(postViewHolder.descriptionText.getLineCount() - 1);
                    String displayedDescription = postViewHolder.descriptionText.getText().toString().substring(lineStartIndexOfDescription, lineEndIndexOfDescription);
                    Constants.logData("PostsRvAdapter", "onBindViewHolder: displayed text => " + displayedDescription);

                    int moreTextRes = displayedDescription.length() != description.length() ? R.string.read_more_txt : R.string.read_less_txt;
                    postViewHolder.readMoreButton.setText(moreTextRes);
                } else {
                    postViewHolder.descriptionText.setMaxLines(2);
                    postViewHolder.readMoreButton.setText(R.string.read_more_txt);
                }
                break;

            // expand or collapse the description
            case 11:
                DetailViewHolder holder2 = (DetailViewHolder) target;
                String desc = (String) extra;

                // Same toggle as case 2, except that this holder keeps the description in rankText
                // and the read-more label in coinText.
                int initialDescriptionMaxLine2 = holder2.rankText.getMaxLines();
                String moreStr2 = holder2.coinText.getText().toString();
                boolean readMore2 = moreStr2.equals(holder2.itemView.getResources().getString(R.string.read_more_txt));

                if (readMore2) {
                    int increasedDescriptionMaxLine = initialDescriptionMaxLine2 + 15;
                    holder2.rankText.setMaxLines(increasedDescriptionMaxLine);
                    int lineStartIndexOfDescription = holder2.rankText.getLayout().getLineStart(0);
                    int lineEndIndexOfDescription = holder2.rankText.getLayout().getLineEnd(holder2.rankText.getLineCount() - 1);
                    String displayedDescription = holder2.rankText.getText().toString().substring(lineStartIndexOfDescription, lineEndIndexOfDescription);
                    Constants.logData("SquareRvAdapter", "onBindViewHolder: displayed text => " + displayedDescription);

                    int moreTextRes = displayedDescription.length() != desc.length() ? R.string.read_more_txt : R.string.read_less_txt;
                    holder2.coinText.setText(moreTextRes);
                } else {
                    holder2.rankText.setMaxLines(2);
                    holder2.coinText.setText(R.string.read_more_txt);
                }
                break;

            // on mention dialog item clicked
            case 12:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) target;
                String userName = (String) extra;

                // The adapter's host must be the MentionDialogFragment; a null name leaves the
                // input unchanged.
                MentionDialogFragment mentionDialogFragment = (MentionDialogFragment) (EmptyMarker) multiTypeAdapter.host;
                if (userName != null) {
                    // The trimmed text decides the separator: a space is appended only when the
                    // input already has visible text, so "hi" becomes "hi name" while an empty
                    // input becomes just "name".
                    String currentText = ((EditText) mentionDialogFragment.binding.input).getText().toString().trim();

                    ((EditText) mentionDialogFragment.binding.input).append(!currentText.isEmpty() && !currentText.endsWith(" ") ? " " : "");

                    ((EditText) mentionDialogFragment.binding.input).append(userName);
                } else {
                    mentionDialogFragment.getClass();
                }
                break;

            case 13:
                com.google.android.material.bottomsheet.BottomSheetDialog roomMemberSheet = (com.google.android.material.bottomsheet.BottomSheetDialog) target;
                Dialog confirmActionDialog = (Dialog) extra;

                // Closes the member bottom sheet and then the confirmation dialog; no request is
                // sent.
                roomMemberSheet.dismiss();
                confirmActionDialog.dismiss();
                break;

            case 14:
                UserProfileSheet userProfileSheet = (UserProfileSheet) target;
                Dialog dialog = (Dialog) extra;

                String reason = "";
                boolean reasonSelected = false;

                // Takes the first selected reason in list order and ignores any later selection.
                for (int i = 0, badgesSize = userProfileSheet.badges.size(); i < badgesSize; ++i) {
                    if (((ReportReasonModel) userProfileSheet.badges.get(i)).isSelected()) {
                        reasonSelected = true;
                        reason = ((ReportReasonModel) userProfileSheet.badges.get(i)).getReason();
                        break;

                    }
                }

                // The report JSON carries the reported user's ID, type ROOM and the room ID as
                // typeId, with the reason inserted as is into the issue string.
                if (reasonSelected) {
                    // report dialog item is selected

                    // call report API
                    String json = "{\"userId\": \"" + userProfileSheet.user.getId() + "\"," + "\"type\": \"ROOM\"," + "\"typeId\":" + userProfileSheet.roomId + "," + "\"issue\": \"" + reason + "\"}";
                    Dialog progressDialog = Constants.getProgressDialog(userProfileSheet.context);
                    // The progress dialog is shown only while the sheet is attached to an activity
                    // that is not finishing.
                    if (userProfileSheet.getActivity() != null && !userProfileSheet.getActivity().isFinishing()) {
                        progressDialog.show();
                    }
                    // DialogResponseHandler receives the reply together with the progress dialog.
                    ConversionUtils.builderWithDataString(userProfileSheet.context, 1, json).setUrl(APIs.getSaveReportUrl()).setResponseHelper(new DialogResponseHandler(userProfileSheet, progressDialog)).execute();
                } else {
                    // With no reason selected, only a toast is shown and no request is made.
                    Constants.showToastShort(userProfileSheet.context, 2131952361);
                }

                // The report dialog closes in both outcomes, whether or not a request was sent.
                dialog.dismiss();
                break;

            // copy transaction ID
            case 15:
                PaymentsFragment paymentsFragment = (PaymentsFragment) target;
                TransactionModel transactionModel = (TransactionModel) extra;
                Constants.copyToClipboard(paymentsFragment.context, transactionModel.getTransactionId());
                break;

            default:
                // Any other type reports the viewed user: target must be an OtherProfileFragment
                // and extra the report dialog.
                OtherProfileFragment otherProfileFragment = (OtherProfileFragment) target;
                Dialog otherProfileDialog = (Dialog) extra;

                String selectedReason = "";
                boolean isReasonSelected = false;

                for (int i = 0, reasonsSize = otherProfileFragment.reasons.size(); i < reasonsSize; ++i) {
                    if (((ReportReasonModel) otherProfileFragment.reasons.get(i)).isSelected()) {
                        isReasonSelected = true;
                        selectedReason = ((ReportReasonModel) otherProfileFragment.reasons.get(i)).getReason();
                        break;
                    }
                }

                // Unlike case 14, the type is USER and typeId repeats the reported user's own ID.
                if (isReasonSelected) {
                    // call report API
                    String json = "{\"userId\": \"" + otherProfileFragment.user.getId() + "\"," + "\"type\": \"USER\"," + "\"typeId\":" + otherProfileFragment.user.getId() + "," + "\"issue\": \"" + selectedReason + "\"}";
                    Dialog progressDialog = Constants.getProgressDialog(otherProfileFragment.context);
                    if (otherProfileFragment.getActivity() != null && !otherProfileFragment.getActivity().isFinishing()) {
                        progressDialog.show();
                    }
                    // UnfollowResponseHandler receives the reply together with the progress
                    // dialog.
                    ConversionUtils.builderWithDataString(otherProfileFragment.context, 1, json).setUrl(APIs.getSaveReportUrl()).setResponseHelper(new UnfollowResponseHandler(otherProfileFragment, progressDialog)).execute();
                } else {
                    Constants.showToastShort(otherProfileFragment.context, 2131952361);
                }

                // The dialog is dismissed whether or not a report was sent.
                otherProfileDialog.dismiss();
                break;
        }
    }
}
