/*
 * Immutable description of an editing tool: its EditMode, a string resource id and an icon, with
 * value equality over all three.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ToolItem {

    public final EditMode type;

    public final int nameRes;

    public final ImageVector icon;

    public ToolItem(EditMode toolType, int i, ImageVector vectorIcon) {
        this.type = toolType;
        this.nameRes = i;
        this.icon = vectorIcon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ToolItem) {
                ToolItem toolItem = (ToolItem) obj;
                // type is compared by reference and icon with equals; icon must be non-null for
                // equals and hashCode.
                if (this.type == toolItem.type && this.nameRes == toolItem.nameRes && this.icon.equals(toolItem.icon)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The final term adds 0 for tint, which toString always prints as null.
        return ((FloatHashingKt.hashStep(this.nameRes, this.type.hashCode() * 31, 31) + this.icon.hashCode()) * 31) + 0;
    }

    @Override
    public final String toString() {
        return "ToolItem(type=" + this.type + ", nameRes=" + this.nameRes + ", icon=" + this.icon + ", tint=null)";
    }
}
