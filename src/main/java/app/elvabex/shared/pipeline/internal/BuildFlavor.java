/*
 * Names the two build kinds that buildFlavor can report; getEntries returns a list cached at class
 * load.
 */
package app.elvabex.shared.pipeline.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BuildFlavor {
   DEBUG,
   RELEASE;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
