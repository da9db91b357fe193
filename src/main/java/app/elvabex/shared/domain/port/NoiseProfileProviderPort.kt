/*
 * Looks up a noise profile by camera and ISO. getProfile is synchronous and returns null when no
 * profile matches.
 */
package app.elvabex.shared.domain.port

import app.elvabex.shared.algorithm.NoiseProfile

/**
 * Supplies noise profiles looked up by camera make, model and ISO.
 */
interface NoiseProfileProviderPort {
    fun getProfile(make: String?, model: String?, iso: Int): NoiseProfile?

    /**
     * Profiles should be loaded before getProfile is expected to find them.
     */
    suspend fun loadProfiles()
}
