/*
 * Drives horizontal dragging of a side sheet for a SideSheetBehavior. It decides whether a drag
 * may start and limits the sheet to a horizontal range that depends on the edge. While the sheet
 * moves, it shifts a sibling view's margin. On release it picks state 3 or 5 and passes it to
 * behavior.z. Edge-dependent offsets come from the behavior's SideSheetEdgeHelper.
 */
package app.sidesheet;

import app.json.JsonParser;

import app.math.ClampUtils;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

import app.drag.ViewDragCallback;

public final class SideSheetDragCallback extends ViewDragCallback {
   public final SideSheetBehavior behavior;

   public SideSheetDragCallback(SideSheetBehavior behavior) {
      super();
      this.behavior = behavior;
   }

   /**
    * Edge 0 allows left values from -l to o; other edges allow values from the expanded offset up
    * to m. For example, with m=1080, l=300 and o=16 on the right edge, left is clamped to
    * 764..1080.
    */
   @Override
   public final int clampViewPositionHorizontal(View child, int left) {
      SideSheetEdgeHelper helper = this.behavior.a;
      int min;
      switch (helper.edge) {
         case 0:
            min = -helper.behavior.l;
            break;
         default:
            min = helper.getExpandedOffset();
      }

      helper = this.behavior.a;
      int max;
      switch (helper.edge) {
         case 0:
            max = helper.behavior.o;
            break;
         default:
            max = helper.behavior.m;
      }

      return ClampUtils.clamp(left, min, max);
   }

   @Override
   public final int clampViewPositionVertical(View child, int top) {
      // Returning the current top keeps the sheet from moving vertically.
      return child.getTop();
   }

   /**
    * The drag range is l + o; for l=300 and o=16 that is 316.
    */
   @Override
   public final int getViewHorizontalDragRange(View child) {
      return this.behavior.l + this.behavior.o;
   }

   @Override
   public final void onViewDragStateChanged(int state) {
      // Other drag states are ignored, and behavior.x(1) is called only when behavior.g is set.
      if (state == 1) {
         if (this.behavior.g) {
            this.behavior.x(1);
         }

      }
   }

   @Override
   public final void onViewPositionChanged(View view, int left, int top) {
      SideSheetBehavior behavior = this.behavior;
      Reference siblingRef = behavior.q;
      View sibling;
      if (siblingRef != null) {
         sibling = (View)siblingRef.get();
      } else {
         sibling = null;
      }

      // keep the coplanar sibling's margin next to the sheet
      if (sibling != null) {
         ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)sibling.getLayoutParams();
         if (params != null) {
            SideSheetEdgeHelper helper = behavior.a;
            int childLeft = view.getLeft();
            int childRight = view.getRight();
            SideSheetBehavior edgeBehavior = helper.behavior;
            switch (helper.edge) {
               case 0:
                  // For edge 0 the sibling's left margin follows the sheet's right edge. For other
                  // edges, with m=1080 and a sheet left of 764, the right margin becomes 1080 -
                  // 764 = 316.
                  if (childLeft <= edgeBehavior.m) {
                     params.leftMargin = childRight;
                  }
                  break;
               default: {
                  int edgeLimit = edgeBehavior.m;
                  if (childLeft <= edgeLimit) {
                     params.rightMargin = edgeLimit - childLeft;
                  }
               }
            }

            // setLayoutParams is called again so the changed margins take effect.
            sibling.setLayoutParams(params);
         }
      }

      Set callbacks = behavior.v;
      if (!callbacks.isEmpty()) {
         // the offsets are computed but not used
         SideSheetEdgeHelper helper = behavior.a;
         helper.getHiddenOffset();
         helper.getExpandedOffset();
         Iterator iterator = callbacks.iterator();
         if (iterator.hasNext()) {
            JsonParser.accept(iterator.next());
            throw null;
         }
      }

   }

   @Override
   public final void onViewReleased(View view, float xVelocity, float yVelocity) {
      SideSheetBehavior behavior = this.behavior;
      SideSheetEdgeHelper helper = behavior.a;
      int edge = helper.edge;
      // State 3 is kept whenever control leaves the settle block early; falling through to the end
      // sets 5.
      int targetState = 3;
      settle: {
         // a fling towards the open side always expands
         switch (edge) {
            case 0:
               if (xVelocity > 0.0F) {
                  break settle;
               }
               break;
            default:
               if (xVelocity < 0.0F) {
                  break settle;
               }
               break;
         }

         boolean beyondThreshold = false;
         SideSheetBehavior edgeBehavior = helper.behavior;
         switch (edge) {
            case 0:
               // The test projects the edge position by k times the velocity and compares its size
               // with 0.5.
               if (Math.abs(edgeBehavior.k * xVelocity + (float)view.getLeft()) > 0.5F) {
                  beyondThreshold = true;
               }
               break;
            default:
               if (Math.abs(edgeBehavior.k * xVelocity + (float)view.getRight()) > 0.5F) {
                  beyondThreshold = true;
               }
               break;
         }

         hide: {
            if (beyondThreshold) {
               // a fast horizontal fling hides the sheet
               if (Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500) {
                  break hide;
               }

               SideSheetEdgeHelper current = behavior.a;
               switch (current.edge) {
                  case 0:
                     // A slow fling is decided by position against a midpoint between the two
                     // offsets. On the right edge, with expanded 764 and hidden 1080, the midpoint
                     // is 922, so a sheet whose left is 950 hides and one whose left is 800
                     // expands.
                     if (view.getRight() < (current.getExpandedOffset() - current.getHiddenOffset()) / 2) {
                        break;
                     }
                     break settle;
                  default: {
                     int childLeft = view.getLeft();
                     int hiddenOffset = current.getHiddenOffset();
                     if (childLeft > (current.getExpandedOffset() + hiddenOffset) / 2) {
                        break;
                     }
                     break settle;
                  }
               }
            } else if (xVelocity == 0.0F || !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
               int childLeft = view.getLeft();
               if (Math.abs(childLeft - behavior.a.getExpandedOffset()) < Math.abs(childLeft - behavior.a.getHiddenOffset())) {
                  break settle;
               }
            }
         }

         targetState = 5;
      }

      behavior.z(targetState, view, true);
   }

   @Override
   public final boolean tryCaptureView(int pointerId, View view) {
      boolean captured;
      // Capture is refused while behavior.h is 1. Otherwise only the exact view held by behavior.p
      // can be captured, compared by identity.
      if (this.behavior.h == 1) {
         captured = false;
      } else {
         captured = false;
         if (this.behavior.p != null) {
            captured = false;
            if (this.behavior.p.get() == view) {
               captured = true;
            }
         }
      }

      return captured;
   }
}
