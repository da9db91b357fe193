/*
 * Pairs a key name with an enabled flag and a suspend store function. Constructors that take no
 * store use MergeFunctions(16), and enabled stays false unless set.
 */
package unnamed;

public final class AccessibilityKey {
   public boolean enabled;
   public final String key;
   public final SuspendFunction2 store;

   public AccessibilityKey(String key) {
      this(key, new MergeFunctions(16));
   }

   public AccessibilityKey(String key, SuspendFunction2 store) {
      this.key = key;
      this.store = store;
   }

   /**
    * The variant argument is not read. This form only marks the key enabled.
    */
   public AccessibilityKey(String key, int variant) {
      this(key);
      this.enabled = true;
   }

   public AccessibilityKey(String key, boolean enabled, SuspendFunction2 store) {
      this(key, store);
      this.enabled = enabled;
   }

   @Override
   public final String toString() {
      return TextConcat.concat("AccessibilityKey: ", this.key);
   }
}
