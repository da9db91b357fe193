/*
 * Compares two FontInfo objects by passing their family names to CollectionUtil.b0.
 * FontScanner.scanSystemFonts hands this comparator to ListUtil.P.
 */
package com.britenia;

import java.util.Comparator;

import unnamed.CollectionUtil;

public final class FontScanner$scanSystemFonts$$inlined$sortedBy$1<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return CollectionUtil.b0(((FontInfo) t).getFamilyName(), ((FontInfo) t2).getFamilyName());
    }
}
