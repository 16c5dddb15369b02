/*
 * Holds the constant state behind a DrawableContainer: its child drawables, cached size and
 * padding results, and tint, filter, dither and fade settings. The copy constructor takes settings
 * from an existing state. Children that expose a ConstantState are deferred into a sparse map, and
 * only those without one are kept as direct references. getChild and materializeStates later turn
 * the deferred states into new mutated drawables bound to owner. addChild appends a child and
 * clears the cached flags, so sizes and padding are computed again.
 */
package app.graphics;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import compat.DrawableLayoutCompat;
import compat.DrawableThemeCompat;

public abstract class DrawableContainerState extends Drawable.ConstantState
{

    public final DrawableContainer owner;
    public Resources resources;
    /**
     * Density in dpi at which the cached pixel sizes and padding were measured; the constructor
     * never leaves it at 0.
     */
    public int density;
    public boolean checkedPadding;
    public boolean checkedConstantSize;
    public boolean canConstantState;
    public boolean computedConstantSizeFlag;
    public int constantWidth;
    public int constantHeight;
    public int constantMinimumWidth;
    public int constantMinimumHeight;
    public Rect constantPadding;
    public boolean computedConstantSize;
    public boolean variablePadding;
    public boolean constantSize;
    public boolean dither;
    public int enterFadeDuration;
    public int exitFadeDuration;
    public boolean autoMirrored;
    public boolean hasMutated;
    public boolean layoutDirection;
    public int changingConfigurations;
    public int childChangingConfigurations;
    /**
     * Child slots run from 0 to childCount - 1; a slot can be null while its child waits as a
     * ConstantState in constantStates.
     */
    public Drawable[] children;
    public int childCount;
    /**
     * Maps a child index to a ConstantState that has not yet been turned into a drawable;
     * materializeStates, or getChild once the map empties, sets it to null.
     */
    public SparseArray constantStates;
    public boolean hasColorFilter;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintList;
    public int tintColor;
    public int tintMode2;
    public ColorFilter colorFilter;

    public DrawableContainerState(DrawableContainerState drawablecontainerstate, DrawableContainer drawablecontainer, Resources resources1)
    {
        int i = 0;
        variablePadding = false;
        constantSize = false;
        dither = true;
        enterFadeDuration = 0;
        exitFadeDuration = 0;
        owner = drawablecontainer;
        Resources resources2;
        int j;
        // Resources come from the argument first, then from the source state, and otherwise stay
        // null.
        if (resources1 != null)
        {
            resources2 = resources1;
        } else
        if (drawablecontainerstate != null)
        {
            resources2 = drawablecontainerstate.resources;
        } else
        {
            resources2 = null;
        }
        resources = resources2;
        if (drawablecontainerstate != null)
        {
            j = drawablecontainerstate.density;
        } else
        {
            j = 0;
        }
        int k = DrawableContainer.staticMarker;
        // Density comes from the given resources if there are any, else from the source state; 0
        // falls back to 160, so a state built with neither gets 160.
        if (resources1 != null)
        {
            j = resources1.getDisplayMetrics().densityDpi;
        }
        if (j == 0)
        {
            j = 160;
        }
        density = j;
        if (drawablecontainerstate != null)
        {
            changingConfigurations = drawablecontainerstate.changingConfigurations;
            childChangingConfigurations = drawablecontainerstate.childChangingConfigurations;
            // A copied state is marked as already checked for padding and constant size.
            checkedConstantSize = true;
            checkedPadding = true;
            variablePadding = drawablecontainerstate.variablePadding;
            constantSize = drawablecontainerstate.constantSize;
            dither = drawablecontainerstate.dither;
            tintColor = drawablecontainerstate.tintColor;
            enterFadeDuration = drawablecontainerstate.enterFadeDuration;
            exitFadeDuration = drawablecontainerstate.exitFadeDuration;
            autoMirrored = drawablecontainerstate.autoMirrored;
            colorFilter = drawablecontainerstate.colorFilter;
            hasColorFilter = drawablecontainerstate.hasColorFilter;
            tintList = drawablecontainerstate.tintList;
            tintMode = drawablecontainerstate.tintMode;
            hasMutated = drawablecontainerstate.hasMutated;
            layoutDirection = drawablecontainerstate.layoutDirection;
            // Cached padding and sizes are pixel values, so they are reused only at the same
            // density: a 320 dpi source copied for 480 dpi resources leaves them to be computed
            // again.
            if (drawablecontainerstate.density == j)
            {
                if (drawablecontainerstate.computedConstantSize)
                {
                    Rect rect;
                    if (drawablecontainerstate.constantPadding != null)
                    {
                        // Padding is copied into a new Rect, so later changes to one state's
                        // padding do not alter the other's.
                        rect = new Rect(drawablecontainerstate.constantPadding);
                    } else
                    {
                        rect = null;
                    }
                    constantPadding = rect;
                    computedConstantSize = true;
                }
                if (drawablecontainerstate.computedConstantSizeFlag)
                {
                    constantWidth = drawablecontainerstate.constantWidth;
                    constantHeight = drawablecontainerstate.constantHeight;
                    constantMinimumWidth = drawablecontainerstate.constantMinimumWidth;
                    constantMinimumHeight = drawablecontainerstate.constantMinimumHeight;
                    computedConstantSizeFlag = true;
                }
            }
            if (drawablecontainerstate.hasTintList)
            {
                tintMode2 = drawablecontainerstate.tintMode2;
                hasTintList = true;
            }
            if (drawablecontainerstate.canConstantState)
            {
                canConstantState = true;
            }
            Drawable adrawable[] = drawablecontainerstate.children;
            // The new array has the source's capacity but starts empty; the loop below fills only
            // the children that cannot be recreated from a ConstantState.
            children = new Drawable[adrawable.length];
            childCount = drawablecontainerstate.childCount;
            SparseArray sparsearray = drawablecontainerstate.constantStates;
            if (sparsearray != null)
            {
                // Cloned, so getChild removing entries here leaves the source state's pending map
                // intact.
                sparsearray = sparsearray.clone();
            } else
            {
                sparsearray = new SparseArray(childCount);
            }
            constantStates = sparsearray;
            int l = childCount;
            for (; i < l; i++)
            {
                Drawable drawable = adrawable[i];
                if (drawable != null)
                {
                    // A child with a ConstantState is recorded so a fresh copy can be created
                    // lazily; a child without one is shared by reference with the source.
                    Drawable.ConstantState constantstate = drawable.getConstantState();
                    if (constantstate != null)
                    {
                        constantStates.put(i, constantstate);
                    } else
                    {
                        children[i] = adrawable[i];
                    }
                }
            }

        } else
        {
            // A new state starts with room for 10 children.
            children = new Drawable[10];
            childCount = 0;
        }
    }

    public final int addChild(Drawable drawable)
    {
        int i = childCount;
        // When the array is full, capacity grows by 10: at 10 children both arrays grow to 20 and
        // the first 10 entries are copied. This path casts this to StateListContainerState and
        // grows its stateSets in step, so both arrays stay indexed alike.
        if (i >= children.length)
        {
            int j = i + 10;
            StateListContainerState stateliststate = (StateListContainerState)this;
            Drawable adrawable[] = new Drawable[j];
            Drawable adrawable1[] = stateliststate.children;
            if (adrawable1 != null)
            {
                System.arraycopy(adrawable1, 0, adrawable, 0, i);
            }
            stateliststate.children = adrawable;

            int aai[][] = new int[j][];
            System.arraycopy(stateliststate.stateSets, 0, aai, 0, i);
            stateliststate.stateSets = aai;
        }
        // The child is mutated so changes to it do not reach other drawables sharing its state; it
        // then starts hidden and reports redraws to owner.
        drawable.mutate();
        drawable.setVisible(false, true);
        drawable.setCallback(owner);
        children[i] = drawable;
        childCount = childCount + 1;
        // Accumulates the child's configuration flags, so getChangingConfigurations covers every
        // child added.
        childChangingConfigurations = childChangingConfigurations | drawable.getChangingConfigurations();
        // Adding a child invalidates the cached tint, constant-state, padding and size results, so
        // each is rebuilt on next use; the returned index is the new child's slot.
        hasTintList = false;
        canConstantState = false;
        constantPadding = null;
        computedConstantSize = false;
        computedConstantSizeFlag = false;
        checkedConstantSize = false;
        return i;
    }

    public final void computeConstantSize()
    {
        computedConstantSizeFlag = true;
        // Pending states are created first, so each slot below childCount holds a drawable before
        // it is measured.
        materializeStates();
        int i = childCount;
        Drawable adrawable[] = children;
        // Intrinsic sizes start at -1, the value a drawable without an intrinsic size reports, and
        // minimums start at 0; each result is the largest value among the children, so widths 24,
        // -1 and 48 give 48.
        constantHeight = -1;
        constantWidth = -1;
        constantMinimumHeight = 0;
        constantMinimumWidth = 0;
        for (int j = 0; j < i; j++)
        {
            Drawable drawable = adrawable[j];
            int k = drawable.getIntrinsicWidth();
            if (k > constantWidth)
            {
                constantWidth = k;
            }
            k = drawable.getIntrinsicHeight();
            if (k > constantHeight)
            {
                constantHeight = k;
            }
            k = drawable.getMinimumWidth();
            if (k > constantMinimumWidth)
            {
                constantMinimumWidth = k;
            }
            k = drawable.getMinimumHeight();
            if (k > constantMinimumHeight)
            {
                constantMinimumHeight = k;
            }
        }

    }

    /**
     * Turns every pending ConstantState into a new drawable from resources, calls
     * DrawableLayoutCompat.setLayoutDirection on it with tintColor, mutates it and binds it to
     * owner in its slot, then drops the map.
     */
    public final void materializeStates()
    {
        SparseArray sparsearray = constantStates;
        if (sparsearray != null)
        {
            int i = sparsearray.size();
            for (int j = 0; j < i; j++)
            {
                int k = constantStates.keyAt(j);
                Drawable.ConstantState constantstate = (Drawable.ConstantState)constantStates.valueAt(j);
                Drawable adrawable[] = children;
                Drawable drawable = constantstate.newDrawable(resources);
                DrawableLayoutCompat.setLayoutDirection(drawable, tintColor);
                drawable = drawable.mutate();
                drawable.setCallback(owner);
                adrawable[k] = drawable;
            }

            constantStates = null;
        }
    }

    @Override
    public final boolean canApplyTheme()
    {
        // Returns true on the first child that can apply a theme: a created child is asked through
        // DrawableThemeCompat, and an empty slot falls back to its pending ConstantState.
        int i = childCount;
        Drawable adrawable[] = children;
        for (int j = 0; j < i; j++)
        {
            Object obj1 = adrawable[j];
            if (obj1 != null)
            {
                if (DrawableThemeCompat.canApplyTheme(((Drawable) (obj1))))
                {
                    return true;
                }
                continue;
            }
            obj1 = (Drawable.ConstantState)constantStates.get(j);
            if (obj1 != null && ((Drawable.ConstantState) (obj1)).canApplyTheme())
            {
                return true;
            }
        }

        return false;
    }


    public final Drawable getChild(int i)
    {
        // Returns the created child if there is one; otherwise creates it from its pending state
        // the same way materializeStates does, caches it and removes that entry. Null means the
        // index has neither.
        Drawable drawable = children[i];
        if (drawable != null)
        {
            return drawable;
        }
        SparseArray sparsearray = constantStates;
        if (sparsearray != null)
        {
            int j = sparsearray.indexOfKey(i);
            if (j >= 0)
            {
                Drawable drawable1 = ((Drawable.ConstantState)constantStates.valueAt(j)).newDrawable(resources);
                DrawableLayoutCompat.setLayoutDirection(drawable1, tintColor);
                drawable1 = drawable1.mutate();
                drawable1.setCallback(owner);
                children[i] = drawable1;
                constantStates.removeAt(j);
                if (constantStates.size() == 0)
                {
                    constantStates = null;
                }
                return drawable1;
            }
        }
        return null;
    }

    @Override
    public final int getChangingConfigurations()
    {
        // Reports the container's own flags together with those collected from children in
        // addChild.
        return changingConfigurations | childChangingConfigurations;
    }
}
