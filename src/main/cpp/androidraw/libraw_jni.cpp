// JNI of app.elvabex.app.libraw.LibRaw over LibRaw (Debian libraw-dev, thread-safe libraw_r).
// A handle owns one LibRaw processor, its processed image and its thumbnail.
#include <jni.h>
#include <libraw/libraw.h>

#include <cstdio>
#include <cstring>
#include <unistd.h>
#include <vector>

#include "encode.h"
#include "pixels.h"

namespace {
struct Handle {
    LibRaw raw{0};
    libraw_processed_image_t* image = nullptr;
    libraw_processed_image_t* thumb = nullptr;
    bool opened = false, unpacked = false;
    int flip = 0;  // the file's orientation, read at open (user_flip = 0 keeps pixels unrotated)
    void clear() {
        if (image) { LibRaw::dcraw_clear_mem(image); image = nullptr; }
        if (thumb) { LibRaw::dcraw_clear_mem(thumb); thumb = nullptr; }
    }
};

Handle* H(jlong h) { return reinterpret_cast<Handle*>(h); }

int after_open(Handle* hd, int rc) {
    hd->opened = rc == LIBRAW_SUCCESS;
    hd->unpacked = false;
    if (hd->opened) {
        hd->flip = hd->raw.imgdata.sizes.flip;
        hd->raw.imgdata.params.user_flip = 0;
    }
    return rc;
}

jstring str(JNIEnv* env, const char* s) { return (s && *s) ? env->NewStringUTF(s) : nullptr; }
}  // namespace

extern "C" {

JNIEXPORT jlong JNICALL Java_app_elvabex_app_libraw_LibRaw_nativeCreate(JNIEnv*, jobject) {
    return reinterpret_cast<jlong>(new Handle());
}

JNIEXPORT jint JNICALL Java_app_elvabex_app_libraw_LibRaw_nativeOpenFile(JNIEnv* env, jobject, jlong h, jstring path) {
    Handle* hd = H(h);
    hd->clear();
    hd->raw.recycle();
    const char* p = env->GetStringUTFChars(path, nullptr);
    int rc = hd->raw.open_file(p);
    env->ReleaseStringUTFChars(path, p);
    return after_open(hd, rc);
}

// The descriptor is handed over: it is read through /proc/self/fd and closed here.
JNIEXPORT jint JNICALL Java_app_elvabex_app_libraw_LibRaw_nativeOpenFd(JNIEnv*, jobject, jlong h, jint fd) {
    Handle* hd = H(h);
    hd->clear();
    hd->raw.recycle();
    char p[64];
    snprintf(p, sizeof p, "/proc/self/fd/%d", fd);
    int rc = hd->raw.open_file(p);
    close(fd);
    return after_open(hd, rc);
}

// key: 0 output_bps, 1 use_camera_wb, 2 no_auto_bright, 3 output_color, 4 half_size
JNIEXPORT void JNICALL Java_app_elvabex_app_libraw_LibRaw_nativeSetParam(JNIEnv*, jobject, jlong h, jint key, jint v) {
    libraw_output_params_t& o = H(h)->raw.imgdata.params;
    switch (key) {
        case 0: o.output_bps = v; break;
        case 1: o.use_camera_wb = v; break;
        case 2: o.no_auto_bright = v; break;
        case 3: o.output_color = v; break;
        case 4: o.half_size = v; break;
    }
}

JNIEXPORT jint JNICALL Java_app_elvabex_app_libraw_LibRaw_nativeUnpack(JNIEnv*, jobject, jlong h) {
    Handle* hd = H(h);
    if (!hd->opened) return LIBRAW_OUT_OF_ORDER_CALL;
    if (hd->unpacked) return LIBRAW_SUCCESS;
    int rc = hd->raw.unpack();
    hd->unpacked = rc == LIBRAW_SUCCESS;
    return rc;
}

// unpack (when not yet done) + dcraw_process + the in-memory image.
JNIEXPORT jint JNICALL Java_app_elvabex_app_libraw_LibRaw_nativeProcess(JNIEnv* env, jobject thiz, jlong h) {
    Handle* hd = H(h);
    int rc = Java_app_elvabex_app_libraw_LibRaw_nativeUnpack(env, thiz, h);
    if (rc != LIBRAW_SUCCESS) return rc;
    if (hd->image) { LibRaw::dcraw_clear_mem(hd->image); hd->image = nullptr; }
    rc = hd->raw.dcraw_process();
    if (rc != LIBRAW_SUCCESS) return rc;
    hd->image = hd->raw.dcraw_make_mem_image(&rc);
    return hd->image ? LIBRAW_SUCCESS : (rc ? rc : LIBRAW_UNSPECIFIED_ERROR);
}

static bool image_to_img(const libraw_processed_image_t* im, Img& img) {
    if (!im || im->type != LIBRAW_IMAGE_BITMAP || im->colors < 3) return false;
    img.w = im->width; img.h = im->height; img.f16 = false;
    size_t n = (size_t)img.w * img.h;
    img.rgba.assign(n * 4, 1.0f);
    for (size_t i = 0; i < n; i++)
        for (int c = 0; c < 3; c++)
            img.rgba[i * 4 + c] = im->bits == 16 ? ((const uint16_t*)im->data)[i * im->colors + c] / 65535.0f
                                                 : im->data[i * im->colors + c] / 255.0f;
    return true;
}

// Fills a bitmap of the processed image's size.
JNIEXPORT jboolean JNICALL Java_app_elvabex_app_libraw_LibRaw_nativeFillBitmap(JNIEnv* env, jobject, jlong h, jobject bitmap) {
    Img img;
    if (!image_to_img(H(h)->image, img)) return JNI_FALSE;
    return bitmap_write(env, bitmap, img) ? JNI_TRUE : JNI_FALSE;
}

// The processed image as 16-bit RGB, 6 bytes a pixel, host byte order.
JNIEXPORT jbyteArray JNICALL Java_app_elvabex_app_libraw_LibRaw_nativeImage16(JNIEnv* env, jobject, jlong h) {
    const libraw_processed_image_t* im = H(h)->image;
    if (!im || im->type != LIBRAW_IMAGE_BITMAP || im->colors < 3) return nullptr;
    size_t n = (size_t)im->width * im->height;
    std::vector<uint16_t> out(n * 3);
    for (size_t i = 0; i < n; i++)
        for (int c = 0; c < 3; c++)
            out[i * 3 + c] = im->bits == 16 ? ((const uint16_t*)im->data)[i * im->colors + c]
                                            : (uint16_t)(im->data[i * im->colors + c] * 257);
    jbyteArray arr = env->NewByteArray((jsize)(out.size() * 2));
    if (arr) env->SetByteArrayRegion(arr, 0, (jsize)(out.size() * 2), (const jbyte*)out.data());
    return arr;
}

JNIEXPORT jint JNICALL Java_app_elvabex_app_libraw_LibRaw_nativeUnpackThumb(JNIEnv*, jobject, jlong h) {
    Handle* hd = H(h);
    if (!hd->opened) return LIBRAW_OUT_OF_ORDER_CALL;
    if (hd->thumb) { LibRaw::dcraw_clear_mem(hd->thumb); hd->thumb = nullptr; }
    int rc = hd->raw.unpack_thumb();
    if (rc != LIBRAW_SUCCESS) return rc;
    hd->thumb = hd->raw.dcraw_make_mem_thumb(&rc);
    return hd->thumb ? LIBRAW_SUCCESS : (rc ? rc : LIBRAW_UNSPECIFIED_ERROR);
}

// The embedded preview as JPEG bytes; an uncompressed RGB preview is encoded to JPEG here.
JNIEXPORT jbyteArray JNICALL Java_app_elvabex_app_libraw_LibRaw_nativeThumbBytes(JNIEnv* env, jobject, jlong h) {
    const libraw_processed_image_t* t = H(h)->thumb;
    if (!t) return nullptr;
    std::vector<uint8_t> bytes;
    if (t->type == LIBRAW_IMAGE_JPEG) bytes.assign(t->data, t->data + t->data_size);
    else if (t->type == LIBRAW_IMAGE_BITMAP && t->bits == 8 && t->colors == 3) {
        if (!jpeg_encode(t->data, t->width, t->height, 92, bytes)) return nullptr;
    } else return nullptr;
    jbyteArray arr = env->NewByteArray((jsize)bytes.size());
    if (arr) env->SetByteArrayRegion(arr, 0, (jsize)bytes.size(), (const jbyte*)bytes.data());
    return arr;
}

// [0 width, 1 height, 2 flip, 3 iso, 4 shutter s, 5 aperture, 6 focal mm, 7 timestamp s,
//  8 exposureMode, 9 exposureProgram, 10 meteringMode, 11 exifColorSpace, 12..15 cam_mul,
//  16 output_color, 17 focusMode, 18 processed (1/0)]
JNIEXPORT jdoubleArray JNICALL Java_app_elvabex_app_libraw_LibRaw_nativeInfo(JNIEnv* env, jobject, jlong h) {
    Handle* hd = H(h);
    libraw_data_t& d = hd->raw.imgdata;
    double v[19];
    v[0] = hd->image ? hd->image->width : d.sizes.width;
    v[1] = hd->image ? hd->image->height : d.sizes.height;
    v[2] = hd->flip;
    v[3] = d.other.iso_speed;
    v[4] = d.other.shutter;
    v[5] = d.other.aperture;
    v[6] = d.other.focal_len;
    v[7] = (double)d.other.timestamp;
    v[8] = d.shootinginfo.ExposureMode;
    v[9] = d.shootinginfo.ExposureProgram;
    v[10] = d.shootinginfo.MeteringMode;
    v[11] = d.color.ExifColorSpace;
    for (int i = 0; i < 4; i++) v[12 + i] = d.color.cam_mul[i];
    v[16] = d.params.output_color;
    v[17] = d.shootinginfo.FocusMode;
    v[18] = hd->image ? 1 : 0;
    jdoubleArray arr = env->NewDoubleArray(19);
    if (arr) env->SetDoubleArrayRegion(arr, 0, 19, v);
    return arr;
}

// [make, model, lens, description, artist, body serial]
JNIEXPORT jobjectArray JNICALL Java_app_elvabex_app_libraw_LibRaw_nativeStrings(JNIEnv* env, jobject, jlong h) {
    libraw_data_t& d = H(h)->raw.imgdata;
    const char* s[6] = {d.idata.make, d.idata.model, d.lens.Lens, d.other.desc, d.other.artist,
                        d.shootinginfo.BodySerial};
    if (!*s[2]) s[2] = d.lens.makernotes.Lens;
    jobjectArray arr = env->NewObjectArray(6, env->FindClass("java/lang/String"), nullptr);
    for (int i = 0; arr && i < 6; i++) env->SetObjectArrayElement(arr, i, str(env, s[i]));
    return arr;
}

JNIEXPORT jstring JNICALL Java_app_elvabex_app_libraw_LibRaw_nativeStrerror(JNIEnv* env, jobject, jint code) {
    return env->NewStringUTF(libraw_strerror(code));
}

JNIEXPORT void JNICALL Java_app_elvabex_app_libraw_LibRaw_nativeRecycle(JNIEnv*, jobject, jlong h) {
    Handle* hd = H(h);
    hd->clear();
    hd->raw.recycle();
    hd->opened = hd->unpacked = false;
}

JNIEXPORT void JNICALL Java_app_elvabex_app_libraw_LibRaw_nativeClose(JNIEnv*, jobject, jlong h) {
    Handle* hd = H(h);
    hd->clear();
    delete hd;
}
}
