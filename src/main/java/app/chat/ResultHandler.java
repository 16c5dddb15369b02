/*
 * Receives activity results and permission answers for ConversationFragment and chains file
 * reading into sending. A picked file's Uri is read as base64 by the fragment, with a new
 * ResultHandler of type 5 or 6 as the completion listener, and that handler's onComplete then
 * sends. The type chosen at construction decides how the result is read, so each launcher must be
 * registered with the matching type.
 */
package app.chat;

import android.content.Intent;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;


public final class ResultHandler implements ActivityResultCallback, CompletionListener {
    public final int type;
    public final ConversationFragment fragment;

    public ResultHandler(ConversationFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Type 0 and every code outside 1 to 3 expect an ActivityResult. Type 1 expects a Boolean
        // permission answer, and types 2 and 3 ignore the result.
        switch (type) {
            case 0: {
                ActivityResult mResult = (ActivityResult) result;
                int i = ConversationFragment.DEFAULT_INDEX;
                if (mResult != null && mResult.getResultCode() == -1) {
                    Intent data = mResult.getData();
                    if (data != null) {
                        fragment.readFileAsBase64(data.getData(), new ResultHandler(fragment, 5));
                    }
                }
                break;
            }
            case 1: {
                // Unboxing makes a null result throw NullPointerException.
                boolean isGranted = (Boolean) result;
                int i = ConversationFragment.DEFAULT_INDEX;
                if (isGranted) {
                    fragment.openGallery();
                }
                break;
            }
            case 2: {
                int i = ConversationFragment.DEFAULT_INDEX;
                fragment.openGallery();
                break;
            }
            case 3: {
                int i = ConversationFragment.DEFAULT_INDEX;
                fragment.openCamera();
                break;
            }
            default: {
                ActivityResult mResult = (ActivityResult) result;
                int i = ConversationFragment.DEFAULT_INDEX;
                if (mResult != null && mResult.getResultCode() == -1) {
                    Intent data = mResult.getData();
                    if (data != null) {
                        fragment.readFileAsBase64(data.getData(), new ResultHandler(fragment, 6));
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onComplete() {
        // Type 5, type 6 and any other type act the same: an empty-text send once the file has
        // been read.
        switch (type) {
            case 5: {
                int i = ConversationFragment.DEFAULT_INDEX;
                fragment.sendMessage("");
                break;
            }
            default: {
                int i = ConversationFragment.DEFAULT_INDEX;
                fragment.sendMessage("");
                break;
            }
        }
    }
}
