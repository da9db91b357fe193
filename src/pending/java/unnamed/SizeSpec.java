/*
 * Immutable holder of a measurable and an enabled flag; alignment is always Alignment.DEFAULT and
 * maxSize always Integer.MAX_VALUE, whatever the arguments.
 */
package unnamed;

public final class SizeSpec {

   public final Measurable measurable;
   public final boolean enabled;
   public final Alignment alignment;
   public final int maxSize;


   public SizeSpec(Measurable measurable, boolean enabled) {
      Alignment defaultAlignment = Alignment.DEFAULT;
      this.measurable = measurable;
      this.enabled = enabled;
      this.alignment = defaultAlignment;
      this.maxSize = Integer.MAX_VALUE;
   }
}
