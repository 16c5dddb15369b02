/*
 * Marker interface with no methods. SubscribersAdapter2 casts its implementation to LiveRoom.
 */
package app.adapters;

public interface SubscriberActionListener {}
