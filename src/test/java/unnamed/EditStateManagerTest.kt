/*
 * Saves edit states through saveEditState, then reads them back through the manager's DAO and
 * EditStateManager.fromJson. The test checks that each image Uri keeps only its latest state, and
 * what is stored for a file Uri versus a Uri with no provider behind it. Every load parses against
 * decoded, so any field the stored JSON lacks comes from there. The shared database instance is
 * reset after each test.
 */
package unnamed

import android.net.Uri
import androidx.compose.ui.geometry.Rect
import app.elvabex.app.domain.database.EditStateDatabaseTestSupport
import app.elvabex.app.domain.database.EditStateEntity
import app.elvabex.shared.domain.model.AstroDenoiseParams
import app.elvabex.shared.domain.model.BlurParams
import app.elvabex.shared.domain.model.ColorGradingParams
import app.elvabex.shared.domain.model.ColorMixParams
import app.elvabex.shared.domain.model.ColorParams
import app.elvabex.shared.domain.model.ColorRangeParams
import app.elvabex.shared.domain.model.CurvePoint
import app.elvabex.shared.domain.model.CurvesParams
import app.elvabex.shared.domain.model.EffectsParams
import app.elvabex.shared.domain.model.GradingRegionParams
import app.elvabex.shared.domain.model.SplitToneParams
import app.elvabex.shared.domain.model.VignetteParams
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The save of ContextBlock case 6 (saveEditState, which the editor's leave dialog runs) and the
 * load steps of ImageEditTask block 4, through EditStateManager and its EditStateDao.
 */
@RunWith(RobolectricTestRunner::class)
class EditStateManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Its editStateDao is queried directly, to inspect the stored rows as well as to load them.
     */
    private val manager = EditStateManager(context)

    // A freshly decoded image: its camera white point (offset) is not stored with the edits.
    private val decoded = EditState(
        LightParams2(0f, 0f, 0f, 0f, 0f, 0f, 0.1845f), ReferenceWhite(5000f, 0f), CurvesParams(), SplitToneParams(),
        ColorParams(), ColorMixParams(), ColorGradingParams(), EffectsParams(), VignetteParams(), BlurParams(), CropParams2(),
        -1, 3200, 1f, 0f, AstroDenoiseParams(), false, ReferenceWhite(5120f, 8f)
    )

    /**
     * Drops the shared database instance, so the next test starts with no stored rows.
     */
    @After
    fun forgetInstance() = EditStateDatabaseTestSupport.reset()

    /**
     * saveEditState reports success as a Boolean, and every save here must succeed.
     */
    private suspend fun save(uri: Uri, state: EditState) = assertTrue(saveEditState(manager, context, uri, state))

    /**
     * Returns null when no row exists for the Uri string; otherwise the row's JSON is read on top
     * of decoded.
     */
    private suspend fun load(uri: Uri): EditState? =
        manager.editStateDao.getByUri(uri.toString())?.let { EditStateManager.fromJson(manager, it.editParamsJson, decoded) }

    @Test
    fun savesAndRestoresEditStatesPerImage() = runBlocking {
        val photo = File(context.cacheDir, "a.jpg").apply { writeText("abc") }
        val photoUri = Uri.fromFile(photo)
        val unknownUri = Uri.parse("content://media/external/images/media/4711")
        val graded = decoded.copy(
            light = LightParams2(0.7f, 12f, -30f, 25f, 0f, -5f, 0.2f), whiteBalance = ReferenceWhite(6100f, -4f),
            curves = CurvesParams(rgb = listOf(CurvePoint(0f, 0.05f), CurvePoint(0.5f, 0.6f), CurvePoint(1f, 1f))),
            colorMix = ColorMixParams(blue = ColorRangeParams(-10f, 20f, 5f)),
            colorGrading = ColorGradingParams(shadows = GradingRegionParams(220f, 15f, 0f), balance = 10f),
            crop = CropParams2(1.5f, "3:2", 2f, 1, true, false, 0f, 0f, 0f, 0f, 100f, 0f, 0f, 1.5f, Rect(0.1f, 0f, 0.9f, 1f)),
            restorationMode = 2, denoiseIso = 6400, isRaw = true
        )
        save(photoUri, decoded.copy(light = decoded.light.copy(exposure = 1f)))
        // A second save under the same Uri replaces the first, so only graded is read back.
        save(photoUri, graded)
        save(unknownUri, decoded.copy(vignette = VignetteParams(amount = -40f), starReductionBlur = 0.5f))

        assertEquals(graded, load(photoUri))
        val stored = manager.editStateDao.getByUri(photoUri.toString())!!
        assertEquals(photo.path, stored.filePath)
        // A file Uri is stored with its file path and a fingerprint, asserted here as a fixed hex
        // string.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", stored.fileHash)

        // A Uri no provider answers for has no path: stored without fingerprint, and still restored.
        val unknown = manager.editStateDao.getByUri(unknownUri.toString())!!
        assertEquals(listOf(null, null, 0L), listOf(unknown.filePath, unknown.fileHash, unknown.lastModified))
        assertEquals(-40f, load(unknownUri)!!.vignette.amount)

        // Nothing was saved for this Uri, so load returns null.
        assertNull(load(Uri.parse("content://media/external/images/media/1")))
        manager.editStateDao.insertOrUpdate(EditStateEntity("file:///b.jpg", null, null, 0L, "{\"light\": {", 0L))
        // The stored JSON is cut off mid-object; the load yields decoded unchanged instead of
        // failing.
        assertEquals(decoded, load(Uri.parse("file:///b.jpg")))
    }
}
