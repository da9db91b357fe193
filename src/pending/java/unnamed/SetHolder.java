/*
 * Wraps a Set as a Holder through the public entries field.
 */
package unnamed;

import java.util.Set;

public final class SetHolder implements Holder {
    public final Set entries;

    public SetHolder(Set entries) {
        this.entries = entries;
    }
}
