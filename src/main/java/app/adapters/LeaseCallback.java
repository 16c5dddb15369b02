package app.adapters;

/** Host of LeaseAdapter (garage lease options); LeaseCheckListener casts it back to the sheet. */
public interface LeaseCallback {
}
