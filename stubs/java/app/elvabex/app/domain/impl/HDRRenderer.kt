// Stand-in for the app's HDRRenderer (src/pending/java/app/elvabex/app/domain/impl/HDRRenderer.kt):
// a GLSurfaceView.Renderer that uploads the editor's bitmap as a GLES texture and draws it with the
// adjustment shaders on the device's GPU, which a JVM host does not have. It answers: setBitmap()
// keeps the bitmap as the base image, setShowOriginal() keeps the compare flag (a real renderer then
// draws the base without the edit), renderToBitmap() draws that base image, unadjusted, scaled to
// the asked size on a Canvas, release() drops it. Like the renderer, it loads libandroidraw when it
// is made, which the preview's star reduction (StarReductionProcessor, no loader of its own) needs,
// and keeps the crop and the crop mode it is given (updateCropParams, setIsCropMode), which the GL
// renderer's matrix applies; the stand-in draws neither. It keeps the curves it is given
// (updateCurvesParams) and, as the renderer's frame does before it draws, has its curves stage
// (CurvesRenderer) prepare from them, which builds the stage's lookup table (its upload is GL, which
// the host answers with nothing); the drawn image does not use it.
package app.elvabex.app.domain.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.elvabex.app.libraw.NativeLib
import app.elvabex.shared.domain.model.CurvesParams
import app.elvabex.shared.domain.model.EditParameters
import unnamed.CropParams2
import unnamed.CurvesRenderer
import unnamed.FrameState

class HDRRenderer(private val context: Context) {
    private var lastBaseBitmap: Bitmap? = null
    private var showOriginal = false

    init {
        NativeLib.init()
    }

    fun setBitmap(bitmap: Bitmap, enablePreview: Boolean = true) {
        lastBaseBitmap = bitmap
    }

    fun getShowOriginal(): Boolean = showOriginal

    fun setShowOriginal(showOriginal: Boolean) {
        this.showOriginal = showOriginal
    }

    fun isCurrentBaseBitmap(bitmap: Bitmap): Boolean = lastBaseBitmap === bitmap

    var cropParams = CropParams2()
        private set
    var isCropMode = false
        private set

    fun updateCropParams(params: CropParams2) {
        cropParams = params
    }

    fun setIsCropMode(isCropMode: Boolean) {
        this.isCropMode = isCropMode
    }

    val curvesStage = CurvesRenderer()
    var curvesParams = CurvesParams()
        private set

    fun updateCurvesParams(params: CurvesParams) {
        curvesParams = params
    }

    fun renderToBitmap(width: Int, height: Int, useHalfFloat: Boolean = false): Bitmap {
        val base = checkNotNull(lastBaseBitmap) { "HDRRenderer: no bitmap set" }
        curvesStage.prepare(FrameState(EditParameters(curves = curvesParams)))
        val out = Bitmap.createBitmap(width, height, if (useHalfFloat) Bitmap.Config.RGBA_F16 else Bitmap.Config.ARGB_8888)
        Canvas(out).drawBitmap(base, null, Rect(0, 0, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
        return out
    }

    fun release() {
        curvesStage.release()
        lastBaseBitmap = null
    }
}
