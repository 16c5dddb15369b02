/*
 * Holds a path and the paints for drawing a shadow, along with three alpha variants of one base
 * color. setBaseColor derives those variants and sets the shadow paint to the strongest one. The
 * constructor calls setBaseColor before edgePaint and cornerPaint exist, so setBaseColor may touch
 * only shadowPaint.
 */
package app.gradient;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {
    public final Path path;
    public final Paint clearPaint;
    public final Paint cornerPaint;
    public final Paint edgePaint;
    public final Paint shadowPaint;
    public int strongAlpha, mediumAlpha, weakAlpha;

    public static final int[] startColors = new int[3];
    public static final float[] startStops = { 0.0f, 0.5f, 1.0f };

    public static final int[] endColors = new int[4];
    public static final float[] endStops = { 0.0f, 0.0f, 0.5f, 1.0f };

    public ShadowRenderer() {
        this.path = new Path();
        this.clearPaint = new Paint();
        this.shadowPaint = new Paint();

        // Must come after shadowPaint is created, because setBaseColor writes its color.
        setBaseColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);

        this.edgePaint = new Paint(Paint.DITHER_FLAG);
        this.edgePaint.setStyle(Paint.Style.FILL);
        // Copies the edge paint, so the corner paint also gets the dither flag and fill style.
        this.cornerPaint = new Paint(this.edgePaint);
    }

    public final void setBaseColor(int baseColor) {
        // For a black base this gives alpha 0x44 (68 of 255). Below, mediumAlpha gets 0x14 (20)
        // and weakAlpha is fully transparent. The RGB part of the base color is kept in all three.
        this.strongAlpha = ColorUtils.setAlphaComponent(baseColor, 0x44);
        this.mediumAlpha = ColorUtils.setAlphaComponent(baseColor, 0x14);
        this.weakAlpha = ColorUtils.setAlphaComponent(baseColor, 0x00);

        this.shadowPaint.setColor(this.strongAlpha);
    }
}
