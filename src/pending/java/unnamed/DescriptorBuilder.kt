/*
 * Fills class descriptor builders for a sealed-style serializer held by the parent. Kind 0
 * declares a string "type" element, a contextual "value" element and the parent's class
 * annotations. Any other kind adds one element per entry of the parent's serializersByName.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class DescriptorBuilder(
    private val parent: Holder,
    private val kind: Int
) : (ClassSerialDescriptorBuilder) -> Unit {

    @OptIn(InternalSerializationApi::class)
    override fun invoke(p1: ClassSerialDescriptorBuilder) {
        when (kind) {
            0 -> {
                p1.element("type", String.serializer().descriptor)
                // The nested descriptor is filled by kind 1 of this class, so its elements are the
                // named serializers' descriptors.
                p1.element(
                    "value",
                    buildSerialDescriptor(
                        serialName = "kotlinx.serialization.Sealed<${parent.baseClass.typeName()}>",
                        kind = SerialKind.CONTEXTUAL,
                        builder = DescriptorBuilder(parent, 1)
                    )
                )
                p1.annotations = parent.classAnnotations
            }
            else -> {
                for ((key, value) in parent.serializersByName.entries) {
                    // Throws ClassCastException if any registered value is not a RatingState.
                    p1.element(key, (value as RatingState).descriptor)
                }
            }
        }
    }
}
