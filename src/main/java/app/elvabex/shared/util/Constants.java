/*
 * Holds two fixed lists, one of supported RAW file extensions and one of MIME types, in one shared
 * instance and returns them through getters.
 */
package app.elvabex.shared.util;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 公開対象にした RAW 種別と MIME type のカタログ。
 *
 * 呼び出し側は SUPPORTED_MIME_TYPES / SUPPORTED_RAW_EXTENSIONS を参照する。
 */
public final class Constants {
    public static final Constants INSTANCE = new Constants();

    /**
     * Extensions are lowercase with no leading dot, so a caller matching a file name must strip
     * the dot and lowercase the suffix first; tif and tiff are included, so ordinary TIFF files
     * also match.
     */
    private static final List<String> SUPPORTED_RAW_EXTENSIONS = CollectionsKt.listOf(new String[]{"dng", "cr2", "cr3", "crw", "nef", "nrw", "arw", "srf", "sr2", "raf", "orf", "rw2", "raw", "pef", "ptx", "dcs", "srw", "rwl", "3fr", "fff", "tif", "tiff", "iiq", "cap", "eip", "mef", "mos", "x3f", "erf", "mrw", "dcr", "kdc", "drf", "k25", "bay", "sti", "cs1", "gpr", "r3d", "ari", "mxf", "obm", "rwz", "ndd"});

    /**
     * Some formats appear under more than one MIME type, such as DNG and RAF, and the two lists
     * are not parallel, so an index in one does not select the matching entry in the other.
     */
    private static final List<String> SUPPORTED_MIME_TYPES = CollectionsKt.listOf(new String[]{"image/x-raw", "image/dng", "image/x-adobe-dng", "image/x-canon-cr2", "image/x-canon-cr3", "image/x-canon-crw", "image/x-nikon-nef", "image/x-nikon-nrw", "image/x-sony-arw", "image/x-sony-srf", "image/x-sony-sr2", "image/x-fuji-raf", "image/x-fujifilm-raf", "image/x-olympus-orf", "image/x-panasonic-rw2", "image/x-panasonic-raw", "image/x-pentax-pef", "image/x-pentax-raw", "image/x-samsung-srw", "image/x-leica-rwl", "image/x-hasselblad-3fr", "image/x-hasselblad-fff", "image/tiff", "image/x-phaseone-iiq", "image/x-phaseone-cap", "image/x-phaseone-eip", "image/x-mamiya-mef", "image/x-mamiya-mos", "image/x-leaf-mos", "image/x-sigma-x3f", "image/x-epson-erf", "image/x-minolta-mrw", "image/x-kodak-dcr", "image/x-kodak-kdc", "image/x-kodak-drf", "image/x-kodak-k25", "image/x-casio-bay", "image/x-sinar-sti", "image/x-gopro-gpr", "image/x-red-r3d", "image/x-arri-ari", "image/x-olympus-obm", "image/x-rawzor", "image/x-nikon-ndd"});

    private Constants() {}

    /**
     * Returns the same list object on every call.
     */
    public final List<String> getSUPPORTED_MIME_TYPES() {
        return SUPPORTED_MIME_TYPES;
    }

    public final List<String> getSUPPORTED_RAW_EXTENSIONS() {
        return SUPPORTED_RAW_EXTENSIONS;
    }
}
