/*
 * Reads a bundled asset file fully into a string on the IO dispatcher, closing the stream once it
 * has been read.
 */
package app.elvabex.shared.adapter

import android.content.Context
import app.elvabex.shared.domain.port.AssetReaderPort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AndroidAssetReader(private val context: Context) : AssetReaderPort {
    override suspend fun readText(fileName: String): String = withContext(Dispatchers.IO) {
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    }
}
