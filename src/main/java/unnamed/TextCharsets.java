/*
 * Holds two charset constants, both US-ASCII, under separate names; the private constructor
 * prevents instances.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Charsets of the Huawei live-photo trailer: its 20-byte fields are plain ASCII text. */
public final class TextCharsets {
    public static final Charset FIELD_CHARSET = StandardCharsets.US_ASCII;
    public static final Charset TRAILER_CHARSET = StandardCharsets.US_ASCII;

    private TextCharsets() {
    }
}
