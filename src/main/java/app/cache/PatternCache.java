/*
 * Keeps a bounded, synchronized cache from arbitrary keys to compiled Pattern objects, backed by
 * an access-ordered LruMap. The LruMap drops the least recently used entry once its size exceeds
 * capacity. Public get and put take the instance lock, then delegate to private helpers chosen by
 * kind. The helpers lock again, which Java's reentrant monitors allow.
 */
package app.cache;

import app.json.JsonParser;

import java.util.regex.Pattern;

public final class PatternCache {
    public final int kind;
    /**
     * LruMap reads this field through its cache reference on every insert. With capacity 2, a
     * third distinct put evicts whichever key was touched least recently.
     */
    public final int capacity;
    public final LruMap map;

    public PatternCache(int capacity, int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 1:
                this.capacity = capacity;
                map = new LruMap(this, JsonParser.computeCapacity(capacity, 4, 3, 1), 1);
                break;

            default:
                this.capacity = capacity;
                map = new LruMap(this, JsonParser.computeCapacity(capacity, 4, 3, 1), 0);
                break;

        }

    }

    private synchronized Object getPattern(Object key) {
        return map.get(key);
    }

    private synchronized Object fetchPattern(Object key) {
        return map.get(key);
    }

    private synchronized void storePattern(Object key, Pattern pattern) {
        map.put(key, pattern);
    }

    private synchronized void putPattern(Object key, Pattern pattern) {
        map.put(key, pattern);
    }

    /**
     * The lock matters even for reads. The map is access-ordered, so a get moves the entry to the
     * most-recent end, which is a structural change.
     */
    public final synchronized Object get(Object key) {
        switch (kind) {
            case 0:
                return getPattern(key);
            default:
                return fetchPattern(key);
        }
    }

    public final synchronized void put(Object key, Pattern pattern) {
        switch (kind) {
            case 0:
                storePattern(key, pattern);
                return;
            default:
                putPattern(key, pattern);
        }

    }

}
