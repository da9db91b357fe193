/*
 * Checks that an executor's stage list, chosen by getKind, is an ordered subsequence of
 * PipelineSequences.allStages. It also checks that the list's preprocess steps are an ordered
 * subsequence of ProcessingModes.allModes, and reports each failure through Requirements.fail.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public interface PipelineOrderCheck {
    default void checkOrder() {
        List fullSequence = PipelineSequences.allStages;
        List expected = this.expectedSequence();

        // 1) 验证这个子 Pipeline 是正确的
        Iterator iterator1 = PipelineSequences.allStages.iterator();
        // Greedy match by identity: each stage of the full list advances the index when it equals
        // the next expected stage. Example: with full list A, B, C, the expected list A, C reaches
        // 2 and passes; the expected list C, A reaches only 1 and fails.
        int expectedIndex = 0;
        while (iterator1.hasNext()) {
            Object current = iterator1.next();
            if (expectedIndex < expected.size() && expected.get(expectedIndex) == current) {
                expectedIndex++;
            }
        }
        if (expectedIndex != expected.size()) {
            Requirements.fail("Executor[", this.getKind(), "] 节点序列不是 CanonicalPipeline 的合法子序列：",
                    this.expectedSequence());
            // A failed first check returns here, so the preprocess check runs only on a valid
            // sequence.
            return;
        }

        // 2) 验证 CPU PREPROCESS 顺序
        ArrayList preprocessSequence = PipelineSequences.preprocessStepsOf(this.expectedSequence());
        List enhancementModes = ProcessingModes.allModes;
        int modeIndex = 0;

        Iterator iterator2 = enhancementModes.iterator();
        while (iterator2.hasNext()) {
            Object mode = iterator2.next();
            if (modeIndex < preprocessSequence.size() && preprocessSequence.get(modeIndex) == mode) {
                modeIndex++;
            }
        }

        if (modeIndex != preprocessSequence.size()) {
            ExportMode kind = this.getKind();
            Requirements.fail("Executor[", kind, "] 的 CPU 前处理子序违反 CpuPreprocessOrder：",
                    PipelineSequences.preprocessStepsOf(this.expectedSequence()));
        }
    }

    ExportMode getKind();

    default List expectedSequence() {
        List base = PipelineSequences.allStages;

        // Ordinals 0 to 2 map to fixed sequences; any other kind reaches IllegalStateCheck.fail
        // and returns null.
        switch (this.getKind().ordinal()) {
            case 0:
                return PipelineSequences.firstSequence;
            case 1:
                return PipelineSequences.secondSequence;
            case 2:
                return PipelineSequences.thirdSequence;
            default:
                IllegalStateCheck.fail();
                return null;
        }
    }
}
