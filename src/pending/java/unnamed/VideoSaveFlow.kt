package unnamed

import android.os.Environment
import android.provider.MediaStore

class VideoSaveFlow(
    private val owner: WatermarkViewModel,
    private val startIndex: Int,
    private val endIndex: Int,
    private val items: List<Any?>
) {
    /**
     * Saves into the external MediaStore video collection under Movies. Defaults are mp4 and the
     * ElvaBex_Video_ prefix. Range and items go unchanged to the generator.
     */
    suspend operator fun invoke(displayName: String, mimeType: String?): Any? {
        val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        return owner.saveVideoToGallery(
            params = MediaSaveParams(
                collection = collection,
                defaultMimeType = "video/mp4",
                fallbackExtension = ".mp4",
                relativePath = Environment.DIRECTORY_MOVIES,
                defaultPrefix = "ElvaBex_Video_"
            ),
            contentGenerator = VideoGenerationCoroutine(
                owner = owner,
                displayName = displayName,
                mimeType = mimeType,
                startIndex = startIndex,
                endIndex = endIndex,
                items = items
            )
        )
    }
}
