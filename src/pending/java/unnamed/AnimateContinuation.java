/*
 * Suspension frame for animate: it stores the locals animate keeps across suspension, and on
 * resumption records the result, sets the sign bit of label and calls animate again with itself.
 */
package unnamed;

public final class AnimateContinuation extends ContinuationImpl {

   public float progress;
   public AnimationOwner owner;
   public Animation animation;
   public Object result;
   public int label;


   public AnimateContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return CoroutineIntrinsicsKt.animate(null, 0.0F, null, null, null, this);
   }
}
