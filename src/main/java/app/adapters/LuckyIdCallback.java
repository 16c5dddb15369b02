package app.adapters;

/** Host of the lucky ID lease options, as LeaseCheckListener sees it. */
public interface LuckyIdCallback {
}
