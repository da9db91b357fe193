/*
 * Holds one native LibRaw processor behind a handle and mirrors its state in Kotlin fields. Every
 * open and every processing run calls refresh, which copies the native numbers and strings into
 * info and strings. The metadata getters and the processed check read those copies, not the native
 * side. Output options set through nativeSetParam apply to the next processing run, and the 16-bit
 * choice also picks the bitmap config that toBitmap uses. After close the handle is zero, and any
 * call that needs it throws.
 */
package app.elvabex.app.libraw

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace

/**
 * Bridge to LibRaw (Debian libraw, through libandroidraw): one processor per instance.
 * Open a file (path or descriptor), set the output options, process (unpack + dcraw), then read
 * the bitmap or the 16-bit pixels; the embedded thumbnail and the metadata getters read the open
 * file. Pixels are left unrotated: [orientation] is the file's LibRaw flip, see [toDegrees].
 * Both generations of callers use it: decodeFile/decodeHalf/toBitmap/extractThumb/iso/shutter/
 * focalLen and open/dcrawProcess/getMutableBitmap/unpackThumb/isoSpeed/shutterSpeed/focalLength.
 */
class LibRaw : AutoCloseable {
    private var handle: Long
    /**
     * Layout as the getters read it: 0-1 size, 2 flip, 3-11 exposure and EXIF values, 12-15 camera
     * multipliers, 16 output colour space, 17 focus mode. A zero in slot 18 makes the pixel
     * readers run processing first.
     */
    private var info: DoubleArray = DoubleArray(19)
    /**
     * Make, model, lens, description, artist and serial number in that order; null where absent.
     */
    private var strings: Array<String?> = arrayOfNulls(6)
    private var thumbBytes: ByteArray? = null
    private var outputBps16 = false

    init {
        NativeLib.init()
        handle = nativeCreate()
        // 16-bit output unless a caller asks otherwise: ImageData and RGBA_F16 keep it all, and
        // ARGB_8888 bitmaps are made from it as well.
        setOutputBps(16)
    }

    /**
     * Every native call except close and recycle takes the handle from here, so use after close
     * fails with IllegalStateException rather than passing zero to native code.
     */
    private fun h(): Long {
        check(handle != 0L) { "LibRaw is closed" }
        return handle
    }

    private fun refresh() {
        info = nativeInfo(h())
        strings = nativeStrings(h())
    }

    /** libraw_open_file; 0 = success, else a LibRaw error code. */
    fun open(path: String): Int = nativeOpenFile(h(), path).also { thumbBytes = null; refresh() }

    /** Opens from a descriptor, which this call owns and closes. */
    fun openFd(fd: Int): Int = nativeOpenFd(h(), fd).also { thumbBytes = null; refresh() }

    /** Opens and unpacks; throws when either fails. */
    fun decodeFile(path: String) {
        // A failed open throws before unpack runs. Neither step processes, so the pixels come
        // later from toBitmap, get16BitPixels or getMutableBitmap, which process on demand.
        checkCode(open(path), "open $path")
        checkCode(nativeUnpack(h()), "unpack $path")
    }

    fun decodeFd(fd: Int) {
        checkCode(openFd(fd), "open fd $fd")
        checkCode(nativeUnpack(h()), "unpack fd $fd")
    }

    fun setOutputBps(bps: Int) {
        outputBps16 = bps == 16
        // The flag is kept on the Kotlin side because toBitmap needs it to choose RGBA_F16 or
        // ARGB_8888.
        nativeSetParam(h(), 0, bps)
    }
    fun setCameraWhiteBalance(on: Boolean) = nativeSetParam(h(), 1, if (on) 1 else 0)
    fun setNoAutoBrightness(on: Boolean) = nativeSetParam(h(), 2, if (on) 1 else 0)
    /** LibRaw output_color: 0 raw, 1 sRGB, 2 Adobe, 3 wide gamut, 4 ProPhoto, 5 XYZ, 6 ACES. */
    fun setOutputColorSpace(space: Int) = nativeSetParam(h(), 3, space)
    fun setHalfSize(on: Boolean) = nativeSetParam(h(), 4, if (on) 1 else 0)

    fun unpack(): Int = nativeUnpack(h())

    /** Unpacks when needed, runs dcraw processing and keeps the processed image; 0 = OK. */
    fun dcrawProcess(): Int = nativeProcess(h()).also { refresh() }

    /** Half-size decode; width and height then report the half-size output. Throws on failure. */
    fun decodeHalf() {
        // Half size stays set for later processing runs on this instance, because nothing here
        // turns it off.
        setHalfSize(true)
        checkCode(dcrawProcess(), "dcraw_process")
    }

    /** The processed image as a new bitmap of [config] (RGBA_F16 or ARGB_8888), or null. */
    fun getMutableBitmap(config: Bitmap.Config): Bitmap? {
        // A zero in slot 18 makes this call process first, and a failed run gives null instead of
        // an exception.
        if (info[18] == 0.0 && dcrawProcess() != 0) return null
        val w = info[0].toInt()
        val h = info[1].toInt()
        val bitmap = if (config == Bitmap.Config.RGBA_F16) {
            // An opaque RGBA_F16 bitmap in extended sRGB, which can hold values outside 0..1. Any
            // config other than RGBA_F16 gives ARGB_8888.
            Bitmap.createBitmap(w, h, config, false, ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB))
        } else {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        }
        // A failed fill recycles the new bitmap, so the caller never gets a half-written one.
        if (!nativeFillBitmap(h(), bitmap)) {
            bitmap.recycle()
            return null
        }
        return bitmap
    }

    /**
     * The processed image (processing first if needed) as a bitmap: RGBA_F16 for 16-bit output,
     * ARGB_8888 otherwise. Throws on failure.
     */
    fun toBitmap(width: Int, height: Int): Bitmap {
        if (info[18] == 0.0) checkCode(dcrawProcess(), "dcraw_process")
        val config = if (outputBps16) Bitmap.Config.RGBA_F16 else Bitmap.Config.ARGB_8888
        val bitmap = getMutableBitmap(config) ?: throw IllegalStateException("LibRaw: no processed image")
        if (bitmap.width == width && bitmap.height == height) return bitmap
        // createScaledBitmap can return the same object, so the unscaled bitmap is recycled only
        // when a new one came back. Example: a 6000x4000 result asked for at 1500x1000 returns a
        // filtered copy and frees the full-size bitmap.
        return Bitmap.createScaledBitmap(bitmap, width, height, true).also { if (it !== bitmap) bitmap.recycle() }
    }

    /** The processed image as 16-bit RGB, 6 bytes a pixel in host byte order (processing first). */
    fun get16BitPixels(): ByteArray {
        if (info[18] == 0.0) checkCode(dcrawProcess(), "dcraw_process")
        // The array holds width × height × 6 bytes.
        return nativeImage16(h()) ?: throw IllegalStateException("LibRaw: no processed image")
    }

    fun unpackThumb(): Int {
        val rc = nativeUnpackThumb(h())
        // The preview is cached only on success, and a failure clears any older preview.
        thumbBytes = if (rc == 0) nativeThumbBytes(h()) else null
        return rc
    }

    /** The embedded preview as JPEG bytes (an RGB preview is encoded to JPEG), or null. */
    fun getThumbnailBytes(): ByteArray? = thumbBytes

    /** Unpacks the embedded preview; its size in bytes, or 0 when there is none. */
    fun extractThumb(): Int = if (unpackThumb() == 0) thumbBytes?.size ?: 0 else 0

    fun toBitmapFromThumb(size: Int): Bitmap {
        val bytes = thumbBytes ?: throw IllegalStateException("LibRaw: no thumbnail")
        // size caps how many bytes are decoded; a size larger than the array uses all of it.
        return BitmapFactory.decodeByteArray(bytes, 0, minOf(size, bytes.size))
            ?: throw IllegalStateException("LibRaw: thumbnail not decodable")
    }

    val width: Int get() = info[0].toInt()
    val height: Int get() = info[1].toInt()
    val orientation: Int get() = info[2].toInt()
    val cameraMake: String? get() = strings[0]
    val cameraModel: String? get() = strings[1]
    val lensName: String? get() = strings[2]
    val imageDescription: String? get() = strings[3]
    val artist: String? get() = strings[4]
    val serialNumber: String? get() = strings[5]
    val iso: Float get() = info[3].toFloat()
    val isoSpeed: Float get() = iso
    /** Exposure time in seconds. */
    val shutter: Float get() = info[4].toFloat()
    val shutterSpeed: Float get() = shutter
    val aperture: Float get() = info[5].toFloat()
    val focalLen: Float get() = info[6].toFloat()
    val focalLength: Float get() = focalLen
    /** Capture time, epoch seconds. */
    val timestamp: Long get() = info[7].toLong()
    val exposureMode: Int get() = info[8].toInt()
    val exposureProgram: Int get() = info[9].toInt()
    val meteringMode: Int get() = info[10].toInt()
    val exifColorSpace: Int get() = info[11].toInt()
    /**
     * Null when none of the four multipliers is positive.
     */
    val cameraMul: FloatArray? get() = FloatArray(4) { info[12 + it].toFloat() }.takeIf { m -> m.any { it > 0f } }
    /** The output colour space (LibRaw output_color). */
    val colorspace: Int get() = info[16].toInt()
    val focusMode: Int get() = info[17].toInt()

    /**
     * Frees the native image data but keeps the handle, so the instance can open another file.
     * Zeroing info makes the processed check run processing again.
     */
    fun recycle() {
        if (handle != 0L) nativeRecycle(handle)
        thumbBytes = null
        info = DoubleArray(19)
        strings = arrayOfNulls(6)
    }

    override fun close() {
        // close is safe to call twice: the second call skips the native close and only clears
        // fields.
        if (handle != 0L) nativeClose(handle)
        handle = 0L
        thumbBytes = null
    }

    private fun checkCode(code: Int, what: String) {
        // The message carries LibRaw's text for the code as well as the number.
        if (code != 0) throw IllegalStateException("LibRaw $what failed: $code (${nativeStrerror(code)})")
    }

    private external fun nativeCreate(): Long
    private external fun nativeOpenFile(handle: Long, path: String): Int
    private external fun nativeOpenFd(handle: Long, fd: Int): Int
    private external fun nativeSetParam(handle: Long, key: Int, value: Int)
    private external fun nativeUnpack(handle: Long): Int
    private external fun nativeProcess(handle: Long): Int
    private external fun nativeFillBitmap(handle: Long, bitmap: Bitmap): Boolean
    private external fun nativeImage16(handle: Long): ByteArray?
    private external fun nativeUnpackThumb(handle: Long): Int
    private external fun nativeThumbBytes(handle: Long): ByteArray?
    private external fun nativeInfo(handle: Long): DoubleArray
    private external fun nativeStrings(handle: Long): Array<String?>
    private external fun nativeStrerror(code: Int): String
    private external fun nativeRecycle(handle: Long)
    private external fun nativeClose(handle: Long)

    companion object {
        @JvmStatic
        fun newInstance(): LibRaw = LibRaw()

        /** LibRaw flip to clockwise degrees: 3 -> 180, 5 -> 270, 6 -> 90, else 0. */
        @JvmStatic
        fun toDegrees(flip: Int): Int = when (flip) {
            3 -> 180
            5 -> 270
            6 -> 90
            else -> 0
        }
    }
}
