/*
 * Runs each EditStateDao query on a connection that Room hands out through performSuspending.
 * Writes go through the insert adapter or a prepared DELETE, on a writable connection inside a
 * transaction. Both lookups share queryOne, which runs read-only without a transaction and maps
 * the single row by column name. Every prepared statement is closed in a finally block, so a
 * failed bind or step still releases it.
 */
package app.elvabex.app.domain.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Implementation of [EditStateDao] in the shape Room's compiler gives it (written by hand: the
 * build has no room-compiler). [EditStateDatabase_Impl] builds it with the database and asks
 * [Companion.getRequiredConverters] for its type converters.
 */
class EditStateDao_Impl(__db: RoomDatabase) : EditStateDao {
    private val __db: RoomDatabase = __db

    /**
     * The adapter turns each entity into one INSERT OR REPLACE, so a row with the same key is
     * overwritten instead of raising a conflict. bind fills the six placeholders in the column
     * order that createQuery lists.
     */
    private val __insertAdapterOfEditStateEntity: EntityInsertAdapter<EditStateEntity> =
        object : EntityInsertAdapter<EditStateEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `edit_states` (`imageUri`,`filePath`,`fileHash`,`lastModified`,`editParamsJson`,`updatedAt`) VALUES (?,?,?,?,?,?)"

            // Placeholders are numbered from 1. The two nullable columns get bindNull when absent,
            // because bindText takes only a non-null String.
            override fun bind(statement: SQLiteStatement, entity: EditStateEntity) {
                statement.bindText(1, entity.imageUri)
                val filePath = entity.filePath
                if (filePath == null) statement.bindNull(2) else statement.bindText(2, filePath)
                val fileHash = entity.fileHash
                if (fileHash == null) statement.bindNull(3) else statement.bindText(3, fileHash)
                statement.bindLong(4, entity.lastModified)
                statement.bindText(5, entity.editParamsJson)
                statement.bindLong(6, entity.updatedAt)
            }
        }

    override suspend fun insertOrUpdate(entity: EditStateEntity) {
        // false and true ask for a writable connection inside a transaction; the reads below pass
        // the opposite pair.
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfEditStateEntity.insert(_connection, entity)
        }
    }

    override suspend fun getByUri(imageUri: String): EditStateEntity? =
        queryOne("SELECT * FROM edit_states WHERE imageUri = ? LIMIT 1", imageUri)

    override suspend fun getByPath(filePath: String): EditStateEntity? =
        queryOne("SELECT * FROM edit_states WHERE filePath = ? ORDER BY updatedAt DESC LIMIT 1", filePath)

    override suspend fun deleteByUri(imageUri: String) {
        val _sql = "DELETE FROM edit_states WHERE imageUri = ?"
        // A URI with no row deletes nothing and raises no error.
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, imageUri)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deleteOlderThan(timestamp: Long) {
        val _sql = "DELETE FROM edit_states WHERE updatedAt < ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // updatedAt is compared as a plain integer, so the cutoff must be in the same unit
                // the rows were stored in.
                _stmt.bindLong(1, timestamp)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /** Runs a one-row SELECT with one text argument and reads the row into an entity. */
    private suspend fun queryOne(_sql: String, arg: String): EditStateEntity? =
        performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, arg)
                // Column positions are looked up by name, so SELECT * may return the columns in
                // any order. A missing column throws before any row is read.
                val _imageUri = getColumnIndexOrThrow(_stmt, "imageUri")
                val _filePath = getColumnIndexOrThrow(_stmt, "filePath")
                val _fileHash = getColumnIndexOrThrow(_stmt, "fileHash")
                val _lastModified = getColumnIndexOrThrow(_stmt, "lastModified")
                val _editParamsJson = getColumnIndexOrThrow(_stmt, "editParamsJson")
                val _updatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
                // step returns false when no row matches, which gives null. Both queries end in
                // LIMIT 1, so one step is all that is needed.
                if (_stmt.step()) {
                    EditStateEntity(
                        imageUri = _stmt.getText(_imageUri),
                        filePath = if (_stmt.isNull(_filePath)) null else _stmt.getText(_filePath),
                        fileHash = if (_stmt.isNull(_fileHash)) null else _stmt.getText(_fileHash),
                        lastModified = _stmt.getLong(_lastModified),
                        editParamsJson = _stmt.getText(_editParamsJson),
                        updatedAt = _stmt.getLong(_updatedAt)
                    )
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }

    companion object {
        /**
         * The entity needs no type converters, so the list is empty.
         */
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
