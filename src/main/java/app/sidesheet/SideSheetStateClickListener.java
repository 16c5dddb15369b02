/*
 * Calls behavior.w with a fixed index whenever its action fires, and returns true in every case.
 */
package app.sidesheet;

import app.accessibility.ClickActionListener;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetStateClickListener implements ClickActionListener {
   public final SideSheetBehavior behavior;
   public final int index;

   public SideSheetStateClickListener(SideSheetBehavior behavior, int index) {
      this.behavior = behavior;
      this.index = index;
   }

   @Override
   public final boolean onAction(View view) {
      this.behavior.w(this.index);
      return true;
   }
}
