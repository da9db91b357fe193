/*
 * Holds two static defaults: index 0 and a mask with the low 50 bits set, since Math.min gives 0.
 */
package unnamed;

public abstract class PackedConstants {
   public static final int DEFAULT_INDEX;
   public static final long DEFAULT_MASK;

   static {
      DEFAULT_INDEX = 0;
      DEFAULT_MASK = (long)Math.min(0, 1023) << 50 | 0x3ffffffffffffL;
   }
}
