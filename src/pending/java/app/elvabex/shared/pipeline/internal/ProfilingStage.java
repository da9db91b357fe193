package app.elvabex.shared.pipeline.internal;

import app.elvabex.shared.pipeline.api.Capability;
import app.elvabex.shared.pipeline.api.Invariant;
import app.elvabex.shared.pipeline.api.PipelineContext;
import app.elvabex.shared.pipeline.api.StageContract;

import java.util.List;
import java.util.Set;

import unnamed.Clock;
import unnamed.Continuation;
import unnamed.Durations;
import unnamed.Recorder;
import unnamed.TimeUnits;
import unnamed.Ticks;

/**
 * Reports an elapsed time to the recorder under this stage's id and passes the state through.
 */
public final class ProfilingStage<T> implements StageContract<T, T> {
   private final String id;
   private final Recorder recorder;

   public ProfilingStage(String id, Recorder recorder) {
      this.id = id;
      this.recorder = recorder;
   }

   @Override
   public String getId() {
      return this.id;
   }

   @Override
   public Object execute(PipelineContext ctx, T state, Continuation completion) {
      // The two clock reads are back to back, so the measured span covers no work between them.
      long start = Clock.read();
      long end = Clock.read();
      // A saturated start mark yields an infinite elapsed duration.
      long elapsedMicros = Durations.toLong((1L | start - 1L) == Long.MAX_VALUE ? Durations.negate(Ticks.infinityOfSign(start)) : Ticks.saturatingDiff(end, start), TimeUnits.MICROSECONDS);
      try {
         this.recorder.invoke(this.id, elapsedMicros);
      } catch (Throwable e) {
         // Recorder failures must not affect the pipeline.
      }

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
