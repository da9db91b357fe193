/*
 * Builds a single live-photo file by handing the jpeg and mp4 paths to LivePhotoKit's
 * saveLivePhoto, which writes into a stream opened on outputPath. isSupported asks the same SDK
 * whether the device supports live photos and treats any load failure as unsupported. Each create
 * call resets and then fills three static volatile fields (result code, output size, status text).
 * All instances share these fields, and the Companion exposes them so a caller can read the
 * outcome of the latest attempt after it returns. The Companion also builds a text report of the
 * device's live-photo setup for MotionPhotoFactory.
 */
package com.britenia.motionphoto;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.huawei.camerakit.livephotosdk.LivePhotoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import unnamed.BuiltinSerializersKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ArrowBackKt;
import unnamed.StringUtils;
import unnamed.TextCharsets;

/**
 * Huawei Live Photo strategy wrapping LivePhotoKit.
 *
 * produces_single_file: true
 * output_format: huawei-livephotokit
 * supported_platforms: huawei, honor
 */
public final class HuaweiMotionPhotoStrategy implements MotionPhotoStrategy {

    private static final String TAG = "HuaweiMotionPhoto";

    private final String name = "huawei-livephotokit";

    public static final Companion Companion = new Companion(null);
    private static final int SUCCESS = 0;
    /**
     * Result code stored when saveLivePhoto throws. It equals Integer.MIN_VALUE + 1, so it stays
     * distinct from UNSET and from any code the SDK actually returned.
     */
    public static final int THREW = -2147483647;
    public static final int UNSET = Integer.MIN_VALUE;
    /**
     * Stays UNSET unless create gets past its input checks to the SDK call, so UNSET after a
     * create means no save was attempted.
     */
    private static volatile int lastResultCode = Integer.MIN_VALUE;
    private static volatile long lastOutputBytes = 0;
    private static volatile String lastStatus = "本次未尝试（华为策略未运行）";

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isSupported(Context context) {
        if (context == null) {
            return false;
        }
        // Throwable is caught rather than Exception so that class-loading errors from a missing or
        // broken LivePhotoKit also yield false instead of breaking strategy selection.
        try {
            return LivePhotoUtils.isDeviceSupportLivePhoto(context);
        } catch (Throwable t) {
            Log.w("HuaweiMotionPhoto", "LivePhotoKit not loadable: " + t.getClass().getSimpleName() + ": " + t.getMessage());
            return false;
        }
    }

    @Override
    public boolean create(Context context, String jpegPath, String mp4Path, String outputPath, long timestampUs) {
        // Diagnostics are reset first, so a failed attempt never leaves the previous call's code
        // or byte count visible.
        lastResultCode = Integer.MIN_VALUE;
        lastOutputBytes = 0;

        if (context == null) {
            lastStatus = "未运行：context 为空";
            Log.e("HuaweiMotionPhoto", "No context, cannot call LivePhotoKit");
            return false;
        }
        File jpeg = new File(jpegPath);
        File mp4 = new File(mp4Path);
        if (!jpeg.exists() || !mp4.exists()) {
            lastStatus = "未运行：输入缺失 jpeg=" + jpeg.exists() + " mp4=" + mp4.exists();
            Log.e("HuaweiMotionPhoto", "Missing input: jpeg=" + jpeg.exists() + ", mp4=" + mp4.exists());
            return false;
        }

        // Inputs are described before saving so every status message set after this point can
        // append the same dimensions text.
        String inputs = Companion.describeInputs(jpegPath, mp4Path);
        File outputFile = new File(outputPath);
        int result;
        try {
            FileOutputStream out = new FileOutputStream(outputFile);
            // On failure the stream and throwable go to closeSuppressed and the throwable is
            // rethrown. It lands in the outer catch, which records THREW and deletes the partial
            // output.
            try {
                result = LivePhotoUtils.saveLivePhoto(context, out, jpegPath, mp4Path);
            } catch (Throwable th) {
                BuiltinSerializersKt.closeSuppressed(out, th);
                throw th;
            }
            out.close();
        } catch (Throwable t) {
            lastResultCode = THREW;
            lastStatus = "saveLivePhoto 抛异常：" + t.getClass().getSimpleName() + ": " + t.getMessage() + "｜" + inputs;
            Log.e("HuaweiMotionPhoto", "saveLivePhoto threw", t);
            outputFile.delete();
            return false;
        }
        lastResultCode = result;
        // Any nonzero code counts as failure. Code -7 additionally gets a hint suffix in both the
        // status and the log.
        if (result != 0) {
            String hint = result == -7 ? "（接口不可用）" : "";
            lastStatus = "saveLivePhoto 失败码=" + result + hint + "｜" + inputs;
            Log.e("HuaweiMotionPhoto", "saveLivePhoto failed with code " + result + hint);
            outputFile.delete();
            return false;
        }
        // A zero code alone is not accepted: the output must be strictly larger than the jpeg. For
        // example, a 2,000,000-byte cover with a 2,000,000-byte result is rejected and deleted.
        if (outputFile.length() <= jpeg.length()) {
            lastStatus = "saveLivePhoto 返回0但产物过小 " + outputFile.length() + "<=封面" + jpeg.length() + "，判无效｜" + inputs;
            Log.e("HuaweiMotionPhoto", "saveLivePhoto produced a suspiciously small file: " + outputFile.length() + " bytes");
            outputFile.delete();
            return false;
        }
        lastOutputBytes = outputFile.length();
        lastStatus = "成功，产物=" + outputFile.length() + "字节｜" + inputs;
        return true;
    }

    @Override
    public boolean getProducesSingleFile() {
        // Delegates to the interface default, which returns true.
        return MotionPhotoStrategy.DefaultImpls.getProducesSingleFile(this);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Formats the cover and video dimensions for status text, e.g. a 4000x3000 cover and a
         * 1920x1080 video of 3000ms. The second argument receives the mp4 path despite its
         * parameter name. Each half falls back to ? on its own if reading it throws.
         */
        private final String describeInputs(String jpgPath, String outputPath) {
            String cover = "?";
            String video = "?";
            try {
                BitmapFactory.Options b = new BitmapFactory.Options();
                // Only the bounds are decoded, so the image pixels are never loaded into memory.
                b.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(jpgPath, b);
                cover = b.outWidth + "x" + b.outHeight;
            } catch (Throwable ignored) {
            }
            try {
                MediaMetadataRetriever r = new MediaMetadataRetriever();
                String described;
                try {
                    r.setDataSource(outputPath);
                    // Metadata keys 18, 19 and 9 are joined as width x height, duration ms.
                    // release runs in finally even when setDataSource throws.
                    String w = r.extractMetadata(18);
                    String h = r.extractMetadata(19);
                    String dur = r.extractMetadata(9);
                    described = w + "x" + h + ", " + dur + "ms";
                } finally {
                    r.release();
                }
                video = described;
            } catch (Throwable ignored) {
            }
            return "封面=" + cover + " 视频=" + video;
        }

        /**
         * Reads an Android system property through reflection on android.os.SystemProperties. A
         * null, non-string or blank value returns null, and so does any reflection failure.
         */
        private final String systemProp(String key) {
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                java.lang.reflect.Method method = clazz.getMethod("get", String.class);
                Object invoke = method.invoke(null, key);
                String value = invoke instanceof String ? (String) invoke : null;
                return (value == null || StringUtils.isBlank(value)) ? null : value;
            } catch (Throwable ignored) {
                return null;
            }
        }

        private final String yesNo(boolean b) {
            return b ? "是" : "否";
        }

        /**
         * Checks whether the last 64 bytes, or the whole file if it is shorter, contain LIVE_.
         * That window covers the whole 60-byte trailer that HuaweiTrailerMotionPhotoStrategy ends
         * with a LIVE_ field. Empty or unreadable files return false.
         */
        public final boolean endsWithHuaweiLiveTag(File file) {
            try {
                long maxRead = Math.min(64L, file.length());
                int size = (int) maxRead;
                if (size <= 0) {
                    return false;
                }
                RandomAccessFile raf = new RandomAccessFile(file, "r");
                try {
                    raf.seek(file.length() - size);
                    byte[] tail = new byte[size];
                    raf.readFully(tail);
                    return StringUtils.contains(new String(tail, TextCharsets.TRAILER_CHARSET), "LIVE_", false);
                } finally {
                    BuiltinSerializersKt.closeSuppressed(raf, null);
                }
            } catch (Throwable ignored) {
                return false;
            }
        }

        public final long getLastOutputBytes() {
            return HuaweiMotionPhotoStrategy.lastOutputBytes;
        }

        public final int getLastResultCode() {
            return HuaweiMotionPhotoStrategy.lastResultCode;
        }

        public final String getLastStatus() {
            return HuaweiMotionPhotoStrategy.lastStatus;
        }

        /**
         * Differs from the reset inside create only in its status text, which says no attempt ran.
         * Called before selection, it leaves that text in place when isSupported keeps create from
         * running.
         */
        public final void resetDiagnostics() {
            HuaweiMotionPhotoStrategy.lastResultCode = Integer.MIN_VALUE;
            HuaweiMotionPhotoStrategy.lastOutputBytes = 0L;
            HuaweiMotionPhotoStrategy.lastStatus = "本次未尝试（华为策略未运行，可能 isSupported=false）";
        }

        /**
         * Builds a multi-line report with three checks: whether package com.huawei.camerakit.impl
         * is visible, the live-photo interface system property, and the SDK's support answer. The
         * closing conclusion line depends on whether that answer is exactly the string true. A
         * null context gives not visible for the package and a fixed message for the SDK line.
         */
        public final String diagnostics(Context context) {
            StringBuilder builder = new StringBuilder("--- 华为实况图链路 ---\n");

            boolean cameraKitVisible = false;
            try {
                PackageManager packageManager = context != null ? context.getPackageManager() : null;
                // getPackageInfo throws when the package is absent or not visible to this app, and
                // the catch turns that into not visible.
                PackageInfo packageInfo = packageManager != null ? packageManager.getPackageInfo("com.huawei.camerakit.impl", 0) : null;
                cameraKitVisible = packageInfo != null;
            } catch (Throwable ignored) {
            }
            builder.append("CameraKit包可见(getPackageInfo) = " + yesNo(cameraKitVisible) + "\n");

            String interfaceProp = systemProp("hw_mc.camera.livephoto_interface_enable");
            String interfaceLabel = interfaceProp == null ? "无/读不到" : interfaceProp;
            builder.append("实况图接口开关(hw_mc.camera.livephoto_interface_enable) = " + interfaceLabel + "\n");

            String sdkSupported;
            if (context == null) {
                sdkSupported = "无context无法判断";
            } else {
                try {
                    sdkSupported = String.valueOf(LivePhotoUtils.isDeviceSupportLivePhoto(context));
                } catch (Throwable t) {
                    sdkSupported = "stub不可加载:" + t.getClass().getSimpleName();
                }
            }

            builder.append("SDK isDeviceSupportLivePhoto = " + sdkSupported + "\n");
            builder.append("→ 结论：实况图走 trailer 直拼（不依赖此开关）；");
            builder.append(ArrowBackKt.isEqual(sdkSupported, "true") ? "LivePhotoKit 可用，可做 isLivePhoto 自校验" : "LivePhotoKit 不可用，isLivePhoto 自校验可能读不到，属正常");

            return builder.toString();
        }
    }
}
