/*
 * Contract for packing strategies: a support check, a name, a single-file flag, and create, which
 * writes outputPath and returns success.
 */
package com.britenia.motionphoto;

import android.content.Context;

import java.io.IOException;

public interface MotionPhotoStrategy {
    boolean create(Context context, String jpegPath, String mp4Path, String outputPath, long timestampUs) throws IOException;

    String getName();

    boolean getProducesSingleFile();

    boolean isSupported(Context context);

    /**
     * Shared default for the single-file flag, always true.
     */
    final class DefaultImpls {
        public static boolean getProducesSingleFile(MotionPhotoStrategy strategy) {
            return true;
        }
    }
}
