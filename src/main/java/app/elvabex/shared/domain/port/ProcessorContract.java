/*
 * Declares what a processor needs and touches: its capabilities, the ParamSlices it reads and the
 * UniformSlices it writes, all empty by default, plus an isIdentity test on EditParameters.
 * ExecutionGuard checks that isIdentity depends only on the declared reads.
 */
package app.elvabex.shared.domain.port;

import app.elvabex.shared.domain.model.EditParameters;
import app.elvabex.shared.pipeline.api.Capability;
import app.elvabex.shared.pipeline.api.ParamSlice;
import app.elvabex.shared.pipeline.api.UniformSlice;

import java.util.Set;

import kotlin.collections.SetsKt;

public interface ProcessorContract {
    default Set<Capability> getCapabilities() {
        return SetsKt.emptySet();
    }

    String getName();

    default Set<ParamSlice> getReads() {
        return SetsKt.emptySet();
    }

    default Set<UniformSlice> getWrites() {
        return SetsKt.emptySet();
    }

    boolean isIdentity(EditParameters editParameters);
}
