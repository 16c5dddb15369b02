package app.adapters;

/** The lucky ID lease sheet as host of its lease options. */
public interface LuckyIdListener2 extends LeaseListener {
}
