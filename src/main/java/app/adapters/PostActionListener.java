/*
 * Marker type for the post list host; PostItemClickListener casts it to PostsFragment before use.
 */
package app.adapters;

public interface PostActionListener {
}
