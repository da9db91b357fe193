/*
 * Turns each (done, total) tiling report into a localised progress string and passes it to a
 * message callback.
 */
package unnamed

/**
 * The tiled export's progress listener: case 6 of the merged ProgressCallback.java of the first
 * commit (which stays in src/pending), written out. With [first] the export's message sink and
 * [second] its ExportRenderer, each finished tile sends export_step_tiling_progress (tile, total).
 */
class ProgressCallback(val classId: Int, val first: Any?, val second: Any?) : (Int, Int) -> Unit {
    override fun invoke(done: Int, total: Int) {
        @Suppress("UNCHECKED_CAST")
        val sink = first as (String) -> Unit
        // first must be a (String) -> Unit and second an ExportRenderer. For 3 of 12 tiles, the
        // string's two arguments are 3 and 12.
        sink((second as ExportRenderer).context.getString(StringIds.export_step_tiling_progress, done, total))
    }
}
