package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Access-ordered map that drops its eldest entry once the owning cache's capacity is exceeded.
 */
public final class LruMap extends LinkedHashMap {

    public final int kind;

    public final Object cache;

    public LruMap(Object cache, int initialCapacity, int kind) {
        // Access order (third argument true) moves an entry to the end on every get or put, so the
        // eldest entry is always the least recently used.
        super(initialCapacity, 0.75F, true);
        this.kind = kind;
        this.cache = cache;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        switch (kind) {
            case 0:
                return this.size() > ((PatternCache) cache).capacity;
            default:
                return this.size() > ((PatternCache) cache).capacity;
        }
    }
}
