/*
 * Measures nanoseconds elapsed since this class was first initialized, using the monotonic
 * nanoTime clock.
 */
package unnamed;

public abstract class MonotonicClock {
   public static final long startNanos = System.nanoTime();

   public static long elapsedNanos() {
      return System.nanoTime() - startNanos;
   }
}
