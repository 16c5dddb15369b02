/*
 * Final-field record of a target type, an implementation type and its handler;
 * MultiRoleHolder.findAssignable matches requests against the first two.
 */
package app.util.registry;

import handlers.EntryHandler;

public final class TypeAdapterEntry {
    public final Class targetType;
    public final Class implementationType;
    public final EntryHandler adapter;

    public TypeAdapterEntry(Class targetType, Class implementationType, EntryHandler adapter) {
        this.targetType = targetType;
        this.implementationType = implementationType;
        this.adapter = adapter;
    }
}
