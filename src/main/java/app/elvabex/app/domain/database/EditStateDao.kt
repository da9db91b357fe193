/*
 * Declares the Room queries for saved edit states, keyed by image URI and also looked up by file
 * path. Writes replace a whole row. Reads return at most one entity, or null. The two deletes
 * remove one image's state or every row older than a cutoff.
 */
package app.elvabex.app.domain.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Access to the `edit_states` table: one saved edit state per image URI (see [EditStateEntity]).
 * The queries are implemented by [EditStateDao_Impl].
 */
@Dao
interface EditStateDao {
    /** Stores the entity, replacing the row of the same imageUri. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(entity: EditStateEntity)

    /**
     * Null when no row has this imageUri.
     */
    @Query("SELECT * FROM edit_states WHERE imageUri = :imageUri LIMIT 1")
    suspend fun getByUri(imageUri: String): EditStateEntity?

    /** The most recently updated row stored for this file path. */
    @Query("SELECT * FROM edit_states WHERE filePath = :filePath ORDER BY updatedAt DESC LIMIT 1")
    suspend fun getByPath(filePath: String): EditStateEntity?

    @Query("DELETE FROM edit_states WHERE imageUri = :imageUri")
    suspend fun deleteByUri(imageUri: String)

    /** Deletes the rows last updated before [timestamp] (epoch milliseconds). */
    @Query("DELETE FROM edit_states WHERE updatedAt < :timestamp")
    suspend fun deleteOlderThan(timestamp: Long)
}
