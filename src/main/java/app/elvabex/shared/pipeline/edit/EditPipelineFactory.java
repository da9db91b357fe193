/*
 * Assembles the default "edit" pipeline from three stage singletons and turns a finished edit
 * state into a result.
 */
package app.elvabex.shared.pipeline.edit;

import app.elvabex.shared.pipeline.api.Pipeline;
import app.elvabex.shared.pipeline.internal.PipelineBuilder;

public final class EditPipelineFactory {
   public static final EditPipelineFactory INSTANCE = new EditPipelineFactory();

   private EditPipelineFactory() {
   }

   public final Pipeline<EditPipelineState, EditPipelineState> createDefault() {
      // Each call makes a new builder, so every caller gets its own pipeline holding the stages in
      // this order.
      return (new PipelineBuilder<EditPipelineState, EditPipelineState>("edit")).then(ParamDiffStage.INSTANCE).then(ProcessorChainStage.INSTANCE).then(HistogramStage.INSTANCE).build();
   }

   public final EditPipelineResult resultOf(EditPipelineState state) {
      return new EditPipelineResult(state.getChangedSlices(), state.getExecutedProcessors(), state.getHistogramInvalidated());
   }
}
