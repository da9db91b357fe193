/*
 * Saved view state carrying one checked flag. The flag is written after the superclass state as a
 * single byte, 1 for true and 0 for false. Parcels are rebuilt through the shared creator made
 * with argument 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class BooleanSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<BooleanSavedState> CREATOR;
    public boolean checked;

    static {
        CREATOR = new SavedStateCreator(1);
    }

    public BooleanSavedState(final Parcel parcel) {
        super(parcel);
    }

    public BooleanSavedState(final Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        super.writeToParcel(parcel, n);
        parcel.writeByte((byte)(this.checked ? 1 : 0));
    }
}
