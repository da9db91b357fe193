package unnamed

import android.net.Uri

/** One album of the gallery as MediaLoader.getAlbums builds it: bucket id ("ALL", "RAW" or a MediaStore bucket), name, cover. */
data class Album(@JvmField val id: String, @JvmField val name: String, @JvmField val uri: Uri?)
