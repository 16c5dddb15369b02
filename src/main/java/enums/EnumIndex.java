/*
 * Returns an enum constant's zero-based declaration position; a null value throws
 * NullPointerException.
 */
package enums;

/** The position of an enum constant in its declaration (the FaceUnity shape modes: 0 = mode 1). */
public final class EnumIndex {
    private EnumIndex() {
    }

    public static int indexOf(Enum<?> value) {
        return value.ordinal();
    }
}
