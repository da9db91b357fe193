/*
 * Describes a scroll modifier as an element that creates, and later updates, an
 * OrientedLayoutModifier node carrying a scroll state and an orientation. Equality and hashing
 * cover exactly the two fields that create and update copy onto the node.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.platform.InspectorInfo;

@StabilityInferred(parameters = 1)
public final class ScrollElement extends ModifierNodeElement {
    public final ScrollPositionState state;
    public final boolean isVertical;

    public ScrollElement(ScrollPositionState scrollPositionState, boolean z) {
        this.state = scrollPositionState;
        this.isVertical = z;
    }

    @Override
    public final ModifierNode create() {
        OrientedLayoutModifier orientedLayoutModifier = new OrientedLayoutModifier();
        orientedLayoutModifier.scrollState = this.state;
        orientedLayoutModifier.vertical = this.isVertical;
        return orientedLayoutModifier;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ScrollElement)) {
            return false;
        }
        ScrollElement scrollElement = (ScrollElement) obj;
        return ArrowBackKt.areEqual(this.state, scrollElement.state) && this.isVertical == scrollElement.isVertical;
    }

    public final int hashCode() {
        // The hash folds in a constant false between the state's hash and isVertical, matching
        // reverseScrolling always being reported as false.
        return Boolean.hashCode(this.isVertical) + HashCombineKt.combineBoolean(this.state.hashCode() * 31, 31, false);
    }

    @Override // unnamed.ModifierNodeElement
    public final void inspectableProperties(InspectorInfo inspectorInfo) {
        inspectorInfo.setName("scroll");
        inspectorInfo.getProperties().set("state", this.state);
        inspectorInfo.getProperties().set("reverseScrolling", Boolean.FALSE);
        inspectorInfo.getProperties().set("isVertical", Boolean.valueOf(this.isVertical));
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        OrientedLayoutModifier orientedLayoutModifier = (OrientedLayoutModifier) modifierNode;
        // Overwrites both fields on the existing node instead of creating a new one, keeping it in
        // step with create.
        orientedLayoutModifier.scrollState = this.state;
        orientedLayoutModifier.vertical = this.isVertical;
    }
}
