/*
 * Decides whether the device counts as the newer platform by gathering a DetectionSignals snapshot
 * from system properties, reflection, /proc files, Build fields and the package manager, then
 * judging it in resolveHarmonyOsNext. Version text comes from an ordered list of candidates and is
 * parsed with a cascade of regexes that keeps the first major in 2..9. isHarmonyOsNext caches its
 * verdict in two volatile fields, and the live-photo check and unsupported reason go through that
 * cache. The version label, debug line and feedback report recollect signals on every call
 * instead.
 */
package com.britenia

import android.content.Context
import android.os.Build
import java.io.File
import java.util.Locale

/**
 * Runtime checks for HarmonyOS (纯血鸿蒙) vs Android-based HarmonyOS / legacy EMUI.
 *
 * Sources:
 * - hw_sc.build.platform.version
 * - BuildEx.getOsVersion / getOsBrand via reflection
 * - Build.DISPLAY / INCREMENTAL / FINGERPRINT
 * - ro.build.version.harmony
 */
object PlatformCapabilities {

    private const val TAG = "PlatformCapabilities"
    /**
     * A parsed major at or above this qualifies by version alone; a major of 5, for example, needs
     * a container signal to qualify.
     */
    private const val PURE_HARMONYOS_MAJOR_VERSION = 6

    /**
     * Verdict of isHarmonyOsNext; null until the first call. Volatile makes each write visible to
     * other threads.
     */
    @Volatile
    private var cachedHarmonyOsNext: Boolean? = null

    /**
     * Records whether the cached verdict was computed with a Context, because every
     * package-manager signal is false or null when none is given.
     */
    @Volatile
    private var cacheIncludesContext: Boolean = false

    /**
     * Reaches the hidden SystemProperties class by reflection. Any failure and any blank value
     * both give null, so callers only ever see non-blank strings.
     */
    private fun getSystemProperty(key: String): String? {
        return try {
            val spClass = Class.forName("android.os.SystemProperties")
            val getMethod = spClass.getMethod("get", String::class.java)
            (getMethod.invoke(null, key) as? String)?.takeIf { it.isNotBlank() }
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Lowercases with Locale.ROOT so the comparison does not depend on the device locale. Either
     * field matching either name is enough, and both resolveHarmonyOsNext and
     * getHarmonyOsVersionLabel return early when this is false.
     */
    private fun isHuaweiOrHonor(): Boolean {
        val m = Build.MANUFACTURER?.lowercase(Locale.ROOT).orEmpty()
        val b = Build.BRAND?.lowercase(Locale.ROOT).orEmpty()
        return m == "huawei" || m == "honor" || b == "huawei" || b == "honor"
    }

    /** True when this app's installer package is 卓易通 (or mentions "zhuoyi"). */
    private fun isInstalledViaZhuoyiTong(context: Context): Boolean {
        // A null installer name returns false before any matching is done.
        val installer = context.packageManager.getInstallerPackageName(context.packageName)
            ?.lowercase(Locale.ROOT)
            ?: return false
        return installer.contains("zhuoyi") || installer == ZHUOYITONG_PACKAGE
    }

    /**
     * The label patterns skip any non-digits after the name and then capture major and minor;
     * "HarmonyOS 5.0.1" captures 5 and 0.
     */
    private val REGEX_HARMONYOS_LABEL = Regex("""(?i)harmony\s*os[^\d]*(\d+)\.(\d+)""")
    private val REGEX_OPENHARMONY_LABEL = Regex("""(?i)openharmony[^\d]*(\d+)\.(\d+)""")
    /**
     * These numeric patterns are unanchored, so they match the first digit run anywhere in the
     * text, including inside a fingerprint.
     */
    private val REGEX_FOUR_PART_VERSION = Regex("""(\d+)\.(\d+)\.(\d+)\.(\d+)""")
    private val REGEX_THREE_PART_VERSION = Regex("""(\d+)\.(\d+)\.(\d+)""")
    private val REGEX_TWO_PART_VERSION = Regex("""(\d+)\.(\d+)""")

    private const val ZHUOYITONG_PACKAGE = "com.huawei.zhuoyitong"

    /**
     * Substrings searched for in the lowercased /proc/self/cgroup text by matchesCgroupContainer.
     */
    private val CGROUP_CONTAINER_KEYWORDS = arrayOf(
        "isulad",
        "zhuoyi",
        "zhuoyitong",
        "com.huawei.zhuoyitong"
    )

    /**
     * Holds every raw input of one detection pass, so a verdict and a report can be built from the
     * same reads.
     */
    data class DetectionSignals(
        val parsedMajor: Int?,
        val parsedVersion: String?,
        val hwPlatformVersion: String?,
        val buildExOsBrand: String?,
        val buildExOsVersion: String?,
        val cgroupContainer: Boolean,
        val cgroupText: String?,
        val openHarmonyKernel: Boolean,
        val procVersion: String?,
        val roHardwareHarmony: String?,
        val harmonyBinary: Boolean,
        val displayStartsWithSystem: Boolean,
        val zhuoyiRuntimeClass: Boolean,
        val zhuoyiAppInstalled: Boolean,
        val installerPackage: String?,
        val installedViaZhuoyi: Boolean
    ) {
        // True when any one container-style signal fires; roHardwareHarmony counts only when it is
        // exactly "true". The version fields play no part here.
        val anyContainerSignal: Boolean
            get() = cgroupContainer ||
                openHarmonyKernel ||
                roHardwareHarmony == "true" ||
                harmonyBinary ||
                displayStartsWithSystem ||
                zhuoyiRuntimeClass ||
                zhuoyiAppInstalled ||
                installedViaZhuoyi
    }

    /**
     * Reads /proc/self/cgroup and /proc/version once for matching; the cgroupText field comes from
     * a separate read through readCgroupSummary. With a null context the three package-manager
     * fields are false or null.
     */
    private fun collectDetectionSignals(context: Context?): DetectionSignals {
        val cgroupText = readCgroupText()
        val procVersionRaw = readProcVersion()
        return DetectionSignals(
            parsedMajor = getHarmonyOsMajorVersion(),
            parsedVersion = findBestVersionString(),
            hwPlatformVersion = getSystemProperty("hw_sc.build.platform.version"),
            buildExOsBrand = getBuildExOsBrand(),
            buildExOsVersion = getBuildExOsVersion(),
            cgroupContainer = matchesCgroupContainer(cgroupText),
            cgroupText = readCgroupSummary(),
            openHarmonyKernel = matchesOpenHarmonyKernel(procVersionRaw),
            procVersion = summarizeProcVersion(procVersionRaw),
            roHardwareHarmony = getSystemProperty("ro.hardware.harmony"),
            harmonyBinary = File("/system/bin/harmony").exists(),
            displayStartsWithSystem = Build.DISPLAY.orEmpty().startsWith("System", ignoreCase = true),
            zhuoyiRuntimeClass = isZhuoyiTongRuntimePresent(),
            zhuoyiAppInstalled = context?.let { isZhuoyiTongInstalled(it) } == true,
            installerPackage = context?.packageManager?.getInstallerPackageName(context.packageName),
            installedViaZhuoyi = context?.let { isInstalledViaZhuoyiTong(it) } == true
        )
    }

    internal fun parseMajorVersion(version: String): Int? {
        val value = version.trim()
        if (value.isEmpty()) return null

        // HarmonyOS / OpenHarmony labels
        REGEX_HARMONYOS_LABEL.find(value)?.groupValues?.get(1)?.toIntOrNull()?.let {
            if (isPlausibleHarmonyMajor(it)) return it
        }
        REGEX_OPENHARMONY_LABEL.find(value)?.groupValues?.get(1)?.toIntOrNull()?.let {
            if (isPlausibleHarmonyMajor(it)) return it
        }

        // Plain version numbers: 4-part before 3-part before 2-part
        REGEX_FOUR_PART_VERSION.find(value)?.groupValues?.get(1)?.toIntOrNull()?.let {
            if (isPlausibleHarmonyMajor(it)) return it
        }
        REGEX_THREE_PART_VERSION.find(value)?.groupValues?.get(1)?.toIntOrNull()?.let {
            if (isPlausibleHarmonyMajor(it)) return it
        }
        REGEX_TWO_PART_VERSION.find(value)?.groupValues?.get(1)?.toIntOrNull()?.let {
            if (isPlausibleHarmonyMajor(it)) return it
        }

        return null
    }

    /**
     * The range excludes 0, 1 and every two-digit value, so a build string starting with "12." is
     * not taken as a major.
     */
    private fun isPlausibleHarmonyMajor(major: Int): Boolean {
        return major in 2..9
    }

    /**
     * Sources run from specific properties to generic Build fields. Both version lookups walk this
     * list in order and stop at the first usable entry, so earlier sources win. listOfNotNull
     * drops missing entries and the filter drops blank ones.
     */
    private fun collectVersionCandidates(): List<String> {
        return listOfNotNull(
            getSystemProperty("hw_sc.build.platform.version"),
            getBuildExOsVersion(),
            getSystemProperty("ro.build.version.harmony"),
            getSystemProperty("ro.build.display.id"),
            getSystemProperty("ro.build.version.emui"),
            Build.DISPLAY,
            Build.ID,
            Build.FINGERPRINT,
            Build.VERSION.INCREMENTAL,
            Build.BOOTLOADER
        ).filter { it.isNotBlank() }
    }

    /**
     * Calls a no-argument method by reflection; any failure, including a missing class or method,
     * gives null.
     */
    private fun getBuildExOsBrand(): String? {
        return try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            osBrand?.toString()
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Same reflective lookup as getBuildExOsBrand; its result is the second candidate in
     * collectVersionCandidates.
     */
    private fun getBuildExOsVersion(): String? {
        return try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val osVersion = buildExClass.getMethod("getOsVersion").invoke(buildExClass)
            osVersion?.toString()
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * The first candidate that yields a plausible major wins, and later candidates are not parsed.
     */
    private fun getHarmonyOsMajorVersion(): Int? {
        for (candidate in collectVersionCandidates()) {
            parseMajorVersion(candidate)?.let { return it }
        }
        return null
    }

    /**
     * Within each candidate, four-part is tried before three-part before the label. There is no
     * range check, and the label branch returns only "major.minor": "HarmonyOS 4.2" with no
     * three-part number gives "4.2".
     */
    private fun findBestVersionString(): String? {
        for (candidate in collectVersionCandidates()) {
            REGEX_FOUR_PART_VERSION.find(candidate)?.value?.let { return it }
            REGEX_THREE_PART_VERSION.find(candidate)?.value?.let { return it }
            REGEX_HARMONYOS_LABEL.find(candidate)?.let { match ->
                val major = match.groupValues[1]
                val minor = match.groupValues[2]
                return "$major.$minor"
            }
        }
        return null
    }

    private fun isOpenHarmonyKernel(): Boolean {
        return matchesOpenHarmonyKernel(readProcVersion())
    }

    /**
     * Case-insensitive substring test on the kernel version text; null or blank input returns
     * false.
     */
    private fun matchesOpenHarmonyKernel(procVersion: String?): Boolean {
        if (procVersion.isNullOrBlank()) return false
        val version = procVersion.lowercase(Locale.ROOT)
        return version.contains("openharmony") ||
            version.contains("hongmeng") ||
            version.contains("homgmeng")
    }

    /**
     * Only checks whether the class can be loaded; any Throwable, including linkage errors, gives
     * false.
     */
    private fun isZhuoyiTongRuntimePresent(): Boolean {
        return try {
            Class.forName("com.zytcn.container.ContainerManager")
            true
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * getPackageInfo throws when the package is absent, and that exception becomes false.
     */
    private fun isZhuoyiTongInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo(ZHUOYITONG_PACKAGE, 0)
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Besides the keyword list, "/lxc/" and "/isulad/" path segments also count. Null or blank
     * text returns false.
     */
    internal fun matchesCgroupContainer(cgroupText: String?): Boolean {
        if (cgroupText.isNullOrBlank()) return false
        val text = cgroupText.lowercase(Locale.ROOT)
        return CGROUP_CONTAINER_KEYWORDS.any { text.contains(it) } ||
            text.contains("/lxc/") ||
            text.contains("/isulad/")
    }

    private fun readCgroupText(): String? {
        return try {
            File("/proc/self/cgroup").readText()
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Joins the lines with spaces and cuts anything longer than 120 characters, adding "..."; it
     * returns "unavailable" rather than null.
     */
    private fun readCgroupSummary(): String {
        val text = readCgroupText()?.replace('\n', ' ')?.trim().orEmpty()
        if (text.isEmpty()) return "unavailable"
        return if (text.length <= 120) text else text.take(120) + "..."
    }

    private fun readProcVersion(): String? {
        return try {
            File("/proc/version").readText()
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Same shaping as readCgroupSummary but with a 160-character cap, and it returns null instead
     * of a placeholder for empty text.
     */
    private fun summarizeProcVersion(procVersion: String?): String? {
        val text = procVersion?.replace('\n', ' ')?.trim().orEmpty()
        if (text.isEmpty()) return null
        return if (text.length <= 160) text else text.take(160) + "..."
    }

    private fun detectHarmonyOsNext(context: Context?): Boolean {
        return resolveHarmonyOsNext(collectDetectionSignals(context))
    }

    /**
     * The manufacturer gate comes first, so signals on other brands are ignored. After that any
     * container signal wins, and only then is the version threshold checked.
     */
    private fun resolveHarmonyOsNext(signals: DetectionSignals): Boolean {
        if (!isHuaweiOrHonor()) return false

        // 卓易通纯血鸿蒙容器：以多路径运行时信号为准识别为纯血鸿蒙。
        if (signals.anyContainerSignal) return true

        val major = signals.parsedMajor
        if (major != null && major >= PURE_HARMONYOS_MAJOR_VERSION) return true

        return false
    }

    /** True on 纯血鸿蒙 / HarmonyOS 6.x+ ; false on Android-based HarmonyOS and legacy Android. */
    fun isHarmonyOsNext(context: Context? = null): Boolean {
        // A cached value computed with a context is always returned; one computed without a
        // context is returned only to callers who also pass none. So a first call without a
        // context followed by a call with one detects twice, and every later call hits the cache.
        val contextKey = context != null
        // A cached result computed without a context is re-detected once a context is available.
        cachedHarmonyOsNext?.let { cached ->
            if (cacheIncludesContext || !contextKey) return cached
        }

        val detected = detectHarmonyOsNext(context)
        cachedHarmonyOsNext = detected
        cacheIncludesContext = contextKey

        getPlatformDebugInfo(context)

        return detected
    }

    /** 纯血鸿蒙上不支持实况图，其它设备返回 true。 */
    fun isLivePhotoSupported(context: Context? = null): Boolean {
        // Always the inverse of the cached isHarmonyOsNext verdict for the same context.
        return !isHarmonyOsNext(context)
    }

    /**
     * 检测是否运行在卓易通纯血鸿蒙容器中。
     */
    internal fun isRunningInZhuoyiTongContainer(context: Context? = null): Boolean {
        // Not cached; every call recollects all signals, including the /proc reads.
        return collectDetectionSignals(context).anyContainerSignal
    }

    fun livePhotoUnsupportedReason(context: Context? = null): String? {
        // Both this call and the next go through the cache of isHarmonyOsNext, so detection runs
        // at most once here.
        if (isLivePhotoSupported(context)) return null
        return if (isHarmonyOsNext(context)) {
            "当前系统为纯血鸿蒙（HarmonyOS 6.x+），无法导出实况图，请使用视频或静态图导出。"
        } else {
            "当前设备不支持导出实况图，请使用视频或静态图导出。"
        }
    }

    fun getHarmonyOsVersionLabel(context: Context? = null): String? {
        // Same manufacturer gate as resolveHarmonyOsNext, but the container check and version
        // parsing run fresh here rather than from the cache.
        if (!isHuaweiOrHonor()) return null
        val containerActive = isRunningInZhuoyiTongContainer(context)
        val major = getHarmonyOsMajorVersion()
        val version = findBestVersionString()
        // Priority is container first, then major at least 6, then any plausible major, then any
        // version string, then the bare label; a major of 4 yields the "4.x" text that reports
        // support.
        return when {
            containerActive -> "HarmonyOS 6.x · 纯血鸿蒙(卓易通) · 实况图不可用"
            major != null && major >= PURE_HARMONYOS_MAJOR_VERSION -> "HarmonyOS $major.x · 纯血鸿蒙 · 实况图不可用"
            major != null -> "HarmonyOS $major.x · 支持实况图"
            !version.isNullOrBlank() -> "HarmonyOS $version · 版本待识别"
            else -> "HarmonyOS · 版本待识别"
        }
    }

    /** 单行调试信息。 */
    fun getPlatformDebugInfo(context: Context? = null): String {
        // Builds its verdict from fresh signals, not from the cached value of isHarmonyOsNext.
        val signals = collectDetectionSignals(context)
        val isHarmonyOsNext = resolveHarmonyOsNext(signals)
        return "manufacturer=${Build.MANUFACTURER}, brand=${Build.BRAND}, " +
            "display=${Build.DISPLAY}, " +
            "harmonyMajor=${signals.parsedMajor}, " +
            "zhuoyiContainer=${signals.anyContainerSignal}, " +
            "isHarmonyOsNext=$isHarmonyOsNext, " +
            "livePhotoSupported=${!isHarmonyOsNext}"
    }

    /** 多行检测报告。 */
    fun getPlatformFeedbackReport(context: Context? = null): String {
        val s = collectDetectionSignals(context)
        val isHarmonyOsNext = resolveHarmonyOsNext(s)
        // This goes through the cached isHarmonyOsNext, while the verdict above comes from the
        // signals just collected.
        val livePhotoSupported = isLivePhotoSupported(context)

        // appendLine leaves a trailing newline, which trimEnd removes.
        return buildString {
            appendLine("【平台检测结果】")
            appendLine("结论：${if (isHarmonyOsNext) "纯血鸿蒙" else "Android鸿蒙/原生Android"}")
            appendLine("实况图：${if (livePhotoSupported) "支持" else "不支持"}")
            appendLine()
            appendLine("--- 设备信息 ---")
            appendLine("MANUFACTURER = ${Build.MANUFACTURER}")
            appendLine("BRAND = ${Build.BRAND}")
            appendLine("MODEL = ${Build.MODEL}")
            appendLine("DEVICE = ${Build.DEVICE}")
            appendLine()
            appendLine("--- 版本信息(App读到的) ---")
            appendLine("DISPLAY = ${Build.DISPLAY}")
            appendLine("INCREMENTAL = ${Build.VERSION.INCREMENTAL}")
            appendLine("FINGERPRINT = ${Build.FINGERPRINT}")
            appendLine("hw_sc.build.platform.version = ${s.hwPlatformVersion ?: "无"}")
            appendLine("BuildEx.getOsBrand = ${s.buildExOsBrand ?: "无"}")
            appendLine("BuildEx.getOsVersion = ${s.buildExOsVersion ?: "无"}")
            appendLine("正则解析主版本 = ${s.parsedMajor ?: "无"}")
            appendLine("正则解析完整版本 = ${s.parsedVersion ?: "无"}")
            appendLine()
            appendLine("--- 卓易通/纯血鸿蒙检测 ---")
            appendLine("cgroup容器特征 = ${yesNo(s.cgroupContainer)}")
            appendLine("cgroup原文 = ${s.cgroupText ?: "无"}")
            appendLine("/proc/version含OpenHarmony/HongMeng = ${yesNo(s.openHarmonyKernel)}")
            appendLine("/proc/version = ${s.procVersion ?: "无"}")
            appendLine("ro.hardware.harmony = ${s.roHardwareHarmony ?: "无"}")
            appendLine("/system/bin/harmony存在 = ${yesNo(s.harmonyBinary)}")
            appendLine("DISPLAY以System开头 = ${yesNo(s.displayStartsWithSystem)}")
            appendLine("卓易通运行时类存在 = ${yesNo(s.zhuoyiRuntimeClass)}")
            appendLine("卓易通App已安装 = ${yesNo(s.zhuoyiAppInstalled)}")
            appendLine("本App安装来源 = ${s.installerPackage ?: "无"}")
            appendLine("经卓易通安装 = ${yesNo(s.installedViaZhuoyi)}")
            appendLine()
            appendLine("--- 判定依据 ---")
            // Mirrors the version branch of resolveHarmonyOsNext; the manufacturer gate is not
            // listed among these lines.
            appendLine("版本>=6 = ${yesNo(s.parsedMajor != null && s.parsedMajor >= PURE_HARMONYOS_MAJOR_VERSION)}")
            appendLine("容器检测命中 = ${yesNo(s.anyContainerSignal)}")
            appendLine("最终 isHarmonyOsNext = ${yesNo(isHarmonyOsNext)}")
        }.trimEnd()
    }

    private fun yesNo(value: Boolean): String = if (value) "是" else "否"
}
