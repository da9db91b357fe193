// PNG (libpng, 16 bits a sample) and JPEG (libjpeg) writers of libandroidraw.
#pragma once
#include <cstdint>
#include <vector>

// rgb16: channels (3 or 4) samples a pixel, host byte order. Returns 0 or a negative error.
int png16_write(const char* path, const uint16_t* rgb16, int w, int h, int channels);
// rgb8: 3 bytes a pixel. quality 1..100. Returns 0 or a negative error.
int jpeg_write(const char* path, const uint8_t* rgb8, int w, int h, int quality);
bool jpeg_encode(const uint8_t* rgb8, int w, int h, int quality, std::vector<uint8_t>& out);
