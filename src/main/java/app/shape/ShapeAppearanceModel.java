package app.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.builder.ShapeAppearanceBuilder;
import app.corner.CornerTreatment;
import app.res.Styleable;

/**
 * Holds the corner treatments, corner sizes and edge treatments that make up a shape.
 */
public final class ShapeAppearanceModel {

    public CornerTreatment topLeftCorner;
    public CornerTreatment topRightCorner;
    public CornerTreatment bottomRightCorner;
    public CornerTreatment bottomLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;
    public EdgeTreatment leftEdge;
    public EdgeTreatment topEdge;
    public EdgeTreatment rightEdge;
    public EdgeTreatment bottomEdge;

    /** Corner size of half the shape's size. */
    public static final RelativeCornerSize HALF_CORNER_SIZE =
            new RelativeCornerSize(0.5f);

    /**
     * Reads a builder from the shape appearance style, with the overlay style applied on top
     * when it is set.
     */
    @NonNull
    public static ShapeAppearanceBuilder fromStyleAttributes(
            @NonNull Context context,
            int shapeAppearanceResId,
            int shapeAppearanceOverlayResId,
            @NonNull CornerSize defaultCornerSize) {

        // The overlay theme wraps the base style's context, so any attribute the overlay sets
        // takes precedence over the base style.
        ContextThemeWrapper shapeAppearanceContext =
                new ContextThemeWrapper(context, shapeAppearanceResId);
        // A resource id of 0 means no overlay, and the base style is read on its own.
        if (shapeAppearanceOverlayResId != 0) {
            shapeAppearanceContext =
                    new ContextThemeWrapper(shapeAppearanceContext, shapeAppearanceOverlayResId);
        }

        // The TypedArray is recycled in the finally block, so it is released even if reading an
        // attribute throws.
        TypedArray a = shapeAppearanceContext.obtainStyledAttributes(Styleable.SHAPE_APPEARANCE);
        try {
            // The general corner family defaults to 0. Each per-corner family at indices 1 to 4
            // falls back to it when that corner is not set.
            int cornerFamily = a.getInt(0, 0);
            int cornerFamilyTopLeft =
                    a.getInt(3, cornerFamily);
            int cornerFamilyTopRight =
                    a.getInt(4, cornerFamily);
            int cornerFamilyBottomRight =
                    a.getInt(2, cornerFamily);
            int cornerFamilyBottomLeft =
                    a.getInt(1, cornerFamily);
            // Sizes fall back in two steps: a per-corner size at indices 6 to 9, then the general
            // size at index 5, then the caller's default. A shape that sets only the general size
            // therefore gets that size on all four corners.
            CornerSize cornerSize = getCornerSize(a, 5, defaultCornerSize);
            CornerSize cornerSizeTopLeft = getCornerSize(a, 8, cornerSize);
            CornerSize cornerSizeTopRight = getCornerSize(a, 9, cornerSize);
            CornerSize cornerSizeBottomRight =
                    getCornerSize(a, 7, cornerSize);
            CornerSize cornerSizeBottomLeft = getCornerSize(a, 6, cornerSize);

            // Every corner gets both its treatment and its size here, so no corner keeps a builder
            // default.
            ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder(2);
            CornerTreatment topLeftCorner = com.bumptech.glide.c_2.e(cornerFamilyTopLeft);
            builder.topLeftCorner = topLeftCorner;
            ShapeAppearanceBuilder.checkCornerTreatment(topLeftCorner);
            builder.topLeftCornerSize = cornerSizeTopLeft;
            CornerTreatment topRightCorner = com.bumptech.glide.c_2.e(cornerFamilyTopRight);
            builder.topRightCorner = topRightCorner;
            ShapeAppearanceBuilder.checkCornerTreatment(topRightCorner);
            builder.topRightCornerSize = cornerSizeTopRight;
            CornerTreatment bottomRightCorner = com.bumptech.glide.c_2.e(cornerFamilyBottomRight);
            builder.bottomRightCorner = bottomRightCorner;
            ShapeAppearanceBuilder.checkCornerTreatment(bottomRightCorner);
            builder.bottomRightCornerSize = cornerSizeBottomRight;
            CornerTreatment bottomLeftCorner = com.bumptech.glide.c_2.e(cornerFamilyBottomLeft);
            builder.bottomLeftCorner = bottomLeftCorner;
            ShapeAppearanceBuilder.checkCornerTreatment(bottomLeftCorner);
            builder.bottomLeftCornerSize = cornerSizeBottomLeft;
            return builder;
        } finally {
            a.recycle();
        }
    }

    /**
     * Reads the shape appearance and overlay styles from the attributes and builds from them.
     */
    @NonNull
    public static ShapeAppearanceBuilder fromAttributeSet(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        // With no corner sizes in either style, every corner ends up with an absolute size of 0.
        AbsoluteCornerSize defaultCornerSize = new AbsoluteCornerSize(0);
        TypedArray attributes =
                context.obtainStyledAttributes(attrs, Styleable.MATERIAL_SHAPE, defStyleAttr, defStyleRes);

        // Only the two style resource ids are needed, so the attributes are recycled before the
        // styles themselves are read. A missing id reads as 0.
        int shapeAppearanceResId =
                attributes.getResourceId(0, 0);
        int shapeAppearanceOverlayResId =
                attributes.getResourceId(1, 0);
        attributes.recycle();

        return ShapeAppearanceModel.fromStyleAttributes(
                context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    /**
     * Converts one attribute into a corner size. A missing attribute returns the default. A
     * dimension becomes absolute pixels, so "8dp" at density 2.0 gives 16 px, rounded to a whole
     * pixel. A fraction such as "50%" becomes a relative size of 0.5. Any other value type also
     * returns the default.
     */
    @NonNull
    public static CornerSize getCornerSize(
            @NonNull TypedArray attributes, int index, @NonNull CornerSize defaultValue) {
        TypedValue value = attributes.peekValue(index);
        if (value == null) {
            return defaultValue;
        } else if (value.type == TypedValue.TYPE_DIMENSION) {
            return new AbsoluteCornerSize(
                    TypedValue.complexToDimensionPixelSize(value.data, attributes.getResources().getDisplayMetrics()));
        } else if (value.type == TypedValue.TYPE_FRACTION) {
            return new RelativeCornerSize(value.getFraction(1.0f, 1.0f));
        } else {
            return defaultValue;
        }
    }

    /**
     * Every corner is rounded with size 0 and every edge is set, so a new model draws a plain
     * rectangle.
     */
    public ShapeAppearanceModel() {
        topLeftCorner = new RoundedCornerTreatment();
        topRightCorner = new RoundedCornerTreatment();
        bottomRightCorner = new RoundedCornerTreatment();
        bottomLeftCorner = new RoundedCornerTreatment();
        topLeftCornerSize = new AbsoluteCornerSize(0);
        topRightCornerSize = new AbsoluteCornerSize(0);
        bottomRightCornerSize = new AbsoluteCornerSize(0);
        bottomLeftCornerSize = new AbsoluteCornerSize(0);
        leftEdge = com.bumptech.glide.c_2.f();
        topEdge = com.bumptech.glide.c_2.f();
        rightEdge = com.bumptech.glide.c_2.f();
        bottomEdge = com.bumptech.glide.c_2.f();
    }

    /** Creates a model without setting any of its treatments or sizes. */
    public ShapeAppearanceModel(int ignored) {
    }

    /** Returns a builder holding this model's treatments and sizes. */
    public ShapeAppearanceBuilder getBuilder() {
        // These defaults are all replaced below by this model's own values. The returned builder
        // holds the model's treatment and size objects themselves, not copies.
        ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
        builder.topLeftCorner = new RoundedCornerTreatment();
        builder.topRightCorner = new RoundedCornerTreatment();
        builder.bottomRightCorner = new RoundedCornerTreatment();
        builder.bottomLeftCorner = new RoundedCornerTreatment();
        builder.topLeftCornerSize = new AbsoluteCornerSize(0);
        builder.topRightCornerSize = new AbsoluteCornerSize(0);
        builder.bottomRightCornerSize = new AbsoluteCornerSize(0);
        builder.bottomLeftCornerSize = new AbsoluteCornerSize(0);
        builder.topEdge = com.bumptech.glide.c_2.f();
        builder.rightEdge = com.bumptech.glide.c_2.f();
        builder.bottomEdge = com.bumptech.glide.c_2.f();
        builder.topLeftCorner = topLeftCorner;
        builder.topRightCorner = topRightCorner;
        builder.bottomRightCorner = bottomRightCorner;
        builder.bottomLeftCorner = bottomLeftCorner;
        builder.topLeftCornerSize = topLeftCornerSize;
        builder.topRightCornerSize = topRightCornerSize;
        builder.bottomRightCornerSize = bottomRightCornerSize;
        builder.bottomLeftCornerSize = bottomLeftCornerSize;
        builder.topEdge = topEdge;
        builder.rightEdge = rightEdge;
        builder.bottomEdge = bottomEdge;
        builder.leftEdge = leftEdge;
        return builder;
    }

    /**
     * Checks if the shape is a rounded rectangle.
     *
     * @param bounds The bounds to calculate the corner sizes with.
     * @return true if the shape is a rounded rectangle. Otherwise, false.
     */
    public boolean isRoundRect(@NonNull RectF bounds) {
        // True only when the outline can be drawn as a plain rounded rectangle. Every corner must
        // be a RoundedCornerTreatment, and every edge must be exactly EdgeTreatment, because a
        // subclass fails the class equality check.
        boolean allCornersAreRound =
                (topLeftCorner instanceof RoundedCornerTreatment)
                        && (topRightCorner instanceof RoundedCornerTreatment)
                        && (bottomRightCorner instanceof RoundedCornerTreatment)
                        && (bottomLeftCorner instanceof RoundedCornerTreatment);
        boolean rightAndLeftEdgesAreStraight =
                (leftEdge.getClass().equals(EdgeTreatment.class)
                        && (rightEdge.getClass().equals(EdgeTreatment.class)));
        boolean topAndBottomEdgesAreStraight =
                (topEdge.getClass().equals(EdgeTreatment.class)
                        && (bottomEdge.getClass().equals(EdgeTreatment.class)));
        // Sizes are resolved against these bounds and compared with exact float equality. A
        // relative size and an absolute size can match for one set of bounds and not for another.
        float cornerSize = topLeftCornerSize.getCornerSize(bounds);
        boolean allCornersHaveSameSizes =
                (topRightCornerSize.getCornerSize(bounds) == cornerSize)
                        && (bottomLeftCornerSize.getCornerSize(bounds) == cornerSize)
                        && (bottomRightCornerSize.getCornerSize(bounds) == cornerSize);

        return allCornersAreRound
                && rightAndLeftEdgesAreStraight
                && topAndBottomEdgesAreStraight
                && allCornersHaveSameSizes;
    }
}
