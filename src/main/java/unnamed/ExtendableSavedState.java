/*
 * Saved view state that carries named Bundles in states, alongside the parent state. The parcel
 * holds the parent state, then a count, a string array of keys and a typed array of Bundles. The
 * parcel constructor reads these in the same order that writeToParcel writes them, and keys and
 * Bundles are paired by position.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ExtendableSavedState extends SavedStateBase {
   public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
      @Override
      public ExtendableSavedState createFromParcel(Parcel parcel) {
         // The loader-less path passes a null ClassLoader to the same constructor.
         return new ExtendableSavedState(parcel, (ClassLoader)null);
      }

      @Override
      public ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader loader) {
         return new ExtendableSavedState(parcel, loader);
      }

      @Override
      public ExtendableSavedState[] newArray(int size) {
         return new ExtendableSavedState[size];
      }
   };
   public final w9<String, Bundle> states;

   public ExtendableSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      // Both arrays are pre-sized to count, so the key and Bundle arrays must have been written
      // with exactly that many entries.
      int count = parcel.readInt();
      String[] keys = new String[count];
      parcel.readStringArray(keys);
      Bundle[] bundles = new Bundle[count];
      parcel.readTypedArray(bundles, Bundle.CREATOR);
      this.states = new w9<>(count);

      for(int index = 0; index < count; ++index) {
         // Key i is paired with Bundle i.
         this.states.put(keys[index], bundles[index]);
      }

   }

   public ExtendableSavedState(Parcelable superState) {
      super(superState);
      // A fresh save starts with an empty states container.
      this.states = new w9<>();
   }

   @Override
   public String toString() {
      StringBuilder builder = TextHelper.newBuilderString("ExtendableSavedState{");
      builder.append(Integer.toHexString(System.identityHashCode(this)));
      builder.append(" states=");
      builder.append(this.states);
      builder.append("}");
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeParcelable(this.superState, flags);
      // count comes from states.l, and the arrays are filled from states.i and states.m at each
      // index, which keeps keys and Bundles aligned by position for the reader.
      int count = this.states.l;
      parcel.writeInt(count);
      String[] keys = new String[count];
      Bundle[] bundles = new Bundle[count];

      for(int index = 0; index < count; ++index) {
         keys[index] = this.states.i(index);
         bundles[index] = this.states.m(index);
      }

      parcel.writeStringArray(keys);
      parcel.writeTypedArray(bundles, 0);
   }
}
