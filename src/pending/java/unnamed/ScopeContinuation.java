/*
 * Keeps runScoped's suspended locals, result and label; invokeSuspend stores the result, sets
 * label's sign bit and re-enters runScoped with this object.
 */
package unnamed;

public final class ScopeContinuation extends ContinuationImpl {
   public ScopeNode L$0;
   public Object L$1;
   public ScopeNode L$2;
   public Object L$3;
   public Object result;
   public int label;

   public ScopeContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return AnalyticsLogger.runScoped(null, null, null, null, this);
   }
}
