/*
 * Collects font files as FontInfo records from three sources: font assets bundled under fonts, the
 * device's system font directory, and any directory a caller passes in. Asset fonts are first
 * copied into app storage so that each record can point to a real file path. scanAllFonts joins
 * the asset list and the system list, asset fonts first, and does not remove duplicates. Each
 * scanner keeps only names whose lowercased key, computed by a helper, is ttf, otf or ttc. A
 * missing or unreadable source gives an empty list instead of an error.
 */
package com.britenia;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.ListUtil;
import unnamed.CollectionUtil;
import unnamed.FileUtil;
import unnamed.ArrowBackKt;
import unnamed.StringUtils;
import unnamed.TextUtil;

public final class FontScanner {
    /**
     * The class has no fields, so concurrent scans share nothing but the filesystem.
     */
    public static final FontScanner INSTANCE = new FontScanner();

    private FontScanner() {
    }

    public final List<FontInfo> scanAllFonts(Context context) {
        ArrayList<FontInfo> fonts = new ArrayList<>();
        fonts.addAll(scanAssetFonts(context));
        fonts.addAll(scanSystemFonts());
        return fonts;
    }

    /**
     * Each matching asset is extracted once into a fonts folder under external app storage, or
     * under internal storage when external storage is unavailable. It is reported with the
     * absolute path of the extracted copy.
     */
    public final List<FontInfo> scanAssetFonts(Context context) {
        ArrayList<FontInfo> arrayList = new ArrayList<>();
        // Any exception, including one from copying a single asset, ends the loop, so assets
        // listed after a failing one are not reported.
        try {
            String[] list = context.getAssets().list("fonts");
            if (list == null) {
                return arrayList;
            }
            // getExternalFilesDir returns null when shared storage is not available, which is why
            // the code falls back to getFilesDir.
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir == null) {
                externalFilesDir = context.getFilesDir();
            }
            File fontsDir = new File(externalFilesDir, "fonts");
            for (String fileName : list) {
                String ext = StringUtils.Z('.', fileName, "").toLowerCase(Locale.ROOT);
                // Lowercasing with Locale.ROOT makes the comparison the same whatever the device
                // language is.
                if (CollectionUtil.g0(new String[]{"ttf", "otf", "ttc"}).contains(ext)) {
                    File outputFile = new File(fontsDir, fileName);
                    // If a file with the same name already exists, it is reused without copying,
                    // so a repeated scan only checks that the file exists.
                    if (!outputFile.exists()) {
                        File parentFile = outputFile.getParentFile();
                        if (parentFile != null) {
                            parentFile.mkdirs();
                        }
                        // try-with-resources closes both streams even when ArrowBackKt.u throws.
                        // The exception then reaches the outer catch.
                        try (InputStream inputStream = context.getAssets().open("fonts/" + fileName);
                             FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                            ArrowBackKt.u(inputStream, fileOutputStream);
                        }
                    }
                    String familyName = StringUtils.D0(fileName, '.');
                    // The record holds the extracted copy's path, not the asset name, because
                    // asset contents have no filesystem path of their own.
                    arrayList.add(new FontInfo(Objects.requireNonNull(outputFile.getAbsolutePath()), fileName, familyName));
                }
            }
        } catch (Exception e) {
            // stop scanning and keep the fonts found so far
        }
        return arrayList;
    }

    public final List<FontInfo> scanSystemFonts() {
        ArrayList<FontInfo> fonts = new ArrayList<>();
        File systemFontsDir = new File("/system/fonts");
        if (systemFontsDir.isDirectory()) {
            File[] listFiles = systemFontsDir.listFiles();
            if (listFiles != null) {
                File[] files = listFiles;
                for (File file : files) {
                    String ext = FileUtil.m0(file).toLowerCase(Locale.ROOT);
                    if (CollectionUtil.g0(new String[]{"ttf", "otf", "ttc"}).contains(ext)) {
                        String fileName = file.getName();
                        String familyName = StringUtils.C0(fileName);
                        // Names for which StringUtils.E reports true against Emoji, Clock or Color
                        // fall into the empty branch and are skipped.
                        if (StringUtils.E(familyName, "Emoji", false) || StringUtils.E(familyName, "Clock", false) || StringUtils.E(familyName, "Color", false)) {
                        } else {
                            // The display family name is familyName passed through TextUtil.aj
                            // twice, first with "-" and " ", then with "_" and " ". The path and
                            // file name stay unchanged.
                            fonts.add(new FontInfo(Objects.requireNonNull(file.getAbsolutePath()), Objects.requireNonNull(file.getName()), TextUtil.aj(TextUtil.aj(familyName, "-", " "), "_", " ")));
                        }
                    }
                }
                // Only a successful listing reaches ListUtil.P with the family-name comparator,
                // and callers get the list it returns, not fonts itself.
                return ListUtil.P(fonts, new FontScanner$scanSystemFonts$$inlined$sortedBy$1<>());
            }
        }
        return fonts;
    }

    /**
     * Unlike scanSystemFonts, this excludes no names, takes the family name straight from
     * StringUtils.C0 and keeps listFiles order, which the JDK leaves unspecified. A path that is
     * not a directory, or a null listing (what listFiles returns on an I/O error), gives an empty
     * list.
     */
    public final List<FontInfo> scanDirectory(File dir) {
        ArrayList<FontInfo> fonts = new ArrayList<>();
        if (dir.isDirectory()) {
            File[] listFiles = dir.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    String ext = FileUtil.m0(file).toLowerCase(Locale.ROOT);
                    if (CollectionUtil.g0(new String[]{"ttf", "otf", "ttc"}).contains(ext)) {
                        String absolutePath = file.getAbsolutePath();
                        String name = file.getName();
                        String name2 = file.getName();
                        String familyName = StringUtils.C0(name2);
                        fonts.add(new FontInfo(absolutePath, name, familyName));
                    }
                }
            }
        }
        return fonts;
    }
}
