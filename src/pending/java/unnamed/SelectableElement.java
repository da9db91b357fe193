/*
 * Modifier element that carries a selection state, spec and orientation into a SelectableNode.
 * create copies the three values into a new node, and update overwrites them on an existing one,
 * so node and element hold the same values. Equality compares state and spec with
 * Equality.areEqual and orientation by identity.
 */
package unnamed;

import androidx.compose.ui.platform.InspectorInfo;

final class SelectableElement extends NodeElement {
    public final SelectionState state;
    public final SelectionSpec spec;
    public final LayoutOrientation orientation;

    public SelectableElement(SelectionState selectableGroupState, SelectionSpec interactionSource, LayoutOrientation orientation) {
        this.state = selectableGroupState;
        this.spec = interactionSource;
        this.orientation = orientation;
    }

    @Override
    public final ModifierNode create() {
        SelectableNode node = new SelectableNode();
        node.state = this.state;
        node.spec = this.spec;
        node.orientation = this.orientation;
        return node;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectableElement)) {
            return false;
        }
        SelectableElement that = (SelectableElement) other;
        return Equality.areEqual(this.state, that.state) && Equality.areEqual(this.spec, that.spec) && this.orientation == that.orientation;
    }

    @Override
    public final int hashCode() {
        int result = this.state.hashCode() * 31;
        // The hash chains state, spec and orientation with multiplier 31 and folds in a false flag
        // through HashCombiner.mixBoolean.
        int combined = HashCombiner.mixBoolean((this.spec.hashCode() + result) * 31, 31, false);
        return this.orientation.hashCode() + combined;
    }

    @Override
    public final void inspectableProperties(InspectorInfo info) {
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        SelectableNode node = (SelectableNode) modifierNode;
        node.state = this.state;
        node.spec = this.spec;
        node.orientation = this.orientation;
    }
}
