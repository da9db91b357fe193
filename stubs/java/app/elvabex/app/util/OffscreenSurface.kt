// Stand-in for the app's EGL offscreen surface (an EGL pbuffer + GLES 3 context on the device's
// GPU, which a JVM host does not have). It answers: create() gives a surface of the asked size,
// makeCurrent() records that it is current, release() marks it released; no GL context exists.
package app.elvabex.app.util

class OffscreenSurface private constructor(val width: Int, val height: Int) {
    var isCurrent: Boolean = false
        private set
    var isReleased: Boolean = false
        private set

    fun makeCurrent() {
        check(!isReleased) { "OffscreenSurface released" }
        isCurrent = true
    }

    fun release() {
        isCurrent = false
        isReleased = true
    }

    companion object {
        fun create(width: Int, height: Int): OffscreenSurface {
            require(width > 0 && height > 0) { "bad surface size ${width}x$height" }
            return OffscreenSurface(width, height)
        }
    }
}
