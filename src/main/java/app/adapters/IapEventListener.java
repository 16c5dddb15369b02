package app.adapters;

/** Marker interface of the store's product list host (IapProducts, MultiTypeAdapter view type 1); it declares no members. */
public interface IapEventListener {
}
