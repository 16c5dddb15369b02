package app.adapters;

/** Host of the FAQ list rows. */
public interface FaqItemListener {
}
