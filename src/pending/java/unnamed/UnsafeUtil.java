/*
 * Compares-and-sets an object field at a raw offset, retrying while the field still holds expected
 * by reference and returning false once it holds another reference.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeUtil {

   public static boolean compareAndSetField(Unsafe unsafe, ResolvableFuture future, long offset, FutureNode expected, FutureNode update) {
      do {
         if(unsafe.compareAndSwapObject(future, offset, expected, update)) {
            return true;
         }
      } while(unsafe.getObject(future, offset) == expected);

      return false;
   }
}
