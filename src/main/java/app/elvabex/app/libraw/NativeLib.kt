/*
 * Wraps the native image library in Kotlin functions that copy their input, call a native routine
 * and translate the result. Every image function calls init first, so the library loads lazily on
 * first use. The metadata functions skip init and hand off to MetadataEngine. Pixel arrays are
 * copied before each native call, so the caller's ImageData is left as it was. Failures come back
 * as null from star reduction and denoise16, and as an exception from profiledDenoise and the two
 * writers.
 */
package app.elvabex.app.libraw

import app.elvabex.shared.domain.model.ImageData
import java.io.File
import java.io.IOException

/**
 * Loads libandroidraw once and holds the port-level native entry points over 16-bit RGB images
 * ([ImageData]: 6 bytes a pixel, host byte order).
 */
object NativeLib {
    /**
     * This is the base name passed to System.loadLibrary and System.mapLibraryName; the latter
     * adds the platform prefix and suffix, giving libandroidraw.so on Android and Linux.
     */
    private const val LIBRARY = "androidraw"

    /**
     * Set only after a load succeeds, so a failed load leaves it false and the next init call
     * tries again.
     */
    @Volatile
    private var loaded = false

    /** Loads the native library once; later calls return at once. */
    @JvmStatic
    @Synchronized
    fun init() {
        if (loaded) return
        try {
            System.loadLibrary(LIBRARY)
        } catch (e: UnsatisfiedLinkError) {
            // A JVM binds a library to one class loader; a second loader of these classes (a
            // test host's sandbox) loads a copy of the same file instead.
            if (e.message?.contains("another classloader") != true) throw e
            // Loading the temporary copy by absolute path gives this class loader its own file to
            // bind to.
            System.load(copyOfLibrary().absolutePath)
        }
        loaded = true
    }

    /**
     * Takes the first java.library.path directory that holds the library file and copies it to a
     * fresh temp file that is deleted when the JVM exits. For example, with the path "/a:/b" and
     * the file only in /b, /b/libandroidraw.so is copied.
     */
    private fun copyOfLibrary(): File {
        val name = System.mapLibraryName(LIBRARY)
        // A missing property is treated as an empty path list rather than an error; the search
        // then fails with UnsatisfiedLinkError unless a match is found.
        val source = (System.getProperty("java.library.path") ?: "").split(File.pathSeparator)
            .map { File(it, name) }.firstOrNull { it.isFile }
            ?: throw UnsatisfiedLinkError("$name not on java.library.path")
        val copy = File.createTempFile("androidraw", ".so")
        copy.deleteOnExit()
        source.copyTo(copy, overwrite = true)
        return copy
    }

    /** RAW metadata as JSON (see [MetadataEngine]), or null. */
    fun nativeReadMetadata(path: String): String? = MetadataEngine.getMetadataByPath(path)

    /** The same JSON, which carries lensModel too. */
    fun nativeReadExif(path: String): String? = MetadataEngine.getMetadataByPath(path)

    /**
     * Like the two path readers above, this one never calls init; only the image functions below
     * load the library.
     */
    fun nativeReadMetadataByFd(fd: Int): String? = MetadataEngine.getMetadataByFd(fd)

    /** Star reduction of radius [amount] px on a copy of [data]; null on failure. */
    fun nativeStarReduce3(data: ByteArray, width: Int, height: Int, amount: Float): ImageData? {
        init()
        // The native routine writes into the array it is given, so it gets a copy and the caller's
        // pixels stay untouched.
        val out = data.copyOf()
        // A false return from the native call discards the copy and yields null.
        return if (nativeStarReduce16(out, width, height, amount)) ImageData(out, width, height) else null
    }

    /** Writes an 8-bit JPEG at [quality]; throws on failure. */
    fun saveJpeg(buffer: ImageData, outputPath: String, quality: Int) {
        init()
        // A nonzero return is the native error code; it goes into the exception message together
        // with the path.
        val rc = nativeSaveJpeg16(buffer.pixels, buffer.width, buffer.height, outputPath, quality)
        if (rc != 0) throw IOException("JPEG write failed ($rc): $outputPath")
    }

    /** Writes a 16-bit RGB PNG; throws on failure. */
    fun save16BitPng(buffer: ImageData, outputPath: String) {
        init()
        val rc = nativeSavePng16(buffer.pixels, buffer.width, buffer.height, outputPath)
        if (rc != 0) throw IOException("PNG write failed ($rc): $outputPath")
    }

    /**
     * Profile-guided denoise: the noise model var = a*x + b per channel ([gainOverrides] = a,
     * [thresholdOverrides] = b; from the ISO [baseClusterCode] when null), blended by
     * [blendAmount]. Returns a new image; throws on failure.
     */
    fun profiledDenoise(
        buffer: ImageData,
        baseClusterCode: Int,
        blendAmount: Float,
        gainOverrides: FloatArray?,
        thresholdOverrides: FloatArray?
    ): ImageData {
        init()
        val out = buffer.pixels.copyOf()
        // check throws IllegalStateException on a false return, so callers get an exception here
        // rather than a null.
        check(nativeProfiledDenoise16(out, buffer.width, buffer.height, baseClusterCode, blendAmount, gainOverrides, thresholdOverrides)) {
            "profiled denoise failed"
        }
        return ImageData(out, buffer.width, buffer.height)
    }

    /** Luma/chroma noise reduction and detail (each 0..1) on a copy; null on failure. */
    fun denoise16(buffer: ImageData, luma: Float, chroma: Float, detail: Float, isLinear: Boolean): ImageData? {
        init()
        val out = buffer.pixels.copyOf()
        return if (nativeDenoise16(out, buffer.width, buffer.height, luma, chroma, detail, isLinear)) {
            ImageData(out, buffer.width, buffer.height)
        } else null
    }

    /**
     * The native routines write the passed array in place. The Boolean ones report success, and
     * the two writers return an int code where 0 means success.
     */
    @JvmStatic private external fun nativeStarReduce16(px: ByteArray, w: Int, h: Int, amount: Float): Boolean
    @JvmStatic private external fun nativeDenoise16(px: ByteArray, w: Int, h: Int, luma: Float, chroma: Float, detail: Float, isLinear: Boolean): Boolean
    @JvmStatic private external fun nativeProfiledDenoise16(px: ByteArray, w: Int, h: Int, iso: Int, strength: Float, a: FloatArray?, b: FloatArray?): Boolean
    @JvmStatic private external fun nativeSavePng16(px: ByteArray, w: Int, h: Int, path: String): Int
    @JvmStatic private external fun nativeSaveJpeg16(px: ByteArray, w: Int, h: Int, path: String, quality: Int): Int
}
