/*
 * Robolectric tests of the app's update check against an in-process HttpServer on a loopback port.
 * start() answers every path with status and body, except /app.apk, which gets the fixed APK
 * bytes. It writes the server's manifest URL into the app's meta-data and only then builds
 * MainActivity. Each test sets status or body before it starts a check, and idleUntil runs the
 * main looper while the request finishes on another thread. The volatile fields are written by the
 * test thread and read by the server's handler, and hits counts finished responses.
 */
package unnamed

import android.app.AlertDialog
import android.os.Looper
import app.elvabex.app.MainActivity
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/** Drawer "check for updates" (ClickHandler code 0) against a local server named by the meta-data update_url. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    @Volatile private var status = 200
    @Volatile private var body = ""
    private val hits = AtomicInteger()
    private lateinit var server: HttpServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Port 0 lets the system choose a free port, which is read back through server.address;
        // backlog 0 means the system default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val bytes = if (exchange.requestURI.path == "/app.apk") APK else body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
            // Counted only after the body is written and closed, so hits reaching 2 means the
            // second answer was fully sent.
            hits.incrementAndGet()
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
            .putString("update_url", "http://127.0.0.1:${server.address.port}/api/update.json")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * 4096 bytes 0, 1, …, 127, -128, … because toByte wraps, so a truncated or shifted copy fails
     * contentEquals.
     */
    private companion object { val APK = ByteArray(4096) { it.toByte() } }

    @After
    fun stop() = server.stop(0)

    private fun idleUntil(done: () -> Boolean) {
        // Up to 500 rounds of idle plus a 20 ms sleep, about 10 s, before the test fails; the
        // condition is checked after each idle so that posted callbacks have run.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /**
     * The tests treat 27 as the current version: manifest(27) must answer Latest version and
     * manifest(28) must offer an update.
     */
    private fun manifest(versionCode: Int) =
        """{"versionCode":$versionCode,"downloadUrl":"http://127.0.0.1:${server.address.port}/app.apk","releaseNotes":{"en":"Faster RAW decoding","de":"Schneller"}}"""

    @Test
    fun newerVersionShowsTheDialogWithReleaseNotes() {
        body = manifest(28)
        ClickHandler(activity, {}, 0).invoke()
        // Asserted before any idling, so the toast must be shown within invoke itself.
        assertEquals("Checking for updates…", ShadowToast.getTextOfLatestToast())
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Update available", shadowOf(dialog).title)
        assertEquals("Faster RAW decoding", shadowOf(dialog).message)
        assertEquals("Update now", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)

        // Update now: the APK is downloaded and handed to the installer through the app's FileProvider.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val install = shadowOf(activity).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(APK.contentEquals(activity.contentResolver.openInputStream(install.data!!)!!.readBytes()))
    }

    @Test
    fun sameVersionSaysLatestVersion() {
        body = manifest(27)
        ClickHandler(activity, {}, 0).invoke()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Latest version" }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun serverErrorSaysUpdateError() {
        status = 500
        ClickHandler(activity, {}, 0).invoke()
        // Only the prefix is fixed; any text after HTTP 500 is allowed.
        idleUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Update error: HTTP 500") == true }
    }

    @Test
    fun skippedVersionIsNotOfferedAgainBySilentCheck() {
        body = manifest(30)
        val helper = AppUpdateHelper(activity)
        helper.checkForUpdate(activity, false, AppEventHandler(activity, 1)) { fail("silent check reports nothing") }
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Skip version", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).text)
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(30, activity.getSharedPreferences("update_prefs", 0).getInt("skipped_version_code", -1))

        ShadowToast.reset()
        helper.checkForUpdate(activity, false, AppEventHandler(activity, 1)) { fail("silent check reports nothing") }
        // A skipped version shows nothing to wait for, so this waits for the server's second
        // answer and for the client's dispatcher to have no call left running.
        idleUntil { hits.get() == 2 && (helper.buffer as OkHttpClient).dispatcher.runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
        // The same dialog object as before: the second check opened no new one.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(ShadowToast.shownToastCount() == 0)
    }
}
