/*
 * A motion photo strategy that accepts every context and leaves the actual packing of the cover
 * JPEG and the video into one output file to MotionPhotoPackager. The context argument plays no
 * part in creation.
 */
package com.britenia.motionphoto

import android.content.Context
import com.britenia.MotionPhotoPackager

/**
 * Standard motion photo strategy: the cover JPEG with the MP4 appended, described by Google
 * GCamera/Container XMP plus the Xiaomi/Oplus tags, and the Samsung SEF trailer on Samsung devices
 * ([MotionPhotoPackager.create]).
 *
 * produces_single_file: true
 * output_format: standard-xmp
 * supported_platforms: all (the fallback of [MotionPhotoFactory])
 */
class StandardMotionPhotoStrategy : MotionPhotoStrategy {

    override fun getName(): String = "standard-xmp"

    /**
     * Always true, even for a null context, which is what lets this strategy serve as the
     * fallback.
     */
    override fun isSupported(context: Context?): Boolean = true

    /**
     * Uses the interface's default answer rather than stating its own.
     */
    override fun getProducesSingleFile(): Boolean =
        MotionPhotoStrategy.DefaultImpls.getProducesSingleFile(this)

    /**
     * Returns the packager's success flag; context is ignored.
     */
    override fun create(
        context: Context?,
        jpegPath: String,
        mp4Path: String,
        outputPath: String,
        timestampUs: Long
    ): Boolean = MotionPhotoPackager.create(jpegPath, mp4Path, outputPath, timestampUs)
}
