package app.elvabex.shared.pipeline.api;

import java.util.List;
import java.util.Set;

import unnamed.bl0;
import unnamed.fl0;
import unnamed.q40;

/**
 * A typed stage with invariants checked before and after execute; all defaults are empty.
 */
public interface StageContract<IN, OUT> {
    default Set<Capability> getForbiddenCapabilities() {
        return fl0.f;
    }

    String getId();

    default List<Invariant<IN>> getPreconditions() {
        return bl0.f;
    }

    default List<Invariant<OUT>> getPostconditions() {
        return bl0.f;
    }

    Object execute(PipelineContext context, IN input, q40 continuation);
}
