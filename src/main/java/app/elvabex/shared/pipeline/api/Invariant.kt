package app.elvabex.shared.pipeline.api

/**
 * A precondition or postcondition attached to a [StageContract].
 *
 * Invariants are checked inside [Pipeline.run]. Violation is a
 * **hard failure** — the pipeline throws.
 *
 * The [check] receives the state that appeared at the relevant phase
 * (pre or post).
 */
data class Invariant<T>(
    val desc: String,
    val check: (T) -> Boolean
) {
    /**
     * Throws rather than returning false, so any failed check aborts the whole run with the stage
     * id and phase attached.
     */
    fun assertOn(value: T, stageId: String, phase: String) {
        if (!check(value)) throw InvariantViolation(stageId, phase, desc)
    }
}
