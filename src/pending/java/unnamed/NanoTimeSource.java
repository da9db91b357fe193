/*
 * Monotonic source whose reads come from System.nanoTime, in nanoseconds from an arbitrary origin.
 */
package unnamed;

public final class NanoTimeSource extends MonotonicSource {
    @Override
    public final long read() {
        int i = ClockInit.marker;
        return System.nanoTime();
    }
}
