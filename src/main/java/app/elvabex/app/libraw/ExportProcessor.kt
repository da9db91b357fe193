/*
 * Finishes export files. A native writer turns a bitmap into a 16-bit PNG, and
 * nativeEmbedIccProfile adds a colour profile to a JPEG or PNG already on disk. Embedding reads
 * the whole file into memory and rebuilds it segment by segment or chunk by chunk, putting the new
 * profile in place of any old one. The result is written through a temporary file beside the
 * original.
 */
package app.elvabex.app.libraw

import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

/** Export encoding: 16-bit PNG of a rendered bitmap, and ICC profiles put into finished files. */
object ExportProcessor {
    private const val TAG = "ExportProcessor"

    init {
        NativeLib.init()
    }

    /**
     * Writes [bitmap] (RGBA_F16 keeps 16 bits; others are widened) as a 16-bit RGB PNG. Pixels of
     * a linear colour space are written sRGB-encoded. 0 = OK, else an error code.
     */
    fun save16BitPng(bitmap: Bitmap, path: String): Int {
        val cs = bitmap.colorSpace
        // Only linear sRGB and its extended form count as linear. Any other colour space, or none,
        // is passed with encodeSrgb false.
        val linear = cs == ColorSpace.get(ColorSpace.Named.LINEAR_SRGB) ||
            cs == ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
        return nativeSave16BitPng(bitmap, path, linear)
    }

    /**
     * Rewrites the JPEG or PNG at [path] to carry [icc]: JPEG APP2 ICC_PROFILE segments after the
     * APP0/APP1 headers, PNG an iCCP chunk after IHDR (any older profile and sRGB chunk removed).
     * Returns false when the file is neither or cannot be rewritten.
     */
    fun nativeEmbedIccProfile(path: String, icc: ByteArray): Boolean {
        return try {
            val file = File(path)
            val data = file.readBytes()
            val out = when {
                isJpeg(data) -> jpegWithIcc(data, icc)
                isPng(data) -> pngWithIcc(data, icc)
                else -> return false
            }
            // The temporary file sits in the same directory as the target. When renameTo fails,
            // the bytes are written straight over the original, the temporary is deleted, and the
            // result is still true.
            val tmp = File(file.parentFile, file.name + ".icc.tmp")
            tmp.writeBytes(out)
            tmp.renameTo(file) || run { file.writeBytes(out); tmp.delete(); true }
        } catch (e: Exception) {
            Log.e(TAG, "ICC embedding failed: $path", e)
            false
        }
    }

    private fun isJpeg(d: ByteArray) = d.size > 4 && d[0] == 0xFF.toByte() && d[1] == 0xD8.toByte()

    private val PNG_SIGNATURE = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10)

    private fun isPng(d: ByteArray) = d.size > 8 && d.copyOfRange(0, 8).contentEquals(PNG_SIGNATURE)

    private fun jpegWithIcc(d: ByteArray, icc: ByteArray): ByteArray {
        val out = ByteArrayOutputStream(d.size + icc.size + 64)
        out.write(d, 0, 2)
        var pos = 2
        var inserted = false
        val magic = "ICC_PROFILE\u0000".toByteArray(Charsets.ISO_8859_1)
        // A segment is FF, a marker byte, then a two-byte big-endian length that counts itself but
        // not the two marker bytes, hence the step of len + 2. The walk also stops at any byte
        // that does not begin a marker, and everything from there is copied unchanged.
        while (pos + 4 <= d.size && d[pos] == 0xFF.toByte()) {
            val marker = d[pos + 1].toInt() and 0xFF
            if (marker == 0xDA || marker == 0xD9) break  // start of scan: the rest is copied as is
            val len = ((d[pos + 2].toInt() and 0xFF) shl 8) or (d[pos + 3].toInt() and 0xFF)
            val isApp01 = marker == 0xE0 || marker == 0xE1
            // The profile goes before the first segment that is not APP0 or APP1, so a JFIF or
            // Exif header stays at the front.
            if (!isApp01 && !inserted) { writeIccSegments(out, icc, magic); inserted = true }
            // Any APP2 segment that starts with the ICC_PROFILE tag is dropped, so the file ends
            // up with only the new profile.
            val isOldIcc = marker == 0xE2 && len >= 2 + magic.size &&
                d.copyOfRange(pos + 4, pos + 4 + magic.size).contentEquals(magic)
            if (!isOldIcc) out.write(d, pos, len + 2)
            pos += len + 2
        }
        // Covers files where only APP0/APP1 segments come before the scan: the profile then
        // follows them.
        if (!inserted) writeIccSegments(out, icc, magic)
        out.write(d, pos, d.size - pos)
        return out.toByteArray()
    }

    private fun writeIccSegments(out: ByteArrayOutputStream, icc: ByteArray, magic: ByteArray) {
        // A segment's length field can be at most 65535. It counts its own 2 bytes, which leaves
        // 65533, and removing the 12-byte tag and the 2 sequence bytes leaves 65519 bytes of
        // profile per segment. Example: a 100000-byte profile gives count 2, chunks of 65519 and
        // 34481, and a first length of 65535. An empty profile writes no segments.
        val max = 65533 - magic.size - 2
        val count = (icc.size + max - 1) / max
        for (i in 0 until count) {
            val chunk = icc.copyOfRange(i * max, minOf(icc.size, (i + 1) * max))
            val len = 2 + magic.size + 2 + chunk.size
            out.write(0xFF); out.write(0xE2); out.write(len shr 8); out.write(len and 0xFF)
            // Each segment carries its 1-based sequence number and the total count, so readers can
            // join the chunks in order.
            out.write(magic); out.write(i + 1); out.write(count); out.write(chunk)
        }
    }

    private fun pngWithIcc(d: ByteArray, icc: ByteArray): ByteArray {
        val out = ByteArrayOutputStream(d.size + icc.size)
        out.write(d, 0, 8)
        var pos = 8
        // A chunk is a 4-byte big-endian length, a 4-byte type, the data and a 4-byte CRC, so it
        // spans len + 12 bytes. Old iCCP and sRGB chunks are not copied, because PNG lets a file
        // carry one of them but not both.
        while (pos + 12 <= d.size) {
            val len = ((d[pos].toInt() and 0xFF) shl 24) or ((d[pos + 1].toInt() and 0xFF) shl 16) or
                ((d[pos + 2].toInt() and 0xFF) shl 8) or (d[pos + 3].toInt() and 0xFF)
            val type = String(d, pos + 4, 4, Charsets.ISO_8859_1)
            if (type != "iCCP" && type != "sRGB") out.write(d, pos, len + 12)
            // The new iCCP is written right after IHDR, ahead of PLTE and IDAT as PNG requires.
            if (type == "IHDR") writeChunk(out, "iCCP", iccpData(icc))
            pos += len + 12
        }
        return out.toByteArray()
    }

    private fun iccpData(icc: ByteArray): ByteArray {
        val b = ByteArrayOutputStream()
        // The iCCP data is the profile name, a zero terminator, compression method 0, then the
        // zlib stream from DeflaterOutputStream. `use` closes that stream, which finishes the
        // compressed data before the bytes are taken.
        b.write("ICC Profile".toByteArray(Charsets.ISO_8859_1)); b.write(0); b.write(0)
        DeflaterOutputStream(b).use { it.write(icc) }
        return b.toByteArray()
    }

    private fun writeChunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val t = type.toByteArray(Charsets.ISO_8859_1)
        // The CRC covers the type and the data, not the length.
        val crc = CRC32().apply { update(t); update(data) }
        DataOutputStream(out).apply {
            // DataOutputStream writes the length and CRC as big-endian ints, the byte order PNG
            // uses.
            writeInt(data.size); write(t); write(data); writeInt(crc.value.toInt()); flush()
        }
    }

    private external fun nativeSave16BitPng(bitmap: Bitmap, path: String, encodeSrgb: Boolean): Int
}
