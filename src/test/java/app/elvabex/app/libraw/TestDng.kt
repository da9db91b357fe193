/*
 * Assembles the file in memory as a little-endian TIFF: an 8-byte header, the preview pixels, the
 * raw samples, then the EXIF, raw and main directories. Every offset is worked out before writing,
 * with ifdSize giving each directory's full length, so IFD0 can point at the SubIFD and EXIF
 * directory placed before it. The helpers build typed values, and the infix to attaches a tag id.
 * ifd serializes entries sorted by id, keeps values of up to four bytes inline, and appends longer
 * ones after the directory, padded to even length.
 */
package app.elvabex.app.libraw

import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Writes a small valid DNG for the tests: an RGGB 16-bit raw (SubIFD) of a grey gradient with a
 * bright square, an 8-bit RGB preview in IFD0 (left half light, right half dark; left out when [preview] is
 * false), EXIF exposure data and orientation 6 (90° CW).
 */
object TestDng {
    /**
     * type uses TIFF codes: 1 byte, 2 ASCII, 3 short, 4 long, 5 rational and 10 signed rational.
     */
    private class Tag(val id: Int, val type: Int, val count: Int, val data: ByteArray)

    private fun le(n: Int) = ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN)
    private fun shorts(vararg v: Int) = Tag(0, 3, v.size, le(v.size * 2).apply { v.forEach { putShort(it.toShort()) } }.array())
    private fun longs(vararg v: Int) = Tag(0, 4, v.size, le(v.size * 4).apply { v.forEach { putInt(it) } }.array())
    private fun rationals(type: Int, vararg v: Pair<Int, Int>) =
        Tag(0, type, v.size, le(v.size * 8).apply { v.forEach { putInt(it.first); putInt(it.second) } }.array())
    /**
     * The count includes the terminating NUL, as TIFF ASCII values require.
     */
    private fun ascii(s: String) = (s + "\u0000").toByteArray().let { Tag(0, 2, it.size, it) }
    private fun bytes(vararg v: Int) = Tag(0, 1, v.size, ByteArray(v.size) { v[it].toByte() })
    /**
     * This only applies to an Int paired with a Tag. Int-to-Int pairs such as 1 to 8 still build
     * Pairs for the rationals.
     */
    private infix fun Int.to(t: Tag) = Tag(this, t.type, t.count, t.data)

    fun write(file: File, make: String = "Canon", model: String = "EOS-1Ds", w: Int = 96, h: Int = 64, preview: Boolean = true): File {
        val raw = le(w * h * 2)
        for (y in 0 until h) for (x in 0 until w) {
            val bright = x in 40..55 && y in 20..35
            val base = if (bright) 0.9 else 0.1 + 0.5 * x / w
            // Worked sample: at x 10, y 0, outside the square, base = 0.1 + 5/96 ≈ 0.152 and the
            // red gain is 0.5, giving about 4562.
            val gain = when ((y % 2) * 2 + x % 2) { 0 -> 0.5; 3 -> 0.6; else -> 1.0 }  // R, G, G, B
            raw.putShort((base * gain * 60000).toInt().toShort())
        }
        val tw = 32; val th = 24
        val thumb = ByteArray(tw * th * 3) { i -> if ((i / 3) % tw < 16) 200.toByte() else 40 }
        val out = ByteArrayOutputStream()
        // Layout: header, thumb pixels, raw pixels, then IFDs with their values.
        val thumbOff = 8; val rawOff = thumbOff + thumb.size; var pos = rawOff + raw.capacity()
        val exif = listOf(
            33434 to rationals(5, 1 to 8), 33437 to rationals(5, 28 to 10), 34855 to shorts(100),
            36867 to ascii("2024:05:01 12:30:00"), 37386 to rationals(5, 50 to 1), 41987 to shorts(1)
        )
        // With the defaults, the raw starts at 8 + 32·24·3 = 2312, and this first directory at
        // 2312 + 96·64·2 = 14600.
        val exifOff = pos; pos += ifdSize(exif)
        val sub = listOf(
            254 to longs(0), 256 to longs(w), 257 to longs(h), 258 to shorts(16), 259 to shorts(1),
            262 to shorts(32803), 273 to longs(rawOff), 277 to shorts(1), 278 to longs(h),
            279 to longs(raw.capacity()), 284 to shorts(1), 33421 to shorts(2, 2), 33422 to bytes(0, 1, 1, 2),
            50714 to longs(0), 50717 to longs(65535)
        )
        val subOff = pos; pos += ifdSize(sub)
        // Without a preview, IFD0 keeps make, model, orientation and the SubIFD and EXIF pointers
        // but drops every image-structure tag.
        val ifd0 = listOf(
            254 to longs(1), 256 to longs(tw), 257 to longs(th), 258 to shorts(8, 8, 8), 259 to shorts(1),
            262 to shorts(2), 271 to ascii(make), 272 to ascii(model), 273 to longs(thumbOff), 274 to shorts(6),
            277 to shorts(3), 278 to longs(th), 279 to longs(thumb.size), 284 to shorts(1), 330 to longs(subOff),
            34665 to longs(exifOff), 50706 to bytes(1, 4, 0, 0), 50708 to ascii("$make $model"),
            50721 to rationals(10, 1 to 1, 0 to 1, 0 to 1, 0 to 1, 1 to 1, 0 to 1, 0 to 1, 0 to 1, 1 to 1),
            50728 to rationals(5, 1 to 2, 1 to 1, 3 to 5), 50778 to shorts(21)
        ).filter { preview || it.id !in listOf(256, 257, 258, 259, 262, 273, 277, 278, 279, 284) }
        val ifd0Off = pos
        out.write(le(8).put('I'.code.toByte()).put('I'.code.toByte()).putShort(42).putInt(ifd0Off).array())
        out.write(thumb); out.write(raw.array())
        // The directories go out in the order their offsets were assigned. Any other order would
        // leave the pointers wrong.
        out.write(ifd(exif, exifOff)); out.write(ifd(sub, subOff)); out.write(ifd(ifd0, ifd0Off))
        file.writeBytes(out.toByteArray())
        return file
    }

    /**
     * The size is the count, 12 bytes per entry and the next-IFD link, plus out-of-line data
     * rounded to even. The EXIF list gives 2 + 72 + 4 + 24 + 20 = 122.
     */
    private fun ifdSize(tags: List<Tag>) = 2 + tags.size * 12 + 4 + tags.sumOf { if (it.data.size > 4) it.data.size + (it.data.size and 1) else 0 }

    private fun ifd(tags: List<Tag>, at: Int): ByteArray {
        val head = le(2 + tags.size * 12 + 4)
        val extra = ByteArrayOutputStream()
        var valueOff = at + head.capacity()
        head.putShort(tags.size.toShort())
        for (t in tags.sortedBy { it.id }) {
            head.putShort(t.id.toShort()).putShort(t.type.toShort()).putInt(t.count)
            // copyOf(4) pads short values with zeros on the right to fill the four-byte value
            // field.
            if (t.data.size <= 4) head.put(t.data.copyOf(4)) else {
                head.putInt(valueOff)
                extra.write(t.data); if (t.data.size and 1 == 1) extra.write(0)
                valueOff += t.data.size + (t.data.size and 1)
            }
        }
        // A zero link ends each directory's chain.
        head.putInt(0)
        return head.array() + extra.toByteArray()
    }
}
