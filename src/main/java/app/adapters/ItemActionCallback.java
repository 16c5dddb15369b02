/*
 * Declares no methods, so any class can implement it as a tag.
 */
package app.adapters;

public interface ItemActionCallback {}
