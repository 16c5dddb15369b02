package app.adapters;

/** Host of GarageAdapter (the store garage list); item clicks cast it back to the screen. */
public interface GarageListView {
}
