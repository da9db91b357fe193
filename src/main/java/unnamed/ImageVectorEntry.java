/*
 * Holds an ImageVector together with an int of config flags; equality, hashing and text are all
 * built from both fields.
 */
package unnamed;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ImageVectorEntry {
    public final int configFlags;
    public final ImageVector imageVector;

    public ImageVectorEntry(ImageVector imageVector, int i) {
        this.imageVector = imageVector;
        this.configFlags = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageVectorEntry)) {
            return false;
        }
        ImageVectorEntry imageVectorEntry = (ImageVectorEntry) obj;
        // Entries are equal only when both the vectors and the flag values match, so one vector
        // under two flag values gives two distinct entries.
        return this.imageVector.equals(imageVectorEntry.imageVector) && this.configFlags == imageVectorEntry.configFlags;
    }

    @Override
    public final int hashCode() {
        // Hash is the vector's hash times 31 plus the flags' hash, built from the same two fields
        // that equals compares.
        return Integer.hashCode(this.configFlags) + (this.imageVector.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ImageVectorEntry(imageVector=" + this.imageVector + ", configFlags=" + this.configFlags + ')';
    }
}
