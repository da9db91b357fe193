package app.elvabex.shared.domain.port;

import unnamed.q40;

/**
 * Port for reading a text asset by path; suspending, so the result comes back through the
 * continuation.
 */
public interface AssetReaderPort {
    Object readText(String path, q40 continuation);
}
