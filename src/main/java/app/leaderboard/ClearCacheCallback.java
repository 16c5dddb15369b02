/*
 * Handles the server reply for a cache-clear action on CacheSettingsFragment. Each outcome
 * dismisses both dialogs and signs out of the login provider that was used. It then clears the
 * stored preferences, deletes the cache and puts the new size into the owner's text. The owner
 * must already be attached, since its context, listener and cacheSizeText are read here.
 */
package app.leaderboard;

import android.app.Dialog;

import com.galrirex.app.R;
import com.galrirex.app.utils.CacheHandler;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.FacebookLoginHelper;
import com.galrirex.app.utils.GoogleSignInHelper;
import com.galrirex.app.utils.VolleyHelper;

public final class ClearCacheCallback implements VolleyHelper.OnResponseHelper
{
    public final CacheSettingsFragment owner;
    public final Dialog progressDialog;
    public final Dialog confirmDialog;

    public ClearCacheCallback(CacheSettingsFragment owner, Dialog progressDialog, Dialog confirmDialog)
    {
        this.owner = owner;
        this.progressDialog = progressDialog;
        this.confirmDialog = confirmDialog;
    }

    // Both outcomes sign the user out and clear the cache.
    @Override
    public final void onFailure(String message)
    {
        if (progressDialog.isShowing()) progressDialog.dismiss();
        confirmDialog.dismiss();

        // The provider is read before clearPrefs runs; GOOGLE and FACEBOOK are checked separately,
        // and any other value skips both sign-outs.
        if (Constants.getPrefs().getLoginProvider().equals("GOOGLE"))
        {
            new GoogleSignInHelper(owner.requireActivity(), null).signOut();
        }

        if (Constants.getPrefs().getLoginProvider().equals("FACEBOOK"))
        {
            new FacebookLoginHelper(owner.requireActivity(), null).logout();
        }

        Constants.getPrefs().clearPrefs();
        // The size is measured before deletion, so the message reports the amount being freed,
        // followed by a string resource.
        owner.listener.showMessage(CacheHandler.getApplicationCacheSize(owner.context) + " " + owner.context.getString(2131952120));
        // When deletion succeeds the text shows the size measured afterwards; otherwise the old
        // size stays and an error message is shown.
        if (CacheHandler.deleteCache(owner.context))
        {
            owner.cacheSizeText.setText(CacheHandler.getApplicationCacheSize(owner.context));
            if (confirmDialog.isShowing()) confirmDialog.dismiss();
        } else
        {
            owner.listener.showMessageRes(R.string.cacheCleaningFailed);
        }
    }

    @Override
    public final void onSuccess(String responseData)
    {
        // responseData is not read; the same sign-out and clearing steps run whatever the server
        // returned.
        if (progressDialog.isShowing()) progressDialog.dismiss();
        confirmDialog.dismiss();

        if (Constants.getPrefs().getLoginProvider().equals("GOOGLE"))
        {
            new GoogleSignInHelper(owner.requireActivity(), null).signOut();
        }

        if (Constants.getPrefs().getLoginProvider().equals("FACEBOOK"))
        {
            new FacebookLoginHelper(owner.requireActivity(), null).logout();
        }

        Constants.getPrefs().clearPrefs();
        owner.listener.showMessage(CacheHandler.getApplicationCacheSize(owner.context) + " " + owner.context.getString(2131952120));
        if (CacheHandler.deleteCache(owner.context))
        {
            owner.cacheSizeText.setText(CacheHandler.getApplicationCacheSize(owner.context));
            if (confirmDialog.isShowing()) confirmDialog.dismiss();
        } else
        {
            owner.listener.showMessageRes(R.string.cacheCleaningFailed);
        }
    }
}
