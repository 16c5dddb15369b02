// Stand-in for firebase-auth's internal byte-string class zzxr (com.google.android.gms.internal
// .firebase_auth_api, not served), under the shrunk name app.util.MainProfileFragment.encodeIntKey
// uses: zza(bytes) wraps a copy of the bytes.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzxr {
    private final byte[] bytes;

    private zzxr(byte[] bytes) {
        this.bytes = bytes;
    }

    public static zzxr zza(byte[] bytes) {
        return new zzxr(bytes.clone());
    }
}
