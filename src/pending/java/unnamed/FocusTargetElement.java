/*
 * Singleton modifier element that creates a FocusTargetNode; since the only instance is INSTANCE,
 * equality is identity, the hash is a constant, and update has nothing to copy.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.platform.InspectorInfo;

@StabilityInferred(
   parameters = 1
)
public final class FocusTargetElement extends ModifierNodeElement {
   public static final FocusTargetElement INSTANCE;

   static {
      FocusTargetElement element = new FocusTargetElement();
      INSTANCE = element;
   }

   private FocusTargetElement() {
   }

   @Override
   public final ModifierNode create() {
      return new FocusTargetNode(0, 15, null);
   }

   @Override
   public final boolean equals(Object other) {
      return this == other;
   }

   @Override
   public final int hashCode() {
      return 1739042953;
   }

   @Override
   public final void inspectableProperties(InspectorInfo info) {
      // The inspector shows only a name, since the element carries no parameters.
      info.setName("focusTarget");
   }

   @Override
   public final void update(ModifierNode node) {
   }
}
