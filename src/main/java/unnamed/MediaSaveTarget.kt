package unnamed

import android.net.Uri

/** Where WatermarkViewModel.saveVideoToGallery puts a result: MediaStore collection, type, file
 *  extension, public folder (ElvaBex below it) and display-name prefix. */
data class MediaSaveTarget(
    val collection: Uri,
    val mimeType: String,
    val extension: String,
    val directory: String,
    val prefix: String,
)
