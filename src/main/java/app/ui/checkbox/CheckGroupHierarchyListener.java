/*
 * Hooks checkboxes added directly to a CheckGroup to the group's checked-change listener and
 * unhooks them when they are removed. Every event is then passed on to any earlier hierarchy
 * listener.
 */
package app.ui.checkbox;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.galrirex.app.faceunity.checkbox.CheckGroup;

public final class CheckGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public CheckGroupHierarchyListener(CheckGroup cg) {
        this.checkGroup = cg;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        CheckGroup cg = this.checkGroup;
        // Only direct CheckBox children are hooked up; other views and deeper descendants are only
        // forwarded.
        if (parent == cg && (child instanceof CheckBox)) {
            CheckBox cb = (CheckBox) child;
            // The group tracks boxes by id, so a box without an id gets a generated one before it
            // is hooked up.
            if (cb.getId() == -1) {
                cb.setId(View.generateViewId());
            }
            cb.setOnCheckedChangeListener(cg.childOnCheckedChangeListener);
        }
        ViewGroup.OnHierarchyChangeListener l = this.previousListener;
        if (l != null) {
            l.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        if (parent == this.checkGroup && (child instanceof CheckBox)) {
            ((CheckBox) child).setOnCheckedChangeListener(null);
        }

        ViewGroup.OnHierarchyChangeListener l = this.previousListener;
        if (l != null) {
            l.onChildViewRemoved(parent, child);
        }
    }

    public ViewGroup.OnHierarchyChangeListener previousListener;

    public final CheckGroup checkGroup;
}
