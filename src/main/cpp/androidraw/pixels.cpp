#include "pixels.h"

#include <cmath>
#include <cstring>

float half_to_float(uint16_t h) {
    uint32_t s = (uint32_t)(h & 0x8000) << 16, e = (h >> 10) & 0x1f, m = h & 0x3ff, bits;
    if (e == 0) {
        if (m == 0) bits = s;
        else {  // subnormal
            e = 127 - 15 + 1;
            while (!(m & 0x400)) { m <<= 1; e--; }
            bits = s | (e << 23) | ((m & 0x3ff) << 13);
        }
    } else if (e == 31) bits = s | 0x7f800000 | (m << 13);
    else bits = s | ((e + 127 - 15) << 23) | (m << 13);
    float f;
    memcpy(&f, &bits, 4);
    return f;
}

uint16_t float_to_half(float f) {
    uint32_t x;
    memcpy(&x, &f, 4);
    uint16_t s = (x >> 16) & 0x8000;
    int e = (int)((x >> 23) & 0xff) - 127 + 15;
    uint32_t m = x & 0x7fffff;
    if (((x >> 23) & 0xff) == 0xff) return s | 0x7c00 | (m ? 0x200 : 0);
    if (e >= 31) return s | 0x7c00;
    if (e <= 0) {
        if (e < -10) return s;
        m |= 0x800000;
        int shift = 14 - e;
        uint32_t hm = m >> shift;
        if ((m >> (shift - 1)) & 1) hm++;
        return s | (uint16_t)hm;
    }
    uint16_t hv = s | (uint16_t)(e << 10) | (uint16_t)(m >> 13);
    if (m & 0x1000) hv++;  // round half up; carries into the exponent correctly
    return hv;
}

void throw_java(JNIEnv* env, const char* cls, const char* msg) {
    if (env->ExceptionCheck()) return;
    jclass c = env->FindClass(cls);
    if (c) env->ThrowNew(c, msg);
}

static bool failed(JNIEnv* env) {
    if (env->ExceptionCheck()) { env->ExceptionClear(); return true; }
    return false;
}

static jobject config_field(JNIEnv* env, const char* name) {
    jclass cfg = env->FindClass("android/graphics/Bitmap$Config");
    jfieldID f = env->GetStaticFieldID(cfg, name, "Landroid/graphics/Bitmap$Config;");
    return env->GetStaticObjectField(cfg, f);
}

// 0 = ARGB_8888, 1 = RGBA_F16, 2 = anything else (read and written as ARGB ints).
static int config_kind(JNIEnv* env, jobject bitmap) {
    jclass bc = env->GetObjectClass(bitmap);
    jobject cfg = env->CallObjectMethod(bitmap, env->GetMethodID(bc, "getConfig", "()Landroid/graphics/Bitmap$Config;"));
    if (failed(env) || !cfg) return 2;
    if (env->IsSameObject(cfg, config_field(env, "ARGB_8888"))) return 0;
    if (env->IsSameObject(cfg, config_field(env, "RGBA_F16"))) return 1;
    return 2;
}

// Byte offset of red in an ARGB_8888 pixel as copyPixelsToBuffer lays it out: 0 (RGBA) on
// Android; a host Skia may keep BGRA. Found once from a red 1x1 bitmap.
static int red_offset(JNIEnv* env) {
    static int offset = -1;
    if (offset >= 0) return offset;
    jobject probe = bitmap_new(env, 1, 1, false);
    if (!probe) return 0;
    jclass bc = env->GetObjectClass(probe);
    env->CallVoidMethod(probe, env->GetMethodID(bc, "eraseColor", "(I)V"), (jint)0xFFFF0000);
    uint8_t px[4] = {0, 0, 0, 0};
    jobject bb = env->NewDirectByteBuffer(px, 4);
    env->CallVoidMethod(probe, env->GetMethodID(bc, "copyPixelsToBuffer", "(Ljava/nio/Buffer;)V"), bb);
    if (failed(env)) return 0;
    offset = px[2] == 255 && px[0] == 0 ? 2 : 0;
    return offset;
}

bool bitmap_read(JNIEnv* env, jobject bitmap, Img& img) {
    if (!bitmap) return false;
    jclass bc = env->GetObjectClass(bitmap);
    img.w = env->CallIntMethod(bitmap, env->GetMethodID(bc, "getWidth", "()I"));
    img.h = env->CallIntMethod(bitmap, env->GetMethodID(bc, "getHeight", "()I"));
    if (failed(env) || img.w <= 0 || img.h <= 0) return false;
    int kind = config_kind(env, bitmap);
    size_t n = (size_t)img.w * img.h;
    img.f16 = kind == 1;
    img.rgba.assign(n * 4, 0.0f);
    if (kind == 2) {
        jintArray arr = env->NewIntArray((jsize)n);
        if (!arr) { failed(env); return false; }
        env->CallVoidMethod(bitmap, env->GetMethodID(bc, "getPixels", "([IIIIIII)V"), arr, 0, img.w, 0, 0, img.w, img.h);
        if (failed(env)) return false;
        jint* p = env->GetIntArrayElements(arr, nullptr);
        for (size_t i = 0; i < n; i++) {
            uint32_t c = (uint32_t)p[i];
            img.rgba[i * 4] = ((c >> 16) & 255) / 255.0f;
            img.rgba[i * 4 + 1] = ((c >> 8) & 255) / 255.0f;
            img.rgba[i * 4 + 2] = (c & 255) / 255.0f;
            img.rgba[i * 4 + 3] = (c >> 24) / 255.0f;
        }
        env->ReleaseIntArrayElements(arr, p, JNI_ABORT);
        env->DeleteLocalRef(arr);
        return true;
    }
    size_t bpp = kind == 1 ? 8 : 4, bytes = n * bpp;
    int red = kind == 0 ? red_offset(env) : 0;
    std::vector<uint8_t> buf(bytes);
    jobject bb = env->NewDirectByteBuffer(buf.data(), (jlong)bytes);
    env->CallVoidMethod(bitmap, env->GetMethodID(bc, "copyPixelsToBuffer", "(Ljava/nio/Buffer;)V"), bb);
    env->DeleteLocalRef(bb);
    if (failed(env)) return false;
    for (size_t i = 0; i < n; i++) {
        float* o = &img.rgba[i * 4];
        if (kind == 1) {
            const uint16_t* s = (const uint16_t*)&buf[i * 8];
            for (int c = 0; c < 4; c++) o[c] = half_to_float(s[c]);
        } else {
            const uint8_t* s = &buf[i * 4];
            for (int c = 0; c < 4; c++) o[c] = s[c] / 255.0f;
            if (red) { float t = o[0]; o[0] = o[2]; o[2] = t; }
        }
        // copyPixelsToBuffer hands out premultiplied colour.
        if (o[3] > 0 && o[3] < 1) for (int c = 0; c < 3; c++) o[c] /= o[3];
    }
    return true;
}

bool bitmap_write(JNIEnv* env, jobject bitmap, const Img& img) {
    jclass bc = env->GetObjectClass(bitmap);
    int kind = config_kind(env, bitmap);
    size_t n = (size_t)img.w * img.h;
    if (kind == 2) {
        jintArray arr = env->NewIntArray((jsize)n);
        if (!arr) { failed(env); return false; }
        jint* p = env->GetIntArrayElements(arr, nullptr);
        for (size_t i = 0; i < n; i++) {
            const float* s = &img.rgba[i * 4];
            uint32_t c = 0;
            for (int k = 0; k < 4; k++) {
                float v = s[k] < 0 ? 0 : (s[k] > 1 ? 1 : s[k]);
                c |= (uint32_t)lroundf(v * 255) << (k == 3 ? 24 : 16 - 8 * k);
            }
            p[i] = (jint)c;
        }
        env->ReleaseIntArrayElements(arr, p, 0);
        env->CallVoidMethod(bitmap, env->GetMethodID(bc, "setPixels", "([IIIIIII)V"), arr, 0, img.w, 0, 0, img.w, img.h);
        env->DeleteLocalRef(arr);
        return !failed(env);
    }
    size_t bpp = kind == 1 ? 8 : 4, bytes = n * bpp;
    int red = kind == 0 ? red_offset(env) : 0;
    std::vector<uint8_t> buf(bytes);
    for (size_t i = 0; i < n; i++) {
        const float* s = &img.rgba[i * 4];
        float a = s[3] < 0 ? 0 : (s[3] > 1 ? 1 : s[3]);
        if (kind == 1) {
            uint16_t* d = (uint16_t*)&buf[i * 8];
            for (int c = 0; c < 3; c++) d[c] = float_to_half(s[c] * a);
            d[3] = float_to_half(a);
        } else {
            uint8_t* d = &buf[i * 4];
            for (int c = 0; c < 3; c++) {
                float v = s[c] * a;
                d[red ? 2 - c : c] = (uint8_t)lroundf((v < 0 ? 0 : (v > 1 ? 1 : v)) * 255);
            }
            d[3] = (uint8_t)lroundf(a * 255);
        }
    }
    jobject bb = env->NewDirectByteBuffer(buf.data(), (jlong)bytes);
    env->CallVoidMethod(bitmap, env->GetMethodID(bc, "copyPixelsFromBuffer", "(Ljava/nio/Buffer;)V"), bb);
    env->DeleteLocalRef(bb);
    return !failed(env);
}

jobject bitmap_new(JNIEnv* env, int w, int h, bool f16) {
    jclass bc = env->FindClass("android/graphics/Bitmap");
    jmethodID m = env->GetStaticMethodID(bc, "createBitmap", "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;");
    jobject b = env->CallStaticObjectMethod(bc, m, w, h, config_field(env, f16 ? "RGBA_F16" : "ARGB_8888"));
    if (failed(env)) return nullptr;
    return b;
}

bool rgb16_read(JNIEnv* env, jbyteArray px, int w, int h, Img& img) {
    if (!px || w <= 0 || h <= 0) return false;
    size_t n = (size_t)w * h;
    if ((size_t)env->GetArrayLength(px) < n * 6) return false;
    img.w = w; img.h = h; img.f16 = false;
    img.rgba.assign(n * 4, 1.0f);
    jbyte* p = env->GetByteArrayElements(px, nullptr);
    const uint16_t* s = (const uint16_t*)p;
    for (size_t i = 0; i < n; i++)
        for (int c = 0; c < 3; c++) img.rgba[i * 4 + c] = s[i * 3 + c] / 65535.0f;
    env->ReleaseByteArrayElements(px, p, JNI_ABORT);
    return true;
}

void to_u16(const Img& img, std::vector<uint16_t>& out, bool encodeSrgb) {
    size_t n = (size_t)img.w * img.h;
    out.resize(n * 3);
    for (size_t i = 0; i < n; i++)
        for (int c = 0; c < 3; c++) {
            float v = img.rgba[i * 4 + c];
            v = v < 0 ? 0 : (v > 1 ? 1 : v);
            if (encodeSrgb) v = v <= 0.0031308f ? 12.92f * v : 1.055f * powf(v, 1 / 2.4f) - 0.055f;
            out[i * 3 + c] = (uint16_t)lroundf(v * 65535);
        }
}

bool rgb16_write(JNIEnv* env, jbyteArray px, const Img& img) {
    std::vector<uint16_t> u;
    to_u16(img, u, false);
    if ((size_t)env->GetArrayLength(px) < u.size() * 2) return false;
    env->SetByteArrayRegion(px, 0, (jsize)(u.size() * 2), (const jbyte*)u.data());
    return true;
}
