/*
 * A horizontal LinearLayout that keeps the id of its single checked box in checkedId and tells one
 * listener about each change. check unchecks the old box and checks the new one through
 * setCheckedStateForView, then records the id through setCheckedId. The hierarchy listener
 * installed in the constructor handles children as they are added, and the public setter stores
 * another listener inside it instead of replacing it.
 */
package com.galrirex.app.faceunity.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.ui.checkbox.CheckGroupCheckedListener;
import app.ui.checkbox.CheckGroupHierarchyListener;

/**
 * The beauty panel's tab bar: a row of check boxes of which at most one is checked, like a
 * RadioGroup whose checked box can also be unchecked (then none is checked, id -1). Its CheckBox
 * children get CheckGroupCheckedListener as they are added (CheckGroupHierarchyListener); check(id)
 * checks one from code; the listener is told each change of the checked id.
 */
public class CheckGroup extends LinearLayout {
    /** Told the id of the newly checked box, or -1 when none is checked. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckGroup group, int checkedId);
    }

    /**
     * -1 means no box is checked; it is the value at start and after check(-1).
     */
    public int checkedId = -1;
    public boolean protectFromCheckedChange;
    public final CheckGroupCheckedListener childOnCheckedChangeListener = new CheckGroupCheckedListener(this);
    /**
     * Installed once through super in the constructor and kept final, so the setter override below
     * can always reach it.
     */
    private final CheckGroupHierarchyListener passThroughListener = new CheckGroupHierarchyListener(this);
    public OnCheckedChangeListener listener;

    public CheckGroup(Context context) {
        this(context, null);
    }

    public CheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Calls super directly because the override below only stores a listener and never
        // installs one.
        super.setOnHierarchyChangeListener(passThroughListener);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener l) {
        // Stores l inside the installed listener instead of replacing it, so a caller's listener
        // cannot remove the one that handles added children.
        passThroughListener.previousListener = l;
    }

    /** Checks the box with this id (unchecking the one before); -1 unchecks all. */
    public void check(int id) {
        // Checking the box that is already checked does nothing and sends no callback; check(-1)
        // has no such guard, so it notifies the listener with -1 even when nothing was checked.
        if (id != -1 && id == checkedId) return;
        // The old box is unchecked before the new one is checked, so two boxes are never on at
        // once. For example, with checkedId 5, check(7) turns box 5 off and box 7 on, then sets
        // checkedId to 7 and the listener hears 7.
        if (checkedId != -1) setCheckedStateForView(checkedId, false);
        if (id != -1) setCheckedStateForView(id, true);
        // checkedId changes only after both boxes are set, so the listener sees the final state.
        setCheckedId(this, id);
    }

    public int getCheckedCheckBoxId() {
        return checkedId;
    }

    public void setCheckedStateForView(int viewId, boolean checked) {
        View view = findViewById(viewId);
        // findViewById searches this group and its descendants; an id with no view, or a view that
        // is not a CompoundButton, is skipped without error, yet check still records that id.
        if (view instanceof CompoundButton) ((CompoundButton) view).setChecked(checked);
    }

    public static void setCheckedId(CheckGroup group, int id) {
        group.checkedId = id;
        // The id is stored before the listener runs, so a listener that calls getCheckedCheckBoxId
        // already gets the new value.
        if (group.listener != null) group.listener.onCheckedChanged(group, id);
    }
}
