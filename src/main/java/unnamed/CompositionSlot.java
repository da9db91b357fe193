/*
 * Holds mutable per-slot state for a reusable composition: its key, active and reuse flags, a
 * paused composition, content lambda and state holder.
 */
package unnamed;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PausedComposition;
import androidx.compose.runtime.ReusableComposition;

public final class CompositionSlot {
   public Object key;
   public boolean active;
   public boolean reusing;
   public boolean pendingResume;
   public PausedComposition pausedComposition;
   public MutableState stateHolder;
   public Function2 content;
   public ReusableComposition composition;
}
