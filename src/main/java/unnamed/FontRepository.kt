/*
 * Gives the app-private folder where fonts live, creating it and any missing parents when the
 * repository is constructed.
 */
package unnamed

import android.app.Application
import java.io.File

/** Where downloaded fonts and the cached font catalogue are kept: files/fonts of the app. */
class FontRepository(application: Application) {
    val fontsDir: File = File(application.filesDir, "fonts").apply { mkdirs() }
}
