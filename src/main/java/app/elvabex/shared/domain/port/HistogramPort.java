/*
 * Computes HistogramData either from a raw pixel byte buffer with its dimensions and a linear-16
 * flag, or from an ImageData.
 */
package app.elvabex.shared.domain.port;

import app.elvabex.app.domain.model.HistogramData;
import app.elvabex.shared.domain.model.ImageData;

public interface HistogramPort {
    HistogramData calculateFromBuffer(byte[] pixels, int width, int height, boolean isLinear16);

    HistogramData calculateFromImage(ImageData image);
}
