package unnamed;

// All option values are fixed: tiled export on, no memory cap, 16 px overlap, 12 tiles.
public final class ExportOptions {

    /**
     * No fields exist, so every instance is equal. hashCode is therefore a constant, which keeps
     * it consistent with equals.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportOptions)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Built only from the fixed option values, so every instance hashes the same.
        return Integer.hashCode(12) + FloatHashingKt.hashStep(16, FloatHashingKt.hashStep(0, Boolean.hashCode(true) * 31, 31), 31);
    }

    public final String toString() {
        return "ExportOptions(useTiledExport=true, maxMemoryMB=0, overlapPixels=16, preferredTileCount=12)";
    }
}
