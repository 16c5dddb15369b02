package app.adapters;

/** Host of LeaseDetailsAdapter (lucky ID lease options). */
public interface LeaseListener extends LuckyIdCallback {
}
