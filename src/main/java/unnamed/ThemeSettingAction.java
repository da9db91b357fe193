/*
 * Runs when a theme option is chosen: it launches a background ThemeUpdateTask on the given scope,
 * then logs a settings_change analytics event naming the chosen theme. The variant picks both the
 * task code and the logged value. Logging happens right after the launch returns, without waiting
 * for the update to finish.
 */
package unnamed;

import kotlin.Unit;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ThemeSettingAction implements Function0 {
   /**
    * 0 selects the system theme, 1 dark, and every other value (negatives included) light.
    */
   public final int variant;
   public final CoroutineScope scope;
   public final SettingsStore store;

   public ThemeSettingAction(CoroutineScope scope, SettingsStore store, int variant) {
      this.variant = variant;
      this.scope = scope;
      this.store = store;
   }

   @Override
   public final Object invoke() {
      int variant = this.variant;
      Unit unit = Unit.INSTANCE;
      SettingsStore store = this.store;
      CoroutineScope scope = this.scope;
      Bundle bundle;
      // Each branch pairs a task code with a logged value: 0 gives code 1 and "system", 1 gives
      // code 3 and "dark", and the default gives code 2 and "light".
      switch (variant) {
         case 0:
            // launch only schedules the task, so the event below is logged even if the update
            // later fails.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThemeUpdateTask(store, null, 1));
            bundle = new Bundle();
            bundle.putString("setting_type", "theme");
            bundle.putString("setting_value", "system");

            // A null FirebaseAnalytics skips logging without error. Any exception while logging is
            // caught and written to the log, so analytics never stops the theme change or the Unit
            // return.
            try {
               FirebaseAnalytics analytics = AnalyticsLogger.firebaseAnalytics;
               if (analytics != null) {
                  analytics.logEvent("settings_change", bundle);
               }

               Objects.toString(bundle);
            } catch (Exception e) {
               Log.e("AnalyticsManager", "Failed to log event: settings_change", e);
            }

            return unit;
         case 1:
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThemeUpdateTask(store, null, 3));
            bundle = new Bundle();
            bundle.putString("setting_type", "theme");
            bundle.putString("setting_value", "dark");

            try {
               FirebaseAnalytics analytics = AnalyticsLogger.firebaseAnalytics;
               if (analytics != null) {
                  analytics.logEvent("settings_change", bundle);
               }

               Objects.toString(bundle);
            } catch (Exception e) {
               Log.e("AnalyticsManager", "Failed to log event: settings_change", e);
            }

            return unit;
         default:
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThemeUpdateTask(store, null, 2));
            bundle = new Bundle();
            bundle.putString("setting_type", "theme");
            bundle.putString("setting_value", "light");

            try {
               FirebaseAnalytics analytics = AnalyticsLogger.firebaseAnalytics;
               if (analytics != null) {
                  analytics.logEvent("settings_change", bundle);
               }

               Objects.toString(bundle);
            } catch (Exception e) {
               Log.e("AnalyticsManager", "Failed to log event: settings_change", e);
            }

            return unit;
      }
   }
}
