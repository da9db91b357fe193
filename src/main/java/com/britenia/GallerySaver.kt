/*
 * Copies a finished local file into shared media storage. save picks the Video or Images
 * collection from the MIME prefix, inserts a row, and streams the bytes through a write
 * descriptor. On Android 10 and later it then clears the pending flag. A failed copy deletes the
 * inserted row before throwing VideoGenerationException, and camera-folder saves re-read the
 * stored size to log a mismatch.
 */
package com.britenia

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Copies a local file into the public gallery through [MediaStore].
 */
object GallerySaver {

    const val MIME_JPEG = "image/jpeg"
    const val MIME_MP4 = "video/mp4"

    private const val TAG = "GallerySaver"

    /**
     * @param cameraFolder When true and [mimeType] is not a video, the file is written under `DCIM/Camera/`.
     *   Otherwise images go to `Pictures/` and videos to `Movies/`.
     * @return URI of the inserted MediaStore entry.
     */
    fun save(
        context: Context,
        file: File,
        mimeType: String,
        displayName: String,
        cameraFolder: Boolean = false,
    ): Uri {
        require(file.exists()) { "Source file does not exist: ${file.absolutePath}" }
        val resolver = context.contentResolver
        val mediaUri = if (mimeType.startsWith("video/")) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val isVideo = mimeType.startsWith("video/")
        // Video takes precedence over cameraFolder, so a video/mp4 save with cameraFolder true
        // still lands in Movies.
        val relativePath = when {
            isVideo -> Environment.DIRECTORY_MOVIES
            cameraFolder -> "${Environment.DIRECTORY_DCIM}/Camera"
            else -> Environment.DIRECTORY_PICTURES
        }

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            // RELATIVE_PATH and IS_PENDING are set only from API 29, so on older versions the
            // entry gets just a name and type and the folder choice has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }

        val insertedUri = resolver.insert(mediaUri, contentValues)
            ?: throw VideoGenerationException("MediaStore insert failed for $displayName")

        val sourceLength = file.length()
        try {
            resolver.openFileDescriptor(insertedUri, "w")?.use { pfd ->
                FileOutputStream(pfd.fileDescriptor).use { output ->
                    FileInputStream(file).use { input ->
                        input.copyTo(output)
                    }
                }
            } ?: throw VideoGenerationException("Cannot open MediaStore descriptor")
        } catch (error: Throwable) {
            // Removes the half-written entry so a failed save leaves no broken gallery item. A
            // failing delete is swallowed so that the copy error is the one reported.
            runCatching { resolver.delete(insertedUri, null, null) }
            // A VideoGenerationException passes through unchanged, while any other Throwable, such
            // as an IOException, is wrapped with its message.
            throw error as? VideoGenerationException
                ?: VideoGenerationException("Failed writing to MediaStore: ${error.message}")
        }

        // Clearing IS_PENDING makes the entry visible to other apps, and it happens only after the
        // copy has succeeded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(insertedUri, contentValues, null, null)
        }

        if (cameraFolder) {
            // If the descriptor cannot be opened or stat fails, the size counts as 0, so a
            // non-empty source only logs a warning and the URI is still returned.
            val persistedSize = runCatching {
                resolver.openFileDescriptor(insertedUri, "r")?.use { it.statSize } ?: 0L
            }.getOrDefault(0L)
            if (persistedSize != sourceLength) {
                Log.w(
                    TAG,
                    "Byte mismatch after save: source=$sourceLength, saved=$persistedSize " +
                        "(OEM likely re-compressed and stripped trailing video)",
                )
            }
        }

        return insertedUri
    }
}
