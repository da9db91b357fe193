// Stand-in for Huawei's vendor device SDK class com.huawei.camerakit.impl.LivePhoto (LivePhotoKit's reader of a
// live photo), present only on Huawei/Honor firmware and served by no registry. It answers that the device does
// not support it: the constructor throws UnsupportedOperationException, so no instance ever exists.
package com.huawei.camerakit.impl;

import android.content.Context;

import java.io.OutputStream;

public final class LivePhoto {
    public LivePhoto(String path, boolean z, Context context) {
        throw new UnsupportedOperationException("LivePhotoKit is not available on this device");
    }

    public int getFrameNum() {
        throw new UnsupportedOperationException();
    }

    public byte[] getImageData() {
        throw new UnsupportedOperationException();
    }

    public byte[] getVideoData() {
        throw new UnsupportedOperationException();
    }

    public int getImageOffset() {
        throw new UnsupportedOperationException();
    }

    public int[] getVideoOffset() {
        throw new UnsupportedOperationException();
    }

    public int saveImage(OutputStream out) {
        throw new UnsupportedOperationException();
    }

    public int saveVideo(OutputStream out) {
        throw new UnsupportedOperationException();
    }
}
