/*
 * Resumes a suspended PreferenceKeys.fetch: it saves the result, sets the sign bit of label to
 * mark a resume, and calls fetch again with itself.
 */
package unnamed;

public final class PreferenceKeysContinuation extends ContinuationImpl {
   public SpilledValue spilled;
   public Object result;
   public int label;
   public final PreferenceKeys owner;

   public PreferenceKeysContinuation(PreferenceKeys owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetch(this);
   }
}
