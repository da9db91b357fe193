/*
 * Hover interaction that keeps, in parentJob, the HoverInteraction.Enter passed to its
 * constructor.
 */
package unnamed;
import androidx.compose.foundation.interaction.HoverInteraction;

public final class HoverExit implements HoverInteraction {

    public final HoverInteraction.Enter parentJob;

    public HoverExit(HoverInteraction.Enter hover) {
        this.parentJob = hover;
    }
}
