/*
 * Saves one rendered frame into the shared Pictures image collection by handing a JPEG
 * MediaSaveTarget and a VideoGenerationLambda writer to WatermarkViewModel.saveVideoToGallery,
 * then returns the Uri that call yields.
 */
package unnamed

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.britenia.TextEntry

/**
 * Reuses the video save path with JPEG image settings, so files land under Pictures with the
 * ElvaBex_Image_ prefix.
 */
class RawImageSaver(
    private val owner: WatermarkViewModel,
    private val frameWidth: Int,
    private val frameHeight: Int,
    private val items: List<TextEntry>,
    private val ratio: Double,
) {
    /**
     * Frame size, text entries and ratio are fixed per instance, while id and timestamp change per
     * call and are passed on to the writer.
     */
    suspend operator fun invoke(id: String, timestamp: String): Uri {
        return owner.saveVideoToGallery(
            target = MediaSaveTarget(
                collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                mimeType = "image/jpeg",
                extension = ".jpg",
                directory = Environment.DIRECTORY_PICTURES,
                prefix = "ElvaBex_Image_",
            ),
            writeOutput = VideoGenerationLambda(owner, id, timestamp, frameWidth, frameHeight, items, ratio),
        )
    }
}
