/*
 * Shared default scope value created once at class load, plus a lookup that returns a layout
 * node's owner or fails when none is attached.
 */
package unnamed;

public abstract class LayoutNodeKt {

    public static final ScopeValue defaultScope;

    static {
        defaultScope = MediaUtils.createUnitSize();
    }

    public static final OwnedLayer requireOwner(LayoutNode layoutNode) {
        OwnedLayer owner;
        if ((owner = layoutNode.owner) == null) {
            // A null owner means the node is detached; the error is thrown, not returned.
            throw MessageFormat.unreachableError("LayoutNode should be attached to an owner");
        }
        return owner;
    }
}
