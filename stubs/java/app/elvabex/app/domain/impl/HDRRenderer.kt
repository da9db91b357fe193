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
// the host answers with nothing); the drawn image does not use it. The export's calls (the GL
// surface's onSurfaceCreated / onSurfaceChanged, the other adjustment parameters, the restoration
// mode, the tile's UV window, awaitProcessing) only keep what they are given in [kept];
// forceUpload() copies the base image as the renderer's texture, which later draws use, so the
// caller may recycle its bitmap.
package app.elvabex.app.domain.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.elvabex.app.libraw.NativeLib
import app.elvabex.shared.domain.model.BlurParams
import app.elvabex.shared.domain.model.ColorGradingParams
import app.elvabex.shared.domain.model.ColorMixParams
import app.elvabex.shared.domain.model.ColorParams
import app.elvabex.shared.domain.model.CurvesParams
import app.elvabex.shared.domain.model.EditParameters
import app.elvabex.shared.domain.model.EffectsParams
import app.elvabex.shared.domain.model.SplitToneParams
import app.elvabex.shared.domain.model.VignetteParams
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import unnamed.CropParams2
import unnamed.CurvesRenderer
import unnamed.FrameState
import unnamed.LightParams2
import unnamed.ReferenceWhite

class HDRRenderer(private val context: Context) {
    private var lastBaseBitmap: Bitmap? = null
    private var showOriginal = false

    init {
        NativeLib.init()
    }

    fun setBitmap(bitmap: Bitmap, enablePreview: Boolean = true) {
        lastBaseBitmap = bitmap
        texture = null
    }

    /** The uploaded copy of the base image (forceUpload). */
    private var texture: Bitmap? = null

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

    /** What the export handed over, by the call's subject (the GL renderer uploads it as uniforms). */
    val kept = HashMap<String, Any?>()

    fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {}
    fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) { kept["viewport"] = width to height }
    fun setIsSRGB(isSRGB: Boolean) { kept["sRGB"] = isSRGB }
    fun setRestorationMode(mode: Int, reprocess: Boolean = true) { kept["restorationMode"] = mode }
    fun setExportTiledMode(enabled: Boolean) { kept["tiled"] = enabled }
    fun setTileUVOffset(offsetX: Float, offsetY: Float, scaleX: Float, scaleY: Float) { kept["tileUV"] = listOf(offsetX, offsetY, scaleX, scaleY) }
    fun resetTileUVToFullImage() { kept.remove("tileUV") }
    fun updateLightParams(params: LightParams2) { kept["light"] = params }
    fun updateWhiteBalanceParams(params: ReferenceWhite) { kept["whiteBalance"] = params }
    fun setNeutralWhiteBalanceParams(params: ReferenceWhite) { kept["neutralWhiteBalance"] = params }
    fun updateColorParams(params: ColorParams) { kept["color"] = params }
    fun updateSplitToneParams(params: SplitToneParams) { kept["splitTone"] = params }
    fun updateColorMixParams(params: ColorMixParams) { kept["colorMix"] = params }
    fun updateColorGradingParams(params: ColorGradingParams) { kept["colorGrading"] = params }
    fun updateEffectsParams(params: EffectsParams) { kept["effects"] = params }
    fun updateStarReduction(blur: Float) { kept["starReduction"] = blur }
    fun updateVignetteParams(params: VignetteParams) { kept["vignette"] = params }
    fun updateBlurParams(params: BlurParams) { kept["blur"] = params }
    fun precomputeDehazeStatsFromFullImage(bitmap: Bitmap) { kept["dehazeSource"] = bitmap.width to bitmap.height }
    suspend fun awaitProcessing() {}
    fun forceUpload() {
        texture = lastBaseBitmap?.let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) }
    }

    fun renderToBitmap(width: Int, height: Int, useHalfFloat: Boolean = false): Bitmap {
        val base = texture ?: checkNotNull(lastBaseBitmap) { "HDRRenderer: no bitmap set" }
        curvesStage.prepare(FrameState(EditParameters(curves = curvesParams)))
        val out = Bitmap.createBitmap(width, height, if (useHalfFloat) Bitmap.Config.RGBA_F16 else Bitmap.Config.ARGB_8888)
        Canvas(out).drawBitmap(base, null, Rect(0, 0, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
        return out
    }

    fun release() {
        curvesStage.release()
        lastBaseBitmap = null
        texture = null
    }
}
