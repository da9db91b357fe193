/*
 * A Compose draw modifier node that hands each draw call's content scope to the settable onDraw
 * function, which must be set before the first draw.
 */
package unnamed;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;
import kotlin.jvm.functions.Function1;

public final class DrawNode extends Modifier.Node implements DrawModifierNode {
    public Function1 onDraw;

    @Override
    public final void draw(ContentDrawScope contentDrawScope) {
        this.onDraw.invoke(contentDrawScope);
    }
}
