/*
 * Text view that sets its line height from its own attributes or, failing that, from its text
 * appearance, and does so again whenever the appearance changes. Both paths run only when a
 * boolean theme attribute, true by default, is set. Both use resolveLineHeight to read the first
 * non-negative pixel size from a list of attribute indices.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.attr.AttrResolver;
import app.ui.overlay.ThemeOverlayWrapper;
import app.ui.styles.Styleables;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        // The context is wrapped with a theme overlay before the superclass sees it, so getContext
        // below returns the wrapped context.
        super(ThemeOverlayWrapper.wrap(context, attributeSet, android.R.attr.textViewStyle, 0), attributeSet, android.R.attr.textViewStyle);
        Context themedContext = getContext();
        if (AttrResolver.resolveBoolean(themedContext, 2130969840, true)) {
            Resources.Theme theme = themedContext.getTheme();
            TypedArray attributes = theme.obtainStyledAttributes(attributeSet, Styleables.MaterialTextView, android.R.attr.textViewStyle, 0);
            int lineHeight = resolveLineHeight(themedContext, attributes, 1, 2);
            // Each TypedArray is recycled as soon as its values are read.
            attributes.recycle();
            // No line height on the view itself: fall back to its text appearance
            if (lineHeight == -1) {
                TypedArray fallbackAttributes = theme.obtainStyledAttributes(attributeSet, Styleables.MaterialTextView, android.R.attr.textViewStyle, 0);
                // Index 0 holds the text appearance resource id, or -1 when none is set.
                int resourceId = fallbackAttributes.getResourceId(0, -1);
                fallbackAttributes.recycle();
                if (resourceId != -1) {
                    TypedArray appearanceAttributes = theme.obtainStyledAttributes(resourceId, Styleables.MaterialTextAppearance);
                    int appearanceLineHeight = resolveLineHeight(getContext(), appearanceAttributes, 1, 2);
                    appearanceAttributes.recycle();
                    // A negative result means neither index gave a size, so the current line
                    // height stays.
                    if (appearanceLineHeight >= 0) {
                        setLineHeight(appearanceLineHeight);
                    }
                }
            }
        }
    }

    /**
     * Tries each index in turn and stops at the first size of zero or more; with no indices, or
     * none set, it returns -1. For indices 1 and 2, if index 1 gives 24 pixels, index 2 is never
     * read.
     */
    public static int resolveLineHeight(Context context, TypedArray typedArray, int... indices) {
        int dimension;
        int length = indices.length;
        int result = -1;
        int position = 0;
        while (true) {
            if (position >= length || result >= 0) {
                break;
            }
            int index = indices[position];
            TypedValue typedValue = new TypedValue();
            // A theme attribute reference is resolved against the context's theme
            if (typedArray.getValue(index, typedValue) && typedValue.type == 2) {
                TypedArray themeAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                dimension = themeAttributes.getDimensionPixelSize(0, -1);
                themeAttributes.recycle();
            } else {
                dimension = typedArray.getDimensionPixelSize(index, -1);
            }
            result = dimension;
            position++;
        }
        return result;
    }

    @Override // android.widget.TextView
    public final void setTextAppearance(Context context, int resId) {
        // The superclass applies the appearance first, so a line height found here is applied
        // after it.
        super.setTextAppearance(context, resId);
        if (AttrResolver.resolveBoolean(context, 2130969840, true)) {
            TypedArray appearanceAttributes = context.getTheme().obtainStyledAttributes(resId, Styleables.MaterialTextAppearance);
            int lineHeight = resolveLineHeight(getContext(), appearanceAttributes, 1, 2);
            appearanceAttributes.recycle();
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
