/*
 * Keeps collectAndRethrow's suspended state; invokeSuspend stores the result, sets label's sign
 * bit and re-enters it with this object.
 */
package unnamed;

public final class SuspendCallback extends ContinuationImpl {
   public CollectorTarget L$0;
   public Object result;
   public int label;

   public SuspendCallback(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return MediaUtils.collectAndRethrow(null, null, this);
   }
}
