package app.elvabex.shared.pipeline.api;

/**
 * Context handed to stages; the debug label is empty unless the implementation sets one.
 */
public interface PipelineContext {
    default String getDebugLabel() {
        return "";
    }
}
