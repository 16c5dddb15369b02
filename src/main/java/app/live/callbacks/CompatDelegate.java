/*
 * Picks a compat implementation by SDK level when constructed. getCompat and getSessionToken both
 * return that same object. The provider lookups and the command handler return null or false, and
 * refresh does nothing.
 */
package app.live.callbacks;

import android.os.Build;
import android.os.Bundle;

import app.json.Refreshable;
import app.compat.CompatApi26Impl;
import app.compat.CompatBaseImpl;
import app.compat.CompatProvider;



public class CompatDelegate implements Refreshable, MediaRootProvider, MediaCommandHandler {
    public final Object compat;

    public CompatDelegate() {
        // Level 26 and above gets the API 26 implementation; either implementation receives this
        // delegate.
        this.compat = Build.VERSION.SDK_INT >= 26 ? new CompatApi26Impl(this) : new CompatBaseImpl(this);
    }

    @Override
    public Object getCompat() {
        return this.compat;
    }

    @Override
    public Object getSessionToken() {
        return this.compat;
    }

    public CompatProvider getChildProvider(int fileCookie) {
        return null;
    }

    @Override
    public void refresh() {

    }

    public CompatProvider getSliceProvider(int variableTableIndex) {
        return null;
    }

    public boolean handleCommand(int command, int arg2, Bundle args) {
        return false;
    }

    /**
     * Lets a caller supply the compat object directly, skipping the SDK check.
     */
    public CompatDelegate(Object compat) {
        this.compat = compat;
    }

    public CompatDelegate(Object compat, int kind) {
        this.compat = compat;
    }
}
