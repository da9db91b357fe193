/*
 * Provides one shared, serializable marker object through the INSTANCE constant.
 */
package unnamed;

import java.io.Serializable;

/** Serializable singleton marker. */
public final class Marker implements Serializable {
    public static final Marker INSTANCE = new Marker();
}
