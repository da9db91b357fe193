/*
 * Render processor that reads the colour-mix processor slot and writes the colour-mix uniform
 * slice, keeping its current ColorMixParams in a volatile field so a replaced value is seen by
 * other threads.
 */
package unnamed;

import app.elvabex.shared.domain.model.ColorMixParams;

import java.util.Set;

public final class ColorMixGroup implements RenderProcessor {
   public volatile ColorMixParams params;
   public final Set reads;
   public final Set writes;

   public ColorMixGroup() {
      this.reads = IconCache.setOf(ProcessorSlot.COLOR_MIX);
      this.writes = IconCache.setOf(UniformSlice.COLOR_MIX_UNIFORM);
      // The default params leave every field null except one, set to 255.
      this.params = new ColorMixParams(null, null, null, null, null, null, null, null, 255, null);
   }

   @Override
   public final String getName() {
      return "ColorMixProcessor";
   }

   @Override
   public final Set getReads() {
      return this.reads;
   }

   @Override
   public final Set getWrites() {
      return this.writes;
   }
}
