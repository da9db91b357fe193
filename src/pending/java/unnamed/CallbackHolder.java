/*
 * Holds a modifier source and a blur-params callback together, both fixed at construction.
 */
package unnamed;

public final class CallbackHolder {
   public final BlurParamsCallback callback;
   public final ModifierSource source;

   public CallbackHolder(ModifierSource source, BlurParamsCallback callback) {
      this.callback = callback;
      this.source = source;
   }
}
