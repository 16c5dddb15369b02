/*
 * Holds a shape's four corner treatments, four corner sizes and four edge treatments, and converts
 * between them and the Material components shape builder. fromAttributeSet reads the
 * shapeAppearance and overlay style ids from view attributes and passes them to
 * fromStyleAttributes. That method layers the overlay over the base style, reads a shared corner
 * family and size plus per-corner overrides, and fills a Material builder. getBuilder goes the
 * other way, loading this model's fields into a fresh builder. isRoundRect tests whether the
 * fields describe a plain rounded rectangle of equal corners.
 */
package app.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.RoundedCornerTreatment;

/**
 * Holds the corner treatments, corner sizes and edge treatments that make up a shape.
 */
public final class ShapeAppearanceModel {

    /**
     * Public and mutable. The no-argument constructor fills all twelve fields, but the int
     * constructor leaves them null. isRoundRect calls methods on the edges and sizes, so it throws
     * on a model whose fields were never set.
     */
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
    public static com.google.android.material.shape.ShapeAppearanceModel.Builder fromStyleAttributes(
            @NonNull Context context,
            int shapeAppearanceResId,
            int shapeAppearanceOverlayResId,
            @NonNull CornerSize defaultCornerSize) {

        // Wrapping the context with the style as its theme lets obtainStyledAttributes read that
        // style's values.
        ContextThemeWrapper shapeAppearanceContext =
                new ContextThemeWrapper(context, shapeAppearanceResId);
        // The overlay wraps the base wrapper, so its values win wherever both styles set an
        // attribute; an id of 0 means no overlay.
        if (shapeAppearanceOverlayResId != 0) {
            shapeAppearanceContext =
                    new ContextThemeWrapper(shapeAppearanceContext, shapeAppearanceOverlayResId);
        }

        TypedArray a = shapeAppearanceContext.obtainStyledAttributes(R.styleable.ShapeAppearance);
        // The finally block recycles the TypedArray even when a read throws.
        try {
            // Each corner falls back to this shared family. For example, an unset family with
            // cornerFamilyTopLeft set to CUT yields one cut corner and three rounded ones.
            int cornerFamily = a.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
            int cornerFamilyTopLeft =
                    a.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
            int cornerFamilyTopRight =
                    a.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
            int cornerFamilyBottomRight =
                    a.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
            int cornerFamilyBottomLeft =
                    a.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);
            // Sizes cascade from the per-corner attribute to the shared cornerSize to
            // defaultCornerSize. For example, cornerSize 8dp with only cornerSizeTopLeft 50% gives
            // one relative corner and three 8dp corners.
            CornerSize cornerSize = getCornerSize(a, R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
            CornerSize cornerSizeTopLeft = getCornerSize(a, R.styleable.ShapeAppearance_cornerSizeTopLeft, cornerSize);
            CornerSize cornerSizeTopRight = getCornerSize(a, R.styleable.ShapeAppearance_cornerSizeTopRight, cornerSize);
            CornerSize cornerSizeBottomRight =
                    getCornerSize(a, R.styleable.ShapeAppearance_cornerSizeBottomRight, cornerSize);
            CornerSize cornerSizeBottomLeft = getCornerSize(a, R.styleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize);

            // Only corners and sizes are set here; the edges stay at whatever the Material builder
            // starts with.
            com.google.android.material.shape.ShapeAppearanceModel.Builder builder =
                    com.google.android.material.shape.ShapeAppearanceModel.builder();
            CornerTreatment topLeftCorner = createCornerTreatment(cornerFamilyTopLeft);
            builder.setTopLeftCorner(topLeftCorner);
            builder.setTopLeftCornerSize(cornerSizeTopLeft);
            CornerTreatment topRightCorner = createCornerTreatment(cornerFamilyTopRight);
            builder.setTopRightCorner(topRightCorner);
            builder.setTopRightCornerSize(cornerSizeTopRight);
            CornerTreatment bottomRightCorner = createCornerTreatment(cornerFamilyBottomRight);
            builder.setBottomRightCorner(bottomRightCorner);
            builder.setBottomRightCornerSize(cornerSizeBottomRight);
            CornerTreatment bottomLeftCorner = createCornerTreatment(cornerFamilyBottomLeft);
            builder.setBottomLeftCorner(bottomLeftCorner);
            builder.setBottomLeftCornerSize(cornerSizeBottomLeft);
            return builder;
        } finally {
            a.recycle();
        }
    }

    /**
     * Reads the shape appearance and overlay styles from the attributes and builds from them.
     */
    @NonNull
    public static com.google.android.material.shape.ShapeAppearanceModel.Builder fromAttributeSet(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        // Used when neither style sets any corner size, giving zero-size corners.
        AbsoluteCornerSize defaultCornerSize = new AbsoluteCornerSize(0);
        TypedArray attributes =
                context.obtainStyledAttributes(attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);

        int shapeAppearanceResId =
                attributes.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
        int shapeAppearanceOverlayResId =
                attributes.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
        // Only the two ids are kept, both read before recycling, since the TypedArray must not be
        // used after recycle.
        attributes.recycle();

        return ShapeAppearanceModel.fromStyleAttributes(
                context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    /**
     * Converts one attribute into a corner size. A dimension becomes an absolute pixel size: 12dp
     * at density 2 gives AbsoluteCornerSize(24). A fraction becomes a relative size: 50% gives
     * RelativeCornerSize(0.5).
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
            // A value of any other type, such as a plain integer or a color, is ignored and falls
            // back to the default.
            return defaultValue;
        }
    }

    /**
     * Starts as four rounded corners of size 0 with four plain edges, which isRoundRect reports as
     * a round rectangle.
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
        leftEdge = new EdgeTreatment();
        topEdge = new EdgeTreatment();
        rightEdge = new EdgeTreatment();
        bottomEdge = new EdgeTreatment();
    }

    /** Creates a model without setting any of its treatments or sizes. */
    public ShapeAppearanceModel(int ignored) {
    }

    /** Returns a builder holding this model's treatments and sizes. */
    public com.google.android.material.shape.ShapeAppearanceModel.Builder getBuilder() {
        // The builder's defaults are all replaced below by this model's own values. The returned
        // builder holds the model's treatment and size objects themselves, not copies.
        com.google.android.material.shape.ShapeAppearanceModel.Builder builder =
                com.google.android.material.shape.ShapeAppearanceModel.builder();
        builder.setTopLeftCorner(topLeftCorner);
        builder.setTopRightCorner(topRightCorner);
        builder.setBottomRightCorner(bottomRightCorner);
        builder.setBottomLeftCorner(bottomLeftCorner);
        builder.setTopLeftCornerSize(topLeftCornerSize);
        builder.setTopRightCornerSize(topRightCornerSize);
        builder.setBottomRightCornerSize(bottomRightCornerSize);
        builder.setBottomLeftCornerSize(bottomLeftCornerSize);
        builder.setTopEdge(topEdge);
        builder.setRightEdge(rightEdge);
        builder.setBottomEdge(bottomEdge);
        builder.setLeftEdge(leftEdge);
        return builder;
    }

    /**
     * Checks if the shape is a rounded rectangle.
     *
     * @param bounds The bounds to calculate the corner sizes with.
     * @return true if the shape is a rounded rectangle. Otherwise, false.
     */
    public boolean isRoundRect(@NonNull RectF bounds) {
        // instanceof also accepts subclasses of RoundedCornerTreatment. The edge checks below
        // require exactly EdgeTreatment, so any edge subclass makes the shape fail the test.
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
        // Sizes are resolved against the bounds and compared with exact float equality. With 100
        // by 100 bounds, RelativeCornerSize(0.5) and AbsoluteCornerSize(50) both give 50 and count
        // as equal.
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

    /**
     * The corner treatment of a corner family, as material's MaterialShapeUtils makes it: cut for
     * CornerFamily.CUT, rounded for rounded and any other value.
     */
    @NonNull
    static CornerTreatment createCornerTreatment(int cornerFamily) {
        return cornerFamily == CornerFamily.CUT ? new CutCornerTreatment() : new RoundedCornerTreatment();
    }
}
