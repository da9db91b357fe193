/*
 * Exposes the native 16-bit PNG writer. NativeLib.init runs when the object is first used, before
 * the external call.
 */
package app.elvabex.app.libraw

/** Native entry points over interleaved 16-bit pixels. */
object ElvaBexCore {
    init {
        NativeLib.init()
    }

    /** Writes a 16-bit PNG of [channels] (3 RGB, 4 RGBA) interleaved samples; false on failure. */
    external fun nativeExportPng16(pixels: ShortArray, width: Int, height: Int, channels: Int, path: String): Boolean
}
