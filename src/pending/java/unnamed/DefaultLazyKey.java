/*
 * Parcelable wrapper around a single int index; equals and hashCode use only the index, so two
 * keys with the same index are interchangeable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DefaultLazyKey implements Parcelable {
    public final int index;
    public static final Creator<DefaultLazyKey> CREATOR =
            new ParcelCreator(4);

    public DefaultLazyKey(int index) {
        this.index = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public String toString() {
        return FloatHashingKt.format(this.index, "DefaultLazyKey(index=", ")");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the index is written, as one int, so the CREATOR must read exactly one int to
        // rebuild the key.
        dest.writeInt(this.index);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DefaultLazyKey)) return false;
        DefaultLazyKey that = (DefaultLazyKey) other;
        return this.index == that.index;
    }
}
