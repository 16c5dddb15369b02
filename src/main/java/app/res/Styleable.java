/*
 * Supplies the two int arrays passed as attribute sets when shape attributes are read.
 */
package app.res;

import com.galrirex.app.R;

/**
 * The attribute sets ShapeAppearanceModel reads, in the order of the indexes it reads them by.
 * SHAPE_APPEARANCE: 0 cornerFamily, 1-4 the family of bottom left, bottom right, top left, top
 * right, 5 cornerSize, 6-9 the size of bottom left, bottom right, top left, top right (read from a
 * theme, so the order need not follow the ids). MATERIAL_SHAPE: 0 shapeAppearance, 1
 * shapeAppearanceOverlay (material's own MaterialShape set, read from a layout).
 */
public final class Styleable {
    /**
     * The TypedArray read with this array is indexed by position in it, so index 5 reads
     * cornerSize; moving an entry shifts every index ShapeAppearanceModel uses.
     */
    public static final int[] SHAPE_APPEARANCE = {
            R.attr.cornerFamily, R.attr.cornerFamilyBottomLeft, R.attr.cornerFamilyBottomRight,
            R.attr.cornerFamilyTopLeft, R.attr.cornerFamilyTopRight,
            R.attr.cornerSize, R.attr.cornerSizeBottomLeft, R.attr.cornerSizeBottomRight,
            R.attr.cornerSizeTopLeft, R.attr.cornerSizeTopRight};

    /**
     * Reuses the material library's own array, so its indexes follow that library's MaterialShape
     * constants.
     */
    public static final int[] MATERIAL_SHAPE = com.google.android.material.R.styleable.MaterialShape;

    private Styleable() {
    }
}
