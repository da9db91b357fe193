/*
 * Callback bound to one GapComposer: invoking it returns GapComposer.b applied to it for kind 0,
 * and GapComposer.d for any other kind.
 */
package unnamed;

import androidx.compose.runtime.GapComposer;

public final class GapComposerSupplier implements ActionCallback {

   public final int kind;
   public final GapComposer composer;


   public GapComposerSupplier(GapComposer composer, int kind) {
      this.kind = kind;
      this.composer = composer;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      GapComposer composer = this.composer;
      switch(kind) {
      case 0:
         return GapComposer.b(composer);
      default:
         return GapComposer.d(composer);
      }
   }
}
