/*
 * Checks metadata reading for a raw file written by TestDng and for an 8x8 JPEG tagged through
 * ExifInterface. The DNG expectations are exactly what TestDng writes, with orientation 6 coming
 * back as 90 degrees. The same make, model and ISO then drive the noise-profile lookup over the
 * app's assets. ExifReader runs on both files, showing the display strings it builds for each.
 */
package app.elvabex.app.libraw

import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import org.robolectric.RuntimeEnvironment
import app.elvabex.app.adapter.JniMetadataAdapter
import app.elvabex.app.adapter.NoiseProfileProvider
import app.elvabex.app.util.ExifReader
import app.elvabex.shared.adapter.AndroidAssetReader
import app.elvabex.shared.domain.model.ImageData
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MetadataTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun readsRawMetadataAndFindsItsNoiseProfile() = runBlocking {
        val dng = TestDng.write(tmp.newFile("b.dng"))
        val meta = JniMetadataAdapter().readMetadata(dng.path).getOrThrow()!!
        assertEquals("Canon" to "EOS-1Ds", meta.cameraMake to meta.cameraModel)
        assertEquals(100, meta.iso)
        // Shutter comes from the 1/8 rational and aperture from 28/10 = 2.8, while focal 50/1
        // gives 50.
        assertEquals("1/8", meta.shutter)
        assertEquals(2.8f, meta.aperture, 0.01f)
        assertEquals(50f, meta.focalLen, 0.01f)
        assertEquals(90, meta.rotation)
        val json = JSONObject(MetadataEngine.getMetadataByPath(dng.path)!!)
        // whiteBalance 1 is the value TestDng writes under tag 41987.
        assertEquals(1, json.getInt("whiteBalance"))
        // Only a lower bound is checked for the capture time, not an exact value.
        assert(json.getLong("timestamp") > 1_700_000_000L)

        val profiles = NoiseProfileProvider(AndroidAssetReader(RuntimeEnvironment.getApplication()))
        profiles.loadProfiles()
        // An exact ISO 100 entry for this camera must exist in the bundled profiles.
        assertEquals(100, profiles.getProfile(meta.cameraMake, meta.cameraModel, meta.iso)!!.iso)

        // The info panel's reader takes the LibRaw path for a .dng.
        val exif = ExifReader.readExif(RuntimeEnvironment.getApplication(), Uri.fromFile(dng))!!
        assertEquals("f/2.8", exif.aperture)
        assertEquals("1/8s", exif.shutterSpeed)
    }

    @Test
    fun readsJpegExifAndRejectsNonRaw() = runBlocking {
        val jpeg = tmp.newFile("c.jpg")
        // Every byte is 60, so each 16-bit sample is the same and the JPEG is flat grey. The EXIF
        // tags are added afterwards.
        NativeLib.saveJpeg(ImageData(ByteArray(8 * 8 * 6) { 60 }, 8, 8), jpeg.path, 90)
        ExifInterface(jpeg).apply {
            setAttribute(ExifInterface.TAG_MAKE, "Nikon"); setAttribute(ExifInterface.TAG_MODEL, "D750")
            setAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY, "400"); setAttribute(ExifInterface.TAG_F_NUMBER, "4")
            setAttribute(ExifInterface.TAG_EXPOSURE_TIME, "0.5"); setAttribute(ExifInterface.TAG_FOCAL_LENGTH, "35/1")
            setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2024:05:01 12:30:00"); saveAttributes()
        }
        val exif = ExifReader.readExif(RuntimeEnvironment.getApplication(), Uri.fromFile(jpeg))!!
        assertEquals("Nikon" to "D750", exif.make to exif.model)
        assertEquals("400", exif.iso)
        // 0.5 s is shown as the fraction 1/2s, and 35/1 as 35mm.
        assertEquals("1/2s", exif.shutterSpeed)
        assertEquals("35mm", exif.focalLength)
        assertNotNull(exif.dateTime)
        // LibRaw does not take a JPEG, nor a file that is not there.
        assertNull(MetadataEngine.getMetadataByPath(jpeg.path))
        // A missing file is a success holding null, since getOrThrow does not throw here.
        assertNull(JniMetadataAdapter().readMetadata(tmp.root.path + "/none.dng").getOrThrow())
    }
}
