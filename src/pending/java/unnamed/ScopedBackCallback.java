/*
 * Back callback that forwards predictive back gestures: start, progress and cancel each launch a
 * coroutine job in the given scope, with the job's last argument selecting its handling, while a
 * completed back press calls onBack directly on the calling thread.
 */
package unnamed;

public final class ScopedBackCallback extends BackCallbackBase {
   public final CoroutineScopeRef $scope;
   public final Animatable $backEvents;
   public final BackAction $onBack;

   public ScopedBackCallback(boolean enabled, CoroutineScopeRef scope, Animatable backEvents, BackAction onBack) {
      super(enabled);
      this.$scope = scope;
      this.$backEvents = backEvents;
      this.$onBack = onBack;
   }

   @Override
   public final void handleOnBackCancelled() {
      // Cancel carries no back event, so the job gets only this callback and its tag.
      SuspendProcessingJob job = new SuspendProcessingJob(this, null, 9);
      CoroutineBuildersKt.launch(this.$scope, null, job, 3);
   }

   @Override
   public final void handleOnBackPressed() {
      this.$onBack.invoke();
   }

   @Override
   public final void handleOnBackStarted(BackEvent backEvent) {
      BackEventJob job = new BackEventJob(this, backEvent, null, 0);
      CoroutineBuildersKt.launch(this.$scope, null, job, 3);
   }

   @Override
   public final void handleOnBackProgressed(BackEvent backEvent) {
      BackEventJob job = new BackEventJob(this, backEvent, null, 1);
      CoroutineBuildersKt.launch(this.$scope, null, job, 3);
   }
}
