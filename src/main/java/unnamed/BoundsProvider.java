/*
 * Abstract source of a Compose Rect, which subclasses supply through getBounds.
 */
package unnamed;
import androidx.compose.ui.geometry.Rect;

public abstract class BoundsProvider {

    public abstract Rect getBounds();
}
