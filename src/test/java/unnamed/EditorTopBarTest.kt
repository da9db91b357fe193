/*
 * Drives the editor's top bar through MainActivity under Robolectric with native graphics. Each
 * test opens an activity on a generated image, acts through Compose semantics actions and waits
 * with settle until the expected texts appear. Frames are paused before each test, and every
 * started controller is recorded in started. finish then pauses, stops and destroys each one,
 * drains the main looper, resets the edit-state database and clears the shared clipboard state, so
 * no test sees another's popup, stored edits or copied config. open must run before menu, delete
 * or editViewModel, since they read activity and root.
 */
package unnamed

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.ui.semantics.SemanticsActions
import app.elvabex.app.MainActivity
import app.elvabex.app.domain.database.EditStateDatabaseTestSupport
import app.elvabex.app.domain.impl.HDRRenderer
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The editor's top bar, from MainActivity: compare, copy / paste of the edits, and delete. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTopBarTest {
    /**
     * The Robolectric application, used both to build intents and as the cache directory and
     * content resolver for the test images.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Set by open and by the delete test; root and editViewModel read whichever activity was
     * started last.
     */
    private lateinit var activity: MainActivity
    /**
     * Computed on each read, so it follows activity when a second image is opened in the same
     * test.
     */
    private val root: View get() = activity.window.decorView

    // The top bar's menu is a popup, which asks for a frame on every frame: paused, the frames wait for the
    // looper's clock instead of running at once without end.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * Every controller built in a test, in start order; finish tears each one down.
     */
    private val started = ArrayList<ActivityController<MainActivity>>()

    // The activities go (with their popups, which would ask for frames without end once frames run at once again).
    @After
    fun finish() {
        // Runs each lifecycle down to destroy, so popups and dialogs close while frames are still
        // paused.
        started.forEach { it.pause().stop().destroy() }
        // Runs the messages posted by that teardown before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
        EditStateDatabaseTestSupport.reset()
        // The clipboard state lives on the view model's companion, outside any activity, so a copy
        // in one test would otherwise make the next test's paste succeed.
        PhotoEditViewModel.clipboardState = null
    }

    /**
     * Writes a blank 48 by 32 PNG into the cache directory and returns its file Uri; the same name
     * within a test overwrites the same file.
     */
    private fun png(name: String): Uri {
        val file = File(context.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * title defaults to the file name, e.g. "one.png" for png("one.png"); open waits until that
     * text is shown, then returns the editor's view model.
     */
    private fun open(uri: Uri, title: String = uri.lastPathSegment!!, beforeComposing: (View) -> Unit = {}): PhotoEditViewModel {
        val intent = Intent(Intent.ACTION_MAIN).setClassName(context, MainActivity::class.java.name).setData(uri)
        // Only create runs here, so beforeComposing can reach the content view's first child
        // before start composes it.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create().also { started.add(it) }
        activity = controller.get()
        beforeComposing(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        controller.start().resume().visible()
        // settle returns quietly after its last try, so a title that never shows surfaces as a
        // later failure.
        settle(root) { title in it }
        return editViewModel()
    }

    private fun editViewModel() = editorViewModel(activity)

    /** Opens the top bar's menu and clicks [item] in its popup window. */
    private fun menu(item: String) {
        clickDescribed(root, "More")
        // Searches all window views for the newest one other than root that shows item; the popup
        // menu is a separate window, so root's semantics do not contain it.
        val popup = { android.view.WindowManagerGlobal.getInstance().windowViews.lastOrNull { it !== root && item in composedTexts(it) } }
        settle(root) { popup() != null }
        clickText(popup()!!, item)
    }

    @Test
    fun compareShowsTheOriginalWhileOnAndTheEditAfter() {
        // The compositions register in the inspection table set on the content view before they compose.
        val tables = HashSet<CompositionData>()
        // The tag must be on the content view before start composes, or the compositions do not
        // register their tables in it.
        val vm = open(png("cmp.png")) { it.setTag(androidx.compose.ui.R.id.inspection_slot_table_set, tables) }
        // Exposure 1 makes the edit differ from the original, so showing the original is a real
        // change.
        vm.applyEditState(vm.getEditState().let { it.copy(light = it.light.copy(exposure = 1f)) }, true)
        // Flattens a composition group tree depth-first, the group itself first and then each
        // child's subtree.
        fun groups(g: CompositionGroup): Sequence<CompositionGroup> = sequenceOf(g) + g.compositionGroups.asSequence().flatMap { groups(it) }
        // Searches every slot of every registered composition for the one HDRRenderer instance;
        // single fails on none or several, and the lambda is re-run after each click to read the
        // current flag.
        val renderer = { tables.asSequence().flatMap { t -> t.compositionGroups.asSequence().flatMap { groups(it) } }
            .flatMap { it.data.asSequence() }.filterIsInstance<HDRRenderer>().distinct().single() }
        assertEquals(false, renderer().getShowOriginal())

        clickDescribed(root, "Compare with original")
        // Compare toggles: the first click turns the original on, the second turns it off.
        settle(root) { renderer().getShowOriginal() }
        assertEquals(true, renderer().getShowOriginal())
        clickDescribed(root, "Compare with original")
        settle(root) { !renderer().getShowOriginal() }
        assertEquals(false, renderer().getShowOriginal())
    }

    @Test
    fun copiedEditsPasteOntoASecondImageAndUndoTakesThemBack() {
        val first = open(png("one.png"))
        // Two fields change, so the paste must carry more than one value across.
        val edited = first.getEditState().let { it.copy(light = it.light.copy(exposure = 0.7f), vignette = it.vignette.copy(amount = -20f)) }
        first.applyEditState(edited, true)
        menu("Copy xmp")
        // settle returns its last texts whether or not the condition was met, so the contains
        // check is what fails the test.
        assertTrue(settle(root) { "Config copied xmp" in it }.contains("Config copied xmp"))

        // Opening a second activity replaces activity, so root and menu act on the second editor
        // while the first stays alive in started.
        val second = open(png("two.png"))
        val before = second.getEditState()
        menu("Paste xmp")
        assertTrue(settle(root) { "Config pasted xmp" in it }.contains("Config pasted xmp"))
        assertEquals(edited, second.getEditState())
        // Takes the "action" extra of each logged xmp_action event, in order; takeLast(2) ignores
        // any earlier ones.
        val logged = AnalyticsLogger.firebaseAnalytics!!.events.filter { it[0] == "xmp_action" }.map { (it[1] as Bundle).getString("action") }
        assertEquals(listOf("copy", "paste"), logged.takeLast(2))
        // ViewModelAction with 0 is invoked as undo here; the paste must be one undoable step for
        // before to come back.
        ViewModelAction(second, 0).invoke()
        assertEquals(before, second.getEditState())
    }

    @Test
    fun pasteWithNothingCopiedShowsTheMessageAndChangesNothing() {
        val vm = open(png("none.png"))
        val before = vm.getEditState()
        menu("Paste xmp")
        assertTrue(settle(root) { "Config paste failed empty" in it }.contains("Config paste failed empty"))
        assertEquals(before, vm.getEditState())
        // A failed paste must push nothing onto the undo history.
        assertTrue(vm.history.undoStack.isEmpty())
    }

    /** A JPEG in (Robolectric's) MediaStore, typed and sized as the home grid lists it. */
    private fun galleryImage(name: String): Uri {
        // The columns the home grid reads: name, JPEG type, image media type and a nonzero size.
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name); put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.Files.FileColumns.MEDIA_TYPE, 1); put(MediaStore.MediaColumns.SIZE, 1000)
        }
        // Robolectric's MediaStore takes the insert and returns a content Uri, whose file is
        // written next.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        context.contentResolver.openOutputStream(uri)!!.use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Media type and bucket are set once the file is written, with bucket_id b1 so the image
        // belongs to an album.
        context.contentResolver.update(uri, ContentValues().apply { put(MediaStore.Files.FileColumns.MEDIA_TYPE, 1); put("bucket_id", "b1") }, null, null)
        return uri
    }

    /**
     * Counts the rows the resolver returns for the Uri; 0 after deletion means the row is gone.
     */
    private fun rows(uri: Uri): Int = context.contentResolver.query(uri, null, null, null, null)!!.use { it.count }

    private fun delete() {
        menu("Delete image")
        // Read again on each call, since the dialog only appears after the menu click.
        val dialog = { ShadowDialog.getLatestDialog().window!!.decorView }
        // Waits until the latest dialog is showing and composed with its confirm button, so the
        // click cannot land on an empty window.
        settle(root) { ShadowDialog.getLatestDialog()?.isShowing == true && "Delete confirm" in composedTexts(dialog()) }
        clickText(dialog(), "Delete confirm")
    }

    @Test
    fun deleteRemovesTheGalleryImageAndReturnsHome() {
        val uri = galleryImage("gone.jpg")
        // Granted before setup, so home lists MediaStore instead of asking for access.
        shadowOf(context).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started.add(it) }.get()
        settle(root) { "Pictures" in it }
        // Clicks through the semantics action, since the cell has no text to find it by.
        lowestImageCell(root)!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(root) { "gone.jpg" in it }

        delete()
        // Waits for the image name to leave the screen, then checks that home is shown and not
        // just a blank screen.
        val home = settle(root) { "gone.jpg" !in it }
        assertTrue(home.toString(), "gone.jpg" !in home && "Quick actions" in home)
        assertEquals(0, rows(uri))
        val logged = AnalyticsLogger.firebaseAnalytics!!.events.last { it[0] == "edit_state_action" }
        assertEquals("delete", (logged[1] as Bundle).getString("action"))
    }

    @Test
    fun aDeleteThatRemovesNothingShowsDeleteFailedAndStays() {
        val uri = galleryImage("kept.jpg")
        // Opens the editor straight on the gallery Uri and waits for its display name rather than
        // the Uri's last segment.
        open(uri, "kept.jpg")
        // Another app removed the row meanwhile: the resolver deletes nothing and the Uri's path is no file.
        context.contentResolver.delete(uri, null, null)
        // The row is already gone, so the editor's delete removes nothing and must report failure.
        delete()
        val texts = settle(root) { "Delete failed" in it }
        // The editor stays open: the image's name is still shown beside the failure text.
        assertTrue(texts.toString(), "Delete failed" in texts && "kept.jpg" in texts)
    }
}
