/*
 * Prepares text layout off the main thread as a Runnable. It merges text and style into a resolved
 * style, then builds a paragraph with no span styles or placeholders. The paragraph is laid out
 * and its width computed inside a mutable snapshot, and the whole run is wrapped in a named trace
 * section.
 */
package unnamed

import android.os.Trace
import androidx.compose.runtime.snapshots.Snapshot

class BackgroundTextMeasurement(
    val text: ComposableHolderE,
    val style: LayoutDirectionMode,
    val cacheKey: String,
    val density: DensityScope2,
    val fontFamilyResolver: FontResolver,
    val softWrap: Boolean,
) : Runnable {
    override fun run() {
        // 在后台线程中执行测量
        Trace.beginSection("BackgroundTextMeasurement")
        try {
            // 在临时可变 Snapshot 中测量，成功后提交
            Snapshot.withMutableSnapshot {
                val mergedStyle = resolveTextStyle(text, style)
                // The paragraph's text is cacheKey; the text field is used only to resolve the
                // style.
                val paragraph = TextParagraph(
                    text = cacheKey,
                    style = mergedStyle,
                    spanStyles = EmptyEntryList.INSTANCE,
                    placeholders = EmptyEntryList.INSTANCE,
                    fontFamilyResolver = fontFamilyResolver,
                    density = density,
                    softWrap = softWrap
                )
                paragraph.prepareLayout()
                paragraph.computeWidth()
            }
        } finally {
            // Kept in finally so the trace section is closed even when measurement throws.
            Trace.endSection()
        }
    }
}
