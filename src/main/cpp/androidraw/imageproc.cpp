// Image algorithms of libandroidraw: histogram, star reduction, noise reduction (guided filter,
// non-local means, variance-stabilised profiled denoise), HDR highlight restoration and the
// dark-channel-prior dehaze statistics.
#include "imageproc.h"

#include <algorithm>
#include <cmath>
#include <cstdlib>
#include <cstring>
#include <vector>

typedef std::vector<float> Plane;

static inline int clampi(int v, int lo, int hi) { return v < lo ? lo : (v > hi ? hi : v); }
static inline float clampf(float v, float lo, float hi) { return v < lo ? lo : (v > hi ? hi : v); }

// Mean over a (2r+1)^2 window, the window cut at the borders.
static void box_blur(const float* src, float* dst, int w, int h, int r) {
    if (r <= 0) { if (dst != src) memcpy(dst, src, sizeof(float) * (size_t)w * h); return; }
    std::vector<double> pre((size_t)std::max(w, h) + 1);
    Plane tmp((size_t)w * h);
    for (int y = 0; y < h; y++) {
        const float* row = src + (size_t)y * w;
        pre[0] = 0;
        for (int x = 0; x < w; x++) pre[x + 1] = pre[x] + row[x];
        for (int x = 0; x < w; x++) {
            int a = std::max(0, x - r), b = std::min(w - 1, x + r);
            tmp[(size_t)y * w + x] = (float)((pre[b + 1] - pre[a]) / (b - a + 1));
        }
    }
    for (int x = 0; x < w; x++) {
        pre[0] = 0;
        for (int y = 0; y < h; y++) pre[y + 1] = pre[y] + tmp[(size_t)y * w + x];
        for (int y = 0; y < h; y++) {
            int a = std::max(0, y - r), b = std::min(h - 1, y + r);
            dst[(size_t)y * w + x] = (float)((pre[b + 1] - pre[a]) / (b - a + 1));
        }
    }
}

// Separable grey-level erosion (isMax false) or dilation (isMax true) over a square window.
static void rank_filter(const float* src, float* dst, int w, int h, int r, bool isMax) {
    Plane tmp((size_t)w * h);
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
            float v = src[(size_t)y * w + x];
            for (int k = std::max(0, x - r); k <= std::min(w - 1, x + r); k++) {
                float s = src[(size_t)y * w + k];
                v = isMax ? std::max(v, s) : std::min(v, s);
            }
            tmp[(size_t)y * w + x] = v;
        }
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
            float v = tmp[(size_t)y * w + x];
            for (int k = std::max(0, y - r); k <= std::min(h - 1, y + r); k++) {
                float s = tmp[(size_t)k * w + x];
                v = isMax ? std::max(v, s) : std::min(v, s);
            }
            dst[(size_t)y * w + x] = v;
        }
}

// Guided filter (He, Sun, Tang): smooths p where the guide I is flat, keeps its edges.
static void guided_filter(const float* I, const float* p, float* q, int w, int h, int r, float eps) {
    size_t n = (size_t)w * h;
    Plane mI(n), mP(n), mII(n), mIP(n), tmp(n);
    box_blur(I, mI.data(), w, h, r);
    box_blur(p, mP.data(), w, h, r);
    for (size_t i = 0; i < n; i++) tmp[i] = I[i] * I[i];
    box_blur(tmp.data(), mII.data(), w, h, r);
    for (size_t i = 0; i < n; i++) tmp[i] = I[i] * p[i];
    box_blur(tmp.data(), mIP.data(), w, h, r);
    for (size_t i = 0; i < n; i++) {
        float var = mII[i] - mI[i] * mI[i], cov = mIP[i] - mI[i] * mP[i];
        float a = cov / (var + eps);
        mII[i] = a;                    // a
        mIP[i] = mP[i] - a * mI[i];    // b
    }
    box_blur(mII.data(), mI.data(), w, h, r);
    box_blur(mIP.data(), mP.data(), w, h, r);
    for (size_t i = 0; i < n; i++) q[i] = mI[i] * I[i] + mP[i];
}

static inline float to_perceptual(float v) { return v > 0 ? powf(v, 1.0f / 2.2f) : v; }
static inline float to_linear(float v) { return v > 0 ? powf(v, 2.2f) : v; }

// Interleaved RGB -> planar Y, Cb (B-Y), Cr (R-Y).
static void split_ycc(const float* px, int n, int stride, bool perceptual, Plane& Y, Plane& Cb, Plane& Cr) {
    Y.resize(n); Cb.resize(n); Cr.resize(n);
    for (int i = 0; i < n; i++) {
        float r = px[(size_t)i * stride], g = px[(size_t)i * stride + 1], b = px[(size_t)i * stride + 2];
        if (perceptual) { r = to_perceptual(r); g = to_perceptual(g); b = to_perceptual(b); }
        float y = 0.299f * r + 0.587f * g + 0.114f * b;
        Y[i] = y; Cb[i] = b - y; Cr[i] = r - y;
    }
}

static void merge_ycc(float* px, int n, int stride, bool perceptual, const Plane& Y, const Plane& Cb, const Plane& Cr) {
    for (int i = 0; i < n; i++) {
        float r = Y[i] + Cr[i], b = Y[i] + Cb[i];
        float g = (Y[i] - 0.299f * r - 0.114f * b) / 0.587f;
        if (perceptual) { r = to_linear(r); g = to_linear(g); b = to_linear(b); }
        px[(size_t)i * stride] = r; px[(size_t)i * stride + 1] = g; px[(size_t)i * stride + 2] = b;
    }
}

void ip_histogram_rgba8(const uint8_t* rgba, long n, float red[256], float green[256], float blue[256], float lum[256]) {
    memset(red, 0, 256 * sizeof(float)); memset(green, 0, 256 * sizeof(float));
    memset(blue, 0, 256 * sizeof(float)); memset(lum, 0, 256 * sizeof(float));
    for (long i = 0; i < n; i++) {
        const uint8_t* p = rgba + i * 4;
        red[p[0]] += 1; green[p[1]] += 1; blue[p[2]] += 1;
        lum[(77 * p[0] + 150 * p[1] + 29 * p[2]) >> 8] += 1;
    }
}

void ip_star_reduce(float* px, int w, int h, int stride, float radius) {
    int n = w * h, r = clampi((int)lroundf(radius), 1, 30);
    Plane L(n), bg(n), mask(n), tmp(n);
    for (int i = 0; i < n; i++)
        L[i] = 0.2126f * px[(size_t)i * stride] + 0.7152f * px[(size_t)i * stride + 1] + 0.0722f * px[(size_t)i * stride + 2];
    // Background: an opening (erosion then dilation) removes everything smaller than the window,
    // so stars vanish from it; a box blur smooths it.
    int rb = std::max(3, 2 * r + 2);
    rank_filter(L.data(), tmp.data(), w, h, rb, false);
    rank_filter(tmp.data(), bg.data(), w, h, rb, true);
    box_blur(bg.data(), bg.data(), w, h, rb);
    // Noise level from the median absolute residual.
    std::vector<float> res;
    int step = std::max(1, n / 65536);
    for (int i = 0; i < n; i += step) res.push_back(fabsf(L[i] - bg[i]));
    std::nth_element(res.begin(), res.begin() + res.size() / 2, res.end());
    float sigma = 1.4826f * res[res.size() / 2];
    float thr = std::max(3.0f * sigma, 0.01f);
    for (int i = 0; i < n; i++) mask[i] = clampf((L[i] - bg[i] - thr) / thr, 0.0f, 1.0f);
    // Grow the mask over each star's halo, then feather it.
    rank_filter(mask.data(), tmp.data(), w, h, r, true);
    box_blur(tmp.data(), mask.data(), w, h, std::max(1, r / 2));
    // Erode every channel and blend the eroded image in where the mask says star.
    Plane ch(n), er(n);
    for (int c = 0; c < 3; c++) {
        for (int i = 0; i < n; i++) ch[i] = px[(size_t)i * stride + c];
        rank_filter(ch.data(), er.data(), w, h, r, false);
        for (int i = 0; i < n; i++) px[(size_t)i * stride + c] = ch[i] + mask[i] * (er[i] - ch[i]);
    }
}

void ip_denoise(float* px, int w, int h, int stride, float luma, float chroma, float detail, bool isLinear) {
    int n = w * h;
    Plane Y, Cb, Cr, out(n);
    split_ycc(px, n, stride, isLinear, Y, Cb, Cr);
    if (luma > 0.001f) {
        float e = 0.004f + 0.05f * luma;
        guided_filter(Y.data(), Y.data(), out.data(), w, h, 1 + (int)lroundf(2 * luma), e * e);
        float k = std::min(1.0f, 0.5f + luma);
        for (int i = 0; i < n; i++) Y[i] += k * (out[i] - Y[i]);
    }
    if (chroma > 0.001f) {
        int r = 1 + (int)lroundf(6 * chroma);
        float e = 0.01f + 0.1f * chroma, k = std::min(1.0f, 0.5f + chroma);
        Plane* planes[2] = {&Cb, &Cr};
        for (Plane* P : planes) {
            guided_filter(Y.data(), P->data(), out.data(), w, h, r, e * e);
            for (int i = 0; i < n; i++) (*P)[i] += k * (out[i] - (*P)[i]);
        }
    }
    if (detail > 0.001f) {
        box_blur(Y.data(), out.data(), w, h, 1);
        box_blur(out.data(), out.data(), w, h, 1);
        for (int i = 0; i < n; i++) Y[i] += 1.5f * detail * (Y[i] - out[i]);
    }
    merge_ycc(px, n, stride, isLinear, Y, Cb, Cr);
}

// Non-local means over np planes at once: weights from patch distances summed over all planes.
// A weight is exp(-max(D - bias, 0) / h2), D the patch-mean squared difference.
static void nlmeans(std::vector<Plane*>& planes, int w, int h, int patch, int search, float h2, float bias,
                    std::vector<Plane>& out) {
    int n = w * h, np = (int)planes.size();
    Plane wsum(n, 0.0f), d(n), D(n);
    out.assign(np, Plane(n, 0.0f));
    for (int dy = -search; dy <= search; dy++)
        for (int dx = -search; dx <= search; dx++) {
            for (int y = 0; y < h; y++) {
                int yy = clampi(y + dy, 0, h - 1);
                for (int x = 0; x < w; x++) {
                    int xx = clampi(x + dx, 0, w - 1);
                    float s = 0;
                    for (int c = 0; c < np; c++) {
                        float t = (*planes[c])[(size_t)y * w + x] - (*planes[c])[(size_t)yy * w + xx];
                        s += t * t;
                    }
                    d[(size_t)y * w + x] = s;
                }
            }
            box_blur(d.data(), D.data(), w, h, patch);
            for (int y = 0; y < h; y++) {
                int yy = clampi(y + dy, 0, h - 1);
                for (int x = 0; x < w; x++) {
                    int xx = clampi(x + dx, 0, w - 1);
                    size_t i = (size_t)y * w + x, j = (size_t)yy * w + xx;
                    float wt = expf(-std::max(D[i] - bias, 0.0f) / h2);
                    wsum[i] += wt;
                    for (int c = 0; c < np; c++) out[c][i] += wt * (*planes[c])[j];
                }
            }
        }
    for (int c = 0; c < np; c++)
        for (int i = 0; i < n; i++) out[c][i] /= wsum[i];
}

void ip_astro_nlmeans(float* px, int w, int h, int stride, int patch, float strength, float luma, float chroma,
                      bool isLinear) {
    int n = w * h;
    Plane Y, Cb, Cr;
    split_ycc(px, n, stride, isLinear, Y, Cb, Cr);
    float hh = std::max(strength, 0.1f) / 255.0f;
    std::vector<Plane*> planes = {&Y, &Cb, &Cr};
    std::vector<Plane> out;
    nlmeans(planes, w, h, std::max(patch, 1), 3 + std::max(patch, 1), hh * hh, 0.0f, out);
    float kl = clampf(luma, 0, 1), kc = clampf(chroma, 0, 1);
    for (int i = 0; i < n; i++) {
        Y[i] += kl * (out[0][i] - Y[i]);
        Cb[i] += kc * (out[1][i] - Cb[i]);
        Cr[i] += kc * (out[2][i] - Cr[i]);
    }
    merge_ycc(px, n, stride, isLinear, Y, Cb, Cr);
}

void ip_profiled_denoise(float* px, int w, int h, int stride, int iso, float strength, const float* a, int na,
                         const float* b, int nb) {
    int n = w * h;
    float A[3], B[3];
    float isoF = (float)std::max(iso, 50);
    for (int c = 0; c < 3; c++) {
        A[c] = (a && na > 0) ? a[std::min(c, na - 1)] : 4e-8f * isoF;
        B[c] = (b && nb > 0) ? b[std::min(c, nb - 1)] : 1e-13f * isoF * isoF;
        if (!(A[c] > 0)) A[c] = 4e-8f * isoF;
    }
    // Generalised Anscombe transform: noise of variance a*x+b becomes unit variance.
    std::vector<Plane> tr(3, Plane(n));
    for (int c = 0; c < 3; c++)
        for (int i = 0; i < n; i++) {
            float x = px[(size_t)i * stride + c];
            tr[c][i] = 2.0f / A[c] * sqrtf(std::max(A[c] * x + 0.375f * A[c] * A[c] + B[c], 0.0f));
        }
    std::vector<Plane*> planes = {&tr[0], &tr[1], &tr[2]};
    std::vector<Plane> out;
    // Unit noise: equal patches differ by 2 per plane on average, hence the bias 2*3.
    nlmeans(planes, w, h, 1, 4, 6.0f * (0.5f + std::max(strength, 0.0f)), 6.0f, out);
    float k = clampf(strength, 0, 1);
    for (int c = 0; c < 3; c++)
        for (int i = 0; i < n; i++) {
            float f = out[c][i] * A[c] / 2.0f;
            float x = (f * f - 0.375f * A[c] * A[c] - B[c]) / A[c];
            float& v = px[(size_t)i * stride + c];
            v += k * (x - v);
        }
}

void ip_restore_hdr(float* px, int w, int h, int stride, int mode) {
    const float knee = 0.75f;
    for (long i = 0; i < (long)w * h; i++) {
        float* p = px + i * stride;
        float m = std::max(p[0], std::max(p[1], p[2]));
        if (mode == 8 && m > 0.9f) {
            // Clipped-highlight reconstruction: channels short of the brightest one are pulled
            // towards it as the pixel nears clipping, so clipped areas turn neutral, not tinted.
            float t = clampf((m - 0.9f) / 0.1f, 0, 1), s = t * t * (3 - 2 * t);
            for (int c = 0; c < 3; c++) p[c] += s * (m - p[c]);
        }
        if (m > knee) {
            // Highlight expansion: f(m) = m + t^2 with t = (m-knee)/(1-knee), so 1.0 -> 2.0 (one
            // stop above white), f'(knee) = 1; hue kept by scaling all channels alike.
            float t = (m - knee) / (1 - knee), f = m + t * t;
            for (int c = 0; c < 3; c++) p[c] *= f / m;
        }
    }
}

// Box-downsamples to at most maxDim on the long side into planar RGB.
static void downsample(const float* px, int w, int h, int stride, int maxDim, int& tw, int& th, std::vector<Plane>& rgb) {
    int f = std::max(1, (std::max(w, h) + maxDim - 1) / maxDim);
    tw = std::max(1, w / f); th = std::max(1, h / f);
    rgb.assign(3, Plane((size_t)tw * th, 0.0f));
    for (int y = 0; y < th; y++)
        for (int x = 0; x < tw; x++)
            for (int c = 0; c < 3; c++) {
                float s = 0;
                for (int j = 0; j < f; j++)
                    for (int k = 0; k < f; k++) s += px[((size_t)(y * f + j) * w + x * f + k) * stride + c];
                rgb[c][(size_t)y * tw + x] = s / (f * f);
            }
}

// Dark channel of I/A: min over channels, then over a square patch.
static void dark_channel(const std::vector<Plane>& rgb, int w, int h, const float A[3], int r, Plane& dark) {
    Plane m((size_t)w * h);
    for (size_t i = 0; i < m.size(); i++)
        m[i] = std::min(rgb[0][i] / A[0], std::min(rgb[1][i] / A[1], rgb[2][i] / A[2]));
    dark.resize(m.size());
    rank_filter(m.data(), dark.data(), w, h, r, false);
}

void ip_dehaze_stats(const float* px, int w, int h, int stride, float A0[3], float* distanceMax) {
    int tw, th;
    std::vector<Plane> rgb;
    downsample(px, w, h, stride, 512, tw, th, rgb);
    int n = tw * th, r = std::max(1, std::max(tw, th) / 64);
    float one[3] = {1, 1, 1};
    Plane dark;
    dark_channel(rgb, tw, th, one, r, dark);
    // Atmospheric light: mean colour of the 0.1 % of pixels with the haziest dark channel.
    std::vector<int> idx(n);
    for (int i = 0; i < n; i++) idx[i] = i;
    int top = std::max(1, n / 1000);
    std::nth_element(idx.begin(), idx.begin() + top - 1, idx.end(), [&](int p, int q) { return dark[p] > dark[q]; });
    for (int c = 0; c < 3; c++) {
        double s = 0;
        for (int k = 0; k < top; k++) s += rgb[c][idx[k]];
        A0[c] = clampf((float)(s / top), 0.05f, 1.0f);
    }
    // Largest optical depth -ln t (99th percentile) with t = 1 - 0.95 * dark(I/A0).
    dark_channel(rgb, tw, th, A0, r, dark);
    std::vector<float> depth(n);
    for (int i = 0; i < n; i++) depth[i] = -logf(clampf(1.0f - 0.95f * dark[i], 0.05f, 1.0f));
    int p = std::min(n - 1, (int)(n * 0.99f));
    std::nth_element(depth.begin(), depth.begin() + p, depth.end());
    *distanceMax = std::max(depth[p], 0.01f);
}

float* ip_dehaze_transmission(const float* px, int w, int h, int stride, const float A0[3], int maxDim, long* outLen) {
    int tw, th;
    std::vector<Plane> rgb;
    downsample(px, w, h, stride, std::max(maxDim, 1), tw, th, rgb);
    int n = tw * th, r = std::max(1, std::max(tw, th) / 64);
    float A[3];
    for (int c = 0; c < 3; c++) A[c] = std::max(A0[c], 0.01f);
    Plane dark, t(n), grey(n), q(n);
    dark_channel(rgb, tw, th, A, r, dark);
    for (int i = 0; i < n; i++) {
        t[i] = 1.0f - 0.95f * dark[i];
        grey[i] = 0.299f * rgb[0][i] + 0.587f * rgb[1][i] + 0.114f * rgb[2][i];
    }
    // Refine the blocky patch estimate along the image's edges.
    guided_filter(grey.data(), t.data(), q.data(), tw, th, 2 * r, 1e-3f);
    float* outp = (float*)malloc(sizeof(float) * ((size_t)n + 2));
    if (!outp) return nullptr;
    outp[0] = (float)tw; outp[1] = (float)th;
    for (int i = 0; i < n; i++) outp[i + 2] = clampf(q[i], 0.05f, 1.0f);
    *outLen = n + 2;
    return outp;
}
