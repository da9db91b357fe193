/*
 * Chooses and runs motion-photo strategies from a fixed priority list that depends only on
 * Build.MANUFACTURER and Build.BRAND. On huawei, honor and hihonor devices the list is trailer,
 * LivePhotoKit, then standard; elsewhere it holds only the standard strategy. getStrategy returns
 * the first supported entry without running it, while pack runs each supported entry in order
 * until one create succeeds. Strategies are created fresh on every call.
 */
package com.britenia.motionphoto;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.CollectionUtil;
import unnamed.HexUtil;

/**
 * Selects the best Motion Photo strategy at runtime based on device capabilities.
 */
public final class MotionPhotoFactory {

    private static final Set<String> HUAWEI_BRANDS = HexUtil.setOf(new String[]{"huawei", "honor", "hihonor"});

    private static final String TAG = "MotionPhotoFactory";

    public static final MotionPhotoFactory INSTANCE = new MotionPhotoFactory();

    private MotionPhotoFactory() {
    }

    /**
     * Lowercases manufacturer and brand with Locale.ROOT, treating null as empty, and requires an
     * exact set match for either. For example, HONOR matches, while a value like Huawei
     * Technologies does not.
     */
    private final boolean isHuaweiDevice() {
        String manufacturer;
        String brand;
        String rawManufacturer = Build.MANUFACTURER;
        String lowercase = null;
        if (rawManufacturer != null) {
            manufacturer = rawManufacturer.toLowerCase(Locale.ROOT);
        } else {
            manufacturer = null;
        }
        if (manufacturer == null) {
            manufacturer = "";
        }
        String rawBrand = Build.BRAND;
        if (rawBrand != null) {
            brand = rawBrand.toLowerCase(Locale.ROOT);
        } else {
            brand = null;
        }
        if (brand != null) {
            lowercase = brand;
        } else {
            lowercase = "";
        }
        return HUAWEI_BRANDS.contains(manufacturer) || HUAWEI_BRANDS.contains(lowercase);
    }

    public final MotionPhotoStrategy getDualFileStrategy() {
        return new DualFileMotionPhotoStrategy();
    }

    public final MotionPhotoStrategy getStrategy(Context context) {
        List<MotionPhotoStrategy> strategies = strategiesFor();
        Iterator<MotionPhotoStrategy> it = strategies.iterator();
        Object found = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((MotionPhotoStrategy) next).isSupported(context)) {
                found = next;
                break;
            }
        }

        MotionPhotoStrategy strategy = (MotionPhotoStrategy) found;
        // Falls back to a new standard strategy when no entry reports support, so the result is
        // never null.
        if (strategy == null) {
            return new StandardMotionPhotoStrategy();
        }
        return strategy;
    }

    public final String huaweiLivePhotoDiagnostics(Context context) {
        if (!isHuaweiDevice()) {
            return "--- 华为实况图链路 ---\n非华为/荣耀设备（" + Build.MANUFACTURER + "/" + Build.BRAND + "），走标准XMP";
        }
        return HuaweiMotionPhotoStrategy.Companion.diagnostics(context);
    }

    public final boolean isHuaweiDevicePublic() {
        return isHuaweiDevice();
    }

    public final boolean isHuaweiDeviceWithLivePhoto(Context context) {
        return isHuaweiDevice() && new HuaweiMotionPhotoStrategy().isSupported(context);
    }

    /**
     * A thrown exception counts the same as false, and the loop moves on to the next entry. null
     * is returned only when every supported strategy failed or none was supported. Each attempt
     * writes to the same outputPath.
     */
    public final MotionPhotoStrategy pack(Context context, String jpegPath, String mp4Path, String outputPath, long timestampUs) {
        for (MotionPhotoStrategy strategy : strategiesFor()) {
            if (!strategy.isSupported(context)) {
                continue;
            }
            boolean success = false;
            try {
                success = strategy.create(context, jpegPath, mp4Path, outputPath, timestampUs);
            } catch (Throwable t) {
                Log.e("MotionPhotoFactory", strategy.getName() + " threw", t);
            }
            if (success) {
                return strategy;
            }
            Log.w("MotionPhotoFactory", strategy.getName() + " failed, trying next");
        }
        return null;
    }

    public final List<MotionPhotoStrategy> strategiesFor() {
        if (isHuaweiDevice()) {
            return CollectionUtil.listOf(new MotionPhotoStrategy[]{new HuaweiTrailerMotionPhotoStrategy(), new HuaweiMotionPhotoStrategy(), new StandardMotionPhotoStrategy()});
        }
        return CollectionUtil.singletonList(new StandardMotionPhotoStrategy());
    }
}
