/*
 * Modifier element that creates and later updates a BoxAlignNode with an alignment, a sizing
 * function and a fixed vertical orientation. The framework calls create once for a new node and
 * update to push this element's values into an existing node, so both must write the same three
 * fields and be changed together.
 */
package unnamed;

import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.platform.InspectorInfo;

final class BoxAlignElement<T> extends ModifierElement {
    public final TaskHolder alignment;
    public final SuspendFunction2 sizing;

    public BoxAlignElement(TaskHolder alignment, SuspendFunction2 sizing) {
        this.alignment = alignment;
        this.sizing = sizing;
    }

    @Override
    public final ModifierNode create() {
        BoxAlignNode node = new BoxAlignNode();
        node.alignment = this.alignment;
        node.sizing = this.sizing;
        node.orientation = LayoutOrientation.Vertical;
        return node;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoxAlignElement)) {
            return false;
        }
        BoxAlignElement boxAlignElement = (BoxAlignElement) obj;
        // Alignment is compared through areEqual but sizing by reference, so two separately
        // created sizing objects make the elements differ.
        if (ArrowBackKt.areEqual(this.alignment, boxAlignElement.alignment) && this.sizing == boxAlignElement.sizing) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Orientation is a constant, so it only shifts the hash; alignment and sizing decide it.
        return LayoutOrientation.Vertical.hashCode() + ((this.sizing.hashCode() + (this.alignment.hashCode() * 31)) * 31);
    }

    @Override
    public final void inspectableProperties(InspectorInfo inspectorInfo) {
        if (!InspectableValueKt.isDebugInspectorInfoEnabled()) {
            InspectableValueKt.getNoInspectorInfo();
        }
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        BoxAlignNode node = (BoxAlignNode) modifierNode;
        node.alignment = this.alignment;
        node.sizing = this.sizing;
        node.orientation = LayoutOrientation.Vertical;
    }
}
