/*
 * Small top-level helpers: a live-photo capability check run on the IO dispatcher, default
 * creation extras for any view model owner, and the check and request for the write-storage
 * permission.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.britenia.BriteNia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Helpers that WatermarkPanelsKt.kt calls.

/** Whether this device can make a live photo (BriteNia's platform check), asked off the main thread. */
suspend fun checkLivePhotoSupport(context: Context): Boolean =
    withContext(Dispatchers.IO) { BriteNia.isLivePhotoSupported(context) }

/** lifecycle-viewmodel's default creation extras of an owner. */
fun defaultCreationExtras(owner: ViewModelStoreOwner): CreationExtras =
    if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty

/** Android 9 and below: may the app write to shared storage? */
fun hasLegacyStoragePermission(context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

/** Asks for the legacy storage permission and runs [onGranted] once it is given. */
fun requestLegacyStoragePermission(context: Context, onGranted: () -> Unit) {
    // Only a ComponentActivity has a result registry; any other context returns at once, and
    // onGranted is never called.
    val activity = context as? ComponentActivity ?: return
    // The nanoTime suffix gives each request its own registry key, so repeated requests do not
    // share one.
    val key = "watermark_storage_" + System.nanoTime()
    // Registering directly with the registry under a key, rather than through a lifecycle-bound
    // launcher, lets this run after the activity has started; a denial does nothing.
    activity.activityResultRegistry.register(key, ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onGranted()
    }.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

/** OkHttp's Headers.Builder storage (names and values alternating), as addLenient fills it. */
class HeaderBuilder {
    /**
     * A capacity of 20 holds ten pairs; names sit at even indexes, each value right after its
     * name.
     */
    val namesAndValues: MutableList<String> = ArrayList(20)
}
