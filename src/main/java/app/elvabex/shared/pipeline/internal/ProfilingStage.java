/*
 * Reports a timing under its own id to a caller-supplied recorder and passes the state on
 * unchanged; contract defaults come from StageContract.
 */
package app.elvabex.shared.pipeline.internal;

import app.elvabex.shared.pipeline.api.Capability;
import app.elvabex.shared.pipeline.api.Invariant;
import app.elvabex.shared.pipeline.api.PipelineContext;
import app.elvabex.shared.pipeline.api.StageContract;

import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ProfilingStage<T> implements StageContract<T, T> {
   private final String id;
   private final Function2 recorder;

   public ProfilingStage(String id, Function2 recorder) {
      this.id = id;
      this.recorder = recorder;
   }

   @Override
   public String getId() {
      return this.id;
   }

   @Override
   public Object execute(PipelineContext ctx, T state, Continuation<? super T> completion) {
      long start = System.nanoTime();
      long end = System.nanoTime();
      // Integer division turns nanoseconds into whole microseconds, so 1,999 ns is recorded as 1,
      // and anything under 1,000 ns as 0.
      long elapsedMicros = (end - start) / 1000L;
      try {
         // The recorder receives the stage id and the boxed long, and its return value is ignored.
         this.recorder.invoke(this.id, elapsedMicros);
      } catch (Throwable e) {
         // Recorder failures must not affect the pipeline.
      }

      // The state is returned directly rather than through the continuation, so this stage never
      // suspends.
      return state;
   }

   @Override
   public List<Invariant<T>> getPostconditions() {
      return StageContract.super.getPostconditions();
   }

   @Override
   public List<Invariant<T>> getPreconditions() {
      return StageContract.super.getPreconditions();
   }

   @Override
   public Set<Capability> getForbiddenCapabilities() {
      return StageContract.super.getForbiddenCapabilities();
   }
}
