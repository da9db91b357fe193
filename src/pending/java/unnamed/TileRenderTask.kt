package unnamed

import android.graphics.Bitmap
import android.util.Log
import app.elvabex.app.domain.impl.HDRRenderer
import app.elvabex.app.util.OffscreenSurface
import app.elvabex.shared.domain.model.EditParameters

/**
 * Renders one tile on its own offscreen surface and HDRRenderer and returns the output bitmap, or
 * null if any Exception is raised.
 */
class TileRenderTask(
    val width: Int,
    val height: Int,
    val owner: TileRenderer,
    val bitmap: Bitmap,
    val parameters: EditParameters,
    continuation: Continuation<*>?,
) : SuspendLambda(2, continuation), SuspendFunction2 {

    /**
     * These fields carry the surface and renderer across suspension; the locals are reloaded from
     * them on resume.
     */
    var surface: OffscreenSurface? = null
    var renderer: HDRRenderer? = null
    var state: Int = 0

    // Creates a new continuation for this suspend lambda
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return TileRenderTask(width, height, owner, bitmap, parameters, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as TileRenderTask).invokeSuspend(Unit)
    }

    // Continues or resumes the coroutine execution
    override fun invokeSuspend(result: Any?): Any? {
        val awaitingConstant = CoroutineSingletons.COROUTINE_SUSPENDED

        if (state != 0 && state != 1) {
            ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }

        var surface: OffscreenSurface? = null
        var renderer: HDRRenderer? = null
        // Surface and renderer must stay alive while the coroutine is suspended
        var keepResources = false

        try {
            if (state == 0) {
                ResultKt.throwOnFailure(result)
                surface = OffscreenSurface.Companion.create(width, height)
                // The surface is made current before the renderer's setup calls so they run
                // against it.
                surface.makeCurrent()
                renderer = HDRRenderer(owner.context)

                renderer.onSurfaceCreated(null, null)
                // The viewport follows the source bitmap, while output is read back at width by
                // height.
                renderer.onSurfaceChanged(null, bitmap.getWidth(), bitmap.getHeight())
                TileRenderer.applyParameters(owner, renderer, parameters)
                renderer.setBitmap(bitmap)

                this.surface = surface
                this.renderer = renderer
                state = 1
                if (renderer.awaitProcessing(this) === awaitingConstant) {
                    // keepResources stops the finally block from releasing what the resumed run
                    // still needs.
                    keepResources = true
                    return awaitingConstant
                }
            } else {
                renderer = this.renderer
                surface = this.surface
                ResultKt.throwOnFailure(result)
            }

            // The surface is made current again on the resuming thread before uploading and
            // reading back.
            surface!!.makeCurrent()
            renderer!!.forceUpload()
            val output = renderer.renderToBitmap(width, height, true)

            return output
        } catch (e: Exception) {
            Log.e("TileRenderPipeline", "单分片渲染失败", e)
            return null
        } finally {
            // Each release logs its own error, so a failing renderer release never skips the
            // surface release or changes the return value.
            if (!keepResources) {
                renderer?.let { ren ->
                    try {
                        ren.release()
                    } catch (e: Exception) {
                        Log.w("TileRenderPipeline", "释放渲染器出错", e)
                    }
                }

                surface?.let { surf ->
                    try {
                        surf.release()
                    } catch (e: Exception) {
                        Log.w("TileRenderPipeline", "释放离屏表面出错", e)
                    }
                }
            }
        }
    }

}
