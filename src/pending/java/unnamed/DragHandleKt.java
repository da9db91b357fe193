/*
 * Composes a drag handle wrapped in a tooltip. A restartable group emits one horizontally centered
 * box node, whose child is a TooltipBox that takes a position provider and a tooltip built from
 * the drag-handle description string. The position provider and the tooltip state are remembered
 * in the same group and rebuilt only when their inputs change. The content callback's change bits
 * are gathered in dirty, used to decide skipping, and forwarded to TooltipBox. At group end a
 * restart lambda is registered so the function can be re-run with the same callback.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

public abstract class DragHandleKt {
    public static final AnimationSpec tooltipAnimationSpec = AnalyticsHolder.tween(300, 2, Easing.Standard);

    public static final void dragHandleWithTooltip(OverlayCallback overlayCallback, Composer composer, int changed) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(1033612924);
        // Mask 6 covers the first flag slot. When the caller gave no information there,
        // DragHandleState.Instance is compared and recorded: 4 means changed and 2 means
        // unchanged.
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(DragHandleState.Instance) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Mask 48 is the callback's slot: 32 when its instance changed, 16 when it is the same.
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changedInstance(overlayCallback) ? 32 : 16;
        }
        // Example: changed=0 with nothing changed gives dirty=2|16=18, and 18&19=18, so
        // shouldExecute gets false and may skip. A new callback gives dirty=34 and 34&19=2, so the
        // body runs.
        if (!startRestartGroup.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1033612924, dirty, -1, "androidx.compose.material3.DragHandleWithTooltip (SheetDefaults.kt:432)");
            }
            String stringResource = ResultKt.stringResource(startRestartGroup, MaterialStrings.m3c_bottom_sheet_drag_handle_description);
            HorizontalAlignModifier horizontalAlign = new HorizontalAlignModifier(androidx.compose.ui.a.e.getCenterHorizontally());
            // Children are placed by a top-start box policy, while the modifier centers the box
            // horizontally.
            BoxMeasurePolicy alignmentFor = BoxSupport.alignmentFor(androidx.compose.ui.a.e.getTopStart(), false);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            ModifierChain materializeModifier = ComposedModifierKt.materializeModifier(startRestartGroup, horizontalAlign);
            ComposeNodeFactory.Companion.getClass();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(LayoutNode.Constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer m = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl_2(m, alignmentFor, NodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(m, currentCompositionLocalMap, NodeSetters.SetLocals);
            StateSaverFunctions setKey = NodeSetters.SetCompositeKey;
            if (m.getInserting() || !ObjectsCompat.equalsKey(m.rememberedValue(), compositeKeyHash)) {
                MessageFormat.updateAndApply(compositeKeyHash, m, compositeKeyHash, setKey);
            }
            Updater.set_impl_2(m, materializeModifier, NodeSetters.SetModifier);
            float spacing = TooltipSpacing.Value;
            ShapeStyle tooltipShape = TooltipKt.DefaultShape;
            // The traced block that follows remembers the tooltip position provider.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-573803578, 390, -1, "androidx.compose.material3.TooltipDefaults.rememberTooltipPositionProvider (Tooltip.kt:849)");
            }
            int spacingPx = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity()).o0(4.0F);
            boolean spacingChanged = startRestartGroup.changed(spacingPx);
            Object rememberedProvider = startRestartGroup.rememberedValue();
            // The provider is keyed on spacingPx, the int result of the density's o0(4.0F), so a
            // different value yields a new provider.
            if (spacingChanged || rememberedProvider == Composer.Companion.getEmpty()) {
                rememberedProvider = new TooltipPositionProvider(spacingPx);
                startRestartGroup.updateRememberedValue(rememberedProvider);
            }
            TooltipPositionProvider rememberTooltipPositionProvider = (TooltipPositionProvider) rememberedProvider;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(2059851063, true, new TooltipContentLambda(stringResource, 3), startRestartGroup, 54);
            TooltipStateProvider tooltipStateProvider = TooltipStateDefaults.Provider;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1413230530, 0, -1, "androidx.compose.material3.rememberTooltipState (Tooltip.kt:962)");
            }
            // Both changed calls run through |, which keeps the recorded slots in step. The state
            // holder is rebuilt only if the provider instance changes.
            boolean stateChanged = startRestartGroup.changed(false) | startRestartGroup.changed(tooltipStateProvider);
            Object rememberedState = startRestartGroup.rememberedValue();
            if (stateChanged || rememberedState == Composer.Companion.getEmpty()) {
                rememberedState = new TooltipStateHolder(tooltipStateProvider);
                startRestartGroup.updateRememberedValue(rememberedState);
            }
            TooltipStateHolder tooltipState = (TooltipStateHolder) rememberedState;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Shifting by 21 moves dirty bits 4–6, the callback's flags, to bits 25–27. Those are
            // the only bits the mask 234881024 keeps, and 48 is then or'ed in.
            int shiftedFlags = dirty << 21;
            TooltipKt.TooltipBox(rememberTooltipPositionProvider, rememberComposableLambda, tooltipState, null, false, overlayCallback, startRestartGroup, (shiftedFlags & 234881024) | 48);
            // Closes the box node after TooltipBox, so the tooltip box is its child.
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when no restart can be requested. Otherwise the scope is
        // re-run through DragHandleScopeUpdate with the original changed value, not dirty.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new DragHandleScopeUpdate(changed, 2, overlayCallback));
        }
    }
}
