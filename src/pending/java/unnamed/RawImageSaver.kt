package unnamed

import android.os.Environment
import android.provider.MediaStore

/**
 * Reuses the video save path with JPEG image settings, so files land under Pictures with the
 * ElvaBex_Image_ prefix.
 */
class RawImageSaver(
    private val owner: WatermarkViewModel,
    private val frameWidth: Int,
    private val frameHeight: Int,
    private val items: List<TimelineItemUiModel>,
    private val ratio: Double,
) {
    suspend operator fun invoke(id: String, timestamp: String): Any? {
        return owner.saveVideoToGallery(
            params = MediaSaveParams(
                collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                mimeType = "image/jpeg",
                extension = ".jpg",
                relativeDirectory = Environment.DIRECTORY_PICTURES,
                prefix = "ElvaBex_Image_",
            ),
            block = VideoGenerationLambda(owner, id, timestamp, frameWidth, frameHeight, items, ratio, null),
        )
    }
}
