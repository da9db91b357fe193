/*
 * Keeps at most one loaded NoiseProfileProvider for the whole process. load fills it from the
 * assets on its first call, and get forwards lookups to it, returning null until then.
 */
package unnamed

import android.content.Context
import app.elvabex.app.adapter.NoiseProfileProvider
import app.elvabex.shared.adapter.AndroidAssetReader
import app.elvabex.shared.algorithm.NoiseProfile

/**
 * The process-wide noise profiles that AstroDenoiseRestorer looks a camera's profile up in
 * (NoiseProfileStore of the first commit, which SuspendTaskRunner case 6 fills once from
 * assets/noiseprofiles.json): held by the app's NoiseProfileProvider, which reads that file and
 * finds the profile of a maker, model and ISO.
 */
object NoiseProfileStore {
    /**
     * Volatile, so a provider published by the loading coroutine is seen by get on other threads.
     */
    @Volatile
    private var provider: NoiseProfileProvider? = null

    /** SuspendTaskRunner case 6: reads noiseprofiles.json once; later calls do nothing. */
    suspend fun load(context: Context) {
        if (provider != null) return
        val profiles = NoiseProfileProvider(AndroidAssetReader(context.applicationContext))
        profiles.loadProfiles()
        // Assigned only after loadProfiles returns, so get never reaches a provider whose profiles
        // are still being read.
        provider = profiles
    }

    /** The profile for [iso] of the camera [maker] / [model]; null before the load or for an unknown camera. */
    fun get(iso: Int, maker: String?, model: String?): NoiseProfile? = provider?.getProfile(maker, model, iso)
}
