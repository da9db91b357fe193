/*
 * Writes one self-describing file by concatenating the jpeg bytes, the mp4 bytes and a 60-byte
 * trailer of three space-padded fields, without using any vendor SDK to build it. create verifies
 * the total byte count, then optionally asks LivePhotoUtils.isLivePhoto whether the result is
 * recognized. That answer and a status line go into static volatile fields, shared by all
 * instances and read through the Companion. isSupported depends only on the brand check in
 * MotionPhotoFactory.
 */
package com.britenia.motionphoto;

import android.content.Context;
import android.util.Log;

import com.huawei.camerakit.livephotosdk.LivePhotoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ArrowBackKt;
import unnamed.TextCharsets;

/**
 * 华为实况图 Trailer 直拼策略。
 *
 * 输出 = jpg 原样 + mp4 + 60B 自描述 trailer，末字段为 {@code LIVE_<n>}。
 *
 * <ul>
 *   <li>produces_single_file: true（单文件自描述）</li>
 *   <li>output_format: huawei-trailer</li>
 *   <li>supported_platforms: huawei, honor</li>
 * </ul>
 *
 * <p><b>诊断</b>：写完用官方 {@code LivePhotoUtils.isLivePhoto} 自校验；该调用不可用时只记日志，不影响 trailer 写入。
 */
public final class HuaweiTrailerMotionPhotoStrategy implements MotionPhotoStrategy {

    private static final int FIELD_SIZE = 20;

    private static final String LOG_TAG = "HuaweiTrailer";

    private static final String META_FIELD = "900:600";

    private static final byte SPACE = 32;

    private static final String TAG_FIELD = "v3_f45_c";

    /** trailer 由三个 20B 字段组成：标签、元信息、LIVE_ 加 (mp4 长度 + 20)。 */
    private static final int TRAILER_SIZE = 60;

    public static final Companion Companion = new Companion(null);

    private final String name = "huawei-trailer";

    private static volatile boolean lastRecognized = false;
    private static volatile String lastStatus = "本次未尝试（trailer策略未运行）";

    /** 将字符串右补空格到 20B，超出部分截断。 */
    private byte[] field(String s) {
        byte[] out = new byte[FIELD_SIZE];
        Arrays.fill(out, SPACE);
        byte[] raw = s.getBytes(TextCharsets.FIELD_CHARSET);
        System.arraycopy(raw, 0, out, 0, Math.min(raw.length, out.length));
        return out;
    }

    @Override
    public boolean create(Context context, String jpegPath,
                          String mp4Path, String outputPath, long timestampUs) {
        lastRecognized = false;
        File jpeg = new File(jpegPath);
        File mp4 = new File(mp4Path);
        File out = new File(outputPath);
        if (!jpeg.exists() || !mp4.exists()) {
            lastStatus = "未运行：输入缺失 jpeg=" + jpeg.exists() + " mp4=" + mp4.exists();
            return false;
        }
        long mp4Length = mp4.length();
        // The last field encodes the mp4 length plus one field size, e.g. a 1,000,000-byte mp4
        // gives LIVE_1000020.
        long n = mp4Length + FIELD_SIZE;
        try {
            // The write order is jpeg, then mp4, then the tag, meta and LIVE_ fields.
            // try-with-resources closes every stream before the size check below reads the file
            // length.
            try (FileOutputStream fos = new FileOutputStream(out)) {
                try (FileInputStream jfis = new FileInputStream(jpeg)) {
                    ArrowBackKt.copyStream(jfis, fos);
                }
                try (FileInputStream mfis = new FileInputStream(mp4)) {
                    ArrowBackKt.copyStream(mfis, fos);
                }
                fos.write(field(TAG_FIELD));
                fos.write(field(META_FIELD));
                fos.write(field("LIVE_" + n));
            }
        } catch (Throwable t) {
            lastStatus = "写入失败：" + t.getClass().getSimpleName() + ": " + t.getMessage();
            Log.e(LOG_TAG, "trailer write failed", t);
            out.delete();
            return false;
        }

        // With a 500,000-byte jpeg and that 1,000,000-byte mp4, expected is 1,500,060. Any other
        // length deletes the output and fails.
        long expected = jpeg.length() + mp4Length + TRAILER_SIZE;
        if (out.length() != expected) {
            lastStatus = "产物大小异常 实际=" + out.length() + " 期望=" + expected;
            out.delete();
            return false;
        }

        // 写完诊断
        boolean recognized = false;
        // Recognition is advisory: a null context, a false answer or a thrown SDK error still
        // returns true. The answer is only stored in lastRecognized.
        try {
            if (context != null) {
                recognized = LivePhotoUtils.isLivePhoto(context, outputPath, false);
            }
        } catch (Throwable t) {
            Log.w(LOG_TAG, "isLivePhoto check unavailable: " + t.getClass().getSimpleName());
        }
        lastRecognized = recognized;
        lastStatus = "trailer写入完成 产物=" + out.length() + "字节 mp4=" + mp4Length
                + " n=" + n + " SDK.isLivePhoto=" + recognized;
        return true;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean getProducesSingleFile() {
        return MotionPhotoStrategy.DefaultImpls.getProducesSingleFile(this);
    }

    @Override
    public boolean isSupported(Context context) {
        // 只在华为/荣耀设备启用；非华为设备走标准 XMP。写完用 lastRecognized 自校验。
        return MotionPhotoFactory.INSTANCE.isHuaweiDevicePublic();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final String getLastStatus() {
            return lastStatus;
        }

        public final boolean getLastRecognized() {
            return lastRecognized;
        }

        /**
         * Restores the no-attempt state, so a caller reading diagnostics after a selection that
         * skipped this strategy does not see an earlier run.
         */
        public final void resetDiagnostics() {
            lastRecognized = false;
            lastStatus = "本次未尝试（trailer策略未运行）";
        }
    }
}
