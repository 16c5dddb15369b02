/*
 * A single accessor that returns the held implementation as a plain Object for callers to cast.
 */
package app.live.callbacks;

/** What CompatDelegate gives out as its compat object (the version-specific implementation it holds). */
public interface MediaRootProvider {
    Object getCompat();
}
