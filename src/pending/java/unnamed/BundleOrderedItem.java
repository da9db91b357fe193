/*
 * Orders items by a chain of keys, each consulted only on a tie in the one before: pinned, then
 * priority, then whether extras exist, then extras size, then urgent.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

public final class BundleOrderedItem implements Comparable {

   public final BundleKey source;
   public final Bundle extras;
   public final int priority;
   public final boolean pinned;
   public final boolean urgent;


   public BundleOrderedItem(BundleKey source, Bundle extras, boolean pinned, int priority, boolean urgent) {
      this.source = source;
      this.extras = extras;
      this.pinned = pinned;
      this.priority = priority;
      this.urgent = urgent;
   }

   /**
    * Returns only -1, 0 or 1, and for each key the pinned, higher, present, larger or urgent side
    * ranks greater; e.g. priorities 5 and 3 give 1 whatever the later keys hold.
    */
   public final int compareWith(BundleOrderedItem other) {
      boolean otherUrgent = other.urgent;
      boolean otherPinned = other.pinned;
      BaseBundle otherExtras = other.extras;
      boolean pinned = this.pinned;
      if(pinned && !otherPinned) {
         return 1;
      }

      if(!pinned && otherPinned) {
         return -1;
      }

      int priorityDiff = this.priority - other.priority;
      if(priorityDiff > 0) {
         return 1;
      }

      if(priorityDiff < 0) {
         return -1;
      }

      BaseBundle extras = this.extras;
      if(extras != null && otherExtras == null) {
         return 1;
      }

      if(extras == null && otherExtras != null) {
         return -1;
      }

      // Reached only with both extras non-null or both null, so a null pair skips the size check.
      if(extras != null) {
         int sizeDiff = extras.size() - otherExtras.size();
         if(sizeDiff > 0) {
            return 1;
         }

         if(sizeDiff < 0) {
            return -1;
         }
      }

      boolean urgent = this.urgent;
      if(urgent && !otherUrgent) {
         return 1;
      }

      if(!urgent && otherUrgent) {
         return -1;
      }

      return 0;
   }

   @Override
   public final int compareTo(Object other) {
      // other must be a BundleOrderedItem, or the cast throws ClassCastException.
      return this.compareWith((BundleOrderedItem)other);
   }
}
