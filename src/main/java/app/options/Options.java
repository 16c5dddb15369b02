/*
 * Holds option values as a TreeMap from Option, ordered by id through keyComparator, to a
 * per-option map from ConnectionClickListener priority to value. getValue returns the entry at the
 * smallest priority key and getValueAtPriority returns one exact entry; both throw
 * IllegalArgumentException for an absent option. copyOf builds new maps from a MutableOptions, so
 * later puts on it don't reach the copy.
 */
package app.options;

import android.util.ArrayMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The options collection. Contains priority based values for each option.
 */
public class Options implements OptionsVisitor {

  /**
   * Kind 0 orders by id only, so any map built with it finds options by id alone.
   */
  public static final OptionComparator keyComparator = new OptionComparator(0);

  static {
    new TreeMap<>(keyComparator);
  }

  public final TreeMap<Option<?>, Map<ConnectionClickListener, Object>> map;
  /**
   * The map is kept as given; its comparator decides how keys are found.
   */
  public Options(TreeMap<Option<?>, Map<ConnectionClickListener, Object>> map) {
    this.map = map;
  }

  /**
   * Returns a copy of a mutable Options instance.
   */
  public static Options copyOf(MutableOptions mutable) {
    if (Options.class.equals(mutable.getClass())) {
      return mutable;
    }
    // Fresh outer and inner maps, so later puts on the mutable instance leave this copy unchanged;
    // the stored values themselves are the same objects.
    TreeMap<Option<?>, Map<ConnectionClickListener, Object>> immutableMap = new TreeMap<>(keyComparator);
    for (Option<?> option : mutable.getOptionKeys()) {
      Set<ConnectionClickListener> priorities = mutable.getPriorities(option);
      Map<ConnectionClickListener, Object> optionPriorityMap = new ArrayMap<>();
      for (ConnectionClickListener priority : priorities) {
        optionPriorityMap.put(priority, mutable.getValueAtPriority(option, priority));
      }
      immutableMap.put(option, optionPriorityMap);
    }
    return new Options(immutableMap);
  }

  @Override
  public final Set<ConnectionClickListener> getPriorities(Option<?> option) {
    Map<ConnectionClickListener, Object> optionPriorityMap = map.get(option);
    // An unknown option gives an empty set rather than an exception.
    if (optionPriorityMap == null) {
      return Collections.emptySet();
    }
    // A read-only view that still reflects later changes to the underlying map.
    return Collections.unmodifiableSet(optionPriorityMap.keySet());
  }

  @Override
  public final Set<Option<?>> getOptionKeys() {
    return Collections.unmodifiableSet(map.keySet());
  }

  @Override
  public final <T> T getValue(Option<T> option) {
    Map<ConnectionClickListener, Object> optionPriorityMap = map.get(option);
    if (optionPriorityMap == null) {
      throw new IllegalArgumentException("Option does not exist: " + option);
    }
    // Collections.min picks the smallest priority key by its natural ordering; when only OPTIONAL
    // is stored, as MutableOptions.put leaves it for a new option, that value is returned.
    @SuppressWarnings("unchecked")
    T min = (T) optionPriorityMap.get(Collections.min(optionPriorityMap.keySet()));
    return min;
  }

  @Override
  public final <T> T getValueAtPriority(Option<T> option, ConnectionClickListener priority) {
    Map<ConnectionClickListener, Object> optionPriorityMap = map.get(option);
    if (optionPriorityMap == null) {
      throw new IllegalArgumentException("Option does not exist: " + option);
    }
    // An option that exists but lacks this priority is reported separately from an absent option.
    if (!optionPriorityMap.containsKey(priority)) {
      throw new IllegalArgumentException(
          "Option does not exist: " + option + " with priority=" + priority);
    }
    @SuppressWarnings("unchecked")
    T tPriority = (T) optionPriorityMap.get(priority);
    return tPriority;
  }
}
