/*
 * Implements et1 as a fixed measurement result: a width, a height, an alignment-line map and two
 * callbacks. a() returns the map and e() returns the placement callback. b() passes the fallback
 * callback a value read from the coordinator's node, and layoutScope.d0() decides which entry that
 * value comes from.
 */
package unnamed;

import java.util.Map;

public final class ni1 implements et1 {
    public final int width;
    public final int height;
    public final Map alignmentLines;
    public final BlurParamsCallback placementBlock;
    public final oi1 layoutScope;
    public final ui1 nodeCoordinator;
    public final BlurParamsCallback fallbackBlock;

    public ni1(int width, int height, Map alignmentLines, BlurParamsCallback placementBlock, oi1 layoutScope, ui1 nodeCoordinator, BlurParamsCallback fallbackBlock) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.placementBlock = placementBlock;
        this.layoutScope = layoutScope;
        this.nodeCoordinator = nodeCoordinator;
        this.fallbackBlock = fallbackBlock;
    }

    @Override
    public Map a() {
        return alignmentLines;
    }

    @Override
    public void b() {
        gi1 layoutNode = nodeCoordinator.f;
        boolean isLookahead = layoutScope.d0();
        BlurParamsCallback callback = fallbackBlock;
        // When d0() is true and z0 is set, the callback gets z0.u and the method returns.
        // Otherwise, including when d0() is true but z0 is null, it falls through to u, so the
        // callback runs exactly once.
        if (isLookahead) {
            br1 lookahead = ((ba1) layoutNode.c1.d).z0;
            if (lookahead != null) {
                callback.invoke(lookahead.u);
                return;
            }
        }
        callback.invoke(((ba1) layoutNode.c1.d).u);
    }

    @Override
    public BlurParamsCallback e() {
        return placementBlock;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }
}
