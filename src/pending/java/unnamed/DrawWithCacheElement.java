/*
 * Modifier element that creates a cache-draw node for a build callback. On update it swaps the
 * node's callback and invalidates its draw cache. Equality uses the callback's identity, so each
 * new lambda instance counts as a change.
 */
package unnamed;

import androidx.compose.ui.platform.InspectorInfo;

final class DrawWithCacheElement extends ModifierNodeElement {
    public final BlurParamsCallback onBuildDrawCache;

    public DrawWithCacheElement(BlurParamsCallback onBuildDrawCache) {
        this.onBuildDrawCache = onBuildDrawCache;
    }

    @Override
    public final ModifierNode create() {
        // Each node gets its own new cache scope; scopes are never shared between nodes.
        return new CacheDrawNode(new CacheDrawScope(), this.onBuildDrawCache);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof DrawWithCacheElement) {
            return this.onBuildDrawCache == ((DrawWithCacheElement)o).onBuildDrawCache;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.onBuildDrawCache.hashCode();
    }

    @Override
    public final void inspectableProperties(InspectorInfo inspectorInfo) {
        inspectorInfo.setName("drawWithCache");
        inspectorInfo.getProperties().set("onBuildDrawCache", this.onBuildDrawCache);
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        CacheDrawNode node = (CacheDrawNode) modifierNode;
        node.onBuildDrawCache = this.onBuildDrawCache;
        // Invalidating after the swap makes the next draw rebuild the cache with the new callback
        // instead of reusing old results.
        node.invalidateDrawCache();
    }
}
