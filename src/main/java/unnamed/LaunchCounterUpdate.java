/*
 * Runs as a DataStore edit block that increments the stored launch count and decides whether to
 * show the rating prompt. The decision goes into the owner's ratingPrompted field, and a positive
 * decision also sets the don't-show-again flag in the same edit.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LaunchCounterUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object prefs;

   public final RatingState owner;

   public final boolean ignoreThreshold;

   public LaunchCounterUpdate(RatingState owner, boolean ignoreThreshold, Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.ignoreThreshold = ignoreThreshold;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      LaunchCounterUpdate update = new LaunchCounterUpdate(this.owner, this.ignoreThreshold, completion);
      update.prefs = value;
      return update;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Runs the body at once on a fresh copy bound to the given preferences and returns Unit; the
      // body never suspends, so no suspension marker is ever passed back.
      LaunchCounterUpdate update = (LaunchCounterUpdate)this.create((MutablePreferences)p1, (Continuation)p2);
      Unit unit = Unit.INSTANCE;
      update.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      MutablePreferences prefs = (MutablePreferences)this.prefs;
      ResultKt.throwOnFailure(result);
      Preferences.Key launchCountKey = PreferenceKeys.LAUNCH_COUNT;
      Integer storedCount = (Integer)prefs.get(launchCountKey);
      int count;
      if (storedCount != null) {
         count = storedCount.intValue();
      } else {
         count = 0;
      }

      // A missing count counts as 0, so the first launch stores 1.
      int launchCount = count + 1;
      prefs.set(launchCountKey, new Integer(launchCount));
      Preferences.Key dontShowAgainKey = PreferenceKeys.DONT_SHOW_AGAIN;
      Boolean storedDontShowAgain = (Boolean)prefs.get(dontShowAgainKey);
      boolean dontShowAgain;
      if (storedDontShowAgain != null) {
         dontShowAgain = storedDontShowAgain.booleanValue();
      } else {
         dontShowAgain = false;
      }

      // The prompt fires only when the flag is unset, ignoreThreshold is false and the new count
      // is at least 8; for example, a stored 7 becomes 8 and triggers it.
      final boolean rateDialogCondition;
      if (dontShowAgain) {
         rateDialogCondition = false;
      } else if (this.ignoreThreshold) {
         rateDialogCondition = false;
      } else if (launchCount >= 8) {
         rateDialogCondition = true;
      } else {
         rateDialogCondition = false;
      }

      this.owner.ratingPrompted = rateDialogCondition;
      if (rateDialogCondition) {
         // Setting the flag here means later runs see it and keep the prompt off.
         prefs.set(dontShowAgainKey, Boolean.TRUE);
      }

      return Unit.INSTANCE;
   }
}
