/*
 * Lists three export choices: a preview, a single export and a tiled export.
 */
package unnamed;

public enum ExportMode {
    PREVIEW,
    EXPORT_SINGLE,
    EXPORT_TILED
}
