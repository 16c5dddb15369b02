/*
 * Receives OptionsVisitor entries; ItemRouter and MapSink implement it.
 */
package app.routing;

import app.serial.OptionsVisitor;

public interface RouteSink {
    void handle(OptionsVisitor options);
}
