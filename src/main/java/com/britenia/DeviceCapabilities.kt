/*
 * Builds a snapshot of the device for choosing export options. Build supplies manufacturer, brand
 * and model, and PlatformCapabilities answers the HarmonyOS and live-photo questions. detect
 * derives the Huawei/Honor flag, a display label and the export list from those values.
 */
package com.britenia

import android.content.Context
import android.os.Build

data class DeviceCapabilities(
    val manufacturer: String,
    val brand: String,
    val model: String,
    val isHuaweiOrHonor: Boolean,
    val isHarmonyOsNext: Boolean,
    val platformLabel: String,
    val livePhotoSupported: Boolean,
    val livePhotoUnsupportedReason: String?,
    val supportedExports: List<ExportType>,
) {
    companion object {
        @JvmStatic
        fun detect(context: Context): DeviceCapabilities {
            val manufacturer = Build.MANUFACTURER.orEmpty()
            val brand = Build.BRAND.orEmpty()
            // True if either manufacturer or brand equals huawei or honor in any letter case, so a
            // device that reports only brand HONOR still counts.
            val isHuaweiOrHonor = manufacturer.equals("huawei", ignoreCase = true) ||
                manufacturer.equals("honor", ignoreCase = true) ||
                brand.equals("huawei", ignoreCase = true) ||
                brand.equals("honor", ignoreCase = true)
            val isHarmonyOsNext = PlatformCapabilities.isHarmonyOsNext(context)
            val livePhotoSupported = PlatformCapabilities.isLivePhotoSupported(context)
            val livePhotoUnsupportedReason = PlatformCapabilities.livePhotoUnsupportedReason(context)
            // A HarmonyOS version label wins when one is returned. Otherwise the label is the
            // manufacturer, or Android when blank, joined by a middle dot to one of two fixed
            // suffixes chosen by livePhotoSupported.
            val platformLabel = PlatformCapabilities.getHarmonyOsVersionLabel(context)
                ?: "${manufacturer.ifBlank { "Android" }} · ${if (livePhotoSupported) "支持实况图" else "实况图不可用"}"
            // VIDEO and IMAGE are always offered, in that order, and LIVE_PHOTO is appended only
            // when live photos are supported.
            val exports = buildList {
                add(ExportType.VIDEO)
                add(ExportType.IMAGE)
                if (livePhotoSupported) add(ExportType.LIVE_PHOTO)
            }
            return DeviceCapabilities(
                manufacturer = manufacturer,
                brand = brand,
                model = Build.MODEL.orEmpty(),
                isHuaweiOrHonor = isHuaweiOrHonor,
                isHarmonyOsNext = isHarmonyOsNext,
                platformLabel = platformLabel,
                livePhotoSupported = livePhotoSupported,
                livePhotoUnsupportedReason = livePhotoUnsupportedReason,
                supportedExports = exports,
            )
        }
    }
}
