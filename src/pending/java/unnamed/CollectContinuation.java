/*
 * Continuation for a suspended FlowMapper.collect call: resuming stores the result, sets the sign
 * bit of label, and calls collect again with a null argument and this continuation.
 */
package unnamed;

public final class CollectContinuation extends SuspendContinuation {
   public int label;
   public Object result;
   public final FlowMapper flow;

   public CollectContinuation(FlowMapper flow, CoroutineContinuation completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.flow.collect(null, this);
   }
}
