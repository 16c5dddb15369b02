/*
 * Handles the download and share buttons of PrivateChatImageViewer. Both act on the image message
 * at the first visible position of the viewer's layout manager. Download hands the message's
 * remote URL to the system DownloadManager and saves it in the public Downloads folder under the
 * message's file name. Share sends that URL as text through ACTION_SEND. Both disable the clicked
 * button while they run and show a generic error toast when the position is outside the message
 * list.
 */
package app.live.callbacks;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.galrirex.app.R;
import com.galrirex.app.activities.PrivateChatImageViewer;
import com.galrirex.app.utils.Constants;

import io.agora.chat.ChatMessage;
import io.agora.chat.ImageMessageBody;

import java.util.ArrayList;
import java.util.List;

public final class ImageMessageActionListener implements View.OnClickListener {
    public final int action;
    public final PrivateChatImageViewer activity;
    /**
     * Indexed by the layout manager's first visible position, so it must hold the same messages in
     * the same order as the list the viewer shows.
     */
    public final List<ChatMessage> messages;

    public ImageMessageActionListener(PrivateChatImageViewer activity, ArrayList<ChatMessage> messages, int action) {
        this.activity = activity;
        this.messages = messages;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Action 0 downloads, and any other value shares.
        switch (action) {
            case 0:
                onDownloadButtonClicked(v);
                break;
            default:
                onShareButtonClicked(v);
                break;
        }
    }

    private void onDownloadButtonClicked(View view) {
        view.setEnabled(false);
        int position = activity.layoutManager.findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when nothing is
        // shown, so both bounds are checked before indexing.
        if (position > -1 && position < messages.size()) {
            // The cast expects every message here to carry an ImageMessageBody; any other body
            // type throws ClassCastException.
            ImageMessageBody messageBody = (ImageMessageBody) messages.get(position).getBody();
//            download file with download manager
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(messageBody.getRemoteUrl()));
            request.setTitle(messageBody.getFileName());
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setAllowedOverMetered(true);
            request.setAllowedOverRoaming(true);
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // setRequiresCharging and setRequiresDeviceIdle exist only from API 24 (N). Both are
            // turned off so the download does not wait for charging or idle.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                request.setRequiresCharging(false);
                request.setRequiresDeviceIdle(false);
            }
            request.setMimeType("image/*");
            // The message's file name serves as both the notification title and the saved file
            // name.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, messageBody.getFileName());
            // enqueue returns at once; the system service runs the download and shows a
            // notification when it completes.
            manager.enqueue(request);
            view.setEnabled(true);
        } else
            Constants.showToastShort(activity, R.string.something_went_wrong);
    }

    private void onShareButtonClicked(View view) {
        view.setEnabled(false);
        int position = activity.layoutManager.findFirstVisibleItemPosition();
        if (position > -1 && position < messages.size()) {
            ImageMessageBody messageBody = (ImageMessageBody) messages.get(position).getBody();
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/*");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, "Shared via " + activity.getString(R.string.app_name) + "\n" + messageBody.getRemoteUrl());
            // resolveActivity returns null when no installed app handles ACTION_SEND, and then an
            // error toast is shown instead.
            if (intent.resolveActivity(activity.getPackageManager()) != null)
                activity.startActivity(intent);
            else
                Constants.showToastShort(activity, R.string.something_went_wrong);
        } else
            Constants.showToastShort(activity, R.string.something_went_wrong);
        // Runs on every branch, including both error toasts.
        view.setEnabled(true);
    }
}
