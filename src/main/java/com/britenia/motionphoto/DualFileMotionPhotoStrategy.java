/*
 * Implements the strategy by leaving the jpeg untouched and copying the mp4 to outputPath, so the
 * result stays two separate files and getProducesSingleFile reports false. create checks that both
 * inputs exist and copies only when outputPath differs from the mp4's own location. It returns
 * true on success. An IOException from the copy is not caught here and goes to the caller;
 * MotionPhotoFactory.pack treats it as a failed attempt.
 */
package com.britenia.motionphoto;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FileUtils;
import unnamed.ArrowBackKt;

/**
 * Dual-file strategy: the mp4 is copied to outputPath, next to the jpeg.
 *
 * produces_single_file: false — the mp4 stays a separate file
 * output_format: dual-file
 * supported_platforms: all
 */
public final class DualFileMotionPhotoStrategy implements MotionPhotoStrategy {

    @Deprecated
    public static final String TAG = "DualFileMotionPhoto";

    private final String name = "dual-file";

    private static final Companion Companion = new Companion(null);
    private final boolean producesSingleFile = false;

    @Override
    public boolean create(final Context context, final String jpegPath, final String mp4Path, final String outputPath, final long timestampUs) throws IOException {
        File jpeg = new File(jpegPath);
        File mp4 = new File(mp4Path);

        if (!jpeg.exists() || !mp4.exists()) {
            Log.e("DualFileMotionPhoto", "Missing input: jpeg=" + jpeg.exists() + ", mp4=" + mp4.exists());
            return false;
        }

        // Paths are compared in absolute form, so an outputPath naming the mp4 itself counts as
        // done without copying the file onto itself.
        if (!ArrowBackKt.isEqual(mp4.getAbsolutePath(), new File(outputPath).getAbsolutePath())) {
            FileUtils.copyFile(mp4, new File(outputPath));
        }
        return true;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isSupported(Context context) {
        return true;
    }

    @Override
    public boolean getProducesSingleFile() {
        return this.producesSingleFile;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
