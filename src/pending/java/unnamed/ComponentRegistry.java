/*
 * Holds render processors in one shared map keyed by name, kept in insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class ComponentRegistry {
    public static final LinkedHashMap registry = new LinkedHashMap();

    public static final void register(RenderProcessor component) {
        // A repeated name replaces the earlier processor but keeps its original position.
        registry.put(component.getName(), component);
    }
}
