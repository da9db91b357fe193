package app.elvabex.shared.pipeline.api

/**
 * Thrown by [Invariant.assertOn] when a stage's pre- or postcondition does not hold.
 */
class InvariantViolation(
    val stageId: String,
    val phase: String,
    val desc: String,
) : IllegalStateException("Invariant violated in stage [$stageId] ($phase): $desc")
