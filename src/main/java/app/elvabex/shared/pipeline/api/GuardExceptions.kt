package app.elvabex.shared.pipeline.api

/** A processor holds a capability the running stage forbids ([ExecutionGuard.assertCapabilitiesAllowed]). */
class CapabilityViolationException(
    val processorName: String,
    val forbidden: Set<Capability>,
    val violations: Set<Capability>,
) : IllegalStateException("Processor '$processorName' uses forbidden capabilities $violations (forbidden: $forbidden)")

/** A parent and a processor hold the same capability ([assertCompatible]). */
class CapabilityConflictException(
    val parentName: String,
    val processorName: String,
    val conflicts: Set<Capability>,
) : IllegalStateException("Processor '$processorName' and its parent '$parentName' both hold $conflicts")

/** Two processors write the same uniform slice ([ExecutionGuard.assertNoWriteConflict]). */
class WriteConflictException(
    val slice: UniformSlice,
    val firstWriter: String,
    val secondWriter: String,
) : IllegalStateException("Uniform slice $slice is written by both '$firstWriter' and '$secondWriter'")

/** A processor's identity check depends on a slice it did not declare ([ExecutionGuard.verifyAndRunIdentity]). */
class UnauthorizedParamAccessException(
    val processorName: String,
    val declaredReads: Set<ParamSlice>,
    message: String,
) : IllegalStateException(message)
