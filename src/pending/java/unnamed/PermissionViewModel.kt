package unnamed

import android.app.Activity
import android.app.Application
import android.os.Build

import com.hjq.permissions.XXPermissions

/**
 * Each writable *State channel has a read-only flow beside it. Only this class writes the
 * channels.
 */
class PermissionViewModel(application: Application) : BaseAppViewModel(application) {
    var permissionRequested = false
    val mediaLoader: MediaLoader = MediaLoader(application)
    val permissionGrantedState: MessageChannel
    val permissionGranted: FusableFlow
    val permanentlyDeniedState: MessageChannel
    val permanentlyDenied: FusableFlow
    val imagesState: MessageChannel
    val images: FusableFlow
    val selectedFolderState: MessageChannel
    val selectedFolder: FusableFlow
    val foldersState: MessageChannel
    val folders: FusableFlow
    val loadingState: MessageChannel
    val loading: FusableFlow
    val flagState: MessageChannel
    val flag: FusableFlow

    init {
        // The permission set depends on the API level. Level 33 and up asks for READ_MEDIA_IMAGES,
        // levels 29 to 32 ask for read storage, and lower levels ask for read and write storage.
        // onPermissionResult builds the same list, and the two must stay in step.
        val permissionGroups: List<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                CollectionUtil.listOfSingle("android.permission.READ_MEDIA_IMAGES")
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                CollectionUtil.listOfSingle("android.permission.READ_EXTERNAL_STORAGE")
            else
                CollectionUtil.listOfArray(arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"))

        this.permissionGrantedState = FlowFactory.mutableFlowOf(
            XXPermissions.isGranted(
                application,
                *permissionGroups.toTypedArray()
            )
        )
        this.permissionGranted = MediaUtils.readOnly(permissionGrantedState)

        this.permanentlyDeniedState = FlowFactory.mutableFlowOf(false)
        this.permanentlyDenied = MediaUtils.readOnly(permanentlyDeniedState)

        this.imagesState = FlowFactory.mutableFlowOf(EmptyItems.INSTANCE)
        this.images = MediaUtils.readOnly(imagesState)

        this.selectedFolderState = FlowFactory.mutableFlowOf("ALL")
        this.selectedFolder = MediaUtils.readOnly(selectedFolderState)

        this.foldersState = FlowFactory.mutableFlowOf(EmptyItems.INSTANCE)
        this.folders = MediaUtils.readOnly(foldersState)

        this.loadingState = FlowFactory.mutableFlowOf(false)
        this.loading = MediaUtils.readOnly(loadingState)

        this.flagState = FlowFactory.mutableFlowOf(false)
        this.flag = MediaUtils.readOnly(flagState)

        // Media loads at construction only when the permission is already granted.
        if (permissionGrantedState.value as Boolean) {
            reload()
        }
    }

    suspend fun loadMedia() {
        // Without the permission, only the loading flag is cleared. Existing images are left as
        // they are.
        if (!(permissionGrantedState.value as Boolean)) {
            loadingState.updateState(null, false)
            return
        }
        val startedAt = System.currentTimeMillis()
        // Media is read on the IO dispatcher. The result and startedAt are then applied on the
        // main dispatcher.
        val loaded = CoroutineBuilders.withContextOf(KindedSuspendLambda(this, null, 4), IoDispatcher.INSTANCE)
        val items = loaded as List<*>
        CoroutineBuilders.withContextOf(MediaApplyLambda(this, startedAt, items, null), MainDispatcherLoader.dispatcher)
    }

    fun refreshPermission(activity: Activity) {
        val wasGranted = permissionGrantedState.value as Boolean
        val granted = MediaUtils.hasMediaPermission(activity)
        // After a request, a permission that no longer shows a rationale counts as permanently denied.
        var denied = false
        // A permission that was never requested shows no rationale either. The check is therefore
        // limited to after a request, so an untouched permission is not reported as permanently
        // denied.
        if (!granted && permissionRequested) {
            val permissions: List<*> = MediaUtils.mediaPermissions()
            // An empty permission list leaves denied false.
            if (!permissions.isEmpty()) {
                for (permission in permissions) {
                    if (!PermissionCompat.shouldShowRationale(activity, permission as String)) {
                        denied = true
                        break
                    }
                }
            }
        }
        permissionGrantedState.updateState(null, granted)
        permanentlyDeniedState.updateState(null, denied)
        // Media reloads only when access changes from denied to granted. Losing access clears
        // images and folders.
        if (granted) {
            if (!wasGranted) {
                reload()
                return
            }
        } else if (wasGranted) {
            imagesState.updateState(null, EmptyItems.INSTANCE)
            foldersState.updateState(null, EmptyItems.INSTANCE)
            loadingState.updateState(null, false)
        }
    }

    fun reload() {
        CoroutineBuilders.launchDefault(CoroutineScope2.scopeOf(this), null, ViewModelTaskLambda(this, null, 1), 3)
    }

    fun onPermissionResult() {
        val app = application
        val permissionGroups: List<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                CollectionUtil.listOfSingle("android.permission.READ_MEDIA_IMAGES")
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                CollectionUtil.listOfSingle("android.permission.READ_EXTERNAL_STORAGE")
            else
                CollectionUtil.listOfArray(arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"))
        val granted = XXPermissions.isGranted(app, *permissionGroups.toTypedArray())
        if (!granted) {
            permissionGrantedState.updateState(null, false)
            loadingState.updateState(null, false)
            return
        }
        // Loading is raised here before reload, so the UI shows progress right after the request
        // returns.
        loadingState.updateState(null, true)
        reload()
    }

    fun selectFolder(folder: String) {
        // Selecting the current folder again does nothing and starts no reload.
        if (!EqualityChecks.areEqual(selectedFolderState.value, folder)) {
            selectedFolderState.updateState(null, folder)
            CoroutineBuilders.launchDefault(CoroutineScope2.scopeOf(this), null, ViewModelTaskLambda(this, null, 2), 3)
        }
    }

    fun onPermissionDenied(denied: Boolean) {
        permissionRequested = true
        permissionGrantedState.updateState(null, false)
        permanentlyDeniedState.updateState(null, denied)
    }

    fun onPermissionGranted() {
        permissionRequested = true
        val wasGranted = permissionGrantedState.value as Boolean
        permissionGrantedState.updateState(null, true)
        permanentlyDeniedState.updateState(null, false)
        // A reload is skipped only when access was already granted and images are present. An
        // empty list always reloads.
        if (wasGranted && !(imagesState.value as List<*>).isEmpty()) {
            return
        }
        reload()
    }

    fun updateFlag(enabled: Boolean) {
        flagState.updateState(null, enabled)
    }
}
