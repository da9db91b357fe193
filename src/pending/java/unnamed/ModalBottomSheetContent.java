/*
 * Composes the body of a modal bottom sheet: a full-size box laid out from the top-start corner,
 * holding a scrim and then the sheet content. The box's layout node is emitted by hand through the
 * composer. The scrim and sheet are composed between the node's start and end, so they become its
 * children. Most stored fields go unchanged to SheetContent, while the sheet state also decides
 * whether the scrim shows.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.platform.InspectableValueKt;

public final class ModalBottomSheetContent implements Function2 {

    public final Animatable modifier;
    public final CoroutineScopeRef windowInsets;
    public final long containerColor;
    public final Function0 onDismissRequest;
    public final Function1 onStateChange;
    public final ModifierChain dragHandle;
    public final boolean sheetGesturesEnabled;
    public final long contentColor;
    public final long sheetColor;
    public final Function2 content;
    public final Function2 scrimContent;

    public final float sheetMaxWidth;
    public final ShapeSpec dragHandleConfig;
    public final Function3 sheetContent;

    public final SheetState sheetState;
    public final ModalProperties properties;

    /**
     * Callers must follow this argument order, which differs from the field order. The first long
     * becomes containerColor, used only for the scrim, and the last two longs become contentColor
     * and sheetColor.
     */
    public ModalBottomSheetContent(long j, Function0 actionCallback, SheetState sheetState, ModalProperties modalProperties, Animatable animatable, CoroutineScopeRef coroutineScopeRef, Function1 blurParamsCallback, ModifierChain modifierChain, float f, boolean z, ShapeSpec shapeSpec, long j2, long j3, Function2 suspendFunction2, Function2 suspendFunction22, Function3 composeFunction3) {
        this.containerColor = j;
        this.onDismissRequest = actionCallback;
        this.sheetState = sheetState;
        this.properties = modalProperties;
        this.modifier = animatable;
        this.windowInsets = coroutineScopeRef;
        this.onStateChange = blurParamsCallback;
        this.dragHandle = modifierChain;
        this.sheetMaxWidth = f;
        this.sheetGesturesEnabled = z;
        this.dragHandleConfig = shapeSpec;
        this.contentColor = j2;
        this.sheetColor = j3;
        this.content = suspendFunction2;
        this.scrimContent = suspendFunction22;
        this.sheetContent = composeFunction3;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // A skippable call with no changes goes to skipToGroupEnd and keeps the last output.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1010026864, intValue, -1, "androidx.compose.material3.ModalBottomSheet.<anonymous> (ModalBottomSheet.kt:185)");
            }
            ModifierChain modifierChainT = ModifierFactories.composed(SizeModifiers.fillMaxSize, InspectableValueKt.isDebugInspectorInfoEnabled() ? new InspectorInfoLambda(7) : InspectableValueKt.getNoInspectorInfo(), ModifierFactories.modifierFactory);
            // The semantics lambda is remembered with no keys, so it is created on first
            // composition and reused after that.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new DispatchingFunction(6);
                composer.updateRememberedValue(rememberedValue);
            }
            ModifierChain modifierChainB = SemanticsModifiers.semantics(modifierChainT, false, (Function1) rememberedValue);
            // Only the top-start alignment feeds the box's measure policy.
            NodeModifier alignmentFor = BoxSupport.alignmentFor(androidx.compose.ui.a.e.getTopStart(), false);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            ModifierChain modifierChainT2 = ModifierMaterializer.materialize(composer, modifierChainB);
            NodeCompanion.instance.getClass();
            // With no applier there is nothing to emit nodes into, so invalidApplier is called.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new layout node is created only while inserting; otherwise the existing node at
            // this position is reused.
            if (composer.getInserting()) {
                composer.createNode(LayoutNode.o0);
            } else {
                composer.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, alignmentFor, NodeSetters.setMeasurePolicy);
            Updater.set_impl_2(composerConstructor_impl, currentCompositionLocalMap, NodeSetters.setCompositionLocalMap);
            StateSaverFunctions stateSaverFunctions = NodeSetters.setCompositeKeyHash;
            // The composite key hash is written when inserting or when it differs from the value
            // stored in the slot, which avoids redundant writes.
            if (composerConstructor_impl.getInserting() || !Intrinsics.areEqual(composerConstructor_impl.rememberedValue(), currentCompositeKeyHash)) {
                InlineHelpers.setCompositeKeyHash(currentCompositeKeyHash, composerConstructor_impl, currentCompositeKeyHash, stateSaverFunctions);
            }
            Updater.set_impl_2(composerConstructor_impl, modifierChainT2, NodeSetters.setModifier);
            // The scrim shows whenever the sheet's current value is anything but Hidden, and
            // dismissOnClickOutside comes from the sheet properties.
            ModalSheetKt.Scrim(this.containerColor, this.onDismissRequest, ((SheetValue) this.sheetState.anchoredDraggableState.currentValueState.getValue()) != SheetValue.Hidden, this.properties.dismissOnClickOutside, composer, 0);
            // SheetContent is composed after Scrim, so it is the later child of the box.
            ModalSheetKt.SheetContent(this.modifier, this.windowInsets, this.onDismissRequest, this.onStateChange, this.dragHandle, this.sheetState, this.sheetMaxWidth, this.sheetGesturesEnabled, this.dragHandleConfig, this.contentColor, this.sheetColor, 0.0f, this.content, this.scrimContent, this.sheetContent, composer, 70, 0);
            // endNode closes the node opened by startReusableNode, and the two must stay paired
            // around the children.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
