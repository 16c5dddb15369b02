/*
 * Saves and restores a side sheet's behavior.h value on top of the base saved state.
 */
package app.sidesheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import app.format.ParcelableCreator;

import com.google.android.material.sidesheet.SideSheetBehavior;

import app.state.SavedStateBase;

public final class SideSheetSavedState extends SavedStateBase {
   /**
    * Android looks up the static CREATOR field to rebuild this class from a Parcel.
    */
   public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new ParcelableCreator(11);
   public final int state;

   public SideSheetSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      // The int is read after the superclass state, the same order in which writeToParcel writes
      // it.
      this.state = parcel.readInt();
   }

   public SideSheetSavedState(AbsSavedState superState, SideSheetBehavior behavior) {
      super(superState);
      this.state = behavior.h;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      // Written after super.writeToParcel so that the Parcel constructor reads the values in
      // matching order.
      parcel.writeInt(this.state);
   }
}
