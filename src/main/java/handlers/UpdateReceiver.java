/*
 * Local-broadcast receiver that refreshes a post details screen when it is told the post changed.
 */
package handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.posts.PostDetailsFragment;

/**
 * Local-broadcast receiver of a screen, by kind. Kind 15: POST_DETAILS_UPDATED (a comment was
 * added from the comments sheet, which holds the same post model) rebinds PostDetailsFragment, so
 * its like and comment counts show the new totals.
 */
public final class UpdateReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public UpdateReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // target must be a PostDetailsFragment. kind and the intent are not checked, so every
        // broadcast this receiver gets leads to a rebind.
        PostDetailsFragment fragment = (PostDetailsFragment) target;
        // With no view the fragment has no layout to bind into, so the broadcast is ignored.
        if (fragment.getView() != null) {
            fragment.bindPost();
        }
    }
}
