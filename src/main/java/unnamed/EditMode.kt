/*
 * Lists the editor's tools, each with the string resource for its label. The bottom bar dispatches
 * on ordinal, so the declared order decides which panel each tool opens, and CROP is also compared
 * directly to decide whether the crop overlay shows.
 */
package unnamed

/**
 * The editor's tools (EditBottomBar), the type the first commit names EditMode in
 * EditorActionHandler / ProgressCallback and EditTool in PhotoEditViewModel.activeTool (default
 * ADJUST). The order is the one EditBottomBarLambda dispatches on by ordinal: 1 a single slider
 * on one float of the state (the star-reduction blur), 2 the adjustment panel (EditPanel), 3 the
 * panel over restoration mode, ISO and strength that EditorActionHandler kind 3 sets (heal /
 * denoise), 4 the crop panel (CROP, named in EditorActionHandler), 5 the panel given the image
 * Uri and the RAW flag (the EXIF info panel, ExifReader.readExif(context, uri, isRaw)); 0 and
 * any later ordinal show the come_soon placeholder. The names follow the tool_* labels;
 * which of layers / premium is ordinal 0 is not in the first commit (both show the placeholder).
 */
enum class EditMode(val labelRes: Int) {
    /**
     * Inserting or moving an entry shifts every later ordinal and the panel it maps to.
     */
    LAYERS(StringIds.tool_layers),
    STAR_REDUCTION(StringIds.tool_star_reduction),
    ADJUST(StringIds.tool_adjust),
    HEAL(StringIds.tool_heal),
    CROP(StringIds.tool_crop),
    INFO(StringIds.tool_info),
    PREMIUM(StringIds.tool_premium),
}
