/*
 * Holds a named profile for one ISO with two float arrays; equals and hashCode compare the arrays
 * by content, since the data-class defaults would compare array references.
 */
package app.elvabex.shared.algorithm

data class NoiseProfile(
    val name: String,
    val iso: Int,
    val a: FloatArray,
    val b: FloatArray,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoiseProfile) return false
        return name == other.name && iso == other.iso && a.contentEquals(other.a) && b.contentEquals(other.b)
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + iso
        result = 31 * result + a.contentHashCode()
        result = 31 * result + b.contentHashCode()
        return result
    }
}
