/*
 * Declares four per-edge size measurements returning ints; top and bottom need only a Density,
 * while left and right also take the layout direction.
 */
package unnamed;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface IntrinsicSizeMeasurer {

    int measureTop(Density density);

    int measureLeft(Density density, LayoutDirection layoutDirection);

    int measureBottom(Density density);

    int measureRight(Density density, LayoutDirection layoutDirection);
}
