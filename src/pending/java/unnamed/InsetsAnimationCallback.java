/*
 * Adjusts window insets and inset-animation bounds for a view group so they exclude the space
 * between that view and the edges it is measured against. kind picks the behavior: 0 treats the
 * view as an InteropViewGroup, handing plain insets to its applyInsets and, at animation start,
 * measuring the distances from its layout node to the root's edges in screen pixels. Any other
 * kind treats the view as an InsetContainer and uses the gaps around its first child unless
 * insetsIgnored is set. Zero distances on every side, or a detached node, return the input
 * unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public final class InsetsAnimationCallback extends InsetsCallbackBase {
    public final int kind;
    public final ViewGroup view;

    public InsetsAnimationCallback(ViewGroup viewGroup, int kind) {
        super(1);
        this.kind = kind;
        this.view = viewGroup;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(WindowInsetsCompat windowInsetsCompat, List list) {
        int kind = this.kind;
        ViewGroup viewGroup = this.view;
        switch (kind) {
            case 0:
                return ((InteropViewGroup) viewGroup).applyInsets(windowInsetsCompat);
            default:
                WindowInsetsCompat windowInsetsCompat2 = windowInsetsCompat;
                InsetContainer container = (InsetContainer) viewGroup;
                // Gaps are clamped at 0, so a child overhanging an edge adds nothing; in a
                // 1000-pixel-wide container a child spanning 20 to 980 gives 20 on the left and 20
                // on the right.
                if (!container.insetsIgnored) {
                    View childAt = container.getChildAt(0);
                    int offsetLeft = Math.max(0, childAt.getLeft());
                    int offsetTop = Math.max(0, childAt.getTop());
                    int offsetRight = Math.max(0, container.getWidth() - childAt.getRight());
                    int offsetBottom = Math.max(0, container.getHeight() - childAt.getBottom());
                    if (offsetLeft != 0 || offsetTop != 0 || offsetRight != 0 || offsetBottom != 0) {
                        return windowInsetsCompat2.inset(offsetLeft, offsetTop, offsetRight, offsetBottom);
                    }
                }
                return windowInsetsCompat;
        }
    }

    @Override
    public final InsetsBounds onStart(InsetsAnimation animation, InsetsBounds bounds) {
        int kind = this.kind;
        ViewGroup viewGroup = this.view;
        switch (kind) {
            case 0:
                InteropViewGroup interopView = (InteropViewGroup) viewGroup;
                CoordinatesNode coordinates = (CoordinatesNode) interopView.layoutNode.nodes.outerCoordinator;
                if (coordinates.isAttached()) {
                    // Screen positions are packed longs with x in the high 32 bits and y in the
                    // low 32 bits, and a negative x or y clamps to 0.
                    long screenPosition = ResourcesKt.roundToPixels(coordinates.localToScreen(0L));
                    int left = (int) (screenPosition >> 32);
                    if (left < 0) {
                        left = 0;
                    }
                    int top = (int) (screenPosition & 4294967295L);
                    if (top < 0) {
                        top = 0;
                    }
                    long rootSize = LayoutUtils.findRoot(coordinates).getPixelSize();
                    int rootHeight = (int) (rootSize & 4294967295L);
                    long size = coordinates.size;
                    // The node's packed integer size becomes a float offset at its local
                    // bottom-right corner, which is mapped to the screen. Example: root 1080 by
                    // 2400 and node at (0, 100) sized 1080 by 2000 give bottom-right (1080, 2100),
                    // so left 0, top 100, right 0 and bottom 300.
                    long bottomRight = ResourcesKt.roundToPixels(coordinates.localToScreen((((long) Float.floatToRawIntBits((int) (size >> 32))) << 32) | (4294967295L & ((long) Float.floatToRawIntBits((int) (size & 4294967295L))))));
                    int right = ((int) (rootSize >> 32)) - ((int) (bottomRight >> 32));
                    if (right < 0) {
                        right = 0;
                    }
                    int bottomDistance = rootHeight - ((int) (bottomRight & 4294967295L));
                    int bottom = bottomDistance >= 0 ? bottomDistance : 0;
                    InsetsBounds currentBounds = bounds;
                    if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                        // Both the lower and the upper bound are reduced by the same four
                        // distances.
                        InsetValues lowerInset = InsetsMath.inset((InsetValues) currentBounds.lowerBound, left, top, right, bottom);
                        return new InsetsBounds(19, lowerInset, false, InsetsMath.inset((InsetValues) currentBounds.upperBound, left, top, right, bottom));
                    }
                }
                return bounds;
            default:
                InsetsBounds containerBounds = bounds;
                InsetContainer container = (InsetContainer) viewGroup;
                if (!container.insetsIgnored) {
                    View childAt = container.getChildAt(0);
                    int offsetLeft = Math.max(0, childAt.getLeft());
                    int offsetTop = Math.max(0, childAt.getTop());
                    int offsetRight = Math.max(0, container.getWidth() - childAt.getRight());
                    int offsetBottom = Math.max(0, container.getHeight() - childAt.getBottom());
                    // Both bounds go through WindowInsetsCompat.insetInsets with the child gaps,
                    // matching what onApplyWindowInsets does to the insets themselves.
                    if (offsetLeft != 0 || offsetTop != 0 || offsetRight != 0 || offsetBottom != 0) {
                        InsetValues currentLower = (InsetValues) containerBounds.lowerBound;
                        InsetValues offsets = InsetValues.of(offsetLeft, offsetTop, offsetRight, offsetBottom);
                        return new InsetsBounds(19, WindowInsetsCompat.insetInsets(currentLower, offsets.left, offsets.top, offsets.right, offsets.bottom), false, WindowInsetsCompat.insetInsets((InsetValues) containerBounds.upperBound, offsets.left, offsets.top, offsets.right, offsets.bottom));
                    }
                }
                return bounds;
        }
    }
}
