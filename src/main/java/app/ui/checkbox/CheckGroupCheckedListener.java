/*
 * Makes a CheckGroup's checkboxes act like radio buttons by unchecking the previously checked box
 * whenever another one changes.
 */
package app.ui.checkbox;

import android.widget.CompoundButton;

import com.galrirex.app.faceunity.checkbox.CheckGroup;

public final class CheckGroupCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public CheckGroupCheckedListener(CheckGroup checkGroup) {
        this.checkGroup = checkGroup;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // The flag is set while this listener unchecks the previous box, so any change event that
        // call fires is ignored here.
        if (this.checkGroup.protectFromCheckedChange) {
            return;
        }
        int id = buttonView.getId();
        CheckGroup cg = this.checkGroup;
        cg.protectFromCheckedChange = true;
        int previousId = cg.checkedId;
        if (previousId != -1 && previousId != id) {
            cg.setCheckedStateForView(previousId, false);
        }
        cg.protectFromCheckedChange = false;
        // Unchecking the current box stores -1, meaning no box is checked.
        CheckGroup.setCheckedId(cg, checked ? id : -1);
    }

    public final CheckGroup checkGroup;
}
