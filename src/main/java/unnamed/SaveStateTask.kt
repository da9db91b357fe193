/*
 * Persists an editor's state for one image. SaveStateTask moves onto the IO dispatcher and calls
 * saveEditState, which resolves the Uri to a file, fingerprints it, serialises the state and
 * passes one entity to the DAO's insertOrUpdate. SaveTarget only bundles the four inputs, and
 * errors are logged and reported as false rather than thrown.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.util.Log
import app.elvabex.app.domain.database.EditStateEntity
import java.io.File
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What one save of an edit state works on: the repository (EditStateManager, which ContextBlock
 * names EditStateRepository), the context, the image's Uri and the edit state to store. These are
 * the four values ContextBlock case 6 captures.
 */
class SaveTarget(val repository: EditStateManager, val context: Context, val uri: Uri, val params: EditState)

/**
 * The save task the editor's leave path runs (MediaTaskContinuation label 6 launches it as
 * SaveStateTask): the steps of ContextBlock case 6 for [target], on the IO dispatcher as
 * ImageEditTask block 4 runs them. True when the state was stored.
 */
suspend fun SaveStateTask(target: SaveTarget): Boolean = withContext(Dispatchers.IO) {
    saveEditState(target.repository, target.context, target.uri, target.params)
}

/**
 * ContextBlock case 6: stores [params] for [uri] through the repository's DAO, with the file's
 * path, its SHA-256 fingerprint and its modified time when the Uri resolves to a file.
 */
suspend fun saveEditState(repository: EditStateManager, context: Context, uri: Uri, params: EditState): Boolean {
    // The result is false when any Exception is thrown. With no resolved path, the
    // entity is stored with a null fingerprint and a modified time of 0.
    var saved = false
    try {
        val path = EditStateManager.resolveFilePath(repository, context, uri)
        // The fingerprint and modified time are taken only from a resolved path, so both describe
        // the file as it is found at save time.
        val fingerprint = if (path != null) EditStateManager.computeFileHash(repository, path) else null
        val modified = if (path != null) File(path).lastModified() else 0L
        // The fields go in as the Uri string, the path, the fingerprint, the modified time, the
        // state serialised by toJson, and the current wall-clock time in ms.
        val entity = EditStateEntity(
            uri.toString(),
            path,
            fingerprint,
            modified,
            EditStateManager.toJson(repository, params),
            System.currentTimeMillis()
        )
        repository.editStateDao.insertOrUpdate(entity)
        Objects.toString(uri)
        saved = true
    } catch (e: Exception) {
        // The exception is logged under the repository's tag, and the caller only sees false.
        Log.e(repository.logTag, "\u4fdd\u5b58\u7f16\u8f91\u72b6\u6001\u5931\u8d25", e)
    }
    return saved
}
