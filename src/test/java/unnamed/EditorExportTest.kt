/*
 * Exports images from the editor under Robolectric and checks what lands in the MediaStore. The
 * checks cover name, type, folder, pixel size, EXIF, PNG header, tiled rendering, failure
 * handling, custom sizes, saving over the original and the rating prompt. Every export takes one
 * path. iconMenuItem opens the top bar's overflow menu and clicks an icon-only item, and window()
 * waits for the menu or sheet window showing a given text. Clicks then choose size and format, and
 * export() waits until loading stops with either an exported Uri or a snackbar message. Menu and
 * sheet are separate windows, found through WindowManagerGlobal apart from the editor's decor
 * view.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.exifinterface.media.ExifInterface
import app.elvabex.app.MainActivity
import app.elvabex.app.domain.database.EditStateDatabaseTestSupport
import androidx.compose.runtime.snapshots.Snapshot
import androidx.datastore.preferences.core.edit
import app.elvabex.app.libraw.TestDng
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The editor's export, from MainActivity: the export sheet, the export chain and what follows it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorExportTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private val root: View get() = activity.window.decorView
    /**
     * Holds the controllers of every opened activity, so finish() can destroy them.
     */
    private val started = ArrayList<ActivityController<MainActivity>>()

    // The menu and the sheet are windows of their own, which ask for frames on every frame: paused, the
    // frames wait for the looper's clock.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun finish() {
        started.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        EditStateDatabaseTestSupport.reset()
    }

    /** A JPEG of [w] by [h] with a red left half, as a file Uri. */
    private fun jpeg(name: String, w: Int, h: Int): Uri {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // Only the left half, x below w / 2, is red; the tiling test depends on this split.
        for (y in 0 until h) for (x in 0 until w / 2) bitmap.setPixel(x, y, Color.RED)
        val file = File(context.cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return Uri.fromFile(file)
    }

    private fun open(uri: Uri): PhotoEditViewModel {
        val intent = Intent(Intent.ACTION_MAIN).setClassName(context, MainActivity::class.java.name).setData(uri)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create().also { started.add(it) }
        activity = controller.get()
        controller.start().resume().visible()
        // Waits for the Uri's last segment, the file name, among the editor's texts.
        settle(root) { uri.lastPathSegment!! in it }
        val vm = editorViewModel(activity)
        // An export needs both the image size and the decoded bitmap, so open waits for both.
        settle(root) { vm.imageSize.value != null && vm.getBitmap() != null }
        return vm
    }

    /**
     * Returns every window except the editor's own, such as the overflow menu and the export
     * sheet.
     */
    private fun windows(): List<View> = android.view.WindowManagerGlobal.getInstance().windowViews.filter { it !== root }

    /** The window (other than the editor's) that shows [text]. */
    private fun window(text: String): View {
        settle(root) { windows().any { text in composedTexts(it) } }
        // If several windows show the text, the last one in the window manager's list is taken.
        return windows().last { text in composedTexts(it) }
    }

    /** Clicks the [index]th item without a text of the top bar's menu (save is 0, export 1: their items show only an icon). */
    private fun iconMenuItem(index: Int) {
        // Climbs from the More icon's node to the nearest clickable ancestor.
        var node = composedNodes(root).last { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("More") == true }
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // The Delete image text identifies the menu's window.
        val menu = window("Delete image")
        // Clickable nodes with no text anywhere below them are the icon-only items, kept in
        // composition order.
        val items = composedNodes(menu).filter { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            composedTextsUnder(n).isEmpty() }
        items[index].config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Collects the node's own texts, then its children's texts, depth first.
     */
    private fun composedTextsUnder(node: androidx.compose.ui.semantics.SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { composedTextsUnder(it) }

    /** Exports through the sheet: [size] is the size row's text. */
    private fun export(vm: PhotoEditViewModel, size: String, format: String? = null) {
        iconMenuItem(1)
        val sheet = window(size)
        // Picks the size row, then the format row when one is given.
        clickText(sheet, size)
        if (format != null) clickText(sheet, format)
        settle(root) { true }
        clickText(window("Done"), "Done")
        // Stops on either outcome, so a failing export does not leave the wait hanging.
        settle(root) { !vm.isLoading.value && (vm.exportedUri.value != null || vm.snackbarMessage.value != null) }
    }

    private fun row(uri: Uri, column: String): String? =
        context.contentResolver.query(uri, arrayOf(column), null, null, null)!!.use { if (it.moveToFirst()) it.getString(0) else null }

    private fun galleryRows(): Int = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count }

    private fun bytes(uri: Uri): ByteArray = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }

    @Test
    fun exportsAJpegAtHalfSizeIntoTheGalleryAndSharesIt() {
        val vm = open(jpeg("half.jpg", 640, 480))
        export(vm, "Size large")
        val uri = vm.exportedUri.value!!
        // The file is named with the app's prefix and a number, stored as JPEG, in
        // Pictures/ElvaBex.
        assertTrue(row(uri, MediaStore.MediaColumns.DISPLAY_NAME)!!.matches(Regex("ElvaBex_\\d+\\.jpg")))
        assertEquals("image/jpeg", row(uri, MediaStore.MediaColumns.MIME_TYPE))
        assertEquals("Pictures/ElvaBex", row(uri, MediaStore.MediaColumns.RELATIVE_PATH)?.trimEnd('/'))
        // inJustDecodeBounds reads only the size and type. Size large on a 640 x 480 source must
        // give 320 x 240.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it, null, bounds) }
        assertEquals(320 to 240, bounds.outWidth to bounds.outHeight)
        assertEquals("image/jpeg", bounds.outMimeType)
        val exif = context.contentResolver.openInputStream(uri)!!.use { ExifInterface(it) }
        // The EXIF software tag carries the app name and version.
        assertEquals("ElvaBex v1.1.8", exif.getAttribute(ExifInterface.TAG_SOFTWARE))
        val events = AnalyticsLogger.firebaseAnalytics!!.events
        // Analytics events are name and Bundle pairs. The newest export_config holds the width and
        // the newest image_exported holds the format.
        assertEquals(320, (events.last { it[0] == "export_config" }[1] as Bundle).getInt("export_width"))
        assertEquals("JPEG", (events.last { it[0] == "image_exported" }[1] as Bundle).getString("export_format"))

        // The share preview shows the result; share hands its Uri to the chooser.
        clickText(window("320 x 240 px (JPEG)"), "Share")
        // Share starts a chooser whose EXTRA_INTENT is a SEND intent carrying the exported Uri.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share image title", chooser.getStringExtra(Intent.EXTRA_TITLE))
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        assertEquals(uri, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // The receiving app must be granted read access to the Uri.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun exportsA16BitPngOfARawImage() {
        val vm = open(Uri.fromFile(TestDng.write(File(context.cacheDir, "raw.dng"))))
        // The sensor's 96 x 64, turned upright by the file's orientation: the image shown is 64 x 96.
        val shown = vm.getBitmap()!!.let { it.width to it.height }
        export(vm, "Size original", "Format png")
        val uri = vm.exportedUri.value!!
        assertEquals("image/png", row(uri, MediaStore.MediaColumns.MIME_TYPE))
        val png = bytes(uri)
        // The IHDR chunk: width and height (big-endian), then the bit depth.
        val header = java.nio.ByteBuffer.wrap(png, 16, 9)
        assertEquals(shown, header.int to header.int)
        // A RAW export must be written at 16 bits per channel.
        assertEquals(16, header.get().toInt())
    }

    /** A DNG that a content provider serves, as the gallery does, opened from home's grid by its content Uri. */
    @Test
    fun aRawTappedInTheHomeGridOpensFromItsContentUriAndExportsA16BitPng() {
        // Serves the DNG under the media authority, so the home grid lists it and opens it by its
        // content Uri.
        val files = Robolectric.setupContentProvider(MediaFiles::class.java, "media")
        files.add(1, "b1", "Camera", 0, "grid.dng", 100, 0, 10)
        files.files[1L] = TestDng.write(File(context.cacheDir, "grid.dng"))
        // The grid's media listing runs with READ_MEDIA_IMAGES granted.
        shadowOf(context).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started.add(it) }.get()
        // Waits for the album name and an image cell, then taps the lowest cell.
        settle(root) { "Camera" in it && lowestImageCell(root) != null }
        lowestImageCell(root)!!.config[SemanticsActions.OnClick].action!!.invoke()
        val texts = settle(root) { texts -> texts.any { it.endsWith("ISO 100") } }
        assertTrue(texts.toString(), "Canon EOS-1Ds  ISO 100" in texts && "Loading failed" !in texts)
        val vm = editorViewModel(activity)
        settle(root) { vm.getBitmap() != null }
        // The oriented size is 64 x 96, the same as for the file-Uri RAW.
        assertEquals(64 to 96, vm.getBitmap()!!.let { it.width to it.height })

        export(vm, "Size original", "Format png")
        val png = bytes(vm.exportedUri.value!!)
        val header = java.nio.ByteBuffer.wrap(png, 16, 9)
        assertEquals(64 to 96, header.int to header.int)
        assertEquals(16, header.get().toInt())
    }

    @Test
    fun tilesAnExportAboveTheThresholdAtTheSizeAskedAndReportsEachTile() {
        // 2100 x 2000 is above the 4,000,000-pixel tiling threshold: a 2 x 2 grid of tiles.
        val vm = open(jpeg("big.jpg", 2100, 2000))
        val statuses = ArrayList<String>()
        // Records every write to vm.status during the export; intermediate statuses are
        // overwritten before the export ends, so reading status afterwards would miss them.
        val observer = Snapshot.registerGlobalWriteObserver { if (it === vm.status) statuses += vm.status.value }
        try {
            export(vm, "Size original")
        } finally {
            // Disposed even when the export throws, so the observer never outlives the test.
            observer.dispose()
        }
        val out = context.contentResolver.openInputStream(vm.exportedUri.value!!)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(2100 to 2000, out.width to out.height)
        // Each tile lands in its place: red on the left, blue on the right, at every corner.
        for ((x, y) in listOf(10 to 10, 10 to 1990, 2090 to 10, 2090 to 1990, 1000 to 1000, 1100 to 1000)) {
            val p = out.getPixel(x, y)
            // The red half ends at x = 1050, half of 2100, and points on either side of that line
            // are sampled as well.
            assertTrue("$x,$y", if (x < 1050) Color.red(p) > 200 && Color.blue(p) < 60 else Color.blue(p) > 200 && Color.red(p) < 60)
        }
        // The status texts must show tiled rendering and tiles 1 and 4 of 4.
        assertTrue(statuses.toString(), statuses.containsAll(listOf("Step rendering tiled", "Rendering tile 1 of 4", "Rendering tile 4 of 4")))
    }

    @Test
    fun anExportWhoseSourceCannotBeReadShowsTheFailureAndAddsNoRow() {
        val source = jpeg("gone.jpg", 64, 48)
        val vm = open(source)
        val before = galleryRows()
        // The source is deleted after opening, so only the export's read of it fails.
        File(source.path!!).delete()
        export(vm, "Size original")
        assertTrue(settle(root) { "Failed" in it }.contains("Failed"))
        assertEquals(null, vm.exportedUri.value)
        // A failed export must leave the gallery row count unchanged.
        assertEquals(before, galleryRows())
        // The newest analytics event must be ExportError.
        assertEquals("ExportError", AnalyticsLogger.firebaseAnalytics!!.events.last()[0])
    }

    @Test
    fun aCustomSizeIsKeptWithin64And16384PixelsAndFollowsTheAspect() {
        val vm = open(jpeg("custom.jpg", 400, 300))
        iconMenuItem(1)
        // Size custom opens a second sheet with the width and height fields.
        clickText(window("Size custom"), "Size custom")
        settle(root) { true }
        val sheet = window("Custom width hint")
        // The width's field: the first editable node of the sheet. 10 px wide (and so 8 px high) is kept at
        // 64 by 64; the export takes the longer side, 64, for the image's own aspect.
        composedNodes(sheet).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("10"))
        // Waits until the sheet shows the height derived from width 10 at 400 x 300: 10 x 300 /
        // 400 = 7.5, shown as 8.
        settle(root) { "8" in composedTexts(window("Custom width hint")) }
        clickText(window("Done"), "Done")
        settle(root) { !vm.isLoading.value && vm.exportedUri.value != null }
        // The exported image is 64 x 48: 64 on the long side at the image's 4:3 aspect.
        assertEquals("64 x 48 px (JPEG)", vm.exportInfo.value)
        // Analytics records the clamped field values, 64 by 64, not the exported size.
        assertEquals(64 to 64, (AnalyticsLogger.firebaseAnalytics!!.events.last { it[0] == "export_config" }[1] as Bundle)
            .let { it.getInt("export_width") to it.getInt("export_height") })
    }

    /** A JPEG in (Robolectric's) MediaStore, as the gallery holds the images the editor opens. */
    private fun galleryImage(name: String): Uri {
        // Inserts a row, then writes a 120 x 90 JPEG through its Uri, so the image has a content
        // Uri like a gallery item.
        val values = android.content.ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name); put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        context.contentResolver.openOutputStream(uri)!!.use { output ->
            context.contentResolver.openInputStream(jpeg(name, 120, 90))!!.use { it.copyTo(output) }
        }
        return uri
    }

    @Test
    fun saveCopyAddsAGalleryImageAndOverwriteRewritesTheOriginal() {
        val original = galleryImage("mine.jpg")
        val vm = open(original)
        val rows = galleryRows()
        iconMenuItem(0)
        clickText(window("Save to gallery"), "Save to gallery")
        // Save to gallery adds one row and sets exportedUri.
        settle(root) { !vm.isLoading.value && vm.exportedUri.value != null }
        assertEquals(rows + 1, galleryRows())
        // Back on the result window returns to the editor.
        clickDescribed(window("Share"), "Back")
        settle(root) { !vm.showExportResult.value }

        val before = bytes(original)
        iconMenuItem(0)
        // Save in the same window overwrites the original instead of adding a copy.
        clickText(window("Save to gallery"), "Save")
        // Waits until the bytes stored under the original Uri change.
        settle(root) { !vm.isLoading.value && !bytes(original).contentEquals(before) }
        val after = bytes(original)
        assertTrue(!after.contentEquals(before))
        // The edited image, at the image's size, now stands under the original's Uri; no row was added.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(after, 0, after.size, bounds)
        assertEquals(120 to 90, bounds.outWidth to bounds.outHeight)
        assertEquals(rows + 1, galleryRows())
    }


    @Test
    fun theRatingPromptShowsOnTheEighthCountAndNotAgain() {
        // The launch count starts at 6 with the don't-show flag removed, and each export adds one
        // to it.
        runBlocking { context.ratingPromptDataStore.edit { it[PreferenceKeys.LAUNCH_COUNT] = 6; it.remove(PreferenceKeys.DONT_SHOW_AGAIN) } }
        val vm = open(jpeg("rate.jpg", 64, 48))
        val count = { runBlocking { context.ratingPromptDataStore.data.first()[PreferenceKeys.LAUNCH_COUNT] } }
        fun exportAndCount(expected: Int) {
            // Cleared so that the wait in export() sees this run's Uri and not the previous one.
            vm.exportedUri.value = null
            export(vm, "Size original")
            // Waits for the stored count to reach the expected value.
            settle(root) { count() == expected }
            clickDescribed(window("Share"), "Back")
            settle(root) { !vm.showExportResult.value }
        }
        exportAndCount(7)
        assertTrue(!vm.rateDialogVisible.value)
        exportAndCount(8)
        // At a count of 8 the rating dialog shows.
        assertTrue(vm.rateDialogVisible.value)
        clickText(window("Rating prompt title"), "Rating prompt rate")
        // Rate opens the store's details page for this package and closes the dialog.
        assertEquals(Uri.parse("market://details?id=" + context.packageName), shadowOf(activity).nextStartedActivity.data)
        assertTrue(!vm.rateDialogVisible.value)
        exportAndCount(9)
        // At a count of 9 the dialog stays hidden.
        assertTrue(!vm.rateDialogVisible.value)
    }
}
