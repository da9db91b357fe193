/*
 * Defers work on a file until invoke is called. Kind 0 passes the file to FileStorage.a, kind 1 to
 * ImageSources.c and any other kind to ImageSources.d. Each invoke repeats the call and returns
 * its result.
 */
package unnamed;

import androidx.datastore.core.FileStorage;

import coil.decode.ImageSources;

import java.io.File;

/** Produces a value from a file; {@code kind} selects the producer. */
public final class FileSupplier implements ActionCallback {

    public final int kind;
    public final File file;

    public FileSupplier(File file, int kind) {
        this.kind = kind;
        this.file = file;
    }

    @Override // unnamed.ActionCallback
    public final Object invoke() {
        int kind = this.kind;
        File file = this.file;
        switch (kind) {
            case 0:
                return FileStorage.a(file);
            case 1:
                return ImageSources.c(file);
            default:
                return ImageSources.d(file);
        }
    }
}
