/*
 * Stores edit parameters under a string key. load's nullable result covers keys that have no saved
 * parameters.
 */
package app.elvabex.shared.domain.port

import app.elvabex.shared.domain.model.EditParameters

/**
 * Persists edit parameters by key; cleanOlderThan drops entries older than the given number of
 * days.
 */
interface StateRepositoryPort {
    suspend fun cleanOlderThan(days: Int)

    suspend fun delete(key: String)

    suspend fun load(key: String): EditParameters?

    suspend fun save(key: String, editParameters: EditParameters)
}
