/*
 * Wraps a LivePhoto and forwards each getter and save call to it, exposing the cover frame number,
 * the image and video bytes, their offsets and lengths, and methods that write either part to a
 * stream. Construction fails when the LivePhoto class is absent at runtime.
 */
package com.huawei.camerakit.livephotosdk;

import android.content.Context;

import com.huawei.camerakit.impl.LivePhoto;

import java.io.OutputStream;

public final class LivePhotoInfo {
    private final LivePhoto livePhoto;

    public LivePhotoInfo(String path, boolean z, Context context) {
        try {
            // Class.forName checks for the class first, so its absence shows up as the
            // ClassNotFoundException handled below.
            Class.forName("com.huawei.camerakit.impl.LivePhoto");
            this.livePhoto = new LivePhoto(path, z, context);
        } catch (ClassNotFoundException unused) {
            // Written as a throw so the compiler sees that the constructor ends here and accepts
            // that the final field stays unassigned on this path.
            throw sneakyThrow(new ClassNotFoundException("LivePhoto class not found"));
        }
    }

    public int getCoverPosition() {
        return this.livePhoto.getFrameNum();
    }

    public byte[] getImageData() {
        return this.livePhoto.getImageData();
    }

    /**
     * Image length reuses element 0 of getVideoOffset, the same value that getVideoOffset below
     * returns.
     */
    public int getImageLength() {
        return this.livePhoto.getVideoOffset()[0];
    }

    public int getImageOffset() {
        return this.livePhoto.getImageOffset();
    }

    public byte[] getVideoData() {
        return this.livePhoto.getVideoData();
    }

    public int getVideoLength() {
        return this.livePhoto.getVideoOffset()[1];
    }

    public int getVideoOffset() {
        return this.livePhoto.getVideoOffset()[0];
    }

    public int saveImage(OutputStream imageOutput) {
        return this.livePhoto.saveImage(imageOutput);
    }

    public int saveVideo(OutputStream videoOutput) {
        return this.livePhoto.saveVideo(videoOutput);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception propagates unchanged. At the
        // call site T is inferred as RuntimeException.
        throw (T) thrown;
    }
}
