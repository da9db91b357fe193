package unnamed;

public final class LazyLayoutPrefetchNode extends ModifierNode implements TraverseKeyNode {
    public PrefetchStateHolder prefetchState;

    @Override
    public final Object getTraverseKey() {
        // Traversals find this node by this exact key string, so it must stay unchanged.
        return "androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode";
    }
}
