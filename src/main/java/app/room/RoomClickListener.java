/*
 * Routes a click on a room sheet's card by kind. Kind 10 reads the comment box and posts it to the
 * save-comment endpoint while a progress dialog shows. Every other kind closes its target dialog.
 */
package app.room;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import org.json.JSONObject;

import app.util.ConversionUtils;

/**
 * A click dispatcher of the room sheets, imported under several names (app.ui.ClickListener,
 * listeners.IndexedClickListener, app.click.CardClickListener,
 * app.clicks.FragmentActionClickListener): `new RoomClickListener(target, kind)`. 10 is
 * PostCommentsFragment's send card (posts the typed comment); 8, 11, 12 and 13 are the close
 * cards of BannedUsersFragment, RoomAdminsDialogFragment, RoomSettingsFragment and
 * ThemeDialogFragment.
 */
public final class RoomClickListener implements View.OnClickListener {
    /**
     * Cast in onClick to the type its kind expects, so a target of the wrong type for its kind
     * throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public RoomClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The return keeps kind 10 from also dismissing. Every other kind reaches dismiss, so its
        // target must be a DialogFragment.
        if (kind == 10) {
            sendComment((PostCommentsFragment) target, view);
            return;
        }
        ((DialogFragment) target).dismiss();
    }

    /** An empty comment is not sent; PostCommentResponseListener shows the result. */
    private static void sendComment(PostCommentsFragment fragment, View view) {
        String text = fragment.commentInput.getText().toString().trim();
        if (text.isEmpty()) return;
        // Nothing here turns the button back on. The view and the loader both go to
        // PostCommentResponseListener.
        view.setEnabled(false);
        Dialog loader = Constants.getProgressDialog(fragment.context);
        loader.show();
        // JSONObject.quote escapes the text and adds its quotes, so typing He said "hi" yields "He
        // said \"hi\"" and the body stays valid JSON. The post id is placed inside quotes as it
        // is.
        String body = "{\"postId\" : \"" + fragment.post.getPostDetails().getPostId() + "\", \"comment\" : " + JSONObject.quote(text) + "}";
        ConversionUtils.builderWithDataString(fragment.context, 1, body)
                .setUrl(APIs.getSaveCommentUrl())
                .setResponseHelper(new PostCommentResponseListener(fragment, view, loader))
                .execute();
    }
}
