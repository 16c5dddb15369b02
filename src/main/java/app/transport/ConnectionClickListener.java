package app.transport;

/** A role TransportDataHandler takes; the code calls no member of it. */
public interface ConnectionClickListener {
}
