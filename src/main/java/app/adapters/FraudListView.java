package app.adapters;

/** Host of the fraud list rows (MultiTypeAdapter2 type 5). */
public interface FraudListView {
}
