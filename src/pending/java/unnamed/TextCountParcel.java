/*
 * Parcelable label and count: writeToParcel writes the string and then the int, and CREATOR must
 * read them back from the Parcel in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TextCountParcel implements Parcelable {

   public static final Parcelable.Creator<TextCountParcel> CREATOR = new ParcelCreator(5);
   public String label;
   public int count;


   public TextCountParcel(String label, int count) {
      this.label = label;
      this.count = count;
   }

   /**
    * Leaves label null and count 0.
    */
   public TextCountParcel() {
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.label);
      parcel.writeInt(this.count);
   }
}
