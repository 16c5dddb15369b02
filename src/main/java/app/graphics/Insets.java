/*
 * Immutable value of four pixel edge sizes; InsetsHolder fills it from androidx insets and callers
 * read the fields directly.
 */
package app.graphics;

/** Four edge sizes in pixels (the shrunk androidx Insets the inset listeners read). */
public final class Insets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Insets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
