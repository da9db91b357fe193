package unnamed;
import androidx.compose.ui.node.ComposeUiNode;

public interface ContainerConstants {
    /**
     * Every implementer shares this single value, the ComposeUiNode companion.
     */
    ComposeUiNode.Companion DEFAULT_VALUE = ComposeUiNode.Companion;
}
