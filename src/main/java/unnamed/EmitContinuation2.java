/*
 * Holds the suspended state of a PreferenceFlowMapper.emit call: on resumption it stores the
 * result, sets the top bit of resultFlags and re-enters emit with a null value and itself.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation2 extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   public final PreferenceFlowMapper flow;

   public EmitContinuation2(PreferenceFlowMapper flow, Continuation completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resultFlags |= Integer.MIN_VALUE;
      return this.flow.emit((Object)null, this);
   }
}
