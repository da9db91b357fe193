/*
 * Mutable pair of a TrackedNode and a long timestamp, extending MathKt.
 */
package unnamed;

public final class TrackedValue extends MathKt {

    public TrackedNode node;

    public long timestamp;
}
