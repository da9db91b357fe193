/*
 * A modifier element that gives a WeightNode a weight fixed at 1.0 and a fill taken from enabled,
 * both on create and on update. Equality and hashing depend only on enabled; the stored callback
 * is used only to fill inspector properties.
 */
package unnamed;

import androidx.compose.ui.platform.InspectorInfo;

final class ToggleModifierElement extends NodeElement {
    public final boolean enabled;
    public final BlurParamsCallback onChange;

    public ToggleModifierElement(BlurParamsCallback inspectorBlock, boolean enabled) {
        this.enabled = enabled;
        this.onChange = inspectorBlock;
    }

    @Override
    public final ModifierNode create() {
        WeightNode node = new WeightNode();
        node.weight = 1.0f;
        node.fill = this.enabled;
        return node;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            boolean isSameType = other instanceof ToggleModifierElement;

            // onChange is not compared, so two elements with the same flag are equal even when
            // their callbacks differ.
            if ((isSameType ? (ToggleModifierElement) other : null) != null && this.enabled == ((ToggleModifierElement) other).enabled) return true;
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the pair (weight, fill) with weight always 1.0, so the result varies only with
        // enabled, matching equals.
        return Boolean.hashCode(this.enabled) + (Float.hashCode(1.0f) * 31);
    }

    @Override
    public final void inspectableProperties(InspectorInfo propertyReferences2) {
        this.onChange.invoke(propertyReferences2);
    }

    @Override
    public final void update(ModifierNode node) {
        WeightNode node2 = (WeightNode) node;
        node2.weight = 1.0f;
        node2.fill = this.enabled;
    }
}
