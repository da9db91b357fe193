/*
 * Exposes display cutout rectangles, cutout rulers and an insets listener.
 */
package unnamed;

import java.util.List;

public interface WindowInsetsInfo {
    CutoutRectList getCutoutRects();

    List getCutoutRulers();

    InsetsListener getInsetsListener();
}
