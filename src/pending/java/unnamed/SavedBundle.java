/*
 * Parcelable wrapper around one Bundle. writeToParcel writes the bundle with writeBundle, and the
 * Parcel constructor reads it back with readBundle, optionally attaching a class loader.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SavedBundle implements Parcelable {
    public static final Parcelable.Creator<SavedBundle> CREATOR = new ParcelCreator(1);
    public final Bundle bundle;

    public SavedBundle(Parcel parcel, ClassLoader classLoader) {
        Bundle readBundle = parcel.readBundle();
        this.bundle = readBundle;
        // The loader is attached only when both it and the read bundle are non-null; a null bundle
        // stays null.
        if (classLoader != null && readBundle != null) {
            readBundle.setClassLoader(classLoader);
        }
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // 0 reports no special contents such as file descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(this.bundle);
    }
}
