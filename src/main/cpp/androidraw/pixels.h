// Pixel access for libandroidraw's JNI functions: android.graphics.Bitmap through its Java methods
// (copyPixelsToBuffer / copyPixelsFromBuffer, getPixels / setPixels for other configs), so the same
// code runs on a device and on a JVM host; and 16-bit RGB byte arrays (ImageData: 6 bytes a pixel,
// host byte order).
#pragma once
#include <jni.h>
#include <cstdint>
#include <vector>

struct Img {
    int w = 0, h = 0;
    bool f16 = false;            // the bitmap was RGBA_F16
    std::vector<float> rgba;     // 4 floats a pixel, straight (not premultiplied) alpha
};

bool bitmap_read(JNIEnv* env, jobject bitmap, Img& img);
// Writes img into an existing bitmap of the same size.
bool bitmap_write(JNIEnv* env, jobject bitmap, const Img& img);
// A new mutable bitmap (RGBA_F16 when f16, else ARGB_8888).
jobject bitmap_new(JNIEnv* env, int w, int h, bool f16);

// 16-bit RGB bytes <-> floats 0..1 (4 floats a pixel, alpha 1).
bool rgb16_read(JNIEnv* env, jbyteArray px, int w, int h, Img& img);
bool rgb16_write(JNIEnv* env, jbyteArray px, const Img& img);
void to_u16(const Img& img, std::vector<uint16_t>& out, bool encodeSrgb);

float half_to_float(uint16_t h);
uint16_t float_to_half(float f);
void throw_java(JNIEnv* env, const char* cls, const char* msg);
