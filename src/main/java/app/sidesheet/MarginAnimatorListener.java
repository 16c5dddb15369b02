/*
 * Animates one horizontal margin of a view on every ValueAnimator frame, choosing the side from
 * the SideSheetBehavior's edge helper.
 */
package app.sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.animation.InterpolationUtils;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   public final SideSheetBehavior behavior;
   public final ViewGroup.MarginLayoutParams params;
   public final int startMargin;
   public final View view;

   public MarginAnimatorListener(SideSheetBehavior behavior, ViewGroup.MarginLayoutParams params, int startMargin, View view) {
      this.behavior = behavior;
      this.params = params;
      this.startMargin = startMargin;
      this.view = view;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      SideSheetEdgeHelper helper = this.behavior.a;
      float fraction = animator.getAnimatedFraction();
      // The value comes from InterpolationUtils.lerp, given startMargin, the animated fraction and
      // 0.
      int margin = InterpolationUtils.lerp(this.startMargin, fraction, 0);
      // Edge 0 means a left sheet, so leftMargin changes; any other edge changes rightMargin.
      switch (helper.edge) {
         case 0:
            this.params.leftMargin = margin;
            break;
         default:
            this.params.rightMargin = margin;
      }

      // Changing fields of the LayoutParams object does not notify the view, so requestLayout is
      // needed for the new margin to take effect.
      this.view.requestLayout();
   }
}
