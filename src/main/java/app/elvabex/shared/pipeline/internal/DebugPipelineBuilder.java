/*
 * Builds pipelines the same way PipelineBuilder does, but can only be obtained through
 * Companion.create, which refuses unless buildFlavor reports DEBUG. Stages are appended in call
 * order, and build copies them into the pipeline.
 */
package app.elvabex.shared.pipeline.internal;

import app.elvabex.shared.pipeline.api.Pipeline;
import app.elvabex.shared.pipeline.api.StageContract;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DebugPipelineBuilder<IN, OUT> {
   private final List<StageContract<Object, Object>> stages;
   private final String id;
   public static final Companion Companion = new Companion(null);

   private DebugPipelineBuilder(String id) {
      this.id = id;
      this.stages = new ArrayList<>();
   }

   public final Pipeline<IN, OUT> build() {
      return new Pipeline<>(this.id, CollectionsKt.toList(this.stages));
   }

   /**
    * The stage is stored with its types erased. MID only carries the new output type to the next
    * call at compile time, and the same builder is returned under the new type.
    */
   public final <MID> DebugPipelineBuilder<IN, MID> then(StageContract<?, MID> stage) {
      this.stages.add((StageContract<Object, Object>)stage);
      return (DebugPipelineBuilder<IN, MID>)this;
   }

   public DebugPipelineBuilder(String id, DefaultConstructorMarker marker) {
      this(id);
   }

   public static final class Companion {
      private Companion() {
      }

      public final <IN> DebugPipelineBuilder<IN, IN> create(String id) {
         // A release build throws IllegalArgumentException here, and so does any build where
         // reading the flag failed.
         if (BuildFlavor_androidKt.buildFlavor() != BuildFlavor.DEBUG) {
            throw new IllegalArgumentException("DebugPipelineBuilder is forbidden in RELEASE builds. Pipelines must be constant in production (Phase 8 red line).");
         } else {
            return new DebugPipelineBuilder<>(id, null);
         }
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
