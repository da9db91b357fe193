/*
 * Fills an InspectorInfo for a background modifier. It records the name, the color as both the
 * main value and a named property, and the shape as a property, then returns Unit.
 */
package unnamed;

import androidx.compose.ui.platform.InspectorInfo;

public final class BackgroundInspectorLambda implements BlurParamsCallback {

    /**
     * Packed color value; each invoke wraps it in a new ColorPalette, once for the value and once
     * for the property.
     */
    public final long color;

    public final ShapeSpec shape;

    public BackgroundInspectorLambda(long j, ShapeSpec shapeSpec) {
        this.color = j;
        this.shape = shapeSpec;
    }

    @Override // unnamed.BlurParamsCallback
    public final Object invoke(Object obj) {
        InspectorInfo inspectorInfo = (InspectorInfo) obj;
        inspectorInfo.setName("background");
        inspectorInfo.setValue(new ColorPalette(this.color));
        inspectorInfo.getProperties().set("color", new ColorPalette(this.color));
        inspectorInfo.getProperties().set("shape", this.shape);
        return UnitValue.INSTANCE;
    }
}
