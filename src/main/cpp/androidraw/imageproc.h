// Image algorithms of libandroidraw, on float pixels (0..1, may exceed 1 for HDR) in interleaved
// buffers of `stride` floats per pixel (3 = RGB, 4 = RGBA; alpha is left alone).
#pragma once
#include <cstdint>

void ip_histogram_rgba8(const uint8_t* rgba, long n, float red[256], float green[256], float blue[256],
                        float lum[256]);
void ip_star_reduce(float* px, int w, int h, int stride, float radius);
void ip_denoise(float* px, int w, int h, int stride, float luma, float chroma, float detail, bool isLinear);
void ip_astro_nlmeans(float* px, int w, int h, int stride, int patch, float strength, float luma, float chroma,
                      bool isLinear);
// Poisson-Gaussian noise model var = a*x + b per channel (a, b may be null: derived from iso).
void ip_profiled_denoise(float* px, int w, int h, int stride, int iso, float strength, const float* a, int na,
                         const float* b, int nb);
void ip_restore_hdr(float* px, int w, int h, int stride, int mode);
void ip_dehaze_stats(const float* px, int w, int h, int stride, float A0[3], float* distanceMax);
// Returns a malloc'd array [tw, th, t0 ... t(tw*th-1)] or null.
float* ip_dehaze_transmission(const float* px, int w, int h, int stride, const float A0[3], int maxDim, long* outLen);
