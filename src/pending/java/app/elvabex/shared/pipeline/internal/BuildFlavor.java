package app.elvabex.shared.pipeline.internal;

import unnamed.EnumEntries;
import unnamed.EnumEntriesFactory;

/**
 * DEBUG is chosen only when the build flag can be read and is true.
 */
public enum BuildFlavor {
   DEBUG,
   RELEASE;

   private static final EnumEntries $ENTRIES = EnumEntriesFactory.of(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
