package com.britenia;

import unnamed.EntryList;
import unnamed.IconCache;

public enum ExportType {
    VIDEO,
    IMAGE,
    LIVE_PHOTO;

    ExportType() {
    }

    /**
     * Built once from values() so every getEntries call returns the same instance in declaration
     * order.
     */
    private static final EntryList $ENTRIES = IconCache.y(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
