package app.elvabex.shared.domain.port;

import unnamed.i31;
import unnamed.q40;

/**
 * Suspending export port; both methods write the given image to the given path.
 */
public interface ExportPort {
    Object save16BitPng_0E7RQCE(i31 image, String path, q40 continuation);

    /**
     * Quality is passed through unchecked, so its accepted range is up to the implementation.
     */
    Object saveJpeg_BWLJW6A(i31 image, String path, int quality, q40 continuation);
}
