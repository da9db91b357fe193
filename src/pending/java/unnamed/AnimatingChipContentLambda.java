/*
 * Composable body of an animated chip. It emits one layout node, measured by a remembered
 * ChipLayoutState and decorated with a sizeIn-plus-background modifier. That node's children are,
 * in order, an animated leading icon, a padded row holding the label, and an animated trailing
 * icon. The leading icon is visible only while leadingIconContent is non-null. Each icon slot
 * expands and fades in from its own side (start or end) and shrinks and fades out toward it, using
 * four motion specs taken from the current motion scheme. Nodes follow the usual order: start the
 * node, set its properties, compose its children, end the node.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class AnimatingChipContentLambda implements OverlayCallback {
    public final float horizontalPadding;
    public final ChipColor contentColor;
    public final OverlayCallback leadingIconContent;
    public final long leadingIconColor;
    public final OverlayCallback labelContent;
    public final long trailingIconColor;

    public AnimatingChipContentLambda(float horizontalPadding, ChipColor contentColor, OverlayCallback leadingIconContent, long leadingIconColor, OverlayCallback labelContent, long trailingIconColor) {
        this.horizontalPadding = horizontalPadding;
        this.contentColor = contentColor;
        this.leadingIconContent = leadingIconContent;
        this.leadingIconColor = leadingIconColor;
        this.labelContent = labelContent;
        this.trailingIconColor = trailingIconColor;
    }

    @Override // unnamed.OverlayCallback
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The changed value 2 without the 1 bit lets the composer skip; changed=3 or changed=0
        // makes the body run.
        if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-668234218, intValue, -1, "androidx.compose.material3.AnimatingChipContent.<anonymous> (Chip.kt:2120)");
            }
            // Slow effects drive the fade-ins and fast effects the fade-outs. Fast spatial drives
            // the expansion and default effects the shrink, for both icon slots.
            MotionSpec motionSpec = MotionSchemes.getMotionSpec(MotionPreset.SlowEffects, composer);
            MotionSpec motionSpec2 = MotionSchemes.getMotionSpec(MotionPreset.FastEffects, composer);
            MotionSpec motionSpec3 = MotionSchemes.getMotionSpec(MotionPreset.FastSpatial, composer);
            MotionSpec motionSpec4 = MotionSchemes.getMotionSpec(MotionPreset.DefaultEffects, composer);
            ModifierChain background = AnalyticsHolder.background(SizeKt.sizeIn(0.0f, this.horizontalPadding, 1), this.contentColor);
            // Remembered without keys, so the same ChipLayoutState instance stays the node's
            // measure policy across recompositions.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ChipLayoutState();
                composer.updateRememberedValue(rememberedValue);
            }
            ChipLayoutState chipLayoutState = (ChipLayoutState) rememberedValue;
            // The key hash, the locals and the materialized modifier are read before the node
            // starts, so they describe this node and not its children.
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            ModifierChain materializeModifier = ComposedModifierKt.materializeModifier(composer, background);
            ComposeNodeFactory.Companion.getClass();
            // A missing applier is reported through ComposablesKt.invalidApplier before any node
            // is touched.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // While inserting, a fresh node is created; on recomposition the existing node is
            // reused in place.
            if (composer.getInserting()) {
                composer.createNode(LayoutNode.Constructor);
            } else {
                composer.useNode();
            }
            Composer m = Updater.constructor_impl(composer);
            NodeSetter setMeasurePolicy = NodeSetters.SetMeasurePolicy;
            Updater.set_impl_2(m, chipLayoutState, setMeasurePolicy);
            NodeSetter setLocals = NodeSetters.SetLocals;
            Updater.set_impl_2(m, currentCompositionLocalMap, setLocals);
            StateSaverFunctions setKey = NodeSetters.SetCompositeKey;
            // The composite key is written only for a new node or when the stored value differs,
            // which avoids a write on every recomposition.
            if (m.getInserting() || !ObjectsCompat.equalsKey(m.rememberedValue(), compositeKeyHash)) {
                MessageFormat.updateAndApply(compositeKeyHash, m, compositeKeyHash, setKey);
            }
            Updater.set_impl_2(m, materializeModifier, NodeSetters.SetModifier);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            ModifierChain tag = TestTags.tag(modifierCompanion, "leadingIcon");
            OverlayCallback overlayCallback = this.leadingIconContent;
            // Visibility is leadingIconContent != null, and the remembered inner lambda gets the
            // same callback and its color.
            AnimatedVisibilityKt.AnimatedVisibility(overlayCallback != null, tag, TransitionSpecs.enterExpandHorizontally(motionSpec3, androidx.compose.ui.a.e.getStart()).plus(TransitionSpecs.fadeInDefault(motionSpec, 2)), TransitionSpecs.shrinkHorizontally(motionSpec4, androidx.compose.ui.a.e.getStart()).plus(TransitionSpecs.fadeOutDefault(motionSpec2, 2)), null, ComposableLambdaKt.rememberComposableLambda(687705959, true, new LeadingIconLambda(this.leadingIconColor, overlayCallback), composer, 54), composer, 196656);
            ModifierChain tag2 = TestTags.tag(modifierCompanion, "label");
            ShapeStyle chipStyle = ChipDefaults.DefaultStyle;
            ModifierChain padding = AnalyticsHolder.padding(tag2, 8.0f, 0.0f, 2);
            // Row children are centered vertically and spaced using
            // AnalyticsHolder.horizontalArrangement.
            RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(AnalyticsHolder.horizontalArrangement, androidx.compose.ui.a.e.getCenterVertically(), composer, 54);
            int compositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            ModifierChain materializeModifier2 = ComposedModifierKt.materializeModifier(composer, padding);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(LayoutNode.Constructor);
            } else {
                composer.useNode();
            }
            // setUpNode applies the row's measure policy and locals in one call; the key and the
            // modifier then follow the same pattern as for the outer node.
            Composer m2 = MessageFormat.setUpNode(composer, rowMeasurePolicy, setMeasurePolicy, currentCompositionLocalMap2, setLocals);
            if (m2.getInserting() || !ObjectsCompat.equalsKey(m2.rememberedValue(), compositeKeyHash2)) {
                MessageFormat.updateAndApply(compositeKeyHash2, m2, compositeKeyHash2, setKey);
            }
            Updater.set_impl_2(m2, materializeModifier2, NodeSetters.SetModifier);
            Integer num = 0;
            // The label is composed inside the row node with changed flags 0, and the row closes
            // right after, so the label is the row's only child.
            this.labelContent.invoke(composer, num);
            composer.endNode();
            // The trailing slot mirrors the leading one, with end alignment and trailingIconColor
            // captured.
            AnimatedVisibilityKt.AnimatedVisibility(false, TestTags.tag(modifierCompanion, "trailingIcon"), TransitionSpecs.enterExpandHorizontally(motionSpec3, androidx.compose.ui.a.e.getEnd()).plus(TransitionSpecs.fadeInDefault(motionSpec, 2)), TransitionSpecs.shrinkHorizontally(motionSpec4, androidx.compose.ui.a.e.getEnd()).plus(TransitionSpecs.fadeOutDefault(motionSpec2, 2)), null, ComposableLambdaKt.rememberComposableLambda(1905252304, true, new TrailingIconLambda(this.trailingIconColor), composer, 54), composer, 196656);
            // Closes the outer chip node; each startReusableNode in this body is matched by one
            // endNode.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
