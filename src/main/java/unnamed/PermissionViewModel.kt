/*
 * Keeps the media-permission and gallery state for a screen as pairs of mutable flows and their
 * read-only views. Construction picks the permission list for the SDK level, seeds the granted
 * flag from XXPermissions and calls reload when access already exists. The permission callbacks
 * and refreshPermission update the granted and permanently-denied flags, and start a reload or
 * clear the gallery when access changes. loadMedia returns early without access; otherwise it runs
 * a block on the IO dispatcher and applies the returned list on the Main dispatcher.
 * permissionRequested must be set by a grant or denial callback before refreshPermission can
 * report a permanent denial.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.hjq.permissions.XXPermissions

class PermissionViewModel(application: Application) : BaseAppViewModel(application) {
    /**
     * Only onPermissionDenied and onPermissionGranted set this to true. Until then
     * refreshPermission skips the rationale check, because a permission that was never requested
     * also shows no rationale.
     */
    var permissionRequested = false
    val mediaLoader: MediaLoader = MediaLoader(application)
    /**
     * The flows are typed Any?, but the code reads the granted flag as Boolean and images as List,
     * so storing another type there throws ClassCastException on the next read.
     */
    val permissionGrantedState: MutableStateFlow<Any?>
    val permissionGranted: StateFlow<Any?>
    val permanentlyDeniedState: MutableStateFlow<Any?>
    val permanentlyDenied: StateFlow<Any?>
    val imagesState: MutableStateFlow<Any?>
    val images: StateFlow<Any?>
    val selectedFolderState: MutableStateFlow<Any?>
    val selectedFolder: StateFlow<Any?>
    val foldersState: MutableStateFlow<Any?>
    val folders: StateFlow<Any?>
    val loadingState: MutableStateFlow<Any?>
    val loading: StateFlow<Any?>
    val flagState: MutableStateFlow<Any?>
    val flag: StateFlow<Any?>

    init {
        // SDK 33 and up asks for READ_MEDIA_IMAGES, SDK 29 to 32 for READ_EXTERNAL_STORAGE, and
        // older levels for read and write storage. For example, SDK 30 yields a single permission.
        val permissionGroups: List<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                listOf("android.permission.READ_MEDIA_IMAGES")
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                listOf("android.permission.READ_EXTERNAL_STORAGE")
            else
                listOf(*arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"))

        // This flow must exist before the check at the end of init reads it.
        this.permissionGrantedState = FlowFactory.mutableFlowOf(
            XXPermissions.isGranted(
                application,
                *permissionGroups.toTypedArray()
            )
        )
        this.permissionGranted = permissionGrantedState.asStateFlow()

        this.permanentlyDeniedState = FlowFactory.mutableFlowOf(false)
        this.permanentlyDenied = permanentlyDeniedState.asStateFlow()

        this.imagesState = FlowFactory.mutableFlowOf(emptyList<Any?>())
        this.images = imagesState.asStateFlow()

        // Starts at "ALL"; selectFolder compares against this value to skip repeat selections.
        this.selectedFolderState = FlowFactory.mutableFlowOf("ALL")
        this.selectedFolder = selectedFolderState.asStateFlow()

        this.foldersState = FlowFactory.mutableFlowOf(emptyList<Any?>())
        this.folders = foldersState.asStateFlow()

        this.loadingState = FlowFactory.mutableFlowOf(false)
        this.loading = loadingState.asStateFlow()

        this.flagState = FlowFactory.mutableFlowOf(false)
        this.flag = flagState.asStateFlow()

        // The initial reload runs only when access was already held when this object was built.
        if (permissionGrantedState.value as Boolean) {
            reload()
        }
    }

    suspend fun loadMedia() {
        // Without access, only the loading flag is cleared; images and folders keep their current
        // values.
        if (!(permissionGrantedState.value as Boolean)) {
            loadingState.updateState(null, false)
            return
        }
        val startedAt = System.currentTimeMillis()
        // The IO block's result is cast to a list below, so any other type fails there.
        val loaded = withContext(Dispatchers.IO, KindedSuspendLambda(this, null, 4))
        val items = loaded as List<*>
        // The start time taken before the IO work is passed on with the loaded items.
        withContext(Dispatchers.Main, MediaApplyLambda(this, startedAt, items, null))
    }

    fun refreshPermission(activity: Activity) {
        // Read before any update so that the change from the old state to the new one can be
        // detected below.
        val wasGranted = permissionGrantedState.value as Boolean
        val granted = MediaUtils.hasMediaPermission(activity)
        // After a request, a permission that no longer shows a rationale counts as permanently denied.
        var denied = false
        if (!granted && permissionRequested) {
            val permissions: List<*> = MediaUtils.mediaPermissions()
            // An empty permission list leaves denied false.
            if (!permissions.isEmpty()) {
                for (permission in permissions) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission as String)) {
                        denied = true
                        break
                    }
                }
            }
        }
        // Both flags are written on every call, so a denial reported earlier is cleared once a
        // rationale shows again.
        permissionGrantedState.updateState(null, granted)
        permanentlyDeniedState.updateState(null, denied)
        // Changing from denied to granted triggers a reload. Changing from granted to denied
        // empties images and folders and stops loading. An unchanged state only rewrites the
        // flags.
        if (granted) {
            if (!wasGranted) {
                reload()
                return
            }
        } else if (wasGranted) {
            imagesState.updateState(null, emptyList<Any?>())
            foldersState.updateState(null, emptyList<Any?>())
            loadingState.updateState(null, false)
        }
    }

    fun reload() {
        viewModelScope.launch(block = ViewModelTaskLambda(this, null, 1))
    }

    /**
     * Re-checks access through XXPermissions rather than trusting the request outcome, and sets
     * loading to true before the reload starts.
     */
    fun onPermissionResult() {
        val app = application
        val permissionGroups: List<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                listOf("android.permission.READ_MEDIA_IMAGES")
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                listOf("android.permission.READ_EXTERNAL_STORAGE")
            else
                listOf(*arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"))
        val granted = XXPermissions.isGranted(app, *permissionGroups.toTypedArray())
        if (!granted) {
            permissionGrantedState.updateState(null, false)
            loadingState.updateState(null, false)
            return
        }
        loadingState.updateState(null, true)
        reload()
    }

    fun selectFolder(folder: String) {
        // Selecting the current folder again does nothing, so no second task is launched.
        if (selectedFolderState.value != folder) {
            selectedFolderState.updateState(null, folder)
            viewModelScope.launch(block = ViewModelTaskLambda(this, null, 2))
        }
    }

    fun onPermissionDenied(denied: Boolean) {
        permissionRequested = true
        permissionGrantedState.updateState(null, false)
        // The caller's flag is stored as given, whether or not the user can still be prompted.
        permanentlyDeniedState.updateState(null, denied)
    }

    fun onPermissionGranted() {
        permissionRequested = true
        val wasGranted = permissionGrantedState.value as Boolean
        permissionGrantedState.updateState(null, true)
        permanentlyDeniedState.updateState(null, false)
        // The reload is skipped only when access was already held and images are present. A first
        // grant, or a grant with an empty list, reloads.
        if (wasGranted && !(imagesState.value as List<*>).isEmpty()) {
            return
        }
        reload()
    }

    fun updateFlag(enabled: Boolean) {
        flagState.updateState(null, enabled)
    }
}
