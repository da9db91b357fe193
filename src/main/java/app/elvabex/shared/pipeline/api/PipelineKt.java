/*
 * Holds one static check that a processor's capabilities do not overlap those of the parent it is
 * placed under.
 */
package app.elvabex.shared.pipeline.api;

import app.elvabex.shared.domain.port.ProcessorContract;

import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class PipelineKt {
    /**
     * Throws CapabilityConflictException naming the parent and the processor when they share any
     * capability. For example, parent {DISK_IO} and processor {DISK_IO, NATIVE_CALL} conflict on
     * {DISK_IO}, while disjoint sets pass.
     */
    public static final void assertCompatible(Set<? extends Capability> parentCapabilities, ProcessorContract processor, String parentName) {
        Set conflicts = CollectionsKt.intersect(parentCapabilities, processor.getCapabilities());
        if (!conflicts.isEmpty()) {
            throw new CapabilityConflictException(parentName, processor.getName(), conflicts);
        }
    }
}
