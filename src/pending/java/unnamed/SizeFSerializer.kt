/*
 * Serializes android.util.SizeF only through BundleEncoder and BundleDecoder, which put or get the
 * value in a Bundle under the coder's current key. For any other encoder or decoder it calls
 * Errors.fail with a message built from the serial name.
 */
package unnamed

import android.util.SizeF
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SizeFSerializer : KSerializer<SizeF> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("android.util.SizeF")

    override fun deserialize(decoder: Decoder): SizeF =
            when (decoder) {
                is BundleDecoder -> decoder.bundle.getSizeF(decoder.key) ?: BundleErrors.missingKey(decoder.key)
                else -> Errors.fail(SerializerMessages.unsupportedDecoder(descriptor.serialName, decoder))
            }

    override fun serialize(encoder: Encoder, value: SizeF) =
            when (encoder) {
                is BundleEncoder -> encoder.bundle.putSizeF(encoder.key, value)
                else -> Errors.fail(SerializerMessages.unsupportedEncoder(encoder, descriptor.serialName))
            }
}
