/*
 * One-argument callback bound to a JavaDataStorage that dispatches on kind. Kind 0 treats its
 * argument as a CorruptionException and forwards it with the storage to JavaDataStorage.b. Any
 * other kind treats it as a Context and forwards to JavaDataStorage.a.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.core.CorruptionException;

import com.google.firebase.datastorage.JavaDataStorage;

public final class DataStorageFunction implements BlurParamsCallback {
    public final int kind;

    public final JavaDataStorage storage;

    public DataStorageFunction(JavaDataStorage javaDataStorage, int i) {
        this.kind = i;
        this.storage = javaDataStorage;
    }

    @Override // unnamed.BlurParamsCallback
    public final Object invoke(Object obj) {
        int i = this.kind;
        JavaDataStorage javaDataStorage = this.storage;
        // An argument of the wrong type for the kind fails with ClassCastException.
        switch (i) {
            case 0:
                final CorruptionException corruptionException = (CorruptionException) obj;
                return JavaDataStorage.b(javaDataStorage, corruptionException);
            default:
                final Context context = (Context) obj;
                return JavaDataStorage.a(javaDataStorage, context);
        }
    }
}
