/*
 * Copies one file onto another from Java through kotlin.io's copyTo, overwriting the target with
 * an 8192-byte buffer and returning the target.
 */
package unnamed;

import java.io.File;

import kotlin.io.FilesKt;

/** File helper of the first commit: copyFile hands on to kotlin.io's File.copyTo. */
public final class FileUtils {
    private FileUtils() {
    }

    /** Copies source to target, replacing a file already there. */
    public static File copyFile(File source, File target) {
        return FilesKt.copyTo(source, target, true, 8192);
    }
}
