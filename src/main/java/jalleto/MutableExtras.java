package jalleto;

/**
 * Extras that start as a copy of other extras.
 */
public final class MutableExtras extends Extras {

    public MutableExtras(int mask) {
        // Always starts as a copy of EmptyExtras.INSTANCE, whatever the mask.
        this(EmptyExtras.INSTANCE);
    }

    /** Copies the given [initialExtras] to start from. */
    public MutableExtras(Extras initialExtras) {
        super();
        this.map.putAll(initialExtras.map);
    }
}
