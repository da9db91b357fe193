/*
 * A modifier element that carries one measure function into a LayoutBlockNode. create builds a
 * node holding the function, and update stores it into an existing node. Two elements are equal
 * only when they hold the same function instance.
 */
package unnamed;

import androidx.compose.ui.platform.InspectorInfo;

final class MeasureModifierElement extends NodeElement {
    public final ComposeFunction3 measure;

    public MeasureModifierElement(ComposeFunction3 composeFunction3) {
        this.measure = composeFunction3;
    }

    @Override // unnamed.NodeElement
    public final ModifierNode create() {
        LayoutBlockNode node = new LayoutBlockNode();
        node.measureBlock = this.measure;
        return node;
    }

    @Override // unnamed.NodeElement
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeasureModifierElement)) {
            return false;
        }
        // This is a reference comparison, so a new function object makes the elements unequal even
        // if it behaves the same.
        return this.measure == ((MeasureModifierElement) obj).measure;
    }

    @Override // unnamed.NodeElement
    public final int hashCode() {
        return this.measure.hashCode();
    }

    @Override // unnamed.NodeElement
    public final void inspectableProperties(InspectorInfo propertyReferences2) {
        propertyReferences2.setName("layout");
        propertyReferences2.getProperties().set("measure", this.measure);
    }

    /**
     * update casts its argument to LayoutBlockNode, so it expects a node that create built.
     */
    @Override // unnamed.NodeElement
    public final void update(ModifierNode modifierNode) {
        ((LayoutBlockNode) modifierNode).measureBlock = this.measure;
    }
}
