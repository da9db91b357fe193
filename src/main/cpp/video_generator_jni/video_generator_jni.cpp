// libvideo_generator_jni: the native engine behind com.britenia.BriteNia and com.britenia.NativePreviewRenderer.
//
// A scene is a still image with timed, styled, animated and rotated text entries and a watermark. The scene is
// written as an ASS script (colours are ASS "&HAABBGGRR" strings, alignments ASS numpad values) and drawn with
// libass over the image decoded by libavformat/libavcodec; frames are encoded with libavcodec (H.264 in MP4 for
// videos, MJPEG for stills). Generation runs on a worker thread and reports through the callback object's
// onProgress(float) and onResult(boolean, String); nativeCancelGeneration stops the jobs of its BriteNia.
#include <jni.h>

extern "C" {
#include <ass/ass.h>
#include <ft2build.h>
#include FT_FREETYPE_H
#include <libavcodec/avcodec.h>
#include <libavformat/avformat.h>
#include <libavutil/imgutils.h>
#include <libavutil/opt.h>
#include <libswscale/swscale.h>
}

#include <algorithm>
#include <atomic>
#include <cctype>
#include <cmath>
#include <cstdarg>
#include <cstdio>
#include <cstring>
#include <memory>
#include <mutex>
#include <string>
#include <thread>
#include <vector>

namespace {

// ---------------------------------------------------------------------------------------------------------------
// Scene description (the flattened arrays of BriteNia / NativePreviewRenderer, joined back per entry)

struct TextItem {
    std::string text;
    double start = 0, end = 0, scale = 1, posX = 0.5, posY = 0.5, width = 0, height = 0;
    double fadeIn = 0, fadeOut = 0, rotation = 0, alpha = 1;
    bool bold = false, italic = false, underline = false;
    int alignment = 5, effect = 0, animation = 0;
    std::string effectId, effectParams, color;
};

struct SceneSpec {
    std::string fontPath;
    int fontSize = 48;
    int viewFontSize = 48;
    std::string fontColor = "&H00FFFFFF";
    int textAlignment = 2;
    std::string watermark;
    int padX = 0, padY = 0, padZ = 0;
    int watermarkAlignment = 3;
    double duration = 0;
    int fps = 25;
    std::vector<TextItem> items;
};

struct Canvas {
    int w = 0, h = 0;
    std::vector<uint8_t> rgba;  // R, G, B, A bytes, stride w * 4
};

// ---------------------------------------------------------------------------------------------------------------
// JNI helpers

std::string str(JNIEnv* env, jstring s) {
    if (!s) return "";
    const char* c = env->GetStringUTFChars(s, nullptr);
    std::string out = c ? c : "";
    if (c) env->ReleaseStringUTFChars(s, c);
    return out;
}

std::string strAt(JNIEnv* env, jobjectArray a, jsize i) {
    if (!a || i >= env->GetArrayLength(a)) return "";
    auto s = (jstring) env->GetObjectArrayElement(a, i);
    std::string out = str(env, s);
    if (s) env->DeleteLocalRef(s);
    return out;
}

double dblAt(JNIEnv* env, jdoubleArray a, jsize i, double def) {
    if (!a || i >= env->GetArrayLength(a)) return def;
    jdouble v;
    env->GetDoubleArrayRegion(a, i, 1, &v);
    return v;
}

int intAt(JNIEnv* env, jintArray a, jsize i, int def) {
    if (!a || i >= env->GetArrayLength(a)) return def;
    jint v;
    env->GetIntArrayRegion(a, i, 1, &v);
    return v;
}

bool boolAt(JNIEnv* env, jbooleanArray a, jsize i) {
    if (!a || i >= env->GetArrayLength(a)) return false;
    jboolean v;
    env->GetBooleanArrayRegion(a, i, 1, &v);
    return v == JNI_TRUE;
}

std::vector<TextItem> readItems(JNIEnv* env, jobjectArray texts, jdoubleArray starts, jdoubleArray ends,
                                jdoubleArray scales, jdoubleArray posXs, jdoubleArray posYs, jdoubleArray widths,
                                jdoubleArray heights, jdoubleArray fadeIns, jdoubleArray fadeOuts,
                                jdoubleArray rotations, jbooleanArray bolds, jbooleanArray italics,
                                jbooleanArray underlines, jintArray alignments, jintArray effects,
                                jintArray animations, jobjectArray effectIds, jobjectArray effectParams,
                                jobjectArray colors, jdoubleArray alphas) {
    std::vector<TextItem> items;
    jsize n = texts ? env->GetArrayLength(texts) : 0;
    for (jsize i = 0; i < n; i++) {
        TextItem t;
        t.text = strAt(env, texts, i);
        t.start = dblAt(env, starts, i, 0);
        t.end = dblAt(env, ends, i, 0);
        t.scale = dblAt(env, scales, i, 1);
        t.posX = dblAt(env, posXs, i, 0.5);
        t.posY = dblAt(env, posYs, i, 0.5);
        t.width = dblAt(env, widths, i, 0);
        t.height = dblAt(env, heights, i, 0);
        t.fadeIn = dblAt(env, fadeIns, i, 0);
        t.fadeOut = dblAt(env, fadeOuts, i, 0);
        t.rotation = dblAt(env, rotations, i, 0);
        t.bold = boolAt(env, bolds, i);
        t.italic = boolAt(env, italics, i);
        t.underline = boolAt(env, underlines, i);
        t.alignment = intAt(env, alignments, i, 5);
        t.effect = intAt(env, effects, i, 0);
        t.animation = intAt(env, animations, i, 0);
        t.effectId = strAt(env, effectIds, i);
        t.effectParams = strAt(env, effectParams, i);
        t.color = strAt(env, colors, i);
        t.alpha = dblAt(env, alphas, i, 1);
        items.push_back(t);
    }
    return items;
}

// ---------------------------------------------------------------------------------------------------------------
// ASS script

// Parses an ASS colour "&HAABBGGRR" (also "&HBBGGRR", "&H...&", "0x..."); falls back to def when unreadable.
uint32_t parseAssColor(const std::string& s, uint32_t def) {
    std::string h = s;
    size_t p = 0;
    if (h.size() >= 2 && h[0] == '&' && (h[1] == 'H' || h[1] == 'h')) p = 2;
    else if (h.size() >= 2 && h[0] == '0' && (h[1] == 'x' || h[1] == 'X')) p = 2;
    std::string hex;
    for (size_t i = p; i < h.size() && std::isxdigit((unsigned char) h[i]); i++) hex += h[i];
    if (hex.empty() || hex.size() > 8) return def;
    return (uint32_t) std::stoul(hex, nullptr, 16);
}

std::string assTime(double seconds) {
    if (seconds < 0) seconds = 0;
    long cs = std::lround(seconds * 100.0);
    char buf[32];
    std::snprintf(buf, sizeof buf, "%ld:%02ld:%02ld.%02ld", cs / 360000, (cs / 6000) % 60, (cs / 100) % 60, cs % 100);
    return buf;
}

// Plain text into ASS event text: line breaks become \N, braces are escaped so they are not read as tags.
std::string escapeAss(const std::string& s) {
    std::string out;
    for (size_t i = 0; i < s.size(); i++) {
        char c = s[i];
        if (c == '\r') continue;
        if (c == '\n') out += "\\N";
        else if (c == '{') out += "\\{";
        else if (c == '}') out += "\\}";
        else out += c;
    }
    return out;
}

// The characters of s (UTF-8 sequences) as ASS event text each, '\r' dropped as escapeAss drops it.
std::vector<std::string> assChars(const std::string& s) {
    std::vector<std::string> out;
    for (char c : s) {
        if (c == '\r') continue;
        if (((unsigned char) c & 0xC0) == 0x80 && !out.empty()) out.back() += c;
        else out.push_back(std::string(1, c));
    }
    for (std::string& c : out) c = escapeAss(c);
    return out;
}

int validAlignment(int a, int def) { return (a >= 1 && a <= 9) ? a : def; }

// still = true: a picture without a timeline (every entry shown in its end state); else entries follow their times.
std::string buildAss(const SceneSpec& spec, const std::string& family, int w, int h, bool still) {
    // Paddings come in view units; fontSize / viewFontSize turns view units into frame pixels.
    double viewScale = spec.viewFontSize > 0 ? (double) spec.fontSize / spec.viewFontSize : 1.0;
    uint32_t baseColor = parseAssColor(spec.fontColor, 0x00FFFFFF);
    char color[16];
    std::snprintf(color, sizeof color, "&H%08X", baseColor);
    std::string a;
    a += "[Script Info]\nScriptType: v4.00+\nWrapStyle: 2\nScaledBorderAndShadow: yes\n";
    a += "PlayResX: " + std::to_string(w) + "\nPlayResY: " + std::to_string(h) + "\n\n";
    a += "[V4+ Styles]\nFormat: Name, Fontname, Fontsize, PrimaryColour, SecondaryColour, OutlineColour, BackColour, "
         "Bold, Italic, Underline, StrikeOut, ScaleX, ScaleY, Spacing, Angle, BorderStyle, Outline, Shadow, "
         "Alignment, MarginL, MarginR, MarginV, Encoding\n";
    a += "Style: Default," + family + "," + std::to_string(spec.fontSize) + "," + color +
         ",&H000000FF,&H00000000,&H80000000,0,0,0,0,100,100,0,0,1,2,0," +
         std::to_string(validAlignment(spec.textAlignment, 2)) + ",10,10,10,1\n";
    int padX = (int) std::lround(spec.padX * viewScale);
    int padY = (int) std::lround(spec.padY * viewScale);
    int padZ = (int) std::lround(spec.padZ * viewScale);
    // The watermark sits in a translucent box (BorderStyle 3: the outline is the box, padZ its padding).
    a += "Style: Watermark," + family + "," + std::to_string(spec.fontSize) + "," + color +
         ",&H000000FF,&H80000000,&H80000000,0,0,0,0,100,100,0,0,3," + std::to_string(padZ) + ",0," +
         std::to_string(validAlignment(spec.watermarkAlignment, 3)) + "," + std::to_string(padX) + "," +
         std::to_string(padX) + "," + std::to_string(padY) + ",1\n";
    // The text effect "background" draws the text in a box the same way.
    int shadow = std::max(2, spec.fontSize / 16), boxPad = std::max(2, spec.fontSize / 8);
    a += "Style: Box," + family + "," + std::to_string(spec.fontSize) + "," + color +
         ",&H000000FF,&H80000000,&H80000000,0,0,0,0,100,100,0,0,3," + std::to_string(boxPad) + ",0," +
         std::to_string(validAlignment(spec.textAlignment, 2)) + ",10,10,10,1\n\n";
    a += "[Events]\nFormat: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text\n";
    double total = still ? 1.0 : std::max(spec.duration, 0.0);
    if (!spec.watermark.empty()) {
        a += "Dialogue: 0," + assTime(0) + "," + assTime(total + 1.0) + ",Watermark,,0,0,0,," +
             escapeAss(spec.watermark) + "\n";
    }
    for (const TextItem& t : spec.items) {
        if (t.text.empty()) continue;
        uint32_t c = t.color.empty() ? baseColor : parseAssColor(t.color, baseColor);
        double opacity = std::min(1.0, std::max(0.0, t.alpha)) * (255 - (c >> 24)) / 255.0;
        int alpha = 255 - (int) std::lround(opacity * 255.0);
        char tags[512];
        std::snprintf(tags, sizeof tags,
                      "{\\an%d\\pos(%.1f,%.1f)\\fscx%.1f\\fscy%.1f\\frz%.2f\\b%d\\i%d\\u%d\\1c&H%06X&\\alpha&H%02X&",
                      validAlignment(t.alignment, 5), t.posX * w, t.posY * h, t.scale * 100.0, t.scale * 100.0,
                      -t.rotation, t.bold ? 1 : 0, t.italic ? 1 : 0, t.underline ? 1 : 0, c & 0xFFFFFF, alpha);
        std::string ev = tags;
        // Text effects (EffectPanel): 0 none, 1 shadow, 2 stroke (the Default style's outline), 3 background (the
        // Box style; its box is half as opaque as the text).
        std::string style = "Default";
        int edgeAlpha = alpha;
        if (t.effect == 0) {
            ev += "\\bord0";
        } else if (t.effect == 1) {
            ev += "\\bord0\\shad" + std::to_string(shadow);
        } else if (t.effect == 3) {
            // libass lays a box out for the unscaled text, so here the font size carries the scale.
            style = "Box";
            edgeAlpha = 255 - (int) std::lround(opacity * 127.0);
            std::snprintf(tags, sizeof tags, "\\fscx100\\fscy100\\fs%.1f\\3a&H%02X&", spec.fontSize * t.scale,
                          edgeAlpha);
            ev += tags;
        }
        std::string start = assTime(t.start), end = assTime(t.end), body = escapeAss(t.text);
        long fadeIn = std::lround(std::max(0.0, t.fadeIn) * 1000);
        long fadeOut = std::lround(std::max(0.0, t.fadeOut) * 1000);
        // Animations (the animation panel): none and fade fade in and out over the entry's fade times; wipe (2),
        // typewriter (3) and wave (4) bring the text in over its fade-in instead, and fade out as the others.
        bool reveal = !still && fadeIn > 0 && t.animation >= 2 && t.animation <= 4;
        if (still) {
            start = assTime(0);
            end = assTime(total + 1.0);
        } else if (fadeOut > 0 || (fadeIn > 0 && !reveal)) {
            ev += "\\fad(" + std::to_string(reveal ? 0 : fadeIn) + "," + std::to_string(fadeOut) + ")";
        }
        if (reveal && t.animation == 2) {
            // Wipe: karaoke's \kf sweeps the fill in from the left (the colour before it, the secondary, is
            // transparent); the outline, shadow or box fade in meanwhile.
            std::snprintf(tags, sizeof tags, "\\2a&HFF&\\3a&HFF&\\4a&HFF&\\t(0,%ld,\\3a&H%02X&\\4a&H%02X&)\\kf%ld",
                          fadeIn, edgeAlpha, alpha, fadeIn / 10);
            ev += tags;
        } else if (reveal) {
            // Typewriter: each character appears at its turn. Wave: the characters fade in and stand up from lying
            // flat one after another, each over two turns. The layout stays that of the whole text.
            std::vector<std::string> chars = assChars(t.text);
            long n = (long) chars.size();
            bool wave = t.animation == 4;
            body.clear();
            for (long i = 0; i < n; i++) {
                long from = wave ? fadeIn * i / (n + 1) : fadeIn * i / n;
                long to = wave ? fadeIn * (i + 2) / (n + 1) : from + 1;
                std::snprintf(tags, sizeof tags,
                              "{\\1a&HFF&\\3a&HFF&\\4a&HFF&%s\\t(%ld,%ld,\\1a&H%02X&\\3a&H%02X&\\4a&H%02X&%s)}",
                              wave ? "\\frx90" : "", from, to, alpha, edgeAlpha, alpha, wave ? "\\frx0" : "");
                body += tags + chars[i];
            }
        }
        ev += "}";
        a += "Dialogue: 1," + start + "," + end + "," + style + ",,0,0,0,," + ev + body + "\n";
    }
    return a;
}

// libass over one scene: renders the text of any moment into a canvas.
class TextLayer {
public:
    bool open(const SceneSpec& spec, int w, int h, bool still, const std::string& fontsDir, std::string& err) {
        lib_ = ass_library_init();
        if (!lib_) return fail(err, "libass init failed");
        ass_set_message_cb(lib_, logAss, nullptr);
        if (!fontsDir.empty()) ass_set_fonts_dir(lib_, fontsDir.c_str());
        renderer_ = ass_renderer_init(lib_);
        if (!renderer_) return fail(err, "libass renderer init failed");
        ass_set_frame_size(renderer_, w, h);
        ass_set_storage_size(renderer_, w, h);
        std::string family = "sans-serif";
        if (!spec.fontPath.empty()) {
            // The given font file draws the text: it is added to libass under its own family name (and is the
            // default font); system fonts only stand in for glyphs the file lacks.
            std::vector<char> data;
            if (!readFontFile(spec.fontPath, data, family)) return fail(err, "Cannot read font: " + spec.fontPath);
            ass_add_font(lib_, spec.fontPath.c_str(), data.data(), (int) data.size());
            ass_set_fonts(renderer_, spec.fontPath.c_str(), nullptr, ASS_FONTPROVIDER_AUTODETECT, nullptr, 1);
        } else {
            ass_set_fonts(renderer_, nullptr, family.c_str(), ASS_FONTPROVIDER_AUTODETECT, nullptr, 1);
        }
        std::string script = buildAss(spec, family, w, h, still);
        track_ = ass_read_memory(lib_, &script[0], script.size(), nullptr);
        if (!track_) return fail(err, "Cannot parse the text script");
        return true;
    }

    // Blends the text at timeMs over canvas.
    void draw(Canvas& canvas, long long timeMs) {
        int changed;
        blend(canvas, render(timeMs, &changed));
    }

    // The text images at timeMs; changed tells whether they differ from the previous call's.
    ASS_Image* render(long long timeMs, int* changed) { return ass_render_frame(renderer_, track_, timeMs, changed); }

    static void blend(Canvas& canvas, ASS_Image* img) {
        for (; img; img = img->next) {
            if (img->w <= 0 || img->h <= 0) continue;
            uint32_t c = img->color;
            int r = (c >> 24) & 0xFF, g = (c >> 16) & 0xFF, b = (c >> 8) & 0xFF;
            int opacity = 255 - (int) (c & 0xFF);
            for (int y = 0; y < img->h; y++) {
                int dy = img->dst_y + y;
                if (dy < 0 || dy >= canvas.h) continue;
                const uint8_t* src = img->bitmap + (size_t) y * img->stride;
                uint8_t* dst = &canvas.rgba[(size_t) dy * canvas.w * 4];
                for (int x = 0; x < img->w; x++) {
                    int dx = img->dst_x + x;
                    if (dx < 0 || dx >= canvas.w) continue;
                    int k = src[x] * opacity / 255;
                    if (!k) continue;
                    uint8_t* p = dst + dx * 4;
                    p[0] = (uint8_t) ((r * k + p[0] * (255 - k)) / 255);
                    p[1] = (uint8_t) ((g * k + p[1] * (255 - k)) / 255);
                    p[2] = (uint8_t) ((b * k + p[2] * (255 - k)) / 255);
                    p[3] = (uint8_t) (k + p[3] * (255 - k) / 255);
                }
            }
        }
    }

    ~TextLayer() {
        if (track_) ass_free_track(track_);
        if (renderer_) ass_renderer_done(renderer_);
        if (lib_) ass_library_done(lib_);
    }

private:
    // libass' errors go to stderr; its warnings (such as "using default font", by design here) and chatter are dropped.
    static void logAss(int level, const char* f, va_list va, void*) {
        if (level > 1) return;
        std::fprintf(stderr, "[ass] ");
        std::vfprintf(stderr, f, va);
        std::fprintf(stderr, "\n");
    }
    static bool fail(std::string& err, const std::string& m) {
        err = m;
        return false;
    }
    // Reads a font file and its family name (FreeType); false when it is no font.
    static bool readFontFile(const std::string& path, std::vector<char>& data, std::string& family) {
        FILE* f = std::fopen(path.c_str(), "rb");
        if (!f) return false;
        char buf[65536];
        size_t n;
        while ((n = std::fread(buf, 1, sizeof buf, f)) > 0) data.insert(data.end(), buf, buf + n);
        std::fclose(f);
        FT_Library ft;
        if (data.empty() || FT_Init_FreeType(&ft)) return false;
        FT_Face face;
        bool ok = FT_New_Memory_Face(ft, (const FT_Byte*) data.data(), (FT_Long) data.size(), 0, &face) == 0;
        if (ok) {
            // A comma would end the style's Fontname field early.
            if (face->family_name && *face->family_name && !std::strchr(face->family_name, ',')) family = face->family_name;
            FT_Done_Face(face);
        }
        FT_Done_FreeType(ft);
        return ok;
    }
    ASS_Library* lib_ = nullptr;
    ASS_Renderer* renderer_ = nullptr;
    ASS_Track* track_ = nullptr;
};

// ---------------------------------------------------------------------------------------------------------------
// Decoding the still image

// Scales a picture into w x h RGBA rows of w * 4 bytes at out. sws_scale's vector code may write past the end of
// a row, so it writes into a padded frame and the rows are copied out.
bool scaleToRgba(SwsContext* sws, const uint8_t* const src[], const int srcStride[], int srcH, int w, int h,
                 uint8_t* out) {
    AVFrame* f = av_frame_alloc();
    f->format = AV_PIX_FMT_RGBA;
    f->width = w;
    f->height = h;
    bool ok = av_frame_get_buffer(f, 0) >= 0;
    if (ok) {
        sws_scale(sws, src, srcStride, 0, srcH, f->data, f->linesize);
        for (int y = 0; y < h; y++) {
            std::memcpy(out + (size_t) y * w * 4, f->data[0] + (size_t) y * f->linesize[0], (size_t) w * 4);
        }
    }
    av_frame_free(&f);
    return ok;
}

// Decodes the first picture of path into an RGBA canvas of w x h (w, h <= 0: the picture's own size; evenSize:
// rounded down to even sizes, as yuv420p needs).
bool loadImage(const std::string& path, int w, int h, bool evenSize, Canvas& out, std::string& err) {
    AVFormatContext* fmt = nullptr;
    if (path.empty() || avformat_open_input(&fmt, path.c_str(), nullptr, nullptr) < 0) {
        err = "Cannot open image: " + path;
        return false;
    }
    bool ok = false;
    AVCodecContext* dec = nullptr;
    AVPacket* pkt = av_packet_alloc();
    AVFrame* frame = av_frame_alloc();
    int idx = -1;
    const AVCodec* codec = nullptr;
    if (avformat_find_stream_info(fmt, nullptr) >= 0 &&
        (idx = av_find_best_stream(fmt, AVMEDIA_TYPE_VIDEO, -1, -1, &codec, 0)) >= 0 && codec) {
        dec = avcodec_alloc_context3(codec);
        avcodec_parameters_to_context(dec, fmt->streams[idx]->codecpar);
        if (avcodec_open2(dec, codec, nullptr) >= 0) {
            bool got = false, flushed = false;
            while (!got) {
                int rr = av_read_frame(fmt, pkt);
                if (rr < 0) {
                    if (flushed) break;
                    avcodec_send_packet(dec, nullptr);
                    flushed = true;
                } else if (pkt->stream_index == idx) {
                    avcodec_send_packet(dec, pkt);
                }
                if (rr >= 0) av_packet_unref(pkt);
                if (avcodec_receive_frame(dec, frame) >= 0) got = true;
            }
            if (got) {
                int ow = w > 0 ? w : frame->width, oh = h > 0 ? h : frame->height;
                if (evenSize) {
                    ow &= ~1;
                    oh &= ~1;
                }
                if (ow > 0 && oh > 0) {
                    SwsContext* sws = sws_getContext(frame->width, frame->height, (AVPixelFormat) frame->format, ow,
                                                     oh, AV_PIX_FMT_RGBA, SWS_BICUBIC, nullptr, nullptr, nullptr);
                    if (sws) {
                        out.w = ow;
                        out.h = oh;
                        out.rgba.assign((size_t) ow * oh * 4, 0);
                        ok = scaleToRgba(sws, frame->data, frame->linesize, frame->height, ow, oh, out.rgba.data());
                        sws_freeContext(sws);
                    }
                }
            }
        }
    }
    if (!ok) err = "Cannot decode image: " + path;
    av_frame_free(&frame);
    av_packet_free(&pkt);
    avcodec_free_context(&dec);
    avformat_close_input(&fmt);
    return ok;
}

// ---------------------------------------------------------------------------------------------------------------
// Encoding

bool writeJpeg(const Canvas& c, const std::string& path, std::string& err) {
    const AVCodec* codec = avcodec_find_encoder(AV_CODEC_ID_MJPEG);
    if (!codec) {
        err = "No JPEG encoder";
        return false;
    }
    AVCodecContext* enc = avcodec_alloc_context3(codec);
    enc->width = c.w;
    enc->height = c.h;
    enc->pix_fmt = AV_PIX_FMT_YUVJ420P;
    enc->time_base = AVRational{1, 25};
    enc->flags |= AV_CODEC_FLAG_QSCALE;
    enc->global_quality = FF_QP2LAMBDA * 2;
    bool ok = false;
    AVFrame* f = av_frame_alloc();
    AVPacket* pkt = av_packet_alloc();
    if (avcodec_open2(enc, codec, nullptr) >= 0) {
        f->format = enc->pix_fmt;
        f->width = c.w;
        f->height = c.h;
        f->quality = enc->global_quality;
        if (av_frame_get_buffer(f, 0) >= 0) {
            SwsContext* sws = sws_getContext(c.w, c.h, AV_PIX_FMT_RGBA, c.w, c.h, enc->pix_fmt, SWS_BICUBIC, nullptr,
                                             nullptr, nullptr);
            const uint8_t* src[4] = {c.rgba.data(), nullptr, nullptr, nullptr};
            int srcStride[4] = {c.w * 4, 0, 0, 0};
            sws_scale(sws, src, srcStride, 0, c.h, f->data, f->linesize);
            sws_freeContext(sws);
            f->pts = 0;
            if (avcodec_send_frame(enc, f) >= 0 && avcodec_send_frame(enc, nullptr) >= 0 &&
                avcodec_receive_packet(enc, pkt) >= 0) {
                FILE* fp = std::fopen(path.c_str(), "wb");
                if (fp) {
                    ok = std::fwrite(pkt->data, 1, pkt->size, fp) == (size_t) pkt->size;
                    ok = (std::fclose(fp) == 0) && ok;
                }
                if (!ok) err = "Cannot write " + path;
            } else {
                err = "JPEG encoding failed";
            }
        }
    } else {
        err = "Cannot open JPEG encoder";
    }
    av_packet_free(&pkt);
    av_frame_free(&f);
    avcodec_free_context(&enc);
    return ok;
}

// H.264 video in an MP4 container, one canvas per frame at a constant frame rate.
class Mp4Writer {
public:
    bool open(const std::string& path, int w, int h, int fps, std::string& err) {
        // The container is named: the path may end in .jpg (the dual-file live photo writes its video there).
        if (avformat_alloc_output_context2(&oc_, nullptr, "mp4", path.c_str()) < 0 || !oc_) return fail(err, "No MP4 muxer");
        const AVCodec* codec = avcodec_find_encoder_by_name("libx264");
        if (!codec) codec = avcodec_find_encoder(AV_CODEC_ID_H264);
        if (!codec) return fail(err, "No H.264 encoder");
        enc_ = avcodec_alloc_context3(codec);
        enc_->width = w;
        enc_->height = h;
        enc_->pix_fmt = AV_PIX_FMT_YUV420P;
        enc_->time_base = AVRational{1, fps};
        enc_->framerate = AVRational{fps, 1};
        enc_->gop_size = fps;
        if (oc_->oformat->flags & AVFMT_GLOBALHEADER) enc_->flags |= AV_CODEC_FLAG_GLOBAL_HEADER;
        av_opt_set(enc_->priv_data, "preset", "veryfast", 0);
        av_opt_set(enc_->priv_data, "crf", "23", 0);
        if (avcodec_open2(enc_, codec, nullptr) < 0) return fail(err, "Cannot open H.264 encoder");
        st_ = avformat_new_stream(oc_, nullptr);
        st_->time_base = enc_->time_base;
        st_->avg_frame_rate = enc_->framerate;
        avcodec_parameters_from_context(st_->codecpar, enc_);
        if (avio_open(&oc_->pb, path.c_str(), AVIO_FLAG_WRITE) < 0) return fail(err, "Cannot write " + path);
        AVDictionary* opts = nullptr;
        av_dict_set(&opts, "movflags", "+faststart", 0);
        int hr = avformat_write_header(oc_, &opts);
        av_dict_free(&opts);
        if (hr < 0) return fail(err, "Cannot write MP4 header");
        headerWritten_ = true;
        frame_ = av_frame_alloc();
        frame_->format = enc_->pix_fmt;
        frame_->width = w;
        frame_->height = h;
        if (av_frame_get_buffer(frame_, 0) < 0) return fail(err, "Out of memory");
        sws_ = sws_getContext(w, h, AV_PIX_FMT_RGBA, w, h, AV_PIX_FMT_YUV420P, SWS_BICUBIC, nullptr, nullptr, nullptr);
        pkt_ = av_packet_alloc();
        return true;
    }

    // Adds frame number pts; canvas null repeats the previous picture.
    bool write(const Canvas* c, int64_t pts, std::string& err) {
        if (c) {
            if (av_frame_make_writable(frame_) < 0) return fail(err, "Out of memory");
            const uint8_t* src[4] = {c->rgba.data(), nullptr, nullptr, nullptr};
            int srcStride[4] = {c->w * 4, 0, 0, 0};
            sws_scale(sws_, src, srcStride, 0, c->h, frame_->data, frame_->linesize);
        }
        frame_->pts = pts;
        if (avcodec_send_frame(enc_, frame_) < 0) return fail(err, "H.264 encoding failed");
        return drain(err);
    }

    bool finish(std::string& err) {
        if (avcodec_send_frame(enc_, nullptr) < 0) return fail(err, "H.264 encoding failed");
        if (!drain(err)) return false;
        if (av_write_trailer(oc_) < 0) return fail(err, "Cannot finish MP4");
        headerWritten_ = false;
        return true;
    }

    ~Mp4Writer() {
        if (headerWritten_) av_write_trailer(oc_);
        if (oc_ && oc_->pb) avio_closep(&oc_->pb);
        avformat_free_context(oc_);
        avcodec_free_context(&enc_);
        av_frame_free(&frame_);
        av_packet_free(&pkt_);
        if (sws_) sws_freeContext(sws_);
    }

private:
    bool drain(std::string& err) {
        for (;;) {
            int r = avcodec_receive_packet(enc_, pkt_);
            if (r == AVERROR(EAGAIN) || r == AVERROR_EOF) return true;
            if (r < 0) return fail(err, "H.264 encoding failed");
            av_packet_rescale_ts(pkt_, enc_->time_base, st_->time_base);
            pkt_->stream_index = st_->index;
            if (av_interleaved_write_frame(oc_, pkt_) < 0) return fail(err, "Cannot write MP4");
        }
    }
    static bool fail(std::string& err, const std::string& m) {
        err = m;
        return false;
    }
    AVFormatContext* oc_ = nullptr;
    AVCodecContext* enc_ = nullptr;
    AVStream* st_ = nullptr;
    AVFrame* frame_ = nullptr;
    AVPacket* pkt_ = nullptr;
    SwsContext* sws_ = nullptr;
    bool headerWritten_ = false;
};

// ---------------------------------------------------------------------------------------------------------------
// Generation jobs

enum class Kind { Image, Video, LivePhoto };

struct Job {
    jobject owner = nullptr;     // global ref to the BriteNia that started it
    jobject callback = nullptr;  // global ref to the callback object
    std::atomic<bool> cancelled{false};
    Kind kind = Kind::Image;
    SceneSpec spec;
    std::string imagePath, videoPath, jpegPath;
};

std::mutex g_jobsMutex;
std::vector<std::shared_ptr<Job>> g_jobs;
JavaVM* g_vm = nullptr;

struct Reporter {
    JNIEnv* env;
    jobject cb;
    jmethodID onProgress, onResult;
    float last = -1;

    Reporter(JNIEnv* e, jobject c) : env(e), cb(c) {
        jclass cls = env->GetObjectClass(cb);
        onProgress = env->GetMethodID(cls, "onProgress", "(F)V");
        if (env->ExceptionCheck()) env->ExceptionClear();
        onResult = env->GetMethodID(cls, "onResult", "(ZLjava/lang/String;)V");
        if (env->ExceptionCheck()) env->ExceptionClear();
        env->DeleteLocalRef(cls);
    }
    void progress(float p) {
        // Reported in steps of at least 1 % (and always the end), so listeners are not flooded.
        if (!onProgress || (p - last < 0.01f && p < 1.0f)) return;
        last = p;
        env->CallVoidMethod(cb, onProgress, (jfloat) p);
        if (env->ExceptionCheck()) env->ExceptionClear();
    }
    void result(bool ok, const std::string& msg) {
        if (!onResult) return;
        jstring m = ok ? nullptr : env->NewStringUTF(msg.c_str());
        env->CallVoidMethod(cb, onResult, ok ? JNI_TRUE : JNI_FALSE, m);
        if (env->ExceptionCheck()) env->ExceptionClear();
        if (m) env->DeleteLocalRef(m);
    }
};

// Renders frames 0..n-1 of the scene into path; false with err on failure or when cancelled.
bool encodeVideo(Job& job, const Canvas& image, TextLayer& text, const std::string& path, Reporter& rep,
                 float progressShare, std::string& err) {
    const SceneSpec& s = job.spec;
    long long frames = std::max(1LL, (long long) std::llround(s.duration * s.fps));
    Mp4Writer mp4;
    if (!mp4.open(path, image.w, image.h, s.fps, err)) return false;
    Canvas frame;
    frame.w = image.w;
    frame.h = image.h;
    for (long long i = 0; i < frames; i++) {
        if (job.cancelled) {
            err = "Cancelled";
            return false;
        }
        int changed = 1;
        ASS_Image* img = text.render((long long) std::llround(i * 1000.0 / s.fps), &changed);
        // While the text stays the same the previous picture is sent again.
        bool redraw = i == 0 || changed;
        if (redraw) {
            frame.rgba = image.rgba;
            TextLayer::blend(frame, img);
        }
        if (!mp4.write(redraw ? &frame : nullptr, i, err)) return false;
        rep.progress(progressShare * (float) (i + 1) / (float) frames);
    }
    return mp4.finish(err);
}

void runJob(std::shared_ptr<Job> job) {
    JNIEnv* env = nullptr;
    if (g_vm->AttachCurrentThread((void**) &env, nullptr) != JNI_OK) return;
    Reporter rep(env, job->callback);
    std::string err;
    bool ok = false;
    const SceneSpec& s = job->spec;
    std::vector<std::string> outputs;
    do {
        if (s.fps <= 0) {
            err = "fps must be greater than 0";
            break;
        }
        if (job->kind != Kind::Image && s.duration <= 0) {
            err = "durationSeconds must be greater than 0";
            break;
        }
        Canvas image;
        if (!loadImage(job->imagePath, 0, 0, true, image, err)) break;
        if (job->kind == Kind::Image) {
            TextLayer text;
            if (!text.open(s, image.w, image.h, true, "", err)) break;
            outputs.push_back(job->jpegPath);
            text.draw(image, 0);
            if (job->cancelled) {
                err = "Cancelled";
                break;
            }
            if (!writeJpeg(image, job->jpegPath, err)) break;
            rep.progress(1.0f);
            ok = true;
        } else {
            TextLayer text;
            if (!text.open(s, image.w, image.h, false, "", err)) break;
            outputs.push_back(job->videoPath);
            bool live = job->kind == Kind::LivePhoto;
            if (!encodeVideo(*job, image, text, job->videoPath, rep, live ? 0.95f : 1.0f, err)) break;
            if (live) {
                // The cover is the video's last frame, the one the motion photo's timestamp points at.
                outputs.push_back(job->jpegPath);
                double coverTime = std::max(0.0, s.duration - 1.0 / s.fps);
                Canvas cover = image;
                text.draw(cover, (long long) std::llround(coverTime * 1000.0));
                if (job->cancelled) {
                    err = "Cancelled";
                    break;
                }
                if (!writeJpeg(cover, job->jpegPath, err)) break;
                rep.progress(1.0f);
            }
            ok = true;
        }
    } while (false);
    if (!ok) {
        for (const std::string& p : outputs) std::remove(p.c_str());
    }
    rep.result(ok, err);
    {
        std::lock_guard<std::mutex> lock(g_jobsMutex);
        g_jobs.erase(std::remove(g_jobs.begin(), g_jobs.end(), job), g_jobs.end());
    }
    env->DeleteGlobalRef(job->callback);
    env->DeleteGlobalRef(job->owner);
    g_vm->DetachCurrentThread();
}

void startJob(JNIEnv* env, jobject thiz, Kind kind, jstring imagePath, jstring videoPath, jstring jpegPath,
              jstring fontPath, jint fontSize, jint viewFontSize, jstring fontColor, jint textAlignment,
              jstring watermarkText, jint padX, jint padY, jint padZ, jint watermarkAlignment, jdouble duration,
              jint fps, jobjectArray texts, jdoubleArray starts, jdoubleArray ends, jdoubleArray scales,
              jdoubleArray posXs, jdoubleArray posYs, jdoubleArray widths, jdoubleArray heights,
              jdoubleArray fadeIns, jdoubleArray fadeOuts, jdoubleArray rotations, jbooleanArray bolds,
              jbooleanArray italics, jbooleanArray underlines, jintArray alignments, jintArray effects,
              jintArray animations, jobjectArray effectIds, jobjectArray effectParams, jobjectArray colors,
              jdoubleArray alphas, jobject callback) {
    if (!g_vm) env->GetJavaVM(&g_vm);
    auto job = std::make_shared<Job>();
    job->kind = kind;
    job->owner = env->NewGlobalRef(thiz);
    job->callback = env->NewGlobalRef(callback);
    job->imagePath = str(env, imagePath);
    job->videoPath = str(env, videoPath);
    job->jpegPath = str(env, jpegPath);
    SceneSpec& s = job->spec;
    s.fontPath = str(env, fontPath);
    s.fontSize = fontSize;
    s.viewFontSize = viewFontSize;
    s.fontColor = str(env, fontColor);
    s.textAlignment = textAlignment;
    s.watermark = str(env, watermarkText);
    s.padX = padX;
    s.padY = padY;
    s.padZ = padZ;
    s.watermarkAlignment = watermarkAlignment;
    s.duration = duration;
    s.fps = fps;
    s.items = readItems(env, texts, starts, ends, scales, posXs, posYs, widths, heights, fadeIns, fadeOuts,
                        rotations, bolds, italics, underlines, alignments, effects, animations, effectIds,
                        effectParams, colors, alphas);
    {
        std::lock_guard<std::mutex> lock(g_jobsMutex);
        g_jobs.push_back(job);
    }
    std::thread(runJob, job).detach();
}

// ---------------------------------------------------------------------------------------------------------------
// Preview renderer

struct Preview {
    std::string fontsDir;
    std::unique_ptr<TextLayer> text;
    Canvas scene;
    int fps = 25;
};

}  // namespace

#define GEN_PARAMS                                                                                                  \
    jstring fontPath, jint fontSize, jint viewFontSize, jstring fontColor, jint textAlignment, jstring watermarkText, \
        jint padX, jint padY, jint padZ, jint watermarkAlignment, jdouble duration, jint fps, jobjectArray texts,     \
        jdoubleArray starts, jdoubleArray ends, jdoubleArray scales, jdoubleArray posXs, jdoubleArray posYs,          \
        jdoubleArray widths, jdoubleArray heights, jdoubleArray fadeIns, jdoubleArray fadeOuts,                      \
        jdoubleArray rotations, jbooleanArray bolds, jbooleanArray italics, jbooleanArray underlines,               \
        jintArray alignments, jintArray effects, jintArray animations, jobjectArray effectIds,                       \
        jobjectArray effectParams, jobjectArray colors, jdoubleArray alphas, jobject callback
#define GEN_ARGS                                                                                                    \
    fontPath, fontSize, viewFontSize, fontColor, textAlignment, watermarkText, padX, padY, padZ, watermarkAlignment, \
        duration, fps, texts, starts, ends, scales, posXs, posYs, widths, heights, fadeIns, fadeOuts, rotations,     \
        bolds, italics, underlines, alignments, effects, animations, effectIds, effectParams, colors, alphas, callback

extern "C" {

JNIEXPORT void JNICALL Java_com_britenia_BriteNia_nativeGenerateImage(JNIEnv* env, jobject thiz, jstring imagePath,
                                                                      jstring outputPath, GEN_PARAMS) {
    startJob(env, thiz, Kind::Image, imagePath, nullptr, outputPath, GEN_ARGS);
}

JNIEXPORT void JNICALL Java_com_britenia_BriteNia_nativeGenerateVideoV2(JNIEnv* env, jobject thiz, jstring imagePath,
                                                                        jstring outputPath, GEN_PARAMS) {
    startJob(env, thiz, Kind::Video, imagePath, outputPath, nullptr, GEN_ARGS);
}

// sourcePath receives the video, outputPath the cover JPEG.
JNIEXPORT void JNICALL Java_com_britenia_BriteNia_nativeGenerateLivePhoto(JNIEnv* env, jobject thiz,
                                                                          jstring imagePath, jstring sourcePath,
                                                                          jstring outputPath, GEN_PARAMS) {
    startJob(env, thiz, Kind::LivePhoto, imagePath, sourcePath, outputPath, GEN_ARGS);
}

JNIEXPORT void JNICALL Java_com_britenia_BriteNia_nativeCancelGeneration(JNIEnv* env, jobject thiz) {
    std::lock_guard<std::mutex> lock(g_jobsMutex);
    for (auto& job : g_jobs) {
        if (env->IsSameObject(job->owner, thiz)) job->cancelled = true;
    }
}

JNIEXPORT jlong JNICALL Java_com_britenia_NativePreviewRenderer_nativeCreate(JNIEnv* env, jobject, jstring libDir) {
    auto* p = new Preview();
    p->fontsDir = str(env, libDir);
    return (jlong) (intptr_t) p;
}

JNIEXPORT void JNICALL Java_com_britenia_NativePreviewRenderer_nativeDestroy(JNIEnv*, jobject, jlong handle) {
    delete (Preview*) (intptr_t) handle;
}

// Loads the scene picture at width x height with its text entries; returns the scene's length in seconds,
// or -1 when the picture cannot be read. Music settings have no part in a picture frame.
JNIEXPORT jdouble JNICALL Java_com_britenia_NativePreviewRenderer_nativeSetScene(
    JNIEnv* env, jobject, jlong handle, jstring scenePath, jint width, jint height, jint fps, jint durationFrames,
    jstring, jint, jdouble, jint, jobjectArray texts, jdoubleArray starts, jdoubleArray ends, jdoubleArray scales,
    jdoubleArray posXs, jdoubleArray posYs, jdoubleArray widths, jdoubleArray heights, jdoubleArray fadeIns,
    jdoubleArray fadeOuts, jdoubleArray rotations, jbooleanArray bolds, jbooleanArray italics,
    jbooleanArray underlines, jintArray alignments, jintArray effects, jintArray animations, jobjectArray effectIds,
    jobjectArray effectParams, jobjectArray colors, jdoubleArray alphas) {
    auto* p = (Preview*) (intptr_t) handle;
    p->text.reset();
    p->scene = Canvas();
    std::string err;
    if (fps <= 0 || !loadImage(str(env, scenePath), width, height, false, p->scene, err)) return -1.0;
    p->fps = fps;
    SceneSpec spec;
    spec.fps = fps;
    spec.duration = (double) durationFrames / fps;
    spec.items = readItems(env, texts, starts, ends, scales, posXs, posYs, widths, heights, fadeIns, fadeOuts,
                           rotations, bolds, italics, underlines, alignments, effects, animations, effectIds,
                           effectParams, colors, alphas);
    auto text = std::make_unique<TextLayer>();
    if (!text->open(spec, p->scene.w, p->scene.h, false, p->fontsDir, err)) return -1.0;
    p->text = std::move(text);
    return spec.duration;
}

// Draws frame number `frame` of the scene into the bitmap (scaled to the bitmap's size) through setPixels.
JNIEXPORT jboolean JNICALL Java_com_britenia_NativePreviewRenderer_nativeRender(JNIEnv* env, jobject, jlong handle,
                                                                                jlong frame, jobject bitmap) {
    auto* p = (Preview*) (intptr_t) handle;
    if (!p->text || !bitmap) return JNI_FALSE;
    Canvas c = p->scene;
    p->text->draw(c, (long long) std::llround(frame * 1000.0 / p->fps));
    jclass cls = env->GetObjectClass(bitmap);
    jint bw = env->CallIntMethod(bitmap, env->GetMethodID(cls, "getWidth", "()I"));
    jint bh = env->CallIntMethod(bitmap, env->GetMethodID(cls, "getHeight", "()I"));
    if (env->ExceptionCheck() || bw <= 0 || bh <= 0) {
        env->ExceptionClear();
        return JNI_FALSE;
    }
    std::vector<uint8_t> rgba((size_t) bw * bh * 4);
    SwsContext* sws = sws_getContext(c.w, c.h, AV_PIX_FMT_RGBA, bw, bh, AV_PIX_FMT_RGBA, SWS_BICUBIC, nullptr,
                                     nullptr, nullptr);
    if (!sws) return JNI_FALSE;
    const uint8_t* src[4] = {c.rgba.data(), nullptr, nullptr, nullptr};
    int srcStride[4] = {c.w * 4, 0, 0, 0};
    bool scaled = scaleToRgba(sws, src, srcStride, c.h, bw, bh, rgba.data());
    sws_freeContext(sws);
    if (!scaled) return JNI_FALSE;
    std::vector<jint> argb((size_t) bw * bh);
    for (size_t i = 0; i < argb.size(); i++) {
        const uint8_t* q = &rgba[i * 4];
        argb[i] = (jint) (((uint32_t) q[3] << 24) | ((uint32_t) q[0] << 16) | ((uint32_t) q[1] << 8) | q[2]);
    }
    jintArray arr = env->NewIntArray((jsize) argb.size());
    env->SetIntArrayRegion(arr, 0, (jsize) argb.size(), argb.data());
    env->CallVoidMethod(bitmap, env->GetMethodID(cls, "setPixels", "([IIIIIII)V"), arr, 0, bw, 0, 0, bw, bh);
    env->DeleteLocalRef(arr);
    env->DeleteLocalRef(cls);
    if (env->ExceptionCheck()) {
        env->ExceptionClear();
        return JNI_FALSE;
    }
    return JNI_TRUE;
}

JNIEXPORT jint JNI_OnLoad(JavaVM* vm, void*) {
    g_vm = vm;
    av_log_set_level(AV_LOG_ERROR);
    return JNI_VERSION_1_6;
}

}  // extern "C"
