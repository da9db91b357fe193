/*
 * Serializes a CharSequence only through the Bundle-backed encoder and decoder, reading and
 * writing it under the key they carry. Any other encoder or decoder throws
 * IllegalArgumentException.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CharSequenceSerializer : KSerializer<CharSequence> {
    /**
     * Describes a class named kotlin.CharSequence with no elements, and its serial name appears in
     * both error messages.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("kotlin.CharSequence")

    override fun deserialize(decoder: Decoder): CharSequence {
        return when (decoder) {
            is BundleDecoder -> {
                val bundle = decoder.bundle
                val key = decoder.key
                // getCharSequence gives null for a missing key, a stored null or a value of
                // another type, and each of those cases goes to throwMissingKey.
                bundle.getCharSequence(key)
                    ?: throwMissingKey(key)
            }
            else -> throw IllegalArgumentException(unsupportedDecoderMessage(descriptor.serialName, decoder))
        }
    }

    override fun serialize(encoder: Encoder, value: CharSequence) {
        when (encoder) {
            is BundleEncoder -> {
                val bundle = encoder.bundle
                val key = encoder.key
                // Overwrites any value already stored under the key.
                bundle.putCharSequence(key, value)
            }
            else -> throw IllegalArgumentException(unsupportedEncoderMessage(encoder, descriptor.serialName))
        }
    }
}
