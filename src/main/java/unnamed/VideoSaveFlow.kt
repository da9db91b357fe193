package unnamed

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.britenia.TextEntry

class VideoSaveFlow(
    private val owner: WatermarkViewModel,
    private val startIndex: Int,
    private val endIndex: Int,
    private val items: List<TextEntry>
) {
    /**
     * Saves into the external MediaStore video collection under Movies. Defaults are mp4 and the
     * ElvaBex_Video_ prefix. Range and items go unchanged to the generator.
     */
    suspend operator fun invoke(displayName: String, mimeType: String): Uri {
        val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        return owner.saveVideoToGallery(
            target = MediaSaveTarget(
                collection = collection,
                mimeType = "video/mp4",
                extension = ".mp4",
                directory = Environment.DIRECTORY_MOVIES,
                prefix = "ElvaBex_Video_"
            ),
            writeOutput = VideoGenerationCoroutine(
                owner = owner,
                prompt = displayName,
                style = mimeType,
                width = startIndex,
                height = endIndex,
                images = items
            )
        )
    }
}
