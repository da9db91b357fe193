/*
 * Holds the suspended state of a SettingsStore.setLanguage call; on resumption it stores the
 * result, flags the label and re-enters setLanguage with itself as the continuation.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation2 extends ContinuationImpl {
   public int label;
   public Object result;
   public final SettingsStore this$0;

   public SuspendingContinuation2(SettingsStore settingsStore, Continuation completion) {
      super(completion);
      this.this$0 = settingsStore;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.setLanguage((AppLanguage)null, this);
   }
}
