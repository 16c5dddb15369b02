/*
 * Stores OptionsVisitor entries in a concurrent map keyed by the id a KeySelector picks. The other
 * constructors fill the two Object fields with a KeyBuilder and a MentionDialogBinding instead.
 */
package app.routing;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import app.dialogs.MentionDialogBinding;
import app.io.MetadataParser;
import app.io.ResourceLoader;
import app.select.KeySelector;
import app.serial.OptionsVisitor;

public final class MapSink implements ItemStore, RouteSink {
    public final Object keySelector;
    public final Object cache;

    public MapSink(KeySelector keySelector) {
        this.cache = new ConcurrentHashMap();
        this.keySelector = keySelector;
    }

    @Override
    public final void handle(OptionsVisitor options) {
        String id;
        // handle casts both fields, so it works only on an instance built with the KeySelector
        // constructor; on others it throws ClassCastException. A repeated id replaces the earlier
        // entry, and ConcurrentHashMap rejects a null id with NullPointerException.
        Map m = (ConcurrentMap) cache;
        switch (((KeySelector) keySelector).type) {
            case 25:
                id = options.primaryKey;
                break;
            default:
                id = options.secondaryKey;
                break;
        }
        m.put(id, options);
    }

    public MapSink(KeyBuilder keyBuilder, ResourceLoader resourceLoader, MetadataParser metadataParser) {
        // Wraps the loader and parser, together with a new ItemRouter, in a MentionDialogBinding
        // and then delegates.
        this(keyBuilder, new MentionDialogBinding(resourceLoader, metadataParser, new ItemRouter()));
    }

    public MapSink(KeyBuilder cache, MentionDialogBinding keySelector) {
        this.cache = cache;
        this.keySelector = keySelector;
    }
}
