/*
 * Serializes JSON primitives only through the JSON format. Decoding reads a whole JSON element and
 * rejects anything that is not a primitive. Encoding hands JsonNull to the null serializer and
 * every other primitive to the literal serializer.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.JsonDecodingException

internal object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> {

    override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonPrimitive", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        val input = decoder.asJsonDecoder()
        val element = input.decodeJsonElement()
        if (element !is JsonPrimitive) {
            val message = "Unexpected JSON element, expected JsonPrimitive, had ${element::class}"
            // The element's text goes into the error only when the Json configuration includes
            // input in errors. Otherwise null is passed.
            val shownInput = if (input.json.configuration.includeInputInErrors) element.toString().shorten(-1).toString() else null
            throw JsonDecodingException(formatErrorMessage(-1, message, null, null, shownInput))
        }
        return element
    }

    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        // Fails for a non-JSON encoder before either branch runs.
        encoder.asJsonEncoder()
        // Any primitive other than JsonNull is cast to JsonLiteral.
        when (value) {
            is JsonNull -> encoder.encodeSerializableValue(JsonNullSerializer, JsonNull)
            else -> encoder.encodeSerializableValue(JsonLiteralSerializer, value as JsonLiteral)
        }
    }
}
