/*
 * Combines two observer interfaces, giving no-op defaults for time changes and events.
 */
package unnamed;

public interface PreferenceChangeListener extends ValueObserver, StateObserver {
   @Override
   default void onTimeChanged(long time) {
   }

   default void onEvent(ChangeEvent event) {
   }
}
