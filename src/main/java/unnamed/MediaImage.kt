package unnamed

import android.net.Uri

/** One image of the gallery as MediaLoader.getImages builds it: MediaStore id and content Uri. */
data class MediaImage(@JvmField val id: Long, @JvmField val uri: Uri)
