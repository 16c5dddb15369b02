/*
 * Serves PrivateChatFragment as both its pull-to-refresh listener and its activity-result
 * callback. A refresh gesture asks the fragment to reload its conversations. An OK result that
 * carries an Intent opens a new ConversationFragment, using that Intent's extras as its arguments
 * and showing it through the fragment's parent under the tag CONVERSATION.
 */
package app.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.chat.ConversationFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultHandler implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final PrivateChatFragment fragment;

    public ActivityResultHandler(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        // The callback interface passes a plain Object, so this cast assumes the launcher was
        // registered for ActivityResult; any other result type throws ClassCastException here.
        ActivityResult activityResult = (ActivityResult) result;
        int none = PrivateChatFragment.NONE;
        PrivateChatFragment privateChatFragment = fragment;
        // Cancelled results, and OK results without an Intent, are ignored.
        if (activityResult != null &&
                activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = activityResult.getData();

            if (data != null) {
                Fragment conversationFragment = new ConversationFragment();

                // The extras bundle is passed on whole; an Intent with no extras yields null
                // arguments.
                Bundle args = data.getExtras();
                conversationFragment.setArguments(args);
                privateChatFragment.parent.showTab(conversationFragment, "CONVERSATION");
            }
        }
    }

    @Override
    public void onRefresh() {
        int none = PrivateChatFragment.NONE;
        PrivateChatFragment privateChatFragment = fragment;
        privateChatFragment.loadConversations();
    }
}
