package app.compat;

/** A provider CompatDelegate hands out for a child or a slice (it has none: both lookups give null). */
public interface CompatProvider {
}
