#include "encode.h"

#include <csetjmp>
#include <cstdio>
#include <cstdlib>
#include <png.h>
#include <jpeglib.h>

int png16_write(const char* path, const uint16_t* rgb16, int w, int h, int channels) {
    if (!path || !rgb16 || w <= 0 || h <= 0 || (channels != 3 && channels != 4)) return -1;
    FILE* f = fopen(path, "wb");
    if (!f) return -2;
    png_structp png = png_create_write_struct(PNG_LIBPNG_VER_STRING, nullptr, nullptr, nullptr);
    png_infop info = png ? png_create_info_struct(png) : nullptr;
    if (!info) { if (png) png_destroy_write_struct(&png, nullptr); fclose(f); return -3; }
    if (setjmp(png_jmpbuf(png))) { png_destroy_write_struct(&png, &info); fclose(f); return -4; }
    png_init_io(png, f);
    png_set_IHDR(png, info, w, h, 16, channels == 4 ? PNG_COLOR_TYPE_RGB_ALPHA : PNG_COLOR_TYPE_RGB,
                 PNG_INTERLACE_NONE, PNG_COMPRESSION_TYPE_DEFAULT, PNG_FILTER_TYPE_DEFAULT);
    png_set_sRGB_gAMA_and_cHRM(png, info, PNG_sRGB_INTENT_PERCEPTUAL);
    png_write_info(png, info);
    uint16_t probe = 1;
    if (*(uint8_t*)&probe == 1) png_set_swap(png);  // PNG stores samples big-endian
    for (int y = 0; y < h; y++) png_write_row(png, (png_const_bytep)(rgb16 + (size_t)y * w * channels));
    png_write_end(png, info);
    png_destroy_write_struct(&png, &info);
    return fclose(f) == 0 ? 0 : -5;
}

struct JErr {
    jpeg_error_mgr mgr;
    jmp_buf jump;
};

static void jerr_exit(j_common_ptr cinfo) { longjmp(((JErr*)cinfo->err)->jump, 1); }

static bool jpeg_run(jpeg_compress_struct& c, const uint8_t* rgb8, int w, int h, int quality) {
    c.image_width = w;
    c.image_height = h;
    c.input_components = 3;
    c.in_color_space = JCS_RGB;
    jpeg_set_defaults(&c);
    jpeg_set_quality(&c, quality < 1 ? 1 : (quality > 100 ? 100 : quality), TRUE);
    jpeg_start_compress(&c, TRUE);
    while (c.next_scanline < c.image_height) {
        JSAMPROW row = (JSAMPROW)(rgb8 + (size_t)c.next_scanline * w * 3);
        jpeg_write_scanlines(&c, &row, 1);
    }
    jpeg_finish_compress(&c);
    return true;
}

int jpeg_write(const char* path, const uint8_t* rgb8, int w, int h, int quality) {
    if (!path || !rgb8 || w <= 0 || h <= 0) return -1;
    FILE* f = fopen(path, "wb");
    if (!f) return -2;
    jpeg_compress_struct c;
    JErr err;
    c.err = jpeg_std_error(&err.mgr);
    err.mgr.error_exit = jerr_exit;
    if (setjmp(err.jump)) { jpeg_destroy_compress(&c); fclose(f); return -4; }
    jpeg_create_compress(&c);
    jpeg_stdio_dest(&c, f);
    jpeg_run(c, rgb8, w, h, quality);
    jpeg_destroy_compress(&c);
    return fclose(f) == 0 ? 0 : -5;
}

bool jpeg_encode(const uint8_t* rgb8, int w, int h, int quality, std::vector<uint8_t>& out) {
    jpeg_compress_struct c;
    JErr err;
    unsigned char* mem = nullptr;
    unsigned long size = 0;
    c.err = jpeg_std_error(&err.mgr);
    err.mgr.error_exit = jerr_exit;
    if (setjmp(err.jump)) { jpeg_destroy_compress(&c); free(mem); return false; }
    jpeg_create_compress(&c);
    jpeg_mem_dest(&c, &mem, &size);
    jpeg_run(c, rgb8, w, h, quality);
    jpeg_destroy_compress(&c);
    out.assign(mem, mem + size);
    free(mem);
    return true;
}
