// JNI of libandroidraw's image work: histogram, star reduction, noise reduction, restoration,
// dehaze statistics and the 16-bit PNG / JPEG writers, for the classes that declare them.
#include <jni.h>

#include <cmath>
#include <cstdlib>
#include <vector>

#include "encode.h"
#include "imageproc.h"
#include "pixels.h"

namespace {
jobject histogram_object(JNIEnv* env, float hist[4][256]) {
    jclass cls = env->FindClass("app/elvabex/app/domain/model/HistogramData");
    if (!cls) return nullptr;
    jmethodID ctor = env->GetMethodID(cls, "<init>", "([F[F[F[F)V");
    if (!ctor) return nullptr;
    jfloatArray a[4];
    for (int i = 0; i < 4; i++) {
        a[i] = env->NewFloatArray(256);
        if (!a[i]) return nullptr;
        env->SetFloatArrayRegion(a[i], 0, 256, hist[i]);
    }
    return env->NewObject(cls, ctor, a[0], a[1], a[2], a[3]);
}

// An image processed into a new bitmap of the input's size and kind, or null.
template <class F>
jobject into_new_bitmap(JNIEnv* env, jobject src, F work) {
    Img img;
    if (!bitmap_read(env, src, img)) return nullptr;
    work(img);
    jobject out = bitmap_new(env, img.w, img.h, img.f16);
    if (!out || !bitmap_write(env, out, img)) return nullptr;
    return out;
}

template <class F>
bool in_place(JNIEnv* env, jobject bitmap, F work) {
    Img img;
    if (!bitmap_read(env, bitmap, img)) return false;
    work(img);
    return bitmap_write(env, bitmap, img);
}

template <class F>
bool rgb16_in_place(JNIEnv* env, jbyteArray px, int w, int h, F work) {
    Img img;
    if (!rgb16_read(env, px, w, h, img)) return false;
    work(img);
    return rgb16_write(env, px, img);
}

std::vector<float> floats(JNIEnv* env, jfloatArray a) {
    std::vector<float> v;
    if (a) {
        v.resize(env->GetArrayLength(a));
        env->GetFloatArrayRegion(a, 0, (jsize)v.size(), v.data());
    }
    return v;
}

int save_png(JNIEnv* env, jstring path, const Img& img, bool encodeSrgb) {
    std::vector<uint16_t> u;
    to_u16(img, u, encodeSrgb);
    const char* p = env->GetStringUTFChars(path, nullptr);
    int rc = png16_write(p, u.data(), img.w, img.h, 3);
    env->ReleaseStringUTFChars(path, p);
    return rc;
}
}  // namespace

extern "C" {

// --- HistogramCalculator -------------------------------------------------------------------

JNIEXPORT jobject JNICALL Java_app_elvabex_app_domain_impl_render_HistogramCalculator_nativeCalculateHistogramBitmap(
        JNIEnv* env, jobject, jobject bitmap) {
    Img img;
    if (!bitmap_read(env, bitmap, img)) return nullptr;
    size_t n = (size_t)img.w * img.h;
    std::vector<uint8_t> rgba(n * 4);
    for (size_t i = 0; i < n * 4; i++) {
        float v = img.rgba[i];
        rgba[i] = (uint8_t)lroundf((v < 0 ? 0 : (v > 1 ? 1 : v)) * 255);
    }
    float hist[4][256];
    ip_histogram_rgba8(rgba.data(), (long)n, hist[0], hist[1], hist[2], hist[3]);
    return histogram_object(env, hist);
}

// RGBA8, 4 bytes a pixel whatever hasAlpha says (alpha is not counted).
JNIEXPORT jobject JNICALL Java_app_elvabex_app_domain_impl_render_HistogramCalculator_nativeCalculateHistogramBuffer(
        JNIEnv* env, jobject, jobject buffer, jint width, jint height, jboolean) {
    const uint8_t* p = buffer ? (const uint8_t*)env->GetDirectBufferAddress(buffer) : nullptr;
    if (!p || width <= 0 || height <= 0) return nullptr;
    long n = (long)width * height;
    if (env->GetDirectBufferCapacity(buffer) < n * 4) n = (long)(env->GetDirectBufferCapacity(buffer) / 4);
    float hist[4][256];
    ip_histogram_rgba8(p, n, hist[0], hist[1], hist[2], hist[3]);
    return histogram_object(env, hist);
}

// --- StarReductionProcessor -----------------------------------------------------------------

JNIEXPORT jobject JNICALL Java_app_elvabex_app_domain_impl_render_StarReductionProcessor_nativeStarReductionImage(
        JNIEnv* env, jobject, jobject bitmap, jfloat blur) {
    if (blur <= 0) return nullptr;
    return into_new_bitmap(env, bitmap, [&](Img& i) { ip_star_reduce(i.rgba.data(), i.w, i.h, 4, blur); });
}

// --- DenoiseProcessor -----------------------------------------------------------------------

JNIEXPORT jobject JNICALL Java_app_elvabex_app_domain_impl_render_DenoiseProcessor_nativeDenoiseImage(
        JNIEnv* env, jobject, jobject bitmap, jfloat luma, jfloat chroma, jfloat detail, jboolean isLinear) {
    return into_new_bitmap(env, bitmap,
                           [&](Img& i) { ip_denoise(i.rgba.data(), i.w, i.h, 4, luma, chroma, detail, isLinear); });
}

JNIEXPORT jboolean JNICALL Java_app_elvabex_app_domain_impl_render_DenoiseProcessor_nativeDenoiseImageInPlace(
        JNIEnv* env, jobject, jobject bitmap, jfloat luma, jfloat chroma, jfloat detail, jboolean isLinear) {
    return in_place(env, bitmap, [&](Img& i) { ip_denoise(i.rgba.data(), i.w, i.h, 4, luma, chroma, detail, isLinear); });
}

JNIEXPORT jobject JNICALL Java_app_elvabex_app_domain_impl_render_DenoiseProcessor_nativeAstroDenoiseImage(
        JNIEnv* env, jobject, jobject bitmap, jint patch, jfloat strength, jfloat luma, jfloat chroma, jboolean isLinear) {
    return into_new_bitmap(env, bitmap, [&](Img& i) {
        ip_astro_nlmeans(i.rgba.data(), i.w, i.h, 4, patch, strength, luma, chroma, isLinear);
    });
}

// out: A0 r, g, b, distanceMax
JNIEXPORT jboolean JNICALL Java_app_elvabex_app_domain_impl_render_DenoiseProcessor_nativeDehazeStats(
        JNIEnv* env, jobject, jobject bitmap, jbyteArray rgb16, jint w, jint h, jfloatArray out) {
    Img img;
    if (!(bitmap ? bitmap_read(env, bitmap, img) : rgb16_read(env, rgb16, w, h, img))) return JNI_FALSE;
    float v[4];
    ip_dehaze_stats(img.rgba.data(), img.w, img.h, 4, v, &v[3]);
    env->SetFloatArrayRegion(out, 0, 4, v);
    return JNI_TRUE;
}

JNIEXPORT jfloatArray JNICALL Java_app_elvabex_app_domain_impl_render_DenoiseProcessor_nativeDehazeTransmission(
        JNIEnv* env, jobject, jobject bitmap, jfloat r, jfloat g, jfloat b, jint maxDim) {
    Img img;
    if (!bitmap_read(env, bitmap, img)) return nullptr;
    float A0[3] = {r, g, b};
    long len = 0;
    float* t = ip_dehaze_transmission(img.rgba.data(), img.w, img.h, 4, A0, maxDim, &len);
    if (!t) return nullptr;
    jfloatArray arr = env->NewFloatArray((jsize)len);
    if (arr) env->SetFloatArrayRegion(arr, 0, (jsize)len, t);
    free(t);
    return arr;
}

// --- RestorationProcessor (in place) --------------------------------------------------------

JNIEXPORT jboolean JNICALL Java_app_elvabex_app_libraw_RestorationProcessor_nativeProfiledDenoise(
        JNIEnv* env, jobject, jobject bitmap, jint iso, jfloat strength, jfloatArray a, jfloatArray b) {
    std::vector<float> A = floats(env, a), B = floats(env, b);
    return in_place(env, bitmap, [&](Img& i) {
        ip_profiled_denoise(i.rgba.data(), i.w, i.h, 4, iso, strength, A.empty() ? nullptr : A.data(), (int)A.size(),
                            B.empty() ? nullptr : B.data(), (int)B.size());
    });
}

JNIEXPORT jboolean JNICALL Java_app_elvabex_app_libraw_RestorationProcessor_nativeRestore(
        JNIEnv* env, jobject, jobject bitmap, jint mode) {
    return in_place(env, bitmap, [&](Img& i) { ip_restore_hdr(i.rgba.data(), i.w, i.h, 4, mode); });
}

// --- NativeLib: 16-bit RGB buffers (ImageData) ----------------------------------------------

JNIEXPORT jboolean JNICALL Java_app_elvabex_app_libraw_NativeLib_nativeStarReduce16(
        JNIEnv* env, jobject, jbyteArray px, jint w, jint h, jfloat amount) {
    return rgb16_in_place(env, px, w, h, [&](Img& i) { ip_star_reduce(i.rgba.data(), i.w, i.h, 4, amount); });
}

JNIEXPORT jboolean JNICALL Java_app_elvabex_app_libraw_NativeLib_nativeDenoise16(
        JNIEnv* env, jobject, jbyteArray px, jint w, jint h, jfloat luma, jfloat chroma, jfloat detail, jboolean isLinear) {
    return rgb16_in_place(env, px, w, h,
                          [&](Img& i) { ip_denoise(i.rgba.data(), i.w, i.h, 4, luma, chroma, detail, isLinear); });
}

JNIEXPORT jboolean JNICALL Java_app_elvabex_app_libraw_NativeLib_nativeProfiledDenoise16(
        JNIEnv* env, jobject, jbyteArray px, jint w, jint h, jint iso, jfloat strength, jfloatArray a, jfloatArray b) {
    std::vector<float> A = floats(env, a), B = floats(env, b);
    return rgb16_in_place(env, px, w, h, [&](Img& i) {
        ip_profiled_denoise(i.rgba.data(), i.w, i.h, 4, iso, strength, A.empty() ? nullptr : A.data(), (int)A.size(),
                            B.empty() ? nullptr : B.data(), (int)B.size());
    });
}

JNIEXPORT jint JNICALL Java_app_elvabex_app_libraw_NativeLib_nativeSavePng16(
        JNIEnv* env, jobject, jbyteArray px, jint w, jint h, jstring path) {
    Img img;
    if (!rgb16_read(env, px, w, h, img)) return -1;
    return save_png(env, path, img, false);
}

JNIEXPORT jint JNICALL Java_app_elvabex_app_libraw_NativeLib_nativeSaveJpeg16(
        JNIEnv* env, jobject, jbyteArray px, jint w, jint h, jstring path, jint quality) {
    Img img;
    if (!rgb16_read(env, px, w, h, img)) return -1;
    size_t n = (size_t)w * h;
    std::vector<uint8_t> rgb(n * 3);
    for (size_t i = 0; i < n; i++)
        for (int c = 0; c < 3; c++) rgb[i * 3 + c] = (uint8_t)lroundf(img.rgba[i * 4 + c] * 255);
    const char* p = env->GetStringUTFChars(path, nullptr);
    int rc = jpeg_write(p, rgb.data(), w, h, quality);
    env->ReleaseStringUTFChars(path, p);
    return rc;
}

// --- ExportProcessor / ElvaBexCore ----------------------------------------------------------

// encodeSrgb: the bitmap holds linear light (a linear colour space), written sRGB-encoded.
JNIEXPORT jint JNICALL Java_app_elvabex_app_libraw_ExportProcessor_nativeSave16BitPng(
        JNIEnv* env, jobject, jobject bitmap, jstring path, jboolean encodeSrgb) {
    Img img;
    if (!bitmap_read(env, bitmap, img)) return -1;
    return save_png(env, path, img, encodeSrgb);
}

JNIEXPORT jboolean JNICALL Java_app_elvabex_app_libraw_ElvaBexCore_nativeExportPng16(
        JNIEnv* env, jobject, jshortArray pixels, jint w, jint h, jint channels, jstring path) {
    if (!pixels || !path || w <= 0 || h <= 0) return JNI_FALSE;
    if (env->GetArrayLength(pixels) < (jsize)((size_t)w * h * channels)) return JNI_FALSE;
    jshort* p = env->GetShortArrayElements(pixels, nullptr);
    const char* cp = env->GetStringUTFChars(path, nullptr);
    int rc = png16_write(cp, (const uint16_t*)p, w, h, channels);
    env->ReleaseStringUTFChars(path, cp);
    env->ReleaseShortArrayElements(pixels, p, JNI_ABORT);
    return rc == 0 ? JNI_TRUE : JNI_FALSE;
}
}
