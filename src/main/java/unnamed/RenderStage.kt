/*
 * Defines the contract that stages of the GL frame implement, along with FrameState, the holder of
 * the edit parameters that prepare and render receive for one frame.
 */
package unnamed

import app.elvabex.shared.domain.model.EditParameters
import app.elvabex.shared.domain.port.ProcessorContract

/**
 * A stage of the GL renderer's frame, as CurvesRenderer implements it: [prepare] builds what the
 * frame needs from its state (a texture), [render] binds it to the shader's uniforms through the
 * draw context, [release] frees it; [getProcessor] is the stage's processor with its declared
 * reads and writes.
 */
interface RenderStage {
    fun getProcessor(): ProcessorContract
    fun prepare(frame: FrameState)
    fun render(c: GlRenderContext, frame: FrameState)
    fun release()
}

/** The state of one frame a stage prepares from: the edit's parameters ([adjustments]). */
class FrameState(@JvmField val adjustments: EditParameters)
