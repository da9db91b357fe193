/*
 * Defines the three export kinds: video, image and live photo. getEntries returns an EnumEntries
 * built once from values().
 */
package com.britenia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExportType {
    VIDEO,
    IMAGE,
    LIVE_PHOTO;

    ExportType() {
    }

    private static final EnumEntries<ExportType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ExportType> getEntries() {
        return $ENTRIES;
    }
}
