/*
 * Declares a single no-argument refresh operation that implementers must supply.
 */
package app.json;

public interface Refreshable {
  void refresh();
}
