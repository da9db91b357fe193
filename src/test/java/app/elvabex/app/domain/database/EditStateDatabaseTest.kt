/*
 * Builds a database file with a different schema version by hand, opens the app's database over
 * it, and checks three things: the old contents are thrown away rather than migrated, every open
 * returns one shared instance, and the DAO's upsert, lookups and deletes behave. The @After hook
 * clears the singleton so each test opens the file anew.
 */
package app.elvabex.app.domain.database

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EditStateDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun forgetInstance() = EditStateDatabaseTestSupport.reset()

    @Test
    fun opensDropsAnOtherVersionAndKeepsOneInstance() = runBlocking {
        // A file left at schema version 2 (no migration path to 1) with an older table layout.
        val file = context.getDatabasePath("elvabex_edit_states.db")
        file.parentFile!!.mkdirs()
        // Plain SQLite writes the file before the app's database touches it. Without the version
        // mismatch, the row and the extra table below would survive the open.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE edit_states (imageUri TEXT PRIMARY KEY, params TEXT)")
            old.execSQL("CREATE TABLE stale_cache (x INTEGER)")
            old.execSQL("INSERT INTO edit_states VALUES ('content://media/1', '{}')")
            old.version = 2
        }

        val db = EditStateDatabaseTestSupport.open(context)
        // A different Context still yields the same object.
        assertSame(db, EditStateDatabaseTestSupport.open(context.applicationContext))
        val dao = db.editStateDao()
        // The row written into the old file is gone, so the table was recreated.
        assertNull(dao.getByUri("content://media/1"))

        dao.insertOrUpdate(EditStateEntity("content://media/1", "/sdcard/a.jpg", "aa", 1L, "{\"a\":1}", 10L))
        dao.insertOrUpdate(EditStateEntity("content://media/2", null, null, 0L, "{\"b\":2}", 20L))
        // This uses the same imageUri as the first insert, so the row is replaced, not duplicated.
        dao.insertOrUpdate(EditStateEntity("content://media/1", "/sdcard/a.jpg", "ab", 2L, "{\"a\":3}", 30L))
        assertEquals("{\"a\":3}", dao.getByUri("content://media/1")!!.editParamsJson)
        assertEquals("content://media/1", dao.getByPath("/sdcard/a.jpg")!!.imageUri)
        assertNull(dao.getByPath("/sdcard/missing.jpg"))
        // Cutoff 25 removes the media/2 row stamped 20 and keeps media/1, which the update
        // re-stamped to 30.
        dao.deleteOlderThan(25L)
        assertNull(dao.getByUri("content://media/2"))
        dao.deleteByUri("content://media/1")
        assertNull(dao.getByUri("content://media/1"))

        val tables = withContext(Dispatchers.IO) { db.query("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ?", arrayOf<Any?>("table", "%_metadata")).use {
            generateSequence { if (it.moveToNext()) it.getString(0) else null }.toSet()
        } }
        // stale_cache is absent, so the whole schema was rebuilt. Metadata tables were filtered
        // out by the LIKE pattern above.
        assertEquals(setOf("edit_states", "room_master_table"), tables)
    }
}
