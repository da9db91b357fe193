/*
 * Ties an executor to a mode whose node list comes from CanonicalPipeline by default.
 * assertCanonicalProjection checks that the list is a canonical projection, then that its CPU
 * steps form a canonical subsequence of CpuPreprocessOrder, passing a message to xo0.u when either
 * check fails.
 */
package app.elvabex.shared.pipeline.api;

import java.util.List;

import unnamed.xo0;

public interface PipelineExecutorSpec {
    CanonicalPipeline.ExecutorMode getMode();

    default List<CanonicalPipeline.CanonicalNode> getNodes() {
        return CanonicalPipeline.INSTANCE.projectionFor(getMode());
    }

    /**
     * Returns right after the first failure, so the CPU-order check runs only on a node list
     * already accepted as canonical.
     */
    default void assertCanonicalProjection() {
        if (!CanonicalPipeline.INSTANCE.isCanonicalProjection(getNodes())) {
            xo0.u("Executor[", getMode(), "] 节点序列不是 CanonicalPipeline 的合法子序列：", getNodes());
            return;
        }
        if (!CpuPreprocessOrder.INSTANCE.isCanonicalSubsequence(CanonicalPipeline.INSTANCE.cpuStepsOf(getNodes()))) {
            xo0.u("Executor[", getMode(), "] 的 CPU 前处理子序违反 CpuPreprocessOrder：", CanonicalPipeline.INSTANCE.cpuStepsOf(getNodes()));
        }
    }
}
