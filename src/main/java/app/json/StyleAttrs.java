package app.json;

/** Attribute ids of a styleable. */
public abstract class StyleAttrs {
    /**
     * Kept in ascending order; callers read each attribute by its position here.
     */
    public static final int[] attrs = {2130968630, 2130968640, 2130968851, 2130968852, 2130969164, 2130969413, 2130969729};
  }
