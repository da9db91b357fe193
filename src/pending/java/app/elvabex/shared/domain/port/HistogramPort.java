package app.elvabex.shared.domain.port;

import unnamed.a01;
import unnamed.i31;

/**
 * Computes a histogram either from a raw pixel buffer or from a decoded image.
 */
public interface HistogramPort {
    /**
     * The isLinear16 flag tells how to read the bytes; width and height must match the buffer.
     */
    a01 calculateFromBuffer(byte[] pixels, int width, int height, boolean isLinear16);

    a01 calculateFromImage(i31 image);
}
