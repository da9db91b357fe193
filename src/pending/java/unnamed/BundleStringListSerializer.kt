/*
 * Stores a List<CharSequence> in an Android Bundle under the key held by the Bundle encoder or
 * decoder in use. Only BundleEncoder and BundleDecoder are handled, and any other encoder or
 * decoder goes to Failures.raise with the descriptor's serial name.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer để lưu/restore List<CharSequence> vào Bundle
 */
object BundleStringListSerializer : KSerializer<List<CharSequence>> {
    val DESCRIPTOR = buildClassSerialDescriptor("kotlin.collections.List<kotlin.CharSequence>")

    override fun deserialize(decoder: Decoder): ArrayList<CharSequence> {
        when (decoder) {
            is BundleDecoder -> {
                val bundle = decoder.bundle
                val key = decoder.key

                // A key with no list in the bundle goes to KeyErrors.missingKey instead of
                // returning null.
                return bundle.getCharSequenceArrayList(key)
                    ?: KeyErrors.missingKey(key)
            }
        }

        // Nothing follows this call, so it must not return normally.
        Failures.raise(decoderError(DESCRIPTOR.serialName, decoder))
    }

    override val descriptor: SerialDescriptor
        get() = DESCRIPTOR

    override fun serialize(encoder: Encoder, value: List<CharSequence>) {
        when (encoder) {
            is BundleEncoder -> {
                val bundle = encoder.bundle
                val key = encoder.key

                bundle.putCharSequenceArrayList(key, toArrayList(value))

                return
            }
        }
        Failures.raise(encoderError(encoder, DESCRIPTOR.serialName))
    }
}
