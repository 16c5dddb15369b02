/*
 * Registry mapping a triple of classes to a DecodeChain, with one shared catch-all chain used
 * whenever none is supplied.
 */
package app.util.registry;

import keys.ClassTripleKey;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import containers.LookupMap;
import decoding.DecodeChain;
import decoding.DecodeStep;

public final class TypeAdapterRegistry {
    public final LookupMap entries = new LookupMap();
    public final AtomicReference pending = new AtomicReference<>();

    public static final DecodeChain fallback;

    public TypeAdapterRegistry() {
    }

    public final void putAdapter(Class requestedType, Class targetType, Class targetAdapter, DecodeChain adapter) {
        // Writes lock the map itself, so concurrent putAdapter calls never interleave their
        // updates.
        synchronized (entries) {
            // A null chain is replaced by the fallback, so putAdapter never stores null.
            entries.put(new ClassTripleKey(requestedType, targetType, targetAdapter), adapter == null ? fallback : adapter);
        }
    }

    static {
        // Built once at class load: a single Object-to-Object step that uses DefaultTranscoder.
        List steps = Collections.singletonList(new DecodeStep(Object.class, Object.class, Object.class,
                Collections.emptyList(), new transcode.DefaultTranscoder(), null));
        fallback = new DecodeChain(Object.class, Object.class, Object.class, steps, null);
    }
}
