/*
 * Rebuilds saved view states and other parcelable objects from a Parcel through one creator class,
 * where the kind passed at construction picks the concrete type. newArray and both
 * createFromParcel overloads share the same kind-to-type table, so each instance serves exactly
 * one type, and kinds outside 0 to 12 map to FieldSavedState. Most kinds hand the parcel to that
 * type's own constructor; kinds 3 and 7 do extra reading here.
 */
package app.format;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import app.behavior.BehaviorSavedState;
import app.button.ButtonSavedState;
import app.card.CardSavedState;
import app.field.FieldSavedState;
import app.layout.PairSavedState;
import app.list.ListSavedState;
import app.nested.NestedSavedState;
import app.sidesheet.SideSheetSavedState;
import app.slider.SliderSavedState;
import app.viewstate.BaseViewState;

public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
   /**
    * Must be the same kind used when the object was written; any value other than 0 to 12 falls
    * through to FieldSavedState in all three methods.
    */
   public final int kind;

   public ParcelableCreator(int kind) {
      this.kind = kind;
   }

   /**
    * Returns an array of the kind's type with the given length, every element null.
    */
   @Override
   public final Object[] newArray(int size) {
      switch(this.kind) {
      case 0:
         return new EmojiRequestListener[size];
      case 1:
         return new ToolbarSavedState[size];
      case 2:
         return new cameraPermissionRequester.LayoutSavedState[size];
      case 3:
         return new BaseViewState[size];
      case 4:
         return new NestedSavedState[size];
      case 5:
         return new androidx.fragment.app.C_2[size];
      case 6:
         return new ListSavedState[size];
      case 7:
         return new PairSavedState[size];
      case 8:
         return new BehaviorSavedState[size];
      case 9:
         return new ButtonSavedState[size];
      case 10:
         return new CardSavedState[size];
      case 11:
         return new SideSheetSavedState[size];
      case 12:
         return new SliderSavedState[size];
      default:
         return new FieldSavedState[size];
      }
   }

   /**
    * Without a class loader, each type's two-argument constructor receives null for it.
    */
   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch(this.kind) {
      case 0:
         return new EmojiRequestListener(parcel, null);
      case 1:
         return new ToolbarSavedState(parcel, null);
      case 2:
         return new cameraPermissionRequester.LayoutSavedState(parcel, null);
      // Kind 3 does not build a new object: it reads and checks the nested parcelable, then
      // returns the shared BaseViewState.EMPTY instance.
      case 3:
         // The shared empty state never wraps a parent state
         if (parcel.readParcelable(null) != null) {
            throw new IllegalStateException("superState must be null");
         }

         return BaseViewState.EMPTY;
      case 4:
         return new NestedSavedState(parcel, null);
      case 5:
         return new androidx.fragment.app.C_2(parcel, null);
      case 6:
         return new ListSavedState(parcel, null);
      case 7:
         // On API 24 and later the loader constructor reads everything; below that the
         // single-argument constructor reads first, then two ints and a nested parcelable follow
         // in the order they were written.
         if (Build.VERSION.SDK_INT >= 24) {
            return new PairSavedState(parcel, null);
         } else {
            PairSavedState state = new PairSavedState(parcel);
            state.firstValue = parcel.readInt();
            state.secondValue = parcel.readInt();
            state.innerState = parcel.readParcelable(null);
            return state;
         }
      case 8:
         return new BehaviorSavedState(parcel, null);
      case 9:
         return new ButtonSavedState(parcel, null);
      case 10:
         return new CardSavedState(parcel, null);
      case 11:
         return new SideSheetSavedState(parcel, null);
      case 12:
         return new SliderSavedState(parcel, null);
      default:
         return new FieldSavedState(parcel, null);
      }
   }

   @Override
   public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
      switch(this.kind) {
      case 0:
         return new EmojiRequestListener(parcel, loader);
      case 1:
         return new ToolbarSavedState(parcel, loader);
      case 2:
         return new cameraPermissionRequester.LayoutSavedState(parcel, loader);
      case 3:
         // The shared empty state never wraps a parent state
         if (parcel.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
         }

         return BaseViewState.EMPTY;
      case 4:
         return new NestedSavedState(parcel, loader);
      case 5:
         return new androidx.fragment.app.C_2(parcel, loader);
      case 6:
         return new ListSavedState(parcel, loader);
      case 7:
         if (Build.VERSION.SDK_INT >= 24) {
            return new PairSavedState(parcel, loader);
         } else {
            PairSavedState state = new PairSavedState(parcel);
            state.firstValue = parcel.readInt();
            state.secondValue = parcel.readInt();
            state.innerState = parcel.readParcelable(null);
            return state;
         }
      case 8:
         return new BehaviorSavedState(parcel, loader);
      case 9:
         return new ButtonSavedState(parcel, loader);
      case 10:
         return new CardSavedState(parcel, loader);
      case 11:
         return new SideSheetSavedState(parcel, loader);
      case 12:
         return new SliderSavedState(parcel, loader);
      default:
         return new FieldSavedState(parcel, loader);
      }
   }
}
