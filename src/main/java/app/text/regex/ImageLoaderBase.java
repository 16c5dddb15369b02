/*
 * Empty abstract subclass of a Glide type that adds no members.
 */
package app.text.regex;

public abstract class ImageLoaderBase extends com.bumptech.glide.c_2 {
}
