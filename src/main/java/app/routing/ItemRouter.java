/*
 * Routes each OptionsVisitor to one of two MapSink stores by its id, and the chosen sink then
 * files it under its own key.
 */
package app.routing;

import app.select.KeySelector;
import app.serial.OptionsVisitor;

public final class ItemRouter implements RouteSink {

    public final MapSink primarySink = new MapSink(new KeySelector(26));
    public final MapSink keySelector = new MapSink(new KeySelector(25));

    @Override
    public final void handle(OptionsVisitor options) {
        String id;
        MapSink target;

        MapSink sink = keySelector;
        // Picks the id the same way MapSink.handle does: primaryKey when the second sink's
        // selector type is 25, otherwise secondaryKey. A null id makes the equals check below
        // throw.
        switch (((KeySelector) sink.keySelector).type) {
            case 25:
                id = options.primaryKey;
                break;
            default:
                id = options.secondaryKey;
                break;
        }

        // Entries keyed "001" go to the primary sink, all others to the second one.
        if (id.equals("001")) {
            target = primarySink;
        } else {
            target = sink;
        }

        target.handle(options);
    }
}
