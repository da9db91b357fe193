/*
 * The context object handed to every stage's execute call.
 */
package app.elvabex.shared.pipeline.api

/**
 * Context handed to stages; the debug label is empty unless the implementation sets one.
 */
interface PipelineContext {
    val debugLabel: String
        get() = ""
}
