/*
 * One row per image, keyed by its URI string, holding edit parameters as JSON plus an optional
 * path, an optional hash and millisecond timestamps.
 */
package app.elvabex.app.domain.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "edit_states")
data class EditStateEntity(
    @PrimaryKey
    val imageUri: String,
    val filePath: String?,
    val fileHash: String?,
    val lastModified: Long,
    val editParamsJson: String,
    val updatedAt: Long
)
