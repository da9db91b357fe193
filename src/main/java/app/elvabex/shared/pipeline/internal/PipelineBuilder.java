/*
 * Collects stages in call order under a pipeline id and turns them into a Pipeline. Each call to
 * then returns the same builder with its output type changed.
 */
package app.elvabex.shared.pipeline.internal;

import app.elvabex.shared.pipeline.api.Pipeline;
import app.elvabex.shared.pipeline.api.StageContract;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PipelineBuilder<IN, OUT> {
   private final String id;
   private final List<StageContract<Object, Object>> stages;

   public PipelineBuilder(String id) {
      this.id = id;
      this.stages = new ArrayList<>();
   }

   public final <MID> PipelineBuilder<IN, MID> then(StageContract<?, MID> stage) {
      this.stages.add((StageContract<Object, Object>)stage);
      return (PipelineBuilder<IN, MID>)this;
   }

   public final Pipeline<IN, OUT> build() {
      // build copies the list, so stages added afterwards never reach a pipeline that was already
      // built.
      return new Pipeline<>(this.id, CollectionsKt.toList(this.stages));
   }
}
