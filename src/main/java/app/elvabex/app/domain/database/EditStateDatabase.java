/*
 * Provides a shared entry point to a Room database that stores the app's saved edit states in the
 * file elvabex_edit_states.db. The abstract class exposes the DAO. The companion's getInstance
 * returns the volatile INSTANCE when it is already set. Otherwise it builds the database from the
 * application context while holding the companion's lock, then stores the result for later calls.
 */
package app.elvabex.app.domain.database;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

@StabilityInferred(parameters = 0)
public abstract class EditStateDatabase extends RoomDatabase {
    public static final int $stable = 8;
    /**
     * Volatile, so a database stored by one thread is visible to other threads that read it in
     * getInstance without taking the lock.
     */
    private static volatile EditStateDatabase INSTANCE;
    public static final Companion Companion = new Companion(null);

    public abstract EditStateDao editStateDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }

        public final EditStateDatabase getInstance(Context context) {
            EditStateDatabase editStateDatabase = EditStateDatabase.INSTANCE;
            if (editStateDatabase == null) {
                synchronized (this) {
                    // The application context is used so the database holds no reference to an
                    // Activity or other short-lived context passed in.
                    Context applicationContext = context.getApplicationContext();
                    if (StringsKt.isBlank("elvabex_edit_states.db")) {
                        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    }
                    RoomDatabase.Builder<EditStateDatabase> builder = new RoomDatabase.Builder<>(applicationContext, EditStateDatabase.class, "elvabex_edit_states.db");
                    // No migrations are declared. A version change therefore makes Room drop and
                    // recreate the tables, losing saved edit states, instead of failing to open.
                    builder.fallbackToDestructiveMigration(true);
                    EditStateDatabase built = (EditStateDatabase) builder.build();
                    EditStateDatabase.INSTANCE = built;
                    editStateDatabase = built;
                }
            }
            return editStateDatabase;
        }
    }
}
