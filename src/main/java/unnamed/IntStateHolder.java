/*
 * Holds two mutable Compose integer states, one for height, one for width.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;

public final class IntStateHolder {
    public MutableIntState heightState;
    public MutableIntState widthState;
}
