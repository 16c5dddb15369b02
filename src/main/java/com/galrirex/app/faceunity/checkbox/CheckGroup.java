package com.galrirex.app.faceunity.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * The beauty panel's tab bar: a row of check boxes of which at most one is checked. Checking one
 * (by a tap or by check(id)) unchecks the others and tells the listener; check(-1) clears all.
 */
public class CheckGroup extends LinearLayout {
    /** Told the id of the newly checked box, or -1 when none is checked. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckGroup group, int checkedId);
    }

    public OnCheckedChangeListener listener;
    private int checkedId = -1;

    public CheckGroup(Context context) {
        this(context, null);
    }

    public CheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof CompoundButton) {
            // A tap on the checked box clears it, as the panel's tabs toggle.
            child.setOnClickListener(v -> check(v.getId() == checkedId ? -1 : v.getId()));
        }
    }

    public void check(int id) {
        checkedId = id;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CompoundButton) ((CompoundButton) child).setChecked(child.getId() == id && id != -1);
        }
        if (listener != null) listener.onCheckedChanged(this, id);
    }

    public int getCheckedCheckBoxId() {
        return checkedId;
    }
}
