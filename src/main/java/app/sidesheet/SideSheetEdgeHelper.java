/*
 * Computes where a side sheet sits when expanded and when hidden, using the behavior's l, m, n and
 * o values and the sheet's edge. For example, on the right edge with m=1080, l=300 and o=16,
 * hidden is 1080 and expanded is 764.
 */
package app.sidesheet;

import app.camera.ParamValidator;

import com.google.android.material.sidesheet.SideSheetBehavior;

// edge 0 is a sheet on the left side, any other value a sheet on the right side
public final class SideSheetEdgeHelper extends ParamValidator {
   public final int edge;
   public final SideSheetBehavior behavior;

   public SideSheetEdgeHelper(SideSheetBehavior behavior, int edge) {
      this.edge = edge;
      this.behavior = behavior;
   }

   public final int getExpandedOffset() {
      switch (this.edge) {
         case 0:
            // Both branches are clamped at 0, so the expanded offset is never negative.
            return Math.max(0, this.behavior.n + this.behavior.o);
         default:
            return Math.max(0, this.getHiddenOffset() - this.behavior.l - this.behavior.o);
      }
   }

   public final int getHiddenOffset() {
      switch (this.edge) {
         case 0:
            // On the left edge the hidden offset is -l - o, placing the sheet fully past the left
            // side.
            return -this.behavior.l - this.behavior.o;
         default:
            return this.behavior.m;
      }
   }
}
