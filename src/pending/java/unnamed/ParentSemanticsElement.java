/*
 * Modifier element that creates a ParentSemanticsNode carrying a SemanticsValue. On update it
 * copies the value into an existing node and asks the node's owner to invalidate semantics. It
 * reports itself to inspection as "parentSemantics".
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.platform.InspectorInfo;

@StabilityInferred(parameters = 1)
public final class ParentSemanticsElement extends ModifierNodeElement {

    public final SemanticsValue value;

    public ParentSemanticsElement(SemanticsValue semanticsValue) {
        this.value = semanticsValue;
    }

    @Override
    public final ModifierNode create() {
        ParentSemanticsNode parentSemanticsNode = new ParentSemanticsNode();
        parentSemanticsNode.value = this.value;
        return parentSemanticsNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares the two values by reference (==), so elements holding equal but distinct values
        // are unequal. hashCode stays consistent, because identical values hash the same.
        return (obj instanceof ParentSemanticsElement) && this.value == ((ParentSemanticsElement) obj).value;
    }

    @Override
    public final int hashCode() {
        // value must not be null, or this throws NullPointerException.
        return this.value.hashCode();
    }

    @Override
    public final void inspectableProperties(InspectorInfo inspectorInfo) {
        inspectorInfo.setName("parentSemantics");
        inspectorInfo.getProperties().set("properties", this.value);
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        ParentSemanticsNode parentSemanticsNode = (ParentSemanticsNode) modifierNode;
        parentSemanticsNode.value = this.value;
        // Only update triggers semantics invalidation; create just sets the value on the new node.
        CoroutineIntrinsicsKt.getOwner(parentSemanticsNode).invalidateSemantics();
    }
}
