/*
 * Composable body shared by two call sites and chosen by caseIndex: case 0 lays out a padded
 * column with a title row, a spacer and either a not-found message or a font picker, and any other
 * index shows a single action button. Both branches take the Composer and changed flags as the two
 * invoke arguments, honour the skip check and return the Unit instance. Captured values arrive as
 * six untyped slots whose meaning depends on the branch, and the remembered lambdas built from
 * them are rebuilt only when their inputs change.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment$Companion;

import java.util.List;

/**
 * Six untyped captures plus a branch index let one class serve both lambdas; the constructor
 * stores them as given.
 */
public final class ComposeContentLambda2 implements SuspendFunction2 {

    public final int caseIndex;
    public final Object capture1;
    public final Object capture2;
    public final Object capture3;
    public final Object capture4;
    public final Object capture5;
    public final Object capture6;

    public ComposeContentLambda2(final Object capture1, final Object capture2, final Object capture3, final Object capture4, final Object capture5, final Object capture6, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.capture1 = capture1;
        this.capture2 = capture2;
        this.capture3 = capture3;
        this.capture4 = capture4;
        this.capture5 = capture5;
        this.capture6 = capture6;
    }

    /**
     * p1 must be a Composer and p2 a boxed Integer of changed flags, otherwise the casts throw
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        int caseIndex = this.caseIndex;
        UnitValue INSTANCE = UnitValue.INSTANCE;
        boolean falseFlag = false;
        boolean trueFlag = true;
        Object capture6 = this.capture6;
        Object capture5 = this.capture5;
        Object capture4 = this.capture4;
        Object capture3 = this.capture3;
        Object capture2 = this.capture2;
        Object capture1 = this.capture1;
        switch (caseIndex) {
            case 0: {
                // In this branch the captures are, in order, the font list, the selected font, the
                // preview text, two callbacks and an action callback; supplying them in another
                // order fails these casts.
                List fontList = (List) capture1;
                String selectedFont = (String) capture2;
                String previewText = (String) capture3;
                BlurParamsCallback blurParamsCallback = (BlurParamsCallback) capture4;
                BlurParamsCallback blurParamsCallback2 = (BlurParamsCallback) capture5;
                ActionCallback actionCallback = (ActionCallback) capture6;
                Composer composer = (Composer) p1;
                int changedFlags = (Integer) p2;
                // Low bits equal to 2 mean the caller reports nothing changed, so the composer may
                // skip, and when it does, skipToGroupEnd keeps the slot table in step.
                if (composer.shouldExecute((changedFlags & 3) == 2 ? false : trueFlag, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace events are emitted only while a trace is running, and each start
                        // is matched by the end after the content.
                        ComposerKt.traceEventStart(486885730, changedFlags, -1, "app.elvabex.app.ui.watermark.FontPanel.<anonymous> (WatermarkVideoScreen.kt:1229)");
                    }
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    UiModifier modifierPadding = AnalyticsHolder.padding(modifierCompanion, 16.0f);
                    ColumnBoxStyle columnBoxStyle = AnalyticsHolder.verticalArrangement;
                    Alignment$Companion alignmentCompanion = androidx.compose.ui.Alignment.Companion;
                    // Column measure policy that stacks children vertically with start horizontal
                    // alignment.
                    ImageCacheKey columnMeasurePolicy = ColumnLayoutHelper.columnPolicy(columnBoxStyle, alignmentCompanion.getStart(), composer, 0);
                    int keyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    UiModifier modifierMaterialize = ModifierMaterializer.materialize(composer, modifierPadding);
                    // getClass on the companion throws NullPointerException if it is null, acting
                    // as a null check.
                    UiNodeFactory.companion.getClass();
                    // Node creation needs an applier; invalidApplier reports the error when none
                    // is attached.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    boolean inserting = composer.getInserting();
                    DefaultValueSupplier nodeConstructor = LayoutNodeFactory.constructor;
                    // On first composition a new layout node is created; on recomposition the node
                    // already at this position is reused.
                    if (inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    // Measure policy, composition locals, key hash, reconcile step and
                    // materialized modifier are written in this order through Updater, which
                    // applies a value only when it changed or the node is new.
                    Composer columnComposer = Updater.constructor_impl(composer);
                    ComposeLambdaDispatcher setMeasurePolicy = NodeSetters.SetMeasurePolicy;
                    Updater.set_impl_2(columnComposer, columnMeasurePolicy, setMeasurePolicy);
                    ComposeLambdaDispatcher setCompositionLocals = NodeSetters.SetCompositionLocals;
                    Updater.set_impl_2(columnComposer, currentCompositionLocalMap, setCompositionLocals);
                    Integer keyHash = keyHashCode;
                    CompositeKeyHashSetter setCompositeKeyHash = NodeSetters.SetCompositeKeyHash;
                    Updater.set_impl_2(columnComposer, keyHash, setCompositeKeyHash);
                    HexTransform setReconcile = NodeSetters.SetReconcile;
                    Updater.reconcile_impl(columnComposer, setReconcile);
                    ComposeLambdaDispatcher setModifier = NodeSetters.SetModifier;
                    Updater.set_impl_2(columnComposer, modifierMaterialize, setModifier);
                    // Nested full-width row, centred vertically, holding the panel title and the
                    // top bar.
                    UiModifier modifierFillMaxWidth = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f);
                    Measurer rowMeasurePolicy = RowLayoutHelper.rowMeasurePolicy(AnalyticsHolder.horizontalArrangement, alignmentCompanion.getCenterVertically(), composer, 54);
                    int rowKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    CompositionLocalMap rowCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    UiModifier rowModifierMaterialize = ModifierMaterializer.materialize(composer, modifierFillMaxWidth);
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    // These helpers write the same setters for the row node as were written for
                    // the column.
                    Composer rowComposer = NodeUpdater.updateComposer(composer, rowMeasurePolicy, setMeasurePolicy, rowCompositionLocalMap, setCompositionLocals);
                    FloatHashingKt.updateReconcile(rowKeyHashCode, rowComposer, setCompositeKeyHash, rowComposer, setReconcile);
                    Updater.set_impl_2(rowComposer, rowModifierMaterialize, setModifier);
                    TextComponents.Text(StringResourceLoader.stringResource(StringResources.watermark_video_font_title, composer, 0), null, ColorPalette.textColor, 0L, FontWeightValues.titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1573248, 0, 262074);
                    CollectionUtil.TopBar(actionCallback, null, false, null, null, DefaultStyles.panelIconContent, composer, 1572864, 62);
                    // Closes the row node, so the spacer and list area below become children of
                    // the column.
                    composer.endNode();
                    // 12 dp gap between the header row and the list area.
                    MediaUtils.Spacer(SizeModifiers.height(modifierCompanion, 12.0f), composer, 6);
                    // Each branch opens a replace group with its own key, so switching between
                    // empty and non-empty replaces the subtree instead of mixing their slots.
                    if (fontList.isEmpty()) {
                        composer.startReplaceGroup(-1791879493);
                        String notFoundText = StringResourceLoader.stringResource(StringResources.watermark_video_font_not_found, composer, 0);
                        long mutedColor = ColorPalette.mutedColor;
                        long textUnit = SpKt.intToTextUnit(12);
                        // Empty-list message: full width, muted colour, 12 sp.
                        TextComponents.Text(notFoundText, SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f), mutedColor, textUnit, null, null, 0L, new TextLayoutCallback(3), 0L, 0, false, 0, 0, null, composer, 25008, 0, 261096);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1791569369);
                        // Items are spaced 8 dp apart.
                        SpacedAlignedArrangement itemSpacing = new SpacedAlignedArrangement(8.0f, new CoroutineCheckKt(3));
                        // The non-short-circuit | makes every changed call run, so each input
                        // records its slot on every pass; || would skip the later slots after the
                        // first change and put the slot table out of step.
                        boolean changed = composer.changedInstance(fontList) | composer.changed(selectedFont) | composer.changed(previewText) | composer.changed(blurParamsCallback) | composer.changed(blurParamsCallback2);
                        Object rememberedContent = composer.rememberedValue();
                        // The list content lambda is rebuilt when any of the five inputs changed
                        // or nothing is stored yet; otherwise the cached instance is passed down,
                        // so the picker sees a stable object.
                        if (changed || rememberedContent == Composer.Companion_2.getEmpty()) {
                            FontFilterLambda fontListContent = new FontFilterLambda(fontList, selectedFont, previewText, blurParamsCallback, blurParamsCallback2);
                            composer.updateRememberedValue(fontListContent);
                            rememberedContent = fontListContent;
                        }
                        ComposeSaveableUtil.FontPicker(null, null, null, itemSpacing, null, null, false, null, (BlurParamsCallback) rememberedContent, composer, 24576, 495);
                        composer.endReplaceGroup();
                    }
                    // Closes the column node opened at the start of this branch.
                    composer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return INSTANCE;
            }
            default: {
                // In this branch the captures are the view model and five MutableState holders for
                // text entries, video duration, selected font, output URI and error.
                WatermarkViewModel viewModel = (WatermarkViewModel) capture1;
                MutableState textEntries$delegate = (MutableState) capture2;
                MutableState videoDurationMs$delegate = (MutableState) capture3;
                MutableState selectedFont$delegate = (MutableState) capture4;
                MutableState outputUri$delegate = (MutableState) capture5;
                MutableState error$delegate = (MutableState) capture6;
                Composer composer = (Composer) p1;
                int changedFlags = (Integer) p2;
                // Same skip rule as the first branch, with the condition written the other way
                // round.
                if (composer.shouldExecute((changedFlags & 3) != 2 ? true : falseFlag, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(867068308, changedFlags, -1, "app.elvabex.app.ui.watermark.WatermarkVideoScreen.<anonymous>.<anonymous> (WatermarkVideoScreen.kt:696)");
                    }
                    // Only a different viewModel instance rebuilds the action; the state holders
                    // captured in the first build are reused afterwards.
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object rememberedAction = composer.rememberedValue();
                    if (changedInstance || rememberedAction == Composer.Companion_2.getEmpty()) {
                        ActionLambda actionLambda = new ActionLambda(viewModel, textEntries$delegate, videoDurationMs$delegate, selectedFont$delegate, outputUri$delegate, error$delegate);
                        composer.updateRememberedValue(actionLambda);
                        rememberedAction = actionLambda;
                    }
                    // The remembered action goes to ActionButton as its first argument, and its
                    // content comes from a shared default.
                    JobFactory.ActionButton((ActionCallback) rememberedAction, null, false, null, null, null, DefaultStyles.actionButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return INSTANCE;
            }
        }
    }
}
