/*
 * Loads noise profiles from the asset noiseprofiles.json and answers lookups by camera make, model
 * and ISO. loadProfiles must complete before getProfile can return anything, because getProfile
 * returns null while root is unset. A lookup takes the first maker entry and then the first model
 * entry that match. It sorts that model's profiles by ISO and returns an exact ISO match, a linear
 * blend of the two neighbouring ISOs, or the nearest end profile.
 */
package app.elvabex.app.adapter

import app.elvabex.shared.algorithm.NoiseProfile
import app.elvabex.shared.algorithm.NoiseProfilesRoot
import app.elvabex.shared.domain.port.AssetReaderPort
import app.elvabex.shared.domain.port.NoiseProfileProviderPort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.profileJson

class NoiseProfileProvider(private val assetReader: AssetReaderPort) : NoiseProfileProviderPort {

    private var root: NoiseProfilesRoot? = null

    override suspend fun loadProfiles() {
        // Failures leave the previously loaded profiles untouched
        kotlin.runCatching {
            val content = withContext(Dispatchers.IO) {
                val reader = assetReader
                reader.readText("noiseprofiles.json")
            }
            // root is assigned only after decoding succeeds, so an unreadable or malformed asset
            // never clears existing profiles.
            root = profileJson.decodeFromString<NoiseProfilesRoot>(content)
        }
    }

    override fun getProfile(make: String?, model: String?, iso: Int): NoiseProfile? {
        val r = root ?: return null
        if (make.isNullOrBlank() || model.isNullOrBlank()) return null

        // Matching ignores case and accepts containment in either direction. For example, make "X
        // Corp" matches an entry "X", so list order decides which entry wins when several match.
        val makerEntry = r.noiseprofiles.firstOrNull { maker ->
            maker.maker.equals(make, ignoreCase = true) ||
                make.contains(maker.maker, ignoreCase = true) ||
                maker.maker.contains(make, ignoreCase = true)
        } ?: return null

        val modelEntry = makerEntry.models.firstOrNull { m ->
            m.model.equals(model, ignoreCase = true) ||
                model.contains(m.model, ignoreCase = true) ||
                m.model.contains(model, ignoreCase = true)
        } ?: return null

        val profiles = modelEntry.profiles
            .map { p ->
                NoiseProfile(
                    name = p.name,
                    iso = p.iso,
                    a = p.a.toFloatArray(),
                    b = p.b.toFloatArray()
                )
            }
            .sortedBy { it.iso }
        if (profiles.isEmpty()) return null

        val exact = profiles.find { it.iso == iso }
        if (exact != null) return exact

        // No exact match: interpolate linearly between the nearest ISO neighbours
        val lower = profiles.lastOrNull { it.iso < iso }
        val upper = profiles.firstOrNull { it.iso > iso }
        if (lower != null && upper != null) {
            // For example, with profiles at ISO 400 and 800 and a request for 600, t = 200 / 400 =
            // 0.5, so each coefficient is the midpoint of its two neighbours.
            val t = ((iso - lower.iso).toFloat() / (upper.iso - lower.iso)).coerceIn(0.0f, 1.0f)
            // Indices 0 to 2 are read from both neighbours, so each profile's a and b arrays need
            // at least three entries or this throws.
            val interpA = FloatArray(3) { i ->
                (1 - t) * lower.a[i] + t * upper.a[i]
            }
            val interpB = FloatArray(3) { i ->
                (1 - t) * lower.b[i] + t * upper.b[i]
            }
            return NoiseProfile(
                name = "interpolated ISO $iso",
                iso = iso,
                a = interpA,
                b = interpB
            )
        }

        // A request below every profile ISO returns the lowest profile, and a request above every
        // profile ISO returns the highest. Either way the profile keeps its own ISO rather than
        // the requested one.
        return lower ?: upper
    }
}
