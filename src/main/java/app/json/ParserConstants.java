/*
 * Declares one integer constant, set to zero in a static initializer.
 */
package app.json;

import java.util.LinkedHashMap;

public abstract class ParserConstants {
  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
    new LinkedHashMap<>();
  }
}
