/*
 * Builds a motion photo by copying a JPEG cover, inserting an APP1 XMP segment and two fixed
 * segments after its leading APP0/APP1 segments, and appending the MP4 bytes at the end of the
 * file. create checks both inputs, then chooses between two tails: the raw video, or a SEF-style
 * trailer built by buildSamsungTrailer that wraps the video. The XMP offsets and lengths come from
 * whichever tail is chosen, so the XMP must be built after that choice. The video is always the
 * last part written, because the XMP offset is counted back from the end of the file.
 */
package com.britenia

import android.os.Build
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Packages a JPEG cover and an MP4 video into a Google/Samsung/Xiaomi/Oplus-compatible motion photo.
 */
object MotionPhotoPackager {

    /**
     * These four bytes are written twice: once before the item name at the start of the trailer,
     * and again inside the SEFH footer.
     */
    private val SEF_VIDEO_MARKER = byteArrayOf(0x00, 0x00, 0x30, 0x0A)
    private const val SEF_VIDEO_NAME = "MotionPhoto_Data"
    private const val SEF_VERSION = 0x6A

    /**
     * negativeVideoOffset is the distance from the end of data back to the first video byte.
     * headerSize is the number of bytes in front of the video.
     */
    data class SamsungTrailer(
        val data: ByteArray,
        val negativeVideoOffset: Int,
        val headerSize: Int
    )

    /**
     * Little-endian encoding, lowest byte first. For example, 0x12345678 becomes 78 56 34 12.
     */
    private fun intToLE(value: Int): ByteArray {
        return byteArrayOf(
            (value and 0xFF).toByte(),
            ((value shr 8) and 0xFF).toByte(),
            ((value shr 16) and 0xFF).toByte(),
            ((value shr 24) and 0xFF).toByte()
        )
    }

    /**
     * Scans backward from the second-to-last byte, so the first FF D9 it finds is the last one in
     * the file. Anything after that pair is cut off. If the pair already ends the file, or no pair
     * is found above index 2, the same array is returned unchanged.
     */
    private fun trimAfterEoi(jpegBytes: ByteArray): ByteArray {
        for (i in jpegBytes.size - 2 downTo 2) {
            if (jpegBytes[i] == 0xFF.toByte() && jpegBytes[i + 1] == 0xD9.toByte()) {
                val eoiEnd = i + 2
                if (eoiEnd != jpegBytes.size) {
                    return jpegBytes.copyOf(eoiEnd)
                }
                break
            }
        }
        return jpegBytes
    }

    /**
     * Accepts the file if the ASCII bytes "ftyp" begin at any of the first 32 offsets. A normal
     * MP4 has them at offset 4, right after the box size. Files of 12 bytes or fewer are rejected.
     */
    private fun isMp4(videoBytes: ByteArray): Boolean {
        if (videoBytes.size <= 12) return false
        val limit = minOf(32, videoBytes.size - 4)
        for (i in 0 until limit) {
            if (videoBytes[i] == 'f'.code.toByte() && videoBytes[i + 1] == 't'.code.toByte()
                && videoBytes[i + 2] == 'y'.code.toByte() && videoBytes[i + 3] == 'p'.code.toByte()
            ) return true
        }
        return false
    }

    /**
     * The result is laid out as marker, name length, name, video, then a footer from "SEFH" to
     * "SEFT".
     */
    private fun buildSamsungTrailer(videoBytes: ByteArray): SamsungTrailer {
        val name = SEF_VIDEO_NAME.toByteArray(Charsets.US_ASCII)
        val sefh = ByteArrayOutputStream()
        sefh.write(SEF_VIDEO_MARKER)
        sefh.write(intToLE(name.size))
        sefh.write(name)

        // With the 16-byte name, the header is 4 + 4 + 16 = 24 bytes, so the video starts at
        // offset 24.
        val offset = sefh.size()
        sefh.write(videoBytes)

        // sefOffset is header plus video, which is 24 + V for a video of V bytes.
        val sefOffset = sefh.size()
        sefh.write("SEFH".toByteArray(Charsets.US_ASCII))
        sefh.write(intToLE(SEF_VERSION))
        sefh.write(intToLE(1))
        sefh.write(SEF_VIDEO_MARKER)
        sefh.write(intToLE(sefOffset))
        sefh.write(intToLE(sefOffset))
        // At this point the footer holds six 4-byte fields after sefOffset, so this writes 24.
        // Adding the 4-byte "SEFT" makes the footer 32 bytes.
        sefh.write(intToLE(sefh.size() - sefOffset))
        sefh.write("SEFT".toByteArray(Charsets.US_ASCII))

        val data = sefh.toByteArray()
        // For V = 1000: data is 24 + 1000 + 32 = 1056 bytes, and the negative offset is 1056 - 24
        // = 1032, which is V + 32.
        val negativeVideoOffset = data.size - offset

        return SamsungTrailer(data, negativeVideoOffset, offset)
    }

    private fun buildXmpPayload(
        videoLength: Int,
        videoOffset: Int,
        paddingLength: Int,
        timestampIn: Long
    ): ByteArray {
        // create passes -1 when no timestamp is given, and this clamp writes it as 0.
        val ts = if (timestampIn < 0) 0L else timestampIn
        val xml = buildString {
            append("<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n")
            append("<x:xmpmeta xmlns:x=\"adobe:ns:meta/\" x:xmptk=\"Adobe XMP Core 5.1.0-jc003\">\n")
            append("  <rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">\n")
            append("    <rdf:Description\n")
            append("      rdf:about=\"\"\n")
            append("      xmlns:GCamera=\"http://ns.google.com/photos/1.0/camera/\"\n")
            append("      xmlns:Container=\"http://ns.google.com/photos/1.0/container/\"\n")
            append("      xmlns:Item=\"http://ns.google.com/photos/1.0/container/item/\"\n")
            append("      xmlns:MiCamera=\"http://ns.xiaomi.com/photos/1.0/camera/\"\n")
            append("      xmlns:OpCamera=\"http://ns.oplus.com/photos/1.0/camera/\"\n")
            append("      GCamera:MicroVideo=\"1\"\n")
            append("      GCamera:MicroVideoVersion=\"1\"\n")
            // Counts back from the end of the output file to the video start. This is V when the
            // raw video is appended, and V + 32 when the trailer is appended.
            append("      GCamera:MicroVideoOffset=\"$videoOffset\"\n")
            append("      GCamera:MicroVideoPresentationTimestampUs=\"$ts\"\n")
            append("      GCamera:MotionPhoto=\"1\"\n")
            append("      GCamera:MotionPhotoVersion=\"1\"\n")
            append("      GCamera:MotionPhotoPresentationTimestampUs=\"$ts\"\n")
            append("      MiCamera:XMPMeta=\"&lt;?xml version='1.0' encoding='UTF-8' standalone='yes' ?&gt;\"\n")
            append("      OpCamera:MotionPhotoOwner=\"oplus\"\n")
            append("      OpCamera:OLivePhotoVersion=\"2\"\n")
            append("      OpCamera:MotionPhotoFeatureFlag=\"1\"\n")
            append("      OpCamera:VideoLength=\"$videoLength\"\n")
            append("      OpCamera:MotionPhotoPrimaryPresentationTimestampUs=\"$ts\"\n")
            append("      Container:Version=\"1\">\n")
            append("      <Container:Directory>\n")
            append("        <rdf:Seq>\n")
            append("          <rdf:li rdf:parseType=\"Resource\">\n")
            append("            <Container:Item\n")
            append("              Item:Mime=\"image/jpeg\"\n")
            append("              Item:Semantic=\"Primary\"\n")
            append("              Item:Length=\"0\"\n")
            // In trailer mode this is the 24-byte header, so the bytes between the JPEG and the
            // video are accounted for.
            append("              Item:Padding=\"$paddingLength\"/>\n")
            append("          </rdf:li>\n")
            append("          <rdf:li rdf:parseType=\"Resource\">\n")
            append("            <Container:Item\n")
            append("              Item:Mime=\"video/mp4\"\n")
            append("              Item:Semantic=\"MotionPhoto\"\n")
            append("              Item:Length=\"$videoLength\"\n")
            append("              Item:Padding=\"0\"/>\n")
            append("          </rdf:li>\n")
            append("        </rdf:Seq>\n")
            append("      </Container:Directory>\n")
            append("    </rdf:Description>\n")
            append("  </rdf:RDF>\n")
            append("</x:xmpmeta>\n")
            append("<?xpacket end=\"w\"?>")
        }
        return xml.toByteArray(Charsets.UTF_8)
    }

    private fun buildApp1XmpSegment(payload: ByteArray): ByteArray {
        val namespace = "http://ns.adobe.com/xap/1.0/\u0000".toByteArray(Charsets.UTF_8)
        // The JPEG length field counts itself (2 bytes) plus the body, but not the FF E1 marker.
        // The buffer is therefore segLen + 2 bytes long.
        val segLen = namespace.size + payload.size + 2
        // Returns an empty array when the payload cannot fit in one segment. create treats that as
        // failure.
        if (segLen > 0xFFFF) return ByteArray(0)

        val result = ByteBuffer.allocate(4 + namespace.size + payload.size)
        result.order(ByteOrder.BIG_ENDIAN)
        result.put(0xFF.toByte())
        result.put(0xE1.toByte())
        result.putShort(segLen.toShort())
        result.put(namespace)
        result.put(payload)
        return result.array()
    }

    /**
     * Starts just past SOI and steps over each consecutive APP0 or APP1 segment. It stops at the
     * first other marker, or at a byte that is not FF.
     */
    private fun findXmpInsertOffset(jpegBytes: ByteArray): Int {
        var offset = 2
        while (offset + 4 < jpegBytes.size && jpegBytes[offset] == 0xFF.toByte()) {
            val marker = jpegBytes[offset + 1].toInt() and 0xFF
            if (marker != 0xE0 && marker != 0xE1) break
            val segLen = ((jpegBytes[offset + 2].toInt() and 0xFF) shl 8) or
                         (jpegBytes[offset + 3].toInt() and 0xFF)
            // Example: an APP0 of length 16 at offset 2 moves the offset to 20. An APP1 of length
            // 100 there moves it to 122. If a different marker follows, the XMP is inserted at
            // 122. A corrupt length can push the offset past the end, and create checks for that.
            offset += 2 + segLen
        }
        return offset
    }

    private fun buildExifOplusSegment(): ByteArray {
        val hex = "FFE1003845786966000049492A0008000000010028920700160000001A0000000000000041534349490000004F706C75735F3833383836303800"
        // The 58 bytes include the FF E1 marker; the length field inside them counts the 56 after it, 0x38.
        return ByteArray(58) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    /**
     * Fixed bytes. The count of 74 must equal half the length of the hex string.
     */
    private fun buildMpfSegment(): ByteArray {
        val hex = "FFE200484D50460049492A0008000000030000B00700040000003031303001B00400010000000100000002B0070010000000320000000000000000000300000000000000000000000000"
        return ByteArray(74) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    private fun isSamsungDevice(): Boolean {
        // The safe call means a null manufacturer yields false.
        return Build.MANUFACTURER?.equals("samsung", ignoreCase = true) == true
    }

    /**
     * Package a JPEG + MP4 into a motion photo file.
     *
     * @param jpegPath path to the cover JPEG image
     * @param mp4Path path to the MP4 video
     * @param outputPath path for the output motion photo file
     * @param timestampUs presentation timestamp in microseconds (negative values are written as 0)
     * @param isSamsung whether to produce Samsung format (auto-detected by default)
     * @return true on success, false on failure
     */
    fun create(
        jpegPath: String,
        mp4Path: String,
        outputPath: String,
        timestampUs: Long = -1,
        isSamsung: Boolean = isSamsungDevice()
    ): Boolean {
        val jpegFile = File(jpegPath)
        val mp4File = File(mp4Path)

        if (!jpegFile.exists() || !mp4File.exists()) {
            Log.e("MotionPhoto", "Missing input: jpeg exists=${jpegFile.exists()}, mp4 exists=${mp4File.exists()}")
            return false
        }

        val jpegRaw = jpegFile.readBytes()
        val videoBytes = mp4File.readBytes()

        // Four bytes is the minimum needed to check the SOI marker and to run the backward EOI
        // scan.
        if (jpegRaw.size < 4 || videoBytes.isEmpty()) {
            Log.e("MotionPhoto", "Invalid input sizes: jpeg=${jpegRaw.size}, mp4=${videoBytes.size}")
            return false
        }

        // Validate JPEG SOI
        if (jpegRaw[0] != 0xFF.toByte() || jpegRaw[1] != 0xD8.toByte()) {
            Log.e("MotionPhoto", "Cover is not a valid JPEG (missing SOI)")
            return false
        }

        // Validate MP4 ftyp box
        if (!isMp4(videoBytes)) {
            Log.e("MotionPhoto", "Video is not an MP4 (missing ftyp box)")
            return false
        }

        // Trimming first means the video offset is not thrown off by bytes left after the image.
        val jpeg = trimAfterEoi(jpegRaw)
        val videoLength = videoBytes.size

        val samsungTrailer = if (isSamsung) buildSamsungTrailer(videoBytes) else null
        // Without a trailer, the video is the last V bytes of the file, and there is no padding in
        // front of it.
        val videoOffsetForXmp = samsungTrailer?.negativeVideoOffset ?: videoLength
        val paddingLengthForXmp = samsungTrailer?.headerSize ?: 0

        // Every negative input becomes -1. buildXmpPayload then writes it as 0.
        val timestamp = if (timestampUs < 0L) -1L else timestampUs

        val xmpPayload = buildXmpPayload(videoLength, videoOffsetForXmp, paddingLengthForXmp, timestamp)
        val xmpSegment = buildApp1XmpSegment(xmpPayload)
        if (xmpSegment.isEmpty()) {
            Log.e("MotionPhoto", "XMP payload too large for a single APP1 segment")
            return false
        }

        val xmpInsertOffset = findXmpInsertOffset(jpeg)
        // Checked before opening the output, so a bad cover leaves no partial file behind.
        if (xmpInsertOffset > jpeg.size) {
            Log.e("MotionPhoto", "Cover JPEG segment length exceeds file size")
            return false
        }
        val exifSegment = buildExifOplusSegment()
        val mpfSegment = buildMpfSegment()

        // Inserting segments earlier in the file does not change the tail-relative video offset.
        // What matters is that the video or trailer is written last.
        FileOutputStream(outputPath).use { out ->
            // Write JPEG up to insert offset
            out.write(jpeg, 0, xmpInsertOffset)
            // Inject XMP
            out.write(xmpSegment)
            // Inject Oplus EXIF
            out.write(exifSegment)
            // Inject MPF
            out.write(mpfSegment)
            // Write remaining JPEG
            out.write(jpeg, xmpInsertOffset, jpeg.size - xmpInsertOffset)
            // Append video data
            if (samsungTrailer != null) {
                // The trailer already contains the video bytes, so they are not written separately
                // here.
                out.write(samsungTrailer.data)
            } else {
                out.write(videoBytes)
            }
        }

        return true
    }
}
