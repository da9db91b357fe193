/*
 * An immutable float rectangle given by its left, top, right and bottom edges, with geometry
 * helpers that exchange points and sizes as longs packing two float bit patterns: x or width in
 * the high 32 bits, y or height in the low 32. Every transforming method returns a new instance,
 * and ZERO is a shared empty rectangle.
 */
package unnamed;

public final class CropRect {
   public final float bottom;
   public final float left;
   public final float right;
   public final float top;
   public static final CropRect ZERO = new CropRect(0.0F, 0.0F, 0.0F, 0.0F);

   public CropRect(float left, float top, float right, float bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   /**
    * The range is half-open: a point on the left or top edge is inside, and a point on the right
    * or bottom edge is not, so no point lies inside ZERO.
    */
   public final boolean contains(long offset) {
      float x = Float.intBitsToFloat((int)(offset >> 32));
      float y = Float.intBitsToFloat((int)(offset & 4294967295L));
      return x >= this.left & x < this.right & y >= this.top & y < this.bottom;
   }

   public final long getBottomLeft() {
      return (long)Float.floatToRawIntBits(this.left) << 32 | Float.floatToRawIntBits(this.bottom) & 4294967295L;
   }

   public final long getBottomRight() {
      return (long)Float.floatToRawIntBits(this.right) << 32 | Float.floatToRawIntBits(this.bottom) & 4294967295L;
   }

   /**
    * For left 2, right 6, top 0 and bottom 10, the center packs x 4 and y 5.
    */
   public final long getCenter() {
      return (long)Float.floatToRawIntBits((this.right - this.left) / 2.0F + this.left) << 32 | (long)Float.floatToRawIntBits((this.bottom - this.top) / 2.0F + this.top) & 4294967295L;
   }

   /**
    * Width and height are not clamped, so a rectangle whose right edge lies below its left edge
    * gives a negative width.
    */
   public final long getSize() {
      return (long)Float.floatToRawIntBits(this.right - this.left) << 32 | (long)Float.floatToRawIntBits(this.bottom - this.top) & 4294967295L;
   }

   public final long getTopLeft() {
      return (long)Float.floatToRawIntBits(this.left) << 32 | Float.floatToRawIntBits(this.top) & 4294967295L;
   }

   public final long getTopRight() {
      return (long)Float.floatToRawIntBits(this.right) << 32 | Float.floatToRawIntBits(this.top) & 4294967295L;
   }

   /**
    * Takes the larger near edges and the smaller far edges, so (0,0,10,10) with (5,5,20,20) gives
    * (5,5,10,10); disjoint inputs give left past right or top past bottom, which isEmpty reports.
    */
   public final CropRect intersect(CropRect other) {
      return new CropRect(Math.max(this.left, other.left), Math.max(this.top, other.top), Math.min(this.right, other.right), Math.min(this.bottom, other.bottom));
   }

   /**
    * A zero width or a zero height already counts as empty.
    */
   public final boolean isEmpty() {
      return this.left >= this.right | this.top >= this.bottom;
   }

   /**
    * Strict comparisons mean that rectangles which only share an edge do not overlap.
    */
   public final boolean overlaps(CropRect other) {
      return this.left < other.right & other.left < this.right & this.top < other.bottom & other.top < this.bottom;
   }

   public final CropRect translate(float dx, float dy) {
      return new CropRect(this.left + dx, this.top + dy, this.right + dx, this.bottom + dy);
   }

   public final CropRect translate(long offset) {
      return new CropRect(Float.intBitsToFloat((int)(offset >> 32)) + this.left, Float.intBitsToFloat((int)(offset & 4294967295L)) + this.top, Float.intBitsToFloat((int)(offset >> 32)) + this.right, Float.intBitsToFloat((int)(offset & 4294967295L)) + this.bottom);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CropRect)) {
         return false;
      } else {
         CropRect rect = (CropRect)other;
         // Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, unlike ==.
         if (Float.compare(this.left, rect.left) != 0) {
            return false;
         } else if (Float.compare(this.top, rect.top) != 0) {
            return false;
         } else if (Float.compare(this.right, rect.right) != 0) {
            return false;
         } else {
            return Float.compare(this.bottom, rect.bottom) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.bottom) + FloatHashingKt.combineFloat(this.right, FloatHashingKt.combineFloat(this.top, Float.hashCode(this.left) * 31, 31), 31);
   }

   @Override
   public final String toString() {
      String leftText = FloatFormatter.format(this.left);
      String topText = FloatFormatter.format(this.top);
      String rightText = FloatFormatter.format(this.right);
      String bottomText = FloatFormatter.format(this.bottom);
      return StringConcat.end(StringConcat.begin("Rect.fromLTRB(", leftText, ", ", topText, ", "), rightText, ", ", bottomText, ")");
   }
}
