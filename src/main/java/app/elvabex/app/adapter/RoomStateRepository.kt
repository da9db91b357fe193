/*
 * Persists edit parameters for each image as JSON text in a Room table through the DAO, behind the
 * state repository port. Saving encodes the parameters with the shared lenient Json instance and
 * writes a row keyed by URI. Loading looks up by URI, then by path, and decodes, returning null
 * when no row is found or decoding fails. Cleanup deletes rows older than a cutoff computed from a
 * day count.
 */
package app.elvabex.app.adapter

import app.elvabex.app.domain.database.EditStateDao
import app.elvabex.app.domain.database.EditStateEntity
import app.elvabex.shared.domain.model.EditParameters
import app.elvabex.shared.domain.port.StateRepositoryPort
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Ukládá a načítá [EditParameters] jako JSON v Room databázi.
 */
class RoomStateRepository(
    private val dao: EditStateDao
) : StateRepositoryPort {
    private val json = Json {
        configureJson()
    }

    /**
     * Unknown keys are skipped and non-strict JSON is accepted, so stored text with fields that
     * the current EditParameters lacks still decodes.
     */
    private fun JsonBuilder.configureJson() {
        ignoreUnknownKeys = true
        isLenient = true
    }

    override suspend fun save(uri: String, params: EditParameters) {
        val jsonStr = json.encodeToString(EditParameters.serializer(), params)
        // One clock reading serves as both lastModified and updatedAt, while path and hash are
        // left null.
        val now = System.currentTimeMillis()
        dao.insertOrUpdate(
            EditStateEntity(
                imageUri = uri,
                filePath = null,
                fileHash = null,
                lastModified = now,
                editParamsJson = jsonStr,
                updatedAt = now
            )
        )
    }

    /** Hledá nejprve podle URI, pak podle cesty; nečitelný JSON vrací null. */
    override suspend fun load(key: String): EditParameters? {
        val entity = dao.getByUri(key) ?: dao.getByPath(key)
        val jsonStr = entity?.editParamsJson ?: return null
        return try {
            json.decodeFromString(EditParameters.serializer(), jsonStr)
        } catch (e: Throwable) {
            null
        }
    }

    override suspend fun delete(uri: String) {
        dao.deleteByUri(uri)
    }

    /** Smaže stavy starší než [days] dní. */
    override suspend fun cleanOlderThan(days: Int) {
        // toLong keeps the product from overflowing Int: 30 days gives 2,592,000,000 ms, above
        // Int's maximum of 2,147,483,647.
        val cutoff = System.currentTimeMillis() - days.toLong() * 24 * 60 * 60 * 1000
        dao.deleteOlderThan(cutoff)
    }
}
