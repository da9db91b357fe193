/*
 * An unchecked IllegalStateException subtype carrying only a message, so callers can catch this
 * case apart from other state errors.
 */
package app.elvabex.app.domain.impl.render;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class UniformWriteConflictException extends IllegalStateException {
    public UniformWriteConflictException(String message) {
        super(message);
    }
}
