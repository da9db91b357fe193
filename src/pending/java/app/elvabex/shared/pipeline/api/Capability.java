package app.elvabex.shared.pipeline.api;

import unnamed.am0;
import unnamed.ei0;

/**
 * Things a processor may need. Stages forbid them, and a parent and child must not both hold one.
 */
public enum Capability {
    GPU_TEXTURE_UPLOAD,
    NATIVE_CALL,
    FULL_IMAGE_STATS,
    TILE_LOCAL_ONLY,
    DISK_IO,
    HEAP_ALLOC_LARGE;

    private static final am0 $ENTRIES = ei0.q(values());

    public static am0 getEntries() {
        return $ENTRIES;
    }

    Capability() {
    }
}
