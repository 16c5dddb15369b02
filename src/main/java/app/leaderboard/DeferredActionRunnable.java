/*
 * Runs one deferred UI step on a target object whose type is fixed by the action code. The steps
 * are focusing the mention input and showing the keyboard, calling a MessageReceiver's handle,
 * hiding the profile-frame preview container, refreshing profile info, sizing a header view, or
 * calling ChatClient.a.
 */
package app.leaderboard;

import android.widget.EditText;
import android.widget.FrameLayout;

import com.galrirex.app.utils.Constants;

import app.json.SvgaActionHandler;
import app.receivers.MessageReceiver;
import app.profile.MyProfileFragment;

import io.agora.chat.ChatClient;

public final class DeferredActionRunnable
implements Runnable {
    public final int action;
    public final Object target;

    public DeferredActionRunnable(Object object, int n) {
        this.action = n;
        this.target = object;
    }

    @Override
    public final void run() {
        int n = this.action;
        Object object = this.target;
        // Codes outside 0 to 4 fall to default and treat the target as a ChatClient.
        switch (n) {
            default: {
                ChatClient.a((ChatClient)object);
                break;
            }
            case 0: {
                MentionDialogFragment dialogFragment = (MentionDialogFragment)object;
                ((EditText)dialogFragment.binding.messageInput).requestFocus();
                // The cursor goes to the trimmed length, so with "hi  " it lands at 2, before the
                // trailing spaces. Blank text leaves the selection unchanged.
                if (((EditText)dialogFragment.binding.messageInput).getText().toString().trim().length() > 0) {
                    EditText editText = (EditText)dialogFragment.binding.messageInput;
                    editText.setSelection(editText.getText().toString().trim().length());
                }
                Constants.showKeyboard(dialogFragment.context, (EditText)dialogFragment.binding.messageInput);
                break;
            }
            case 1: {
                MessageReceiver messageReceiver = (MessageReceiver)object;
                n = MessageReceiver.DEFAULT_STATE;
                messageReceiver.handle();
                break;
            }
            case 2: {
                // Here the target is a SvgaActionHandler whose delegate must be a
                // ProfileFramesFragment; its frame container is set to GONE.
                ProfileFramesFragment fragment = (ProfileFramesFragment)((SvgaActionHandler)object).delegate;
                ((FrameLayout)fragment.binding.frameContainer).setVisibility(8);
                break;
            }
            case 3: {
                ProfileRefreshTask profileRefreshTask = (ProfileRefreshTask)object;
                profileRefreshTask.getClass();
                n = ProfileFragment.DEFAULT_TYPE;
                profileRefreshTask.profile.refreshProfileInfo();
                break;
            }
            case 4: {
                // Keep the view's height at a third of its measured width.
                MyProfileFragment myProfileFragment = (MyProfileFragment)object;
                // For example, a measured width of 1000 gives a height of 333, because integer
                // division drops the remainder.
                myProfileFragment.binding.headerView.getLayoutParams().height = myProfileFragment.binding.headerView.getMeasuredWidth() / 3;
            }
        }
    }
}
