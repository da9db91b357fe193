/*
 * Exposes the shared RAW extension list as a static Java field; the private constructor stops
 * instances from being made.
 */
package unnamed;

import java.util.List;

import app.elvabex.shared.util.Constants;

/**
 * The RAW file extensions MediaLoader matches by name (lower case, no dot): the catalogue of
 * app.elvabex.shared.util.Constants.
 */
public final class RawFormats {
    public static final List<String> extensions = Constants.INSTANCE.getSUPPORTED_RAW_EXTENSIONS();

    private RawFormats() {
    }
}
