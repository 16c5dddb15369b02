// Part of the backend stand-in (not a route of the real backend): "stub/reset" empties the store
// (users, tokens, rooms, posts, coins, messages, records...) so that each test class starts on a
// backend of its own, as when it runs alone. The catalogue stays, and the id counters go on, so an
// id handed out before a reset (a chat session or room channel of an earlier test) is never reused.
package stubs.backend;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

final class StoreReset {
    private StoreReset() {
    }

    static void install(BackendServer s) {
        s.route("stub/reset", c -> {
            reset(s.store);
            return BackendServer.ok("Store emptied");
        });
    }

    /** Empties every collection the store holds (found by reflection, so new ones are emptied too); the caller holds the store's lock. */
    static void reset(Store st) throws IllegalAccessException {
        for (Field f : Store.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            Object v = f.get(st);
            if (v instanceof Collection) ((Collection<?>) v).clear();
            else if (v instanceof Map) ((Map<?, ?>) v).clear();
        }
    }
}
