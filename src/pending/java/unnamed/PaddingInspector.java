/*
 * Inspector callback for a padding modifier: it names the entry "padding", records the horizontal
 * and vertical values as properties, and returns the Unit instance.
 */
package unnamed;

import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;

public final class PaddingInspector implements BlurParamsCallback {

    public final float horizontalPadding;
    public final float verticalPadding;

    public PaddingInspector(float horizontal, float vertical) {
        this.horizontalPadding = horizontal;
        this.verticalPadding = vertical;
    }

    @Override
    public final Object invoke(Object obj) {
        ValueElementSequence values;
        InspectorInfo inspectorInfo = (InspectorInfo) obj;
        inspectorInfo.setName("padding");
        values = inspectorInfo.getProperties();
        // The horizontal value is recorded through FloatHashingKt.inspectFloat, and the vertical
        // entry is set on the object that call returns.
        FloatHashingKt.inspectFloat(this.horizontalPadding, values, "horizontal", inspectorInfo).set("vertical", new FloatValue(this.verticalPadding));
        return UnitValue.INSTANCE;
    }
}
