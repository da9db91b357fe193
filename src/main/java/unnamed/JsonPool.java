/*
 * Fixes POOL_SIZE once, when the class loads, from the kotlinx.serialization.json.pool.size system
 * property.
 */
package unnamed;
import kotlin.Result;
import kotlin.text.StringsKt;

public abstract class JsonPool {
   public static final int POOL_SIZE;

   static {
      Object parsed;
      try {
         String property = System.getProperty("kotlinx.serialization.json.pool.size");
         if (property != null) {
            parsed = StringsKt.toIntOrNull(property);
         } else {
            parsed = null;
         }
      } catch (Throwable e) {
         parsed = new Result.Failure(e);
      }

      // A thrown error, a missing property or a non-integer value all leave null here, so
      // POOL_SIZE falls back to 1 << 21, which is 2,097,152.
      Integer size = (Integer)(!(parsed instanceof Result.Failure) ? parsed : null);
      POOL_SIZE = size != null ? size.intValue() : 1 << 21;
   }
}
