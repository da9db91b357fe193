// Stand-in for Huawei's vendor device SDK LivePhotoKit (com.huawei.camerakit.livephotosdk.LivePhotoUtils),
// which ships only on Huawei/Honor firmware and is served by no registry. It answers that the device does not
// support it: isDeviceSupportLivePhoto = false, saveLivePhoto = -7 ("interface unavailable"), isLivePhoto = false.
package com.huawei.camerakit.livephotosdk;

import android.content.Context;

import java.io.OutputStream;

public final class LivePhotoUtils {
    public static final int ERROR_INTERFACE_UNAVAILABLE = -7;

    private LivePhotoUtils() {
    }

    public static boolean isDeviceSupportLivePhoto(Context context) {
        return false;
    }

    public static int saveLivePhoto(Context context, OutputStream out, String jpegPath, String mp4Path) {
        return ERROR_INTERFACE_UNAVAILABLE;
    }

    public static boolean isLivePhoto(Context context, String path, boolean checkVideo) {
        return false;
    }
}
