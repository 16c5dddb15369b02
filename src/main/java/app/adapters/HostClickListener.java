package app.adapters;

/** Host of SubscribersAdapter (gift recipients); recipient clicks cast it back to the gift sheet. */
public interface HostClickListener {
}
