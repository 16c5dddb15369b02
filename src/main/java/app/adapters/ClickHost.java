/*
 * Empty marker interface; adapter hosts are cast to it before use as PaymentsFragment.
 */
package app.adapters;

public interface ClickHost {
}
