/*
 * Holds an int kind and two untyped slots whose meaning depends on the method used. As a Gson
 * constructor, primary is a Class allocated without running its constructor. As a backend
 * registry, primary is a Context and secondary caches a name-to-class-name map read from service
 * metadata. As a keyed registry, primary is an ordered key list and secondary maps keys to entry
 * lists, under this object's lock. As a chat callback, primary is a View and results are posted to
 * the main thread, with kind 25 picking a different runnable variant.
 */
package app.util.registry;

import viewcompat.ViewRunnable;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.galrirex.app.utils.Constants;

import app.chat.ChatRoomJoinCallback;

import io.agora.ValueCallBack;
import io.agora.chat.ChatMessage;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiRoleHolder implements ObjectConstructor, ValueCallBack {

    public Object primary;

    /**
     * For getBackendFactory, null here means the metadata map has not been loaded yet.
     */
    public Object secondary;

    /**
     * postMessage and onError pick a variant by it, 25 versus any other value; the Context
     * constructor sets 6.
     */
    public int kind;

    public MultiRoleHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Leaves secondary null so that the first getBackendFactory call reads and caches the backend
     * metadata.
     */
    public MultiRoleHolder(Context context) {
        kind = 6;
        this.secondary = null;
        this.primary = context;
    }

    /**
     * Sets the same fields as the first constructor, but takes the two slots in reverse order and
     * kind last.
     */
    public MultiRoleHolder(Object secondValue, Object firstValue, int flag) {
        this.secondary = secondValue;
        this.primary = firstValue;
        this.kind = flag;
    }

    @Override
    public final Object construct() {
        try {
            return UnsafeAllocator.INSTANCE.newInstance((Class) this.primary);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + ((Class) this.primary) + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    public final CctBackendFactory getBackendFactory(String name) {
        // Metadata is read only on the first call; afterwards secondary holds the map, even an
        // empty one, and later calls go straight to the lookup.
        if (this.secondary == null) {
            Context context = (Context) this.primary;

            BaseBundle bundle;
            try {
                PackageManager packageManager = context.getPackageManager();
                String message;
                if (packageManager == null) {
                    message = "Context has no PackageManager.";
                    Log.w("BackendRegistry", message);
                    bundle = null;
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        message = "TransportBackendDiscovery has no service info.";
                        Log.w("BackendRegistry", message);
                        bundle = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                bundle = null;
                Log.w("BackendRegistry", "Application info not found.");
            }

            Map backends;
            // A missing PackageManager, missing service info or unknown component all end here
            // with an empty map, so every name then resolves to null.
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.emptyMap();
            } else {
                HashMap found = new HashMap();
                Iterator keyIterator = bundle.keySet().iterator();

                while (keyIterator.hasNext()) {
                    String key = (String) keyIterator.next();
                    Object value = bundle.get(key);
                    // Only String values under keys with the 8-character "backend:" prefix count.
                    // For key "backend:a.B" and value "cct, ,x", split with -1 gives "cct", " "
                    // and "x"; the blank is dropped after trimming, leaving cct→a.B and x→a.B. A
                    // name listed under two keys keeps whichever key the bundle yields last.
                    if (value instanceof String && key.startsWith("backend:")) {
                        String[] names = ((String) value).split(",", -1);
                        int count = names.length;

                        for (int index = 0; index < count; ++index) {
                            String entry = names[index];
                            String trimmed = entry.trim();
                            if (!trimmed.isEmpty()) {
                                String className = key.substring(8);
                                found.put(trimmed, className);
                            }
                        }
                    }
                }

                backends = found;
            }

            this.secondary = backends;
        }

        Map backends = (Map) this.secondary;

        String className = (String) backends.get(name);

        if (className == null) {
            return null;
        } else {
            try {
                // A class that does not extend CctBackendFactory makes asSubclass throw
                // ClassCastException, which is not caught here; the caught reflection failures are
                // logged and end in null.
                return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (ClassNotFoundException e) {
                Log.w("BackendRegistry", "Class " + className + " is not found.", e);
            } catch (IllegalAccessException | InstantiationException e) {
                Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            } catch (NoSuchMethodException | InvocationTargetException e) {
                Log.w("BackendRegistry", "Could not instantiate " + className, e);
            }

            return null;
        }
    }

    public final synchronized List getOrAddList(String key) {
        // Each key is recorded once, in first-request order, and findAssignable walks keys in that
        // order.
        if (!((List) this.primary).contains(key)) {
            ((List) this.primary).add(key);
        }

        List list = (List) ((Map) this.secondary).get(key);
        if (list == null) {
            // The empty list is stored before it is returned, so callers that add to it write
            // straight into the map.
            list = new ArrayList<>();
            ((Map) this.secondary).put(key, list);
        }

        return list;
    }

    public final synchronized ArrayList findAssignable(Class key, Class value) {
        // Collects each entry's implementationType where targetType is a supertype of key and
        // implementationType is a subtype of value, without duplicates. Example: an entry (Object,
        // String) matches findAssignable(Integer.class, CharSequence.class) and gives [String].
        ArrayList result = new ArrayList();

        for (String registeredKey : (List<String>) this.primary) {
            List entryList = (List) ((Map) this.secondary).get(registeredKey);
            if (entryList == null) {
                continue;
            }
            for (TypeAdapterEntry elementValue : (List<TypeAdapterEntry>) entryList) {
                if (elementValue.targetType.isAssignableFrom(key)
                        && value.isAssignableFrom(elementValue.implementationType)
                        && !result.contains(elementValue.implementationType)) {
                    result.add(elementValue.implementationType);
                }
            }
        }

        return result;
    }

    public final LinearLayout getLinearLayout(){
        LinearLayout cHlayout=null;
        // Every branch casts primary the same way, so kind does not change the result.
        switch (kind){
            case 19 -> cHlayout = (LinearLayout) primary;
            case 20 -> cHlayout = (LinearLayout) primary;
            default -> cHlayout = (LinearLayout) primary;
        }
        return cHlayout;
    }

    public final void postMessage(ChatMessage message) {
        switch (kind) {
            case 25: {
                // Posting to the main looper puts the view work on the UI thread, whichever thread
                // delivered the message; kind 25 passes 5, any other kind passes 6.
                Handler handler = new Handler(Looper.getMainLooper());
                View view = (View) primary;
                handler.post(new runnables.MessageRunnable(this, message, view, 5));
                return;
            }

            default: {
                Handler handler = new Handler(Looper.getMainLooper());
                View view = (View) primary;
                handler.post(new runnables.MessageRunnable(this, message, view, 6));
                return;
            }
        }
    }

    @Override
    public final void onError(int code, String message) {
        switch (kind) {
            case 25: {
                // Kind 25 posts a ViewRunnable with 1 and other kinds post one with 2; the code
                // and text are logged under the same tag in both cases.
                Handler handler = new Handler(Looper.getMainLooper());
                View view = (View) primary;
                handler.post(new ViewRunnable(1, view));
                Constants.logData("PrivateChatScreen", "error => " + code + ", msg => " + message);
                return;
            }
            default: {
                Handler handler = new Handler(Looper.getMainLooper());
                View view = (View) primary;
                handler.post(new ViewRunnable(2, view));
                Constants.logData("PrivateChatScreen", "error => " + code + ", msg => " + message);
                return;
            }
        }
    }

    @Override
    public final void onProgress(int progress, String status) {
        ValueCallBack.super.onProgress(progress, status);
    }

    @Override
    public final void onSuccess(Object value) {
        // Both branches are identical, since postMessage makes the kind-specific choice; a value
        // that is not a ChatMessage throws ClassCastException.
        switch (kind) {
            case 25: {
                postMessage((ChatMessage) value);
                return;
            }
            default: {
                postMessage((ChatMessage) value);
                return;
            }
        }
    }

}
