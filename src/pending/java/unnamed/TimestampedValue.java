/*
 * Extends ld0 with a single mutable long timestamp and adds no methods.
 */
package unnamed;

public final class TimestampedValue extends ld0 {
    public long timestamp;
}
