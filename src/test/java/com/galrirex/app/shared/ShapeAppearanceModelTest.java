/*
 * Tests the app's ShapeAppearanceModel, whose corner treatments and corner sizes are public fields
 * set directly. isRoundRect depends on both the treatments and the sizes resolved against the
 * bounds passed in. getBuilder passes the fields into material's builder. fromStyleAttributes
 * turns a material shape style into a material builder.
 */
package com.galrirex.app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.RectF;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RelativeCornerSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.shape.ShapeAppearanceModel;

/** app.shape.ShapeAppearanceModel, the app's shape model, on material's corner and edge classes. */
@RunWith(RobolectricTestRunner.class)
public class ShapeAppearanceModelTest {

    @Test
    public void aPlainModelIsARoundRectUntilACornerIsCut() {
        // A new model counts as a round rect on 20 by 20 bounds, so its default corners all match.
        ShapeAppearanceModel model = new ShapeAppearanceModel();
        RectF bounds = new RectF(0, 0, 20, 20);
        assertTrue(model.isRoundRect(bounds));

        // Swapping one treatment for a cut corner fails the check even though no size changed.
        model.topLeftCorner = new CutCornerTreatment();
        assertFalse(model.isRoundRect(bounds));
    }

    @Test
    public void cornerSizesAreComparedOnTheGivenBounds() {
        ShapeAppearanceModel model = new ShapeAppearanceModel();
        // RelativeCornerSize(0.5) resolves against the bounds, while the other three corners are
        // fixed at 10 px.
        model.topLeftCornerSize = new RelativeCornerSize(0.5f);
        model.topRightCornerSize = new AbsoluteCornerSize(10);
        model.bottomRightCornerSize = new AbsoluteCornerSize(10);
        model.bottomLeftCornerSize = new AbsoluteCornerSize(10);

        // Half of the 20 px short side is 10 px, like the other corners; half of 40 px is not.
        assertTrue(model.isRoundRect(new RectF(0, 0, 20, 20)));
        assertFalse(model.isRoundRect(new RectF(0, 0, 40, 40)));
    }

    @Test
    public void theBuilderCarriesTheModelsOwnCorners() {
        ShapeAppearanceModel model = new ShapeAppearanceModel();
        model.bottomLeftCornerSize = new AbsoluteCornerSize(7);

        // getBuilder feeds material's builder, and build() returns material's model, not the
        // app's.
        com.google.android.material.shape.ShapeAppearanceModel built = model.getBuilder().build();

        // assertSame shows the size object and the default top-right treatment are handed over as
        // the same instances.
        assertSame(model.bottomLeftCornerSize, built.getBottomLeftCornerSize());
        assertSame(model.topRightCorner, built.getTopRightCorner());
    }

    @Test
    public void aShapeStyleGivesEveryCornerItsFamilyAndSize() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        // Corner sizes come back in pixels, so the expected 4dp is scaled by density and rounded;
        // at density 2 that is round(8.0) = 8.
        float density = context.getResources().getDisplayMetrics().density;

        // Material's small-component shape: rounded corners of 4dp.
        com.google.android.material.shape.ShapeAppearanceModel shape = ShapeAppearanceModel.fromStyleAttributes(context,
                com.google.android.material.R.style.ShapeAppearance_MaterialComponents_SmallComponent, 0,
                new AbsoluteCornerSize(0)).build();

        // Bounds of 100 by 100 are far larger than the corner size, so a fixed size reads back
        // unchanged.
        RectF bounds = new RectF(0, 0, 100, 100);
        assertEquals(Math.round(4 * density), shape.getTopLeftCornerSize().getCornerSize(bounds), 0f);
        assertEquals(Math.round(4 * density), shape.getBottomRightCornerSize().getCornerSize(bounds), 0f);
        // All four corners get the style's family and size, so the result is a round rect.
        assertTrue(shape.isRoundRect(bounds));
    }
}
