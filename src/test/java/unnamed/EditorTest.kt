/*
 * Robolectric tests of the editor that MainActivity opens from a file Uri. They cover loading a
 * RAW with edits already stored, walking undo, redo and reset through ViewModelAction, the
 * pipeline result of an applied change, and saving from the leave dialog. openEditor sets the
 * activity and returns its view model once the file name shows and no load failure does. Database
 * reads and writes run on a separate thread inside runBlocking, and finish resets the database
 * after each test.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.elvabex.app.MainActivity
import app.elvabex.app.domain.database.EditStateDatabaseTestSupport
import app.elvabex.app.domain.database.EditStateEntity
import app.elvabex.app.domain.impl.render.StarReductionProcessor
import app.elvabex.app.libraw.TestDng
import app.elvabex.shared.pipeline.api.ParamSlice
import app.elvabex.shared.pipeline.edit.EditPipelineResult
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode

/** The editor route: MainActivity started with an image Uri opens edit/<uri>. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest {
    /**
     * Robolectric's application, used for the intents, the cache dir and the edit-state database.
     */
    private val context = RuntimeEnvironment.getApplication()

    // Runs what the test's state writes queued on the main looper (Compose's apply notifications),
    // which a looper reset between tests would otherwise drop for every later test.
    @After
    fun finish() {
        shadowOf(Looper.getMainLooper()).idle()
        EditStateDatabaseTestSupport.reset()
    }

    /**
     * Set by openEditor; click and settle act on its decor view.
     */
    private lateinit var activity: MainActivity

    private fun openEditor(uri: Uri): PhotoEditViewModel {
        val intent = Intent(Intent.ACTION_MAIN).setClassName(context, MainActivity::class.java.name).setData(uri)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // For a file Uri the last path segment is the file name, which the editor shows once
        // loaded.
        val texts = settle(activity.window.decorView) { uri.lastPathSegment!! in it }
        // On failure the message lists the texts found.
        assertTrue(texts.toString(), uri.lastPathSegment!! in texts && "Loading failed" !in texts)
        return editorViewModel(activity)
    }

    @Test
    fun opensARawImageWithTheEditsSavedForIt() {
        val dng = TestDng.write(File(context.cacheDir, "a.dng"))
        val uri = Uri.fromFile(dng)
        val manager = EditStateManager(context)
        val saved = EditState(light = LightParams2(1.2f, 10f, 0f, 0f, 0f, 0f, 0.1845f), isRaw = true, denoiseIso = 800)
        // Stored as the editor's save step does (ContextBlock case 6), off the main thread.
        thread {
            runBlocking {
                manager.editStateDao.insertOrUpdate(
                    EditStateEntity(uri.toString(), dng.path, null, 0L, EditStateManager.toJson(manager, saved), 1L)
                )
            }
        }.join()

        val vm = openEditor(uri)

        val bitmap = vm.getBitmap()!!
        // 96 x 64 sensor data, turned upright by the file's orientation 6 (90° clockwise).
        assertEquals(64 to 96, bitmap.width to bitmap.height)
        assertEquals(true, vm.isRaw.value)
        assertEquals("Canon", vm.maker.value)
        assertEquals("EOS-1Ds", vm.model.value)
        // The stored state becomes the current state, while committedState stays the default RAW
        // state rather than the saved one.
        assertEquals(saved, vm.getEditState())
        assertEquals(EditState(isRaw = true), vm.committedState.value)
    }

    @Test
    fun undoRedoAndResetWalkTheHistory() {
        val dng = TestDng.write(File(context.cacheDir, "b.dng"))
        val vm = openEditor(Uri.fromFile(dng))
        val start = vm.getEditState()
        val brighter = start.copy(light = start.light.copy(exposure = 0.5f))
        val warmer = brighter.copy(whiteBalance = ReferenceWhite(6500f, 0f))
        // Two changes are applied in turn, so undo finds each earlier state on the history.
        vm.applyEditState(brighter, true)
        vm.applyEditState(warmer, true)

        // Two undos go back to start, a redo (1) returns brighter, a reset (2) goes to the
        // committed state, and a further undo returns brighter, so the reset itself sits on the
        // history.
        ViewModelAction(vm, 0).invoke()
        assertEquals(brighter, vm.getEditState())
        ViewModelAction(vm, 0).invoke()
        assertEquals(start, vm.getEditState())
        ViewModelAction(vm, 1).invoke()
        assertEquals(brighter, vm.getEditState())
        ViewModelAction(vm, 2).invoke()
        assertEquals(vm.committedState.value, vm.getEditState())
        ViewModelAction(vm, 0).invoke()
        assertEquals(brighter, vm.getEditState())
    }

    @Test
    fun anAppliedChangeRunsThroughTheSharedPipelines() {
        val vm = openEditor(Uri.fromFile(TestDng.write(File(context.cacheDir, "d.dng"))))
        val start = vm.getEditState()
        vm.applyEditState(start.copy(light = start.light.copy(exposure = 0.5f), starReductionBlur = 2f), true)

        // The history pipeline that the opening set stored the state before the change in the view model's history.
        assertEquals(listOf(start), vm.history.undoStack.toList())
        // The renderer ran the shared edit pipeline off the main thread: two slices changed, the chain kept the
        // processor that reads one of them, and the light change invalidates the histogram.
        val expected = EditPipelineResult(setOf(ParamSlice.LIGHT, ParamSlice.STAR_REDUCTION), listOf(StarReductionProcessor.INSTANCE), true)
        // The result arrives from off the main thread, so the test waits until it matches.
        settle(activity.window.decorView) { vm.pipelineResult.value == expected }
        assertEquals(expected, vm.pipelineResult.value)
    }

    @Test
    fun savingInTheLeaveDialogKeepsTheEditsForTheNextOpening() {
        val uri = Uri.fromFile(TestDng.write(File(context.cacheDir, "c.dng")))
        val vm = openEditor(uri)
        val edited = vm.getEditState().let { it.copy(light = it.light.copy(exposure = 0.8f), vignette = it.vignette.copy(amount = -25f)) }
        vm.applyEditState(edited, true)

        val editor = activity.window.decorView
        click(editor, "Back")
        settle(editor) { true }
        // The dialog has its own window, so its Save button is found in that window's decor view.
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Save")
        // The save runs on the IO dispatcher; the test waits for its row.
        val dao = EditStateManager(context).editStateDao
        var stored: EditStateEntity? = null
        // Each poll reads the row on a fresh thread and joins it, until the save has written the
        // row.
        settle(editor) { thread { stored = runBlocking { dao.getByUri(uri.toString()) } }.join(); stored != null }
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
        // The row records the Uri's file path.
        assertEquals(uri.path, stored!!.filePath)

        // A new activity on the same Uri must load exactly the edited state.
        assertEquals(edited, openEditor(uri).getEditState())
    }

    /** Clicks the nearest clickable ancestor of the node whose text or content description is [label]. */
    private fun click(view: View, label: String) {
        // A node matches when one of its texts equals label exactly or its content description
        // contains it.
        var node = composedNodes(view).firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true
        }
        // Climbs to the nearest ancestor with a click action; the !! below throws if none has one.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
