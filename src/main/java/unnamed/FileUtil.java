/*
 * Returns a file's extension, the part of its name after the last dot, through kotlin.io for Java
 * callers.
 */
package unnamed;

import java.io.File;

import kotlin.io.FilesKt;

/** Merged helper of the first commit: each member hands on to the kotlin.io function it stands for. */
public final class FileUtil {
    private FileUtil() {
    }

    /** FilesKt.getExtension. */
    public static String m0(File file) {
        return FilesKt.getExtension(file);
    }
}
