package app.adapters;

/** Host of the gift grid (MultiTypeAdapter2 type 6); gift clicks cast it back to the gift sheet. */
public interface GiftClickListener {
}
