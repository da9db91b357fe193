/*
 * Static pass-throughs that read and write a RenderNode's ambient and spot shadow colors as int
 * color values, each calling the matching RenderNode method directly.
 */
package unnamed;

import android.graphics.RenderNode;

public abstract class ShadowColorAccessors {
    public static int getAmbientShadowColor(RenderNode renderNode) {
        return renderNode.getAmbientShadowColor();
    }

    public static int getSpotShadowColor(RenderNode renderNode) {
        return renderNode.getSpotShadowColor();
    }

    public static void setAmbientShadowColor(RenderNode renderNode, int i) {
        renderNode.setAmbientShadowColor(i);
    }

    public static void setSpotShadowColor(RenderNode renderNode, int i) {
        renderNode.setSpotShadowColor(i);
    }
}
