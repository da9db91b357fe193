/*
 * Base view model that exposes its Application as a plain property; the JvmName gives Java callers
 * application() as the getter.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** Base of the app's view models that need the Application (PermissionViewModel reads it as `application`). */
open class BaseAppViewModel(application: Application) : AndroidViewModel(application) {
    @get:JvmName("application")
    val application: Application
        get() = getApplication()
}
