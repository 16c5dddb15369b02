package app.adapters;

/** Host of ProfileFrameLeaseAdapter (frame lease options); LeaseCheckListener casts it back to the sheet. */
public interface FrameLeaseListener extends PlaceholderInterface {
}
