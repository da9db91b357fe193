package app.elvabex.shared.domain.port;

import unnamed.i31;
import unnamed.q40;

/**
 * Strength is passed through unchanged; this interface gives it no range.
 */
public interface StarReductionPort {
    Object process_0E7RQCE(i31 image, float strength, q40 continuation);
}
