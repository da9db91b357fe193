/*
 * Holds the curves stage's state for the GL pipeline and tells the pipeline which edit values the
 * stage reads, which uniform it writes and when it can be skipped. Its fields are public JVM
 * fields, so code using the stage reads and sets them directly. release() frees the texture and
 * marks the state dirty.
 */
package unnamed

import android.opengl.GLES20
import app.elvabex.shared.domain.model.CurvesParams
import app.elvabex.shared.domain.model.EditParameters
import app.elvabex.shared.domain.port.ProcessorContract
import app.elvabex.shared.pipeline.api.ParamSlice
import app.elvabex.shared.pipeline.api.UniformSlice

/**
 * The curves stage's state (CurvesRenderer.state): the curves its lookup texture was built from,
 * whether it must be built again ([dirty], so the first frame builds it), the texture's GL name (0
 * while none exists) and the power-law fit (scale, exponent per channel) for values past the
 * curve's end. It reads the curves and writes the curves texture.
 */
class CurvesProcessor : ProcessorContract {
    /**
     * Starts as the default curves.
     */
    @JvmField var params = CurvesParams()
    @JvmField var dirty = true
    /**
     * GL never hands out 0 as a texture name, so 0 can mark that no texture exists.
     */
    @JvmField var lutTexture = 0
    /**
     * Three entries each, one per channel, all starting at 1.
     */
    @JvmField val extrapScale = floatArrayOf(1f, 1f, 1f)
    @JvmField val extrapExponent = floatArrayOf(1f, 1f, 1f)

    override fun getName(): String = "CurvesProcessor"
    override fun getReads(): Set<ParamSlice> = setOf(ParamSlice.CURVES)
    override fun getWrites(): Set<UniformSlice> = setOf(UniformSlice.CURVES_TEXTURE)
    /**
     * The stage is skipped only when the edit's curves equal a freshly built default CurvesParams.
     * Any added or moved point makes it run.
     */
    override fun isIdentity(editParameters: EditParameters): Boolean = editParameters.curves == CurvesParams()

    /** Deletes the texture (on the GL thread); the next frame builds it again. */
    fun release() {
        // Only an existing texture is deleted. The call needs a GL context current on this thread.
        if (lutTexture != 0) GLES20.glDeleteTextures(1, intArrayOf(lutTexture), 0)
        lutTexture = 0
        dirty = true
    }
}
