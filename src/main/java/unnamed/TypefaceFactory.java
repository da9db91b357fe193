/*
 * Single-method factory turning a FunctionPair into a TypefaceResult.
 */
package unnamed;
import androidx.compose.ui.text.font.TypefaceResult;

public interface TypefaceFactory {
    TypefaceResult create(FunctionPair f);
}
