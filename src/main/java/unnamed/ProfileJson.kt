package unnamed

import kotlinx.serialization.json.Json

/** The Json that decodes noiseprofiles.json (darktable's format; keys it does not model are skipped). */
@JvmField
val profileJson: Json = Json { ignoreUnknownKeys = true }
