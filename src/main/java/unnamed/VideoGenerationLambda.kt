/*
 * A suspend function object holding every input of one image render except the output path, which
 * arrives when it is invoked.
 */
package unnamed

import com.britenia.TextEntry

/**
 * The frame export's render step, which RawImageSaver names and the first commit does not hold:
 * one JPEG of [entries] over the image at [inputPath] in the font at [fontPath], written to the
 * output path it is given through BriteNia.generateImage, its progress in the view model's.
 */
class VideoGenerationLambda(
    val owner: WatermarkViewModel,
    val inputPath: String,
    val fontPath: String,
    val width: Int,
    val height: Int,
    val entries: List<TextEntry>,
    val duration: Double,
) : suspend (String) -> Unit {
    override suspend fun invoke(outputPath: String) {
        // The owner builds the config from the stored fields plus outputPath, and progress goes to
        // a ProgressBridge of kind 0.
        owner.briteNia.generateImage(
            owner.buildVideoConfig(inputPath, fontPath, outputPath, width, height, entries, duration),
            ProgressBridge(owner, 0),
        )
    }
}
