/*
 * Adds writes to the option map that Options reads: put always files a value under
 * ConnectionClickListener.OPTIONAL, so getValue returns it only when no smaller priority key sits
 * beside it.
 */
package app.options;

import android.util.ArrayMap;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * A priority based mutable options collection.
 *
 * Values are always stored at the optional priority.
 */
public final class MutableOptions extends Options {

  /**
   * The TreeMap is held as given, not copied, so puts made here show up in anything else holding
   * the same map.
   */
  public MutableOptions(TreeMap<Option<?>, Map<ConnectionClickListener, Object>> optionMap) {
    super(optionMap);
  }

  public <T> void put(Option<T> option, T value) {
    ConnectionClickListener priority = ConnectionClickListener.OPTIONAL;
    TreeMap<Option<?>, Map<ConnectionClickListener, Object>> optionMap = map;
    Map<ConnectionClickListener, Object> optionPriorityMap = optionMap.get(option);
    // First value for an option: a fresh ArrayMap is created that holds only the OPTIONAL entry.
    if (optionPriorityMap == null) {
      optionPriorityMap = new ArrayMap<>();
      optionMap.put(option, optionPriorityMap);
      optionPriorityMap.put(priority, value);
      return;
    }

    Object currentValue =
        optionPriorityMap.get(Collections.min(optionPriorityMap.keySet()));
    Objects.equals(currentValue, value);

    // For an existing option, only the OPTIONAL entry is replaced; entries at other priorities
    // stay.
    optionPriorityMap.put(priority, value);
  }
}
