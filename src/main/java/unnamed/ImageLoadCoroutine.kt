/*
 * Loads an image for editing. It marks the view model busy, clears the shown bitmap, decodes on
 * the IO dispatcher, then copies the bitmap, size, filename, RAW flag and metadata into view model
 * state. It then builds the initial edit state, lowering the denoise value from the metadata ISO
 * if it is still at its default. If a restoration mode is set, it makes a restored bitmap on the
 * Default dispatcher. Every exception is swallowed after clearing busy, and only non-cancellation
 * ones are logged; other throwables clear busy and are rethrown.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadImageCoroutine(viewModel: PhotoEditViewModel, context: Context, uri: String) {
    viewModel.getBitmap()
    try {
        // 1. 标记状态为繁忙
        viewModel.isBusy.value = true
        // 清空上一张图的位图
        viewModel.bitmapState.value = null
        val currentSourceUri = uri

        // A. Decode on the IO dispatcher
        val r = withContext(Dispatchers.IO) {
            // The result bundles bitmap, metadata, original size, filename, RAW flag, edit params
            // and base params, all applied below on the caller's context.
            EditImageLoadTask(viewModel, context, currentSourceUri)
        }

        // B. Apply the decode results to the view model state
        val b = r.bitmap
        val m = r.metadata
        // A null bitmap is only logged and still assigned, so the editor shows nothing rather than
        // the previous image.
        if (b == null) {
            Log.e("EditViewModel", "⚠️ loadImage: 解码结果 bitmap 为 null！图片无法渲染。URI=$currentSourceUri")
        }
        viewModel.bitmapState.value = b

        // Keeps the decoded bitmap separately so restoration below always starts from the
        // unrestored image.
        viewModel.sourceBitmap = b
        viewModel.imageSize.value = r.originalSize
        viewModel.filename.value = r.filename
        viewModel.isRaw.value = r.isRaw
        viewModel.iso.value = m?.iso
        viewModel.shutterSpeed.value = m?.shutterSpeed
        viewModel.bitDepth.value = m?.bitDepth
        viewModel.maker.value = m?.maker
        viewModel.model.value = m?.model

        // PrecisionColorEngine.preload(context) ran here on Dispatchers.IO; the engine is not in the
        // first commit.

        // --- ISO 补偿 ---
        var origState = r.params
        val iso = m?.iso
        // A denoise value of exactly 3200 counts as untouched; any other value is kept as loaded.
        val isDefaultMix = origState.denoiseIso == 3200
        var finalInitialState = origState

        if (iso != null && iso > 0 && isDefaultMix) {
            // 仅当灵敏度为默认值时：取与元数据 ISO 最接近的标准档位，再下调两档作为初始灵敏度
            val standardISOs = intArrayOf(100, 200, 400, 800, 1600, 3200, 6400, 12800, 25600, 51200, 102400, 204800, 409600, 819200, 1638400)
            // Example: ISO 640 is 160 from 800 (index 3), closer than 400, so index 3 wins; ties
            // keep the lower level. The fallback 5 only applies to an empty array.
            val closestIndex = standardISOs.indices.minByOrNull { kotlin.math.abs(standardISOs[it] - iso) } ?: 5
            // Index 3 minus two gives index 1, so ISO 640 starts at 200; clamping keeps ISO near
            // 100 or 200 at 100.
            val targetDenoise = standardISOs[(closestIndex - 2).coerceAtLeast(0)]
            finalInitialState = finalInitialState.copy(denoiseIso = targetDenoise)
        }

        // Apply the chosen initial state
        viewModel.editState.value = finalInitialState
        viewModel.previewState.value = finalInitialState
        // The committed state gets the base params, not the ISO-adjusted state.
        viewModel.committedState.value = r.baseParams
        viewModel.lastApplied = finalInitialState

        // 若设置了复原模式，在 Default 调度器上生成复原后的位图
        val startVersion = finalInitialState.restorationMode
        // -1 means no restoration. Other negatives become 0, and 0 is skipped by the check below.
        if (startVersion != -1) {
            val actualVersion = if (startVersion < 0) 0 else startVersion
            val currentBitmap = viewModel.sourceBitmap
            if (currentBitmap != null && actualVersion > 0) {
                val targetBitmap = withContext(Dispatchers.Default) {
                    restoreBitmap(currentBitmap, actualVersion)
                }
                // A null restore result leaves the decoded bitmap on screen.
                if (targetBitmap != null) viewModel.bitmapState.value = targetBitmap
            }
        }

        // 3. 记录图片打开事件
        val finalBitmap = viewModel.getBitmap()
        if (finalBitmap != null) {
            val filename = viewModel.filename.value
            // "photo.dng" gives "dng"; a name with no dot or no name gives "unknown".
            val filenameExt = filename?.substringAfterLast('.', "unknown") ?: "unknown"
            val isRaw = viewModel.isBusyFlag()

            AnalyticsLogger.logImageOpened(filenameExt, isRaw)
        } else {
            (
                Log.e("EditViewModel", "⚠️ Image loading FAILED: bitmap is null after all processing! URI=$currentSourceUri, isRaw=${viewModel.isBusyFlag()}, restorationMode=${viewModel.getEditState().restorationMode}")
            )
        }
    } catch (e: Exception) {
        // Cancellation is also caught here and ends the load quietly instead of propagating.
        if (e !is CancellationException) {
            Log.e("EditViewModel", "loadImage 发生异常", e)
        }
        PhotoEditViewModel.setBusy(viewModel, false)
        return
    } catch (e: Throwable) {
        PhotoEditViewModel.setBusy(viewModel, false)
        throw e
    }
    // Reached only on success; both catch paths clear busy themselves.
    viewModel.isBusy.value = false
}
