/*
 * Lists what a processor may declare it needs. ExecutionGuard and assertCompatible intersect these
 * sets, and getEntries returns a list cached from values().
 */
package app.elvabex.shared.pipeline.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Capability {
    GPU_TEXTURE_UPLOAD,
    NATIVE_CALL,
    FULL_IMAGE_STATS,
    TILE_LOCAL_ONLY,
    DISK_IO,
    HEAP_ALLOC_LARGE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    Capability() {
    }
}
