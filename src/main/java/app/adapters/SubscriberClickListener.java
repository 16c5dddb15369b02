package app.adapters;

/** The gift sheet as host of its recipient list. */
public interface SubscriberClickListener extends HostClickListener {
}
