/*
 * Loads an image for the editor and builds its edit states. EditImageLoadTask runs the decoder
 * steps in order: RAW check, filename, original size, a sampled decode, metadata, then the fresh
 * state and, through loadSavedEditState, the saved one, and packs them all into a LoadResult.
 * loadSavedEditState looks up the stored entity by the Uri string and falls back to the state it
 * is given. restoreBitmap is separate: it copies a bitmap and, when asked, runs restoration on the
 * copy.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.util.Size
import app.elvabex.app.libraw.RestorationProcessor

/**
 * The IO part of loadImageCoroutine (ImageLoadCoroutine.kt): decodes the image at [uri] for the
 * editor, at most 2048 px a side (PhotoEditViewModel.computeSampleSize), reads its metadata, and
 * builds its edit states: the fresh state of this image (RAW flag, camera white point) and the
 * state saved for it when it was edited before (loadSavedEditState, else the fresh one).
 */
suspend fun EditImageLoadTask(viewModel: PhotoEditViewModel, context: Context, uri: String): LoadResult {
    val imageUri = Uri.parse(uri)
    val decoder = LibRawImageDecoder(context)
    val isRaw = decoder.isRaw(imageUri)
    val filename = decoder.getFilename(imageUri)
    val original = decoder.getOriginalSize(imageUri)
    // Only the original dimensions are filled in, so computeSampleSize sees the full size without
    // a bounds decode; an unknown size gives 0 for both.
    val bounds = BitmapFactory.Options().apply {
        outWidth = original?.first ?: 0
        outHeight = original?.second ?: 0
    }
    val bitmap = decoder.decode(imageUri, PhotoEditViewModel.computeSampleSize(viewModel, bounds))
    val metadata = decoder.getImageMetadata(imageUri)
    // The fresh state takes the camera white balance from the metadata when present, else the
    // default state's offset; it is also the base the saved state is read onto.
    val base = EditState(isRaw = isRaw, offset = metadata?.cameraWb ?: EditState().offset)
    val params = loadSavedEditState(EditStateManager(context), imageUri, base, context)
    // Both the saved-or-fresh state and the fresh one are returned; the size is null when the
    // original size could not be read.
    return LoadResult(bitmap, metadata, original?.let { Size(it.first, it.second) }, filename, isRaw, params, base)
}

/**
 * The edit state saved for [uri] (ImageEditTask block 4): the stored entity for this Uri string
 * through EditStateManager.fromJson, with [editState] as the base; without one, or when the
 * lookup fails, [editState] itself. (Block 4's next step, the XMP sidecar through
 * MediaUtils.resolveXmp, stays with the merged MediaUtils.kt in src/pending.)
 */
suspend fun loadSavedEditState(editStateManager: EditStateManager, uri: Uri, editState: EditState, context: Context): EditState {
    val tag = editStateManager.logTag
    try {
        val entity = editStateManager.editStateDao.getByUri(uri.toString())
        if (entity != null) {
            return EditStateManager.fromJson(editStateManager, entity.editParamsJson, editState)
        }
    } catch (e: Exception) {
        // Any Exception during the load falls back to the editState passed in.
        Log.e(tag, "加载编辑状态失败", e)
    }
    return editState
}

/**
 * The restored bitmap for a saved restoration mode (loadImageCoroutine): the steps of
 * SuspendProcessingJob case 2 of the first commit (a merged class that stays in src/pending; this
 * is its case the program starts), with [bitmap] and [mode] as its input and flags. Null when the
 * copy or the restoration fails, so the unrestored bitmap stays on screen.
 */
fun restoreBitmap(bitmap: Bitmap, mode: Int): Bitmap? {
    // The copy is mutable and RGBA_F16 so restoration can write wide-range pixels in place; the
    // caller's bitmap is never modified.
    val copy = bitmap.copy(Bitmap.Config.RGBA_F16, true) ?: return null
    // Bit 0 asks for restoration; a failed restoration drops the copy.
    if ((mode and 1) != 0 && RestorationProcessor.processImageSafe(copy, 0) != 0) {
        // A non-zero result from processImageSafe counts as failure; the copy is recycled at once
        // because it is never handed out. Mode 3 runs restoration, mode 2 returns the plain F16
        // copy.
        copy.recycle()
        return null
    }
    return copy
}
