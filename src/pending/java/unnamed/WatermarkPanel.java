/*
 * Renders one of two option pickers for a text entry as Compose content: a padded column holding a
 * header row with a title and an icon button wired to the header callback, a 12dp spacer, then a
 * row of rounded chips built from the options list. A chip is highlighted when its integer value
 * matches the selected entry's animation type or text effect, depending on the variant, and
 * clicking it hands the value on through a remembered action that captures the option callback.
 * The composer needs nodes opened and closed in strict nesting: column, header row closed right
 * after its button, options row, then options row and column closed together.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment$Companion;

import com.britenia.TextEntry;

import java.util.List;

/**
 * Acts as a two-argument composable body: the first argument is the Composer, the second the boxed
 * change-flags integer, and both branches return the shared unit value.
 */
public final class WatermarkPanel implements BinaryFunction {
    /**
     * Fixed at construction, so one instance always draws the same panel.
     */
    public final int variant;
    /**
     * Used as the click handler of the header icon button in both branches.
     */
    public final ActionCallback onHeaderAction;
    /**
     * Each element is read as a DehazeEstimate whose first is a Number, the option's integer
     * value, and whose second is a String, its label; other element types fail with
     * ClassCastException during iteration.
     */
    public final List options;
    /**
     * May be null, in which case no chip is shown as selected.
     */
    public final TextEntry selectedEntry;
    /**
     * Captured by every chip's remembered click action; passing a different callback instance
     * makes those actions be rebuilt.
     */
    public final BlurParamsCallback onOptionSelected;

    /**
     * The variant is the last parameter but the first field; all arguments are stored as given,
     * without checks.
     */
    public WatermarkPanel(ActionCallback actionCallback, List list, TextEntry textEntry, BlurParamsCallback blurParamsCallback, int i) {
        this.variant = i;
        this.onHeaderAction = actionCallback;
        this.options = list;
        this.selectedEntry = textEntry;
        this.onOptionSelected = blurParamsCallback;
    }

    // Variant 0 renders the animation panel, any other value the effect panel.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Shared locals are read once for both branches; the options list feeds either panel even
        // though the local is named for animations.
        int i3 = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        NodeFactory nodeFactory = LayoutNodes.nodeFactory;
        BlurParamsCallback blurParamsCallback = this.onOptionSelected;
        TextEntry textEntry = this.selectedEntry;
        List<DehazeEstimate> animations = this.options;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        switch (i3) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The low two flag bits equal to 2 mark the parameters as unchanged and bit 0
                // forces execution; when shouldExecute says no, the else branch skips to the group
                // end.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Tracing is paired: this start is matched by the end after both nodes are
                    // closed, and both run only while a trace is in progress.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(716810794, intValue, -1, "app.elvabex.app.ui.watermark.AnimationPanel.<anonymous> (WatermarkVideoScreen.kt:1172)");
                    }
                    // Outer column: 16dp padding, children aligned to the start edge.
                    ModifierChain paddedModifier = AnalyticsLogger.padding(modifierCompanion, 16.0f);
                    ColumnArrangement columnArrangement = AnalyticsLogger.columnArrangement;
                    Alignment$Companion alignments = androidx.compose.ui.a.e;
                    ColumnPolicy columnPolicy = ColumnLayouts.columnPolicy(columnArrangement, alignments.getStart(), composer, 0);
                    // The current composite key hash is stored on the column node through the
                    // key-hash setter below.
                    int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    ModifierChain columnModifier = vs1.t(composer, paddedModifier);
                    k20.c_2.getClass();
                    // Emitting a node without an applier is invalid, so this is reported before
                    // any node work.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    // A new node is created only while the composer is inserting new content; on
                    // recomposition the existing node is reused and the setters below update it in
                    // place.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // Setter order is measure policy, composition locals, key hash, reconcile
                    // hook, then modifier.
                    Composer columnComposer = Updater.constructor_impl(composer);
                    ComposeLambdaDispatcher setMeasurePolicy = NodeSetters.setMeasurePolicy;
                    Updater.set_impl_2(columnComposer, columnPolicy, setMeasurePolicy);
                    ComposeLambdaDispatcher setLocalMap = NodeSetters.setCompositionLocalMap;
                    Updater.set_impl_2(columnComposer, currentCompositionLocalMap, setLocalMap);
                    Integer valueOf = Integer.valueOf(hashCode);
                    CompositeKeySetter setKeyHash = NodeSetters.setCompositeKeyHash;
                    Updater.set_impl_2(columnComposer, valueOf, setKeyHash);
                    HexTransform hexTransform = NodeSetters.onReconcile;
                    Updater.reconcile_impl(columnComposer, hexTransform);
                    ComposeLambdaDispatcher setModifier = NodeSetters.setModifier;
                    Updater.set_impl_2(columnComposer, columnModifier, setModifier);
                    // Header row: full width, children centered vertically.
                    ModifierChain fullWidth = nw2.c(modifierCompanion, 1.0f);
                    sm2 headerPolicy = rm2.a(AnalyticsLogger.rowArrangement, alignments.getCenterVertically(), composer, 54);
                    int hashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
                    ModifierChain headerModifier = vs1.t(composer, fullWidth);
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // The header row passes the same setters and its own hash to i60.a and
                    // FloatHashingKt.applyKeyHash instead of calling Updater directly.
                    Composer headerComposer = i60.a(composer, headerPolicy, setMeasurePolicy, currentCompositionLocalMap2, setLocalMap);
                    FloatHashingKt.applyKeyHash(hashCode2, headerComposer, setKeyHash, headerComposer, hexTransform);
                    Updater.set_impl_2(headerComposer, headerModifier, setModifier);
                    // The title is loaded from a string resource on each composition and drawn
                    // with the shared title color and weight.
                    n73.b(ResourcesKt.loadString(StringIds.watermark_video_animation_title, composer, 0), null, ColorPalette.titleColor, 0L, ColorValues.titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1573248, 0, 262074);
                    ComposableLambda headerIcon = PanelIcons.animationHeaderIcon;
                    // The icon button is the header's last child; closing the header node right
                    // after it puts the spacer and options row back into the column.
                    CollectionUtil.iconButton(this.onHeaderAction, null, false, null, null, headerIcon, composer, 1572864, 62);
                    composer.endNode();
                    // A 12dp spacer built by nw2.d separates header and options inside the column.
                    Spacers.spacer(nw2.d(modifierCompanion, 12.0f), composer, 6);
                    // Animation options: chips 10dp apart, top aligned, and horizontally
                    // scrollable with the state from ChannelFactory.rememberScroll.
                    SpacedArrangement spacing = new SpacedArrangement(10.0f, new CoroutineCheckKt(3));
                    ModifierChain scrollModifier = ChannelFactory.horizontalScroll(modifierCompanion, ChannelFactory.rememberScroll(composer), false);
                    sm2 optionsPolicy = rm2.a(spacing, alignments.getTop(), composer, 6);
                    int hashCode3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    CompositionLocalMap currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap();
                    ModifierChain optionsModifier = vs1.t(composer, scrollModifier);
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Composer optionsComposer = i60.a(composer, optionsPolicy, setMeasurePolicy, currentCompositionLocalMap3, setLocalMap);
                    FloatHashingKt.applyKeyHash(hashCode3, optionsComposer, setKeyHash, optionsComposer, hexTransform);
                    Updater.set_impl_2(optionsComposer, optionsModifier, setModifier);
                    // The replace group wraps the loop so the number of chips can change between
                    // compositions without disturbing the slots that follow.
                    composer.startReplaceGroup(-635623704);
                    // One chip per option in list order; an empty list leaves the row with no
                    // children.
                    for (DehazeEstimate dehazeEstimate : animations) {
                        int optionValue = ((Number) dehazeEstimate.first).intValue();
                        String str = (String) dehazeEstimate.second;
                        // Example: with option values 0, 1 and 2 and an entry whose animation type
                        // is 1, only the second chip is selected.
                        boolean z = textEntry != null && textEntry.getAnimationType() == optionValue;
                        long j;
                        // Each branch opens a replace group with its own key, so a chip flipping
                        // between selected and unselected swaps groups cleanly; the selected group
                        // is empty and only sets a fixed ARGB color.
                        if (z) {
                            composer.startReplaceGroup(-1614881935);
                            composer.endReplaceGroup();
                            j = ColorMath.fromArgb(4283289261L);
                        } else {
                            composer.startReplaceGroup(-1614880370);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                            }
                            // Unselected chips read the theme's muted surface color from the
                            // composition local, so they follow theme changes.
                            ThemeColors themeColors = (ThemeColors) composer.consume(ThemeLocals.colorScheme);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                            j = themeColors.mutedSurface;
                            composer.endReplaceGroup();
                        }
                        CornerShape shape = km2.a(12.0f);
                        // The non-short-circuit | makes both changed() calls run every time,
                        // keeping slot reads in step; the action is rebuilt when the callback or
                        // the value at this position differs from the previous pass, or on first
                        // composition.
                        boolean changed = composer.changed(blurParamsCallback) | composer.changed(optionValue);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                            // This branch passes 1 next to the option value and callback, where
                            // the effect branch passes 0.
                            rememberedValue = new OptionClickAction(optionValue, 1, blurParamsCallback);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // Each chip is a surface with 12dp rounded corners and the chosen color,
                        // made clickable with the remembered action; its remembered content lambda
                        // receives the label and the selected flag.
                        Surfaces.surface(AnalyticsLogger.clickable(modifierCompanion, false, null, (ActionCallback) rememberedValue, 15), shape, j, 0L, 0.0f, 0.0f, ComposableLambdaKt.rememberComposableLambda(101555291, true, new OptionChipContent(1, str, z), composer, 54), composer, 12582912, 120);
                    }
                    // Closes the loop group, then the options row, then the column, in reverse
                    // order of opening.
                    composer.endReplaceGroup();
                    composer.endNode();
                    composer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Parameters unchanged and execution not forced: what the previous composition
                    // emitted is kept.
                    composer.skipToGroupEnd();
                }
                return unitValue;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // Same skip check, tracing, column and header structure as the animation branch;
                // only the title resource, header icon, option spacing, scrolling and compared
                // field differ.
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(779854781, intValue2, -1, "app.elvabex.app.ui.watermark.EffectPanel.<anonymous> (WatermarkVideoScreen.kt:1116)");
                    }
                    ModifierChain paddedModifier2 = AnalyticsLogger.padding(modifierCompanion, 16.0f);
                    ColumnArrangement columnArrangement2 = AnalyticsLogger.columnArrangement;
                    Alignment$Companion alignments2 = androidx.compose.ui.a.e;
                    ColumnPolicy columnPolicy2 = ColumnLayouts.columnPolicy(columnArrangement2, alignments2.getStart(), composer2, 0);
                    int hashCode4 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                    CompositionLocalMap currentCompositionLocalMap4 = composer2.getCurrentCompositionLocalMap();
                    ModifierChain columnModifier2 = vs1.t(composer2, paddedModifier2);
                    k20.c_2.getClass();
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    Composer columnComposer2 = Updater.constructor_impl(composer2);
                    ComposeLambdaDispatcher setMeasurePolicy2 = NodeSetters.setMeasurePolicy;
                    Updater.set_impl_2(columnComposer2, columnPolicy2, setMeasurePolicy2);
                    ComposeLambdaDispatcher setLocalMap2 = NodeSetters.setCompositionLocalMap;
                    Updater.set_impl_2(columnComposer2, currentCompositionLocalMap4, setLocalMap2);
                    Integer valueOf2 = Integer.valueOf(hashCode4);
                    CompositeKeySetter setKeyHash2 = NodeSetters.setCompositeKeyHash;
                    Updater.set_impl_2(columnComposer2, valueOf2, setKeyHash2);
                    HexTransform hexTransform2 = NodeSetters.onReconcile;
                    Updater.reconcile_impl(columnComposer2, hexTransform2);
                    ComposeLambdaDispatcher setModifier2 = NodeSetters.setModifier;
                    Updater.set_impl_2(columnComposer2, columnModifier2, setModifier2);
                    ModifierChain fullWidth2 = nw2.c(modifierCompanion, 1.0f);
                    sm2 headerPolicy2 = rm2.a(AnalyticsLogger.rowArrangement, alignments2.getCenterVertically(), composer2, 54);
                    int hashCode5 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                    CompositionLocalMap currentCompositionLocalMap5 = composer2.getCurrentCompositionLocalMap();
                    ModifierChain headerModifier2 = vs1.t(composer2, fullWidth2);
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    Composer headerComposer2 = i60.a(composer2, headerPolicy2, setMeasurePolicy2, currentCompositionLocalMap5, setLocalMap2);
                    FloatHashingKt.applyKeyHash(hashCode5, headerComposer2, setKeyHash2, headerComposer2, hexTransform2);
                    Updater.set_impl_2(headerComposer2, headerModifier2, setModifier2);
                    // The title comes from the effect string resource instead of the animation
                    // one.
                    n73.b(ResourcesKt.loadString(StringIds.watermark_video_effect_title, composer2, 0), null, ColorPalette.titleColor, 0L, ColorValues.titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 1573248, 0, 262074);
                    ComposableLambda headerIcon2 = PanelIcons.effectHeaderIcon;
                    CollectionUtil.iconButton(this.onHeaderAction, null, false, null, null, headerIcon2, composer2, 1572864, 62);
                    composer2.endNode();
                    Spacers.spacer(nw2.d(modifierCompanion, 12.0f), composer2, 6);
                    // Effect options: chips 12dp apart and top aligned.
                    sm2 optionsPolicy2 = rm2.a(new SpacedArrangement(12.0f, new CoroutineCheckKt(3)), alignments2.getTop(), composer2, 6);
                    int hashCode6 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                    CompositionLocalMap currentCompositionLocalMap6 = composer2.getCurrentCompositionLocalMap();
                    // No scroll modifier here, so the row gets the bare modifier companion.
                    ModifierChain optionsModifier2 = vs1.t(composer2, modifierCompanion);
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    Composer optionsComposer2 = i60.a(composer2, optionsPolicy2, setMeasurePolicy2, currentCompositionLocalMap6, setLocalMap2);
                    FloatHashingKt.applyKeyHash(hashCode6, optionsComposer2, setKeyHash2, optionsComposer2, hexTransform2);
                    Updater.set_impl_2(optionsComposer2, optionsModifier2, setModifier2);
                    // A separate group key from the animation branch keeps the two loops' slots
                    // apart.
                    composer2.startReplaceGroup(-1580025705);
                    for (DehazeEstimate dehazeEstimate2 : animations) {
                        int optionValue2 = ((Number) dehazeEstimate2.first).intValue();
                        String str2 = (String) dehazeEstimate2.second;
                        // Example: an entry whose text effect is 2 selects only the chip with
                        // value 2; a null entry selects none.
                        boolean z3 = textEntry != null && textEntry.getTextEffect() == optionValue2;
                        long j2;
                        // Same paired replace groups as the animation branch, under different
                        // keys.
                        if (z3) {
                            composer2.startReplaceGroup(314770808);
                            composer2.endReplaceGroup();
                            j2 = ColorMath.fromArgb(4283289261L);
                        } else {
                            composer2.startReplaceGroup(314772373);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                            }
                            ThemeColors themeColors2 = (ThemeColors) composer2.consume(ThemeLocals.colorScheme);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                            j2 = themeColors2.mutedSurface;
                            composer2.endReplaceGroup();
                        }
                        CornerShape shape2 = km2.a(12.0f);
                        boolean changed2 = composer2.changed(blurParamsCallback) | composer2.changed(optionValue2);
                        Object rememberedValue2 = composer2.rememberedValue();
                        if (changed2 || rememberedValue2 == Composer.Companion_2.getEmpty()) {
                            // This branch passes 0 where the animation branch passes 1.
                            rememberedValue2 = new OptionClickAction(optionValue2, 0, blurParamsCallback);
                            composer2.updateRememberedValue(rememberedValue2);
                        }
                        // The chip content lambda gets 0 as its first argument, with the label and
                        // selected flag.
                        Surfaces.surface(AnalyticsLogger.clickable(modifierCompanion, false, null, (ActionCallback) rememberedValue2, 15), shape2, j2, 0L, 0.0f, 0.0f, ComposableLambdaKt.rememberComposableLambda(1645430572, true, new OptionChipContent(0, str2, z3), composer2, 54), composer2, 12582912, 120);
                    }
                    // Closes the loop group, the options row and the column, in that order.
                    composer2.endReplaceGroup();
                    composer2.endNode();
                    composer2.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Nothing changed and execution not forced: the previous content is kept.
                    composer2.skipToGroupEnd();
                }
                // The unit value is returned whether the body ran or was skipped.
                return unitValue;
            }
        }
    }
}
