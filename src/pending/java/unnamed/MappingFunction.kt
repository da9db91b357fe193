/*
 * Maps one input to one output by a branch picked from the integer type. Some branches format or
 * parse values, such as binding pairs, JSON object entries, decimal numbers and fractions. Some
 * test a single character, some build small value objects from a two-number list, and the rest act
 * on their input and return Unit. Each branch casts its input to the type it expects, so an input
 * of the wrong type throws ClassCastException.
 */
package unnamed

import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.platform.InspectorInfo
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class MappingFunction(
	@JvmField val type: Int
) : Function1<Any?, Any?> {

	/**
	 * Neither argument is read: the instance always takes branch 22, which returns Unit.
	 */
	constructor(type: Int, context: NodeContext?) : this(22)

	/**
	 * holder is not read: branch 5 casts its input to Candidate and returns true.
	 */
	constructor(holder: Holder?) : this(5)

	override operator fun invoke(p1: Any?): Any? {
		val input = p1
		when (type) {
			28 -> {
				val binding = input as Binding
				return "${binding.name}=${binding.value}"
			}
			27 -> {
				val parent = (input as Binding).parent
				return parent as? Binding
			}
			25 -> return Unit
			24 -> return Unit
			23 -> return Unit
			22 -> return Unit
			21 -> {
				// Only the first two list elements are read, and each must be a Number; a list
				// shorter than two throws.
				val (b, e) = input as List<*>
				return Visibility((b as Number).toInt(), (e as Number).toInt())
			}
			20 -> {
				input as Int
				return null
			}
			19 -> {
				input as Int
				Defaults.entry
				return -1
			}
			18 -> {
				input as Int
				Defaults.entry
				return EmptyValues.instance
			}
			17 -> {
				val (x, y) = input as List<*>
				return Offset((x as Number).toInt(), (y as Number).toInt())
			}
			16 -> {
				val entry = input as Map.Entry<*, *>
				val key = entry.key as String
				val value = entry.value as JsonValue
				// The key is written through StringQuoting.appendQuoted and the value through its
				// toString, so each entry yields the quoted key, a colon, then the value.
				return buildString {
					StringQuoting.appendQuoted(key, this)
					append(':')
					append(value)
				}
			}
			15 -> {
				(input as ClassSerialDescriptorBuilder).run {
					// Elements are registered in this order, so their descriptor indices run 0 to
					// 4 from JsonPrimitive to JsonArray.
					element("JsonPrimitive", DeferredDescriptor(DescriptorFactory(19)))
					element("JsonNull", DeferredDescriptor(DescriptorFactory(20)))
					element("JsonLiteral", DeferredDescriptor(DescriptorFactory(21)))
					element("JsonObject", DeferredDescriptor(DescriptorFactory(22)))
					element("JsonArray", DeferredDescriptor(DescriptorFactory(23)))
				}
				return Unit
			}
			14 -> {
				input as Char
				return input in '0'..'9'
			}
			13 -> {
				input as Char
				return input == ':'
			}
			12 -> {
				input as Char
				return input == ':'
			}
			11 -> {
				input as Char
				return input == 'T' || input == 't'
			}
			9 -> {
				input as Char
				return input == '-'
			}
			10 -> {
				input as Char
				return input == '-'
			}
			8 -> return InspectableValueKt.a(input as InspectorInfo)

			0, 1, 2 -> {
				@Suppress("KotlinConstantConditions")
				input as SizeSource
				return SizeValue(Packing.ofInt(4))
			}

			3 -> {
				input as Wrapper
				return input.value
			}

			4 -> {
				input as SizeSource
				return SizeValue(Packing.ofInt(4))
			}

			7 -> {
				input as Payload
				return Unit
			}

			6 -> {
				input as Turn
				Turns.update(input, 0)

				return Unit
			}

			5 -> {
				input as Candidate
				return true
			}
			26 -> {
				input as String?

				input?.toDoubleOrNull()?.let { return it }
				if (input == null) return null
				// "3/4" splits into two numbers and gives 0.75, while "1/0", "a/2" and "1/2/3" all
				// give null; the last one fails because it splits into three parts.
				val strings = input.split("/")
				return if (strings.size == 2) {
					val a = strings[0].toDoubleOrNull()
					val b = strings[1].toDoubleOrNull()
					if (a != null && b != null && b != 0.0) a / b else null
				} else {
					null
				}
			}

			else -> {
				input as ScopedObserver
				// Nothing happens unless the owner scope is valid and the node is attached; in
				// every case Unit is returned.
				if (input.isValidOwnerScope) {
					val node = input.node
					if (!node.detached) {
						val contentCaptureSession = input.source.callback()
						// A non-null pending value only refreshes the node, leaving both caches
						// and the callback unchanged.
						if (input.source.pending() != null) {
							node.refresh()
						} else {
							if (contentCaptureSession == null) {
								node.firstCache = null
								node.secondCache = null
								node.callback = null
								node.refresh()
							} else {
								// The caches are cleared before observe runs, and the session is
								// stored as callback only after observe returns.
								node.firstCache = null
								node.secondCache = null
								node.observe(input, 9223372034707292159L, 0L)
								node.callback = contentCaptureSession
							}
						}
					}
				}
				return Unit
			}
		}
	}

}
