/*
 * Passes the current state to a caller-supplied sink and hands the same state on unchanged.
 * Preconditions, postconditions and forbidden capabilities all come from the StageContract
 * defaults.
 */
package app.elvabex.shared.pipeline.internal;

import app.elvabex.shared.pipeline.api.Capability;
import app.elvabex.shared.pipeline.api.Invariant;
import app.elvabex.shared.pipeline.api.PipelineContext;
import app.elvabex.shared.pipeline.api.StageContract;

import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class DumpStage<T> implements StageContract<T, T> {
   private final String id;
   private final Function1 sink;

   public DumpStage(String id, Function1 sink) {
      this.id = id;
      this.sink = sink;
   }

   @Override
   public String getId() {
      return this.id;
   }

   @Override
   public Object execute(PipelineContext ctx, T state, Continuation<? super T> completion) {
      // The sink's return value is ignored. Execute finishes without suspending and returns the
      // state directly rather than through the continuation.
      try {
         this.sink.invoke(state);
      } catch (Throwable e) {
         // A failing dump must not affect the pipeline.
         return state;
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
