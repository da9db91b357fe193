/*
 * Both public calls block the calling thread on OkHttp's execute. fetchCatalog tries the
 * configured address and caches a response only once it has parsed. Otherwise it reads the cache,
 * or falls back to a default catalogue. download streams into a side file and renames it into
 * place only when the stream completes.
 */
package unnamed

import android.app.Application
import android.content.pm.PackageManager
import android.util.Log
import app.elvabex.app.ui.watermark.FontCatalog
import java.io.File
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches the font catalogue and font files. The catalogue's address is supplied at run time: the
 * application meta-data `font_catalog_url`. A fetched catalogue is cached in the fonts folder and
 * the cached copy serves when the address is unset or cannot be reached.
 */
class FontDownloader(private val application: Application) {
    private val client = OkHttpClient()
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Building FontRepository creates the fonts folder, so the cache file's parent exists before
     * the file is written.
     */
    private val cache = File(FontRepository(application).fontsDir, "catalog.json")

    /**
     * A failed lookup and a blank value both give null, which skips the network entirely.
     */
    private fun catalogUrl(): String? = runCatching {
        application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("font_catalog_url")
    }.getOrNull()?.takeIf { it.isNotBlank() }

    fun fetchCatalog(): FontCatalog {
        val url = catalogUrl()
        if (url != null) {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.isSuccessful) {
                        // The response is parsed before the cache is written, so a body that fails
                        // to parse throws, leaves the old cache in place and falls back to it.
                        val text = response.body!!.string()
                        val catalog = json.decodeFromString(FontCatalog.serializer(), text)
                        cache.writeText(text)
                        return catalog
                    }
                    // A non-success status falls through to the cached copy.
                    Log.w(TAG, "Font catalogue: HTTP ${response.code}")
                }
            } catch (e: Exception) {
                Log.w(TAG, "Font catalogue not fetched", e)
            }
        }
        // A missing or unreadable cache gives a default FontCatalog().
        return runCatching { json.decodeFromString(FontCatalog.serializer(), cache.readText()) }
            .getOrElse { FontCatalog() }
    }

    /** Downloads [url] to [target] (through a .part file), reporting 0..1; null when it fails. */
    fun download(url: String, target: File, onProgress: (Float) -> Unit): File? {
        // The .part file sits beside the target, so the rename stays within one folder.
        val part = File(target.parentFile, target.name + ".part")
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return null
                val body = response.body!!
                // contentLength is -1 when the size is unknown, and then progress is reported only
                // as the final 1.
                val total = body.contentLength()
                var done = 0L
                body.byteStream().use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            // Example: 4096 bytes done of 16384 reports 0.25.
                            if (total > 0) onProgress(done.toFloat() / total)
                        }
                    }
                }
            }
            // An empty download or a failed rename gives null.
            if (part.length() == 0L || !part.renameTo(target)) return null
            onProgress(1f)
            return target
        } catch (e: Exception) {
            Log.w(TAG, "Font download failed: $url", e)
            return null
        } finally {
            // This runs on every path. After a successful rename the .part file is already gone,
            // so this removes only what a failed or empty download left behind.
            part.delete()
        }
    }

    private companion object {
        const val TAG = "FontDownloader"
    }
}
