/*
 * Describes a modifier that turns an indication factory and an interaction source into an
 * IndicationNode holding the factory's StateObserver. create builds the node and attaches a fresh
 * instance. update detaches the old instance before attaching a newly created one, so a node never
 * holds two. Equality over both fields lets element comparison skip update when neither field
 * changed.
 */
package unnamed;

import androidx.compose.ui.platform.InspectorInfo;

final class IndicationModifier extends ModifierNodeElement {
   public final InteractionSource interactionSource;
   public final IndicationNodeFactory indication;

   public IndicationModifier(InteractionSource interactionSource, IndicationNodeFactory indication) {
      super();
      this.interactionSource = interactionSource;
      this.indication = indication;
   }

   @Override
   public ModifierNode create() {
      StateObserver instance = this.indication.create(this.interactionSource);
      IndicationNode node = new IndicationNode();
      node.instance = instance;
      node.attach(instance);
      return node;
   }

   @Override
   public void update(ModifierNode node) {
      IndicationNode indicationNode = (IndicationNode) node;
      // A new instance is created before the old one is detached.
      StateObserver instance = this.indication.create(this.interactionSource);
      indicationNode.detach(indicationNode.instance);
      indicationNode.instance = instance;
      indicationNode.attach(instance);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IndicationModifier)) {
         return false;
      } else {
         IndicationModifier that = (IndicationModifier)other;
         if (!Equality.areEqual(this.interactionSource, that.interactionSource)) {
            return false;
         } else {
            return Equality.areEqual(this.indication, that.indication);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines both fields' hashes, so equal elements hash equally; a null field throws
      // NullPointerException here.
      return this.interactionSource.hashCode() * 31 + this.indication.hashCode();
   }

   @Override
   public void inspectableProperties(InspectorInfo info) {
      info.setName("indication");
      info.getProperties().set("interactionSource", this.interactionSource);
      info.getProperties().set("indication", this.indication);
   }
}
