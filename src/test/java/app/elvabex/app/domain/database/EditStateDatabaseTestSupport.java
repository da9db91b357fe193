/*
 * Tests open the database only through getInstance on the Companion, the same entry point the app
 * uses. reset reaches the static INSTANCE field by reflection, closes any open database and nulls
 * the field, so the next getInstance builds a new one.
 */
package app.elvabex.app.domain.database;

import android.content.Context;

import java.lang.reflect.Field;

/** Opens the process-wide database as the app does, and closes and forgets it between tests. */
public final class EditStateDatabaseTestSupport {
    private EditStateDatabaseTestSupport() {
    }

    public static EditStateDatabase open(Context context) {
        return EditStateDatabase.Companion.getInstance(context);
    }

    public static void reset() throws ReflectiveOperationException {
        Field field = EditStateDatabase.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        EditStateDatabase db = (EditStateDatabase) field.get(null);
        if (db != null) {
            db.close();
        }
        field.set(null, null);
    }
}
