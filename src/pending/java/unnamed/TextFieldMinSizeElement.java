/*
 * Compose modifier element that holds one text style. create makes a b73 node from it, equality
 * and hash depend only on the style, and update re-resolves the style and pushes it into an
 * existing node.
 */
package unnamed;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.InspectorInfo;

final class TextFieldMinSizeElement extends mw1 {
    public final e83 style;

    public TextFieldMinSizeElement(e83 style) {
        this.style = style;
    }

    @Override
    public final hw1 create() {
        return new b73(this.style);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextFieldMinSizeElement)) {
            return false;
        }
        TextFieldMinSizeElement textFieldMinSizeElement = (TextFieldMinSizeElement) obj;
        // Equal styles make two elements equal, which lets Compose skip update for an unchanged
        // modifier.
        return nc1.m(this.style, textFieldMinSizeElement.style);
    }

    @Override
    public final int hashCode() {
        return this.style.hashCode();
    }

    @Override
    public final void inspectableProperties(InspectorInfo inspectorInfo) {
        inspectorInfo.setName("textFieldMinSize");
        inspectorInfo.getProperties().set("style", this.style);
    }

    @Override
    public final void update(hw1 hw) {
        b73 node = (b73) hw;
        ph1 layoutDirection = qc0.m0(node).a4;
        e83 resolvedStyle = q33.y(this.style, layoutDirection);
        node.aa(resolvedStyle, (cw0) AnalyticsLogger.u(node, CompositionLocalsKt.getLocalFontFamilyResolver()));
        // update requires the node's min-size state to exist and throws otherwise; the resolved
        // style is stored in it before a1 is called on qc0.m0(node).
        z63 minSizeState = node.h;
        if (minSizeState == null) {
            throw fs0.z("Min size state is not set.");
        }
        z63.a(minSizeState, null, null, resolvedStyle, 23);
        qc0.m0(node).a1();
    }
}
