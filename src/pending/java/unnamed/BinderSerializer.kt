/*
 * Decodes an IBinder only from a BundleDecoder, by reading the binder stored in its bundle under
 * its current key. Any other decoder is rejected with IllegalArgumentException, and the message
 * names the IBinder descriptor's serial name.
 */
package unnamed

import android.os.IBinder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

internal abstract class BinderSerializer : KSerializer<IBinder> {

    companion object {
        private val binderDescriptor = buildClassSerialDescriptor("android.os.IBinder")

        fun decodeBinder(decoder: Decoder): IBinder {
            return if (decoder is BundleDecoder) {
                val bundle = decoder.bundle
                val key = decoder.key
                // A null binder for the key goes to missingBinder instead of being returned.
                bundle.getBinder(key) ?: missingBinder(key)
            } else {
                throw IllegalArgumentException(unsupportedDecoderMessage(binderDescriptor.serialName, decoder))
            }
        }
    }
}
