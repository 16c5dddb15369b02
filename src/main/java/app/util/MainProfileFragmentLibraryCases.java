/*
 * Static helpers: two sums of a library hash with two ints, a check that accepts only null, and
 * two one-element provider iterators shaped like ServiceLoader output. Each method stands alone;
 * none shares state or calls another.
 */
package app.util;

import android.content.Context;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.internal.firebase_auth_api.zzxr;
import com.google.android.gms.internal.play_billing.zzck;
import com.google.android.recaptcha.internal.zzhh;
import com.galrirex.app.activities.LiveRoom;
import com.galrirex.app.models.RoomModel;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.VolleyHelper;
import provider.ServiceProvider;
import providerimpl.DefaultServiceProvider;
import providerimpl.FallbackServiceProvider;
import altprovider.AltServiceProvider;
import holder.ValueHolder;
import io.agora.base.internal.Logging;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

/**
 * Library internals moved out of MainProfileFragment (not built; see the left-out list): each member
 * below is one of its merged library roles, with its lines as they stood there.
 */
final class MainProfileFragmentLibraryCases {

    /**
     * The sum uses int arithmetic and wraps silently on overflow.
     */
    public static int combineHashes(int x10, int x11, int x12) {
        // zzck.zzw is applied to x10 alone; x11 and x12 are added as they are, so swapping the
        // first argument with another changes the result.
        return zzck.zzw(x10) + x11 + x12;
    }

    public static int combineHashesAlt(int e, int m, int i) {
        // Same shape as combineHashes, with zzhh.zzy applied to e alone.
        return zzhh.zzy(e) + m + i;
    }

    // Fails for any non-null value; only null passes the cast check.
    public static void rejectNonNull(ValueHolder p) {
        if (p != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Any failure while constructing the provider is rethrown as ServiceConfigurationError,
     * matching how ServiceLoader reports provider errors. The list is fixed-size, so the
     * iterator's remove is unsupported.
     */
    public static Iterator serviceProviders() {
        try {
            // The provider is built when this method is called, not when the iterator is advanced,
            // so a constructor failure surfaces here as the wrapped error.
            return Arrays.asList(new ServiceProvider[]{new DefaultServiceProvider()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Same wrapping as serviceProviders. It yields exactly one fallback provider.
     */
    public static Iterator loadServiceProviders() {
        try {
            // A new FallbackServiceProvider is built on every call; repeated calls never share an
            // instance.
            return Arrays.asList(new AltServiceProvider[]{new FallbackServiceProvider()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
