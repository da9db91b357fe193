/*
 * Support code for Compose Box layouts. It holds a Box composable with no content that emits one
 * layout node, and a helper that places a child by alignment. It also keeps two prebuilt maps that
 * cache alignment modifiers for the nine standard alignments, one map for each matchParentSize
 * value. alignmentFor reads those maps, and Box installs defaultAlignment on the node it emits.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Alignment$Companion;

public abstract class BoxSupport {
    /**
     * Static fields initialize in textual order, so both caches are filled before the static block
     * runs.
     */
    public static final AlignmentMap cacheTrue = createAlignmentMap(true);
    public static final AlignmentMap cacheFalse = createAlignmentMap(false);
    /**
     * Box installs this through NodeSetters.SetBlock on the node it emits.
     */
    public static final AlignmentDefault defaultAlignment;

    static {
        new AlignmentModifier(Alignment.e.getTopStart(), false);
        defaultAlignment = AlignmentDefault.INSTANCE;
    }

    /**
     * Box without content: emits a single layout node for the given modifier.
     *
     * @param modifier The modifier to be applied to the Box
     */
    public static void Box(final ModifierChain modifier, Composer composer, final int $dirty) {
        Composer $composer2 = composer.startRestartGroup(-211209833);
        // When bits 1 and 2 of $dirty are clear, the caller gave no change state, so the modifier
        // is compared here and recorded as 4 if changed or 2 if not. Example: $dirty 0 with an
        // unchanged modifier gives 2, and 2 & 3 == 2 lets the composer skip; a changed modifier
        // gives 4 and the body runs.
        int $dirty2 = ($dirty & 6) == 0 ? ($composer2.changed(modifier) ? 4 : 2) | $dirty : $dirty;
        if ($composer2.shouldExecute(($dirty2 & 3) != 2, $dirty2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-211209833, $dirty2, -1, "androidx.compose.foundation.layout.Box (Box.kt:232)");
            }

            // The long composite key hash is folded to an int for the node's hash setter.
            int hash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
            ModifierChain resolved = ComposedModifierKt.resolve($composer2, modifier);
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            ComposeNode.Constructor.getClass();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            // On first insertion a new LayoutNode is created; on recomposition the existing node
            // is reused and only the setters below update it.
            if ($composer2.getInserting()) {
                $composer2.createNode(LayoutNode.Constructor);
            } else {
                $composer2.useNode();
            }
            Composer updater = Updater.constructor_impl($composer2);
            ComposeLambdaDispatcher block = NodeSetters.SetBlock;
            Updater.set_impl_2(updater, defaultAlignment, block);
            Updater.set_impl_2(updater, localMap, NodeSetters.SetCompositionLocals);
            Updater.reconcile_impl(updater, NodeSetters.Reconcile);
            Updater.set_impl_2(updater, resolved, NodeSetters.SetModifier);
            Updater.set_impl_2(updater, hash, NodeSetters.SetHash);
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // A scope is returned only when this group can be restarted. It gets a BoxScopeUpdate
        // holding the modifier and the original $dirty, not $dirty2.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new BoxScopeUpdate(modifier, $dirty, 0));
        }
    }

    /**
     * Both sizes go in as one long, with the width in the high 32 bits and the height in the low
     * 32. Masking the height with 0xffffffffL stops a negative int from sign-extending over the
     * width bits. For example, width 100 and height 50 pack to 100 << 32 | 50.
     */
    public static final void placeWithAlignment(PlacementScope scope, Placeable child, Measurable childMesaurable, LayoutDirectionValue layoutDirection, int layoutWidth, int layoutHeight, Alignment alignment) {
        Alignment itemAlignment;
        // The child's own AlignmentParentData alignment wins; the layout's alignment is used when
        // the parent data is absent, of another type, or has a null alignment.
        Object parentData = childMesaurable.getParentData();
        AlignmentParentData alignmentParentData = parentData instanceof AlignmentParentData ? (AlignmentParentData) parentData : null;
        if (alignmentParentData == null || (itemAlignment = alignmentParentData.alignment) == null) {
            itemAlignment = alignment;
        }
        // Sizes are packed as (width << 32 | height)
        scope.place(child, itemAlignment.e((long) child.width << 32 | child.height & 0xffffffffL, (long) layoutWidth << 32 | layoutHeight & 0xffffffffL, layoutDirection));
    }

    /**
     * Keys each of the nine standard alignments to a modifier with that alignment and the given
     * matchParentSize; the capacity of 9 matches the number of entries.
     */
    public static final AlignmentMap createAlignmentMap(boolean matchParentSize) {
        AlignmentMap map = new AlignmentMap(9);
        Alignment$Companion alignments = Alignment.e;
        map.put(alignments.getTopStart(), new AlignmentModifier(alignments.getTopStart(), matchParentSize));
        map.put(alignments.getTopCenter(), new AlignmentModifier(alignments.getTopCenter(), matchParentSize));
        map.put(alignments.getTopEnd(), new AlignmentModifier(alignments.getTopEnd(), matchParentSize));
        map.put(alignments.getCenterStart(), new AlignmentModifier(alignments.getCenterStart(), matchParentSize));
        map.put(alignments.getCenter(), new AlignmentModifier(alignments.getCenter(), matchParentSize));
        map.put(alignments.getCenterEnd(), new AlignmentModifier(alignments.getCenterEnd(), matchParentSize));
        map.put(alignments.getBottomStart(), new AlignmentModifier(alignments.getBottomStart(), matchParentSize));
        map.put(alignments.getBottomCenter(), new AlignmentModifier(alignments.getBottomCenter(), matchParentSize));
        map.put(alignments.getBottomEnd(), new AlignmentModifier(alignments.getBottomEnd(), matchParentSize));
        return map;
    }

    /**
     * The nine standard alignments return their shared cached modifier; any other alignment gets a
     * new AlignmentModifier on each call, and that modifier is not stored in either map.
     */
    public static final NodeModifier alignmentFor(Alignment alignment, boolean matchParentSize) {
        NodeModifier cached = (NodeModifier) (matchParentSize ? cacheTrue : cacheFalse).get(alignment);
        return cached == null ? new AlignmentModifier(alignment, matchParentSize) : cached;
    }
}
