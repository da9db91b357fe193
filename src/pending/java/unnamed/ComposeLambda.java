/*
 * Implements a three-argument composable callback whose body is chosen by caseIndex. The four
 * captured fields hold the values a case needs, and invoke casts them, along with the scope,
 * Composer and change-flag arguments, to that case's types. Cases 0 to 6 emit UI through the
 * Composer and return Ui.INSTANCE. Any other index builds a text-cursor modifier and returns it.
 * Most cases follow the same Compose protocol: read the change bits, then skip or run; remember
 * callbacks in slots keyed by their inputs; and open and close layout nodes in strictly nested
 * pairs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Size;
import android.view.View;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Alignment$Horizontal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import app.elvabex.app.domain.model.HistogramData;

import java.util.List;

/**
 * The captured fields are untyped Objects, so each case trusts the constructor caller to have
 * stored the right types in the right order. A mismatch surfaces as a ClassCastException at that
 * case's casts, not at construction.
 */
public final class ComposeLambda implements ComposeFunction3 {
    /**
     * Selects the switch branch in invoke. Values 0 to 6 pick their own case, and every other
     * value, negative ones included, falls through to the cursor-modifier default. Because the
     * field is final, one instance always renders the same case.
     */
    public final int caseIndex;
    /**
     * The meaning of the four captured values depends on caseIndex. In case 0, first is the
     * PhotoEditViewModel, second the string passed to photoEditor, third the Context and fourth a
     * MutableState read as a boolean.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * General constructor. The caller pairs caseIndex with the field layout that the chosen case
     * casts to.
     */
    public ComposeLambda(Object first, Object second, Object third, Object fourth, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixed-layout constructor that always selects case 5. Its parameter order matches the casts
     * there: label provider first, then item content, nested composable and callback.
     */
    public ComposeLambda(SuspendFunction2 suspendFunction2, ItemContent itemContent, ComposeFunction3 composeFunction3, ActionCallback actionCallback) {
        this.caseIndex = 5;
        this.first = suspendFunction2;
        this.second = itemContent;
        this.third = composeFunction3;
        this.fourth = actionCallback;
    }

    @Override // ComposeFunction3
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        int index = this.caseIndex;
        // This factory is used by every node emission below. createNode calls it only while the
        // Composer is inserting, that is, on the first composition of that node; on recomposition
        // the existing node is reused.
        DefaultValueSupplier nodeFactory = LayoutNodes.CONSTRUCTOR;
        // Stays null unless case 0 finds a committed EditState, so photoEditor receives a null
        // reference white when nothing has been committed yet.
        ReferenceWhite referenceWhite3 = null;
        switch (index) {
            case 0:
                PhotoEditViewModel photoEditViewModel = (PhotoEditViewModel) this.first;
                String str = (String) this.second;
                Context context = (Context) this.third;
                MutableState mutableState = (MutableState) this.fourth;
                LayoutScope layoutScope = (LayoutScope) scope;
                Composer composer4 = (Composer) composerArg;
                int iIntValue = ((Integer) changedArg).intValue();
                layoutScope.getClass();
                // Bits 1 and 2 of the change flags describe the scope argument. When both are 0,
                // its state is unknown, so the Composer compares the scope and records 4 for
                // changed or 2 for unchanged. Example: flags 0 with an unchanged scope become 2.
                if ((iIntValue & 6) == 0) {
                    iIntValue |= composer4.changed(layoutScope) ? 4 : 2;
                }
                // The mask 19 keeps bit 0, the scope bits and bit 4. The group counts as unchanged
                // only when the masked value is exactly 18. shouldExecute also receives bit 0,
                // which forces a run. When it returns false, the else branch skips to the group
                // end and the previously emitted UI stays in place.
                if (composer4.shouldExecute((iIntValue & 19) != 18, iIntValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(893527268, iIntValue, -1, "app.elvabex.app.EditScreen.<anonymous> (EditScreen.kt:168)");
                    }
                    // The box fills the available size, padded according to layoutScope, with the
                    // colour scheme's background colour behind it in a rectangle shape.
                    ModifierChain modifierChainPaddingForScope = AnalyticsLogger.paddingForScope(SizeModifiers.FILL, layoutScope);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                    }
                    // The colour-scheme local is kept in a variable because the loading-failed
                    // branch reads it again for the text colour. Consuming a composition local
                    // also makes this group recompose when the theme changes.
                    ProvidableCompositionLocal providableCompositionLocal = ThemeLocals.COLOR_SCHEME;
                    ThemeColors themeColors = (ThemeColors) composer4.consume(providableCompositionLocal);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    ModifierChain modifierChainBackground = BackgroundModifiers.background(modifierChainPaddingForScope, themeColors.background, CollectionUtil.RECTANGLE);
                    // Children of this box are centred, so the placeholder, editor, failure text
                    // and overlay all share the same centre alignment.
                    NodeModifier nodeModifierBoxMeasure = BoxMeasurePolicies.boxMeasure(androidx.compose.ui.a.e.getCenter(), false);
                    // The composite key hash, the current local map and the materialized modifier
                    // are gathered before the node starts. The updater calls after
                    // startReusableNode then write them into the node.
                    int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer4, 0));
                    CompositionLocalMap currentCompositionLocalMap = composer4.getCurrentCompositionLocalMap();
                    ModifierChain modifierChainMaterialize = ModifierMaterializer.materialize(composer4, modifierChainBackground);
                    UiNodeCompanion.INSTANCE.getClass();
                    // invalidApplier reports a missing applier before any node is started, so no
                    // node is emitted without one.
                    if (composer4.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    // This start must be matched by the endNode after the overlay block. Every
                    // branch in between closes its own groups before that endNode runs, keeping
                    // groups and nodes properly nested.
                    composer4.startReusableNode();
                    if (composer4.getInserting()) {
                        composer4.createNode(nodeFactory);
                    } else {
                        composer4.useNode();
                    }
                    Composer composerUpdater = Updater.constructor_impl(composer4);
                    // Updater writes a value only when inserting or when it differs from the value
                    // stored last time, so unchanged policies, locals, hashes and modifiers cost
                    // no node update on recomposition. The modifier is set last, after the reset
                    // reconcile.
                    Updater.set_impl_2(composerUpdater, nodeModifierBoxMeasure, NodeSetters.SET_MEASURE_POLICY);
                    Updater.set_impl_2(composerUpdater, currentCompositionLocalMap, NodeSetters.SET_LOCAL_MAP);
                    Updater.set_impl_2(composerUpdater, Integer.valueOf(iHashCode), NodeSetters.SET_HASH);
                    Updater.reconcile_impl(composerUpdater, NodeSetters.RESET);
                    Updater.set_impl_2(composerUpdater, modifierChainMaterialize, NodeSetters.SET_MODIFIER);
                    // The content has three outcomes. A busy view model shows a placeholder;
                    // otherwise a loaded bitmap shows the editor; otherwise a loading-failed text.
                    // Each branch opens a replace group with its own key, so slots written by one
                    // branch are never read by another.
                    State stateIsBusy = photoEditViewModel.isBusy;
                    State state2 = photoEditViewModel.selectedUri;
                    if (((Boolean) stateIsBusy.getValue()).booleanValue()) {
                        composer4.startReplaceGroup(1717479250);
                        LoadingViews.placeholder(composer4, 0);
                        composer4.endReplaceGroup();
                    } else if (photoEditViewModel.getBitmap() != null) {
                        composer4.startReplaceGroup(1717644170);
                        Bitmap bitmap = photoEditViewModel.getBitmap();
                        // getClass() acts as a null check. It throws NullPointerException if the
                        // second getBitmap call returns null, even though the first call did not.
                        bitmap.getClass();
                        EditState editState = photoEditViewModel.getEditState();
                        CropSettings cropSettings = (CropSettings) photoEditViewModel.cropState.getValue();
                        String str2 = (String) photoEditViewModel.sourceName.getValue();
                        // z is simply the negation of isBusyFlag(), evaluated once per composition
                        // and passed to photoEditor.
                        boolean z = !photoEditViewModel.isBusyFlag();
                        EditState editState2 = (EditState) photoEditViewModel.committedState.getValue();
                        // Only the committed state's reference white is forwarded. The live
                        // editState read above is passed separately, so the two can differ while
                        // edits are uncommitted.
                        if (editState2 != null) {
                            referenceWhite3 = editState2.referenceWhite;
                        }
                        boolean zBooleanValue = ((Boolean) photoEditViewModel.showGrid.getValue()).booleanValue();
                        HistogramData histogramData = (HistogramData) photoEditViewModel.histogram.getValue();
                        String str3 = (String) photoEditViewModel.title.getValue();
                        Integer num = (Integer) photoEditViewModel.exportWidth.getValue();
                        String str4 = (String) photoEditViewModel.exportName.getValue();
                        Integer num2 = (Integer) photoEditViewModel.exportHeight.getValue();
                        Size size = (Size) photoEditViewModel.previewSize.getValue();
                        Size size2 = size;
                        // Reading each State value here subscribes this group to it. A later
                        // change to any of these values, including the captured mutableState,
                        // recomposes the editor branch.
                        boolean zBooleanValue2 = ((Boolean) mutableState.getValue()).booleanValue();
                        // Each editor callback is remembered in its own slot and rebuilt only when
                        // the view-model instance changes or the slot is still empty. Slots are
                        // read in call order, so adding, removing or reordering these remember
                        // blocks would hand each block another block's stored object.
                        boolean zChangedInstance = composer4.changedInstance(photoEditViewModel);
                        Object objRememberedValue = composer4.rememberedValue();
                        if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                            // EditLambda and EditLambda2 each take an integer tag. This branch
                            // uses tags 4, 5 and 6 for EditLambda and 7, 8 and 9 for EditLambda2,
                            // each in its own slot, so every callback is a distinct object.
                            objRememberedValue = new EditLambda(photoEditViewModel, 4);
                            composer4.updateRememberedValue(objRememberedValue);
                        }
                        BlurParamsCallback blurParamsCallback = (BlurParamsCallback) objRememberedValue;
                        boolean zChangedInstance2 = composer4.changedInstance(photoEditViewModel);
                        Object objRememberedValue2 = composer4.rememberedValue();
                        if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                            objRememberedValue2 = new EditLambda2(photoEditViewModel, 7);
                            composer4.updateRememberedValue(objRememberedValue2);
                        }
                        ActionCallback actionCallback = (ActionCallback) objRememberedValue2;
                        boolean zChangedInstance3 = composer4.changedInstance(photoEditViewModel);
                        Object objRememberedValue3 = composer4.rememberedValue();
                        if (zChangedInstance3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                            objRememberedValue3 = new EditLambda2(photoEditViewModel, 8);
                            composer4.updateRememberedValue(objRememberedValue3);
                        }
                        ActionCallback actionCallback2 = (ActionCallback) objRememberedValue3;
                        boolean zChangedInstance4 = composer4.changedInstance(photoEditViewModel);
                        Object objRememberedValue4 = composer4.rememberedValue();
                        if (zChangedInstance4 || objRememberedValue4 == Composer.Companion.getEmpty()) {
                            objRememberedValue4 = new EditLambda(photoEditViewModel, 5);
                            composer4.updateRememberedValue(objRememberedValue4);
                        }
                        BlurParamsCallback blurParamsCallback2 = (BlurParamsCallback) objRememberedValue4;
                        boolean zChangedInstance5 = composer4.changedInstance(photoEditViewModel);
                        Object objRememberedValue5 = composer4.rememberedValue();
                        if (zChangedInstance5 || objRememberedValue5 == Composer.Companion.getEmpty()) {
                            objRememberedValue5 = new EditLambda(photoEditViewModel, 6);
                            composer4.updateRememberedValue(objRememberedValue5);
                        }
                        // SizeModifiers.FILL is the editor's modifier. The integers after
                        // composer4 are passed through as flags to photoEditor, one of them taken
                        // from HistogramData.$stable.
                        JobFactory.photoEditor(bitmap, editState, blurParamsCallback, actionCallback, cropSettings, str2, z, zBooleanValue, actionCallback2, blurParamsCallback2, histogramData, str3, str, (BlurParamsCallback) objRememberedValue5, referenceWhite3, num, str4, num2, size2, zBooleanValue2, SizeModifiers.FILL, composer4, 64, HistogramData.$stable, 6);
                        // The save dialog needs both the dialog flag and a non-null selected Uri.
                        // If either is missing, an empty group with a different key is opened
                        // instead, so slot positions after this point stay the same in both cases.
                        if (((Boolean) photoEditViewModel.showSaveDialog.getValue()).booleanValue() && state2.getValue() != null) {
                            composer4.startReplaceGroup(1719325486);
                            Uri uri = (Uri) state2.getValue();
                            // Another null check. It cannot fail unless state2 changes between the
                            // test above and this read.
                            uri.getClass();
                            String str5 = (String) photoEditViewModel.saveMessage.getValue();
                            boolean zChangedInstance6 = composer4.changedInstance(photoEditViewModel);
                            Object objRememberedValue6 = composer4.rememberedValue();
                            if (zChangedInstance6 || objRememberedValue6 == Composer.Companion.getEmpty()) {
                                objRememberedValue6 = new EditLambda2(photoEditViewModel, 9);
                                composer4.updateRememberedValue(objRememberedValue6);
                            }
                            ActionCallback actionCallback3 = (ActionCallback) objRememberedValue6;
                            // The second dialog callback captures only the Context, so it is keyed
                            // on the context instance rather than on the view model.
                            boolean zChangedInstanceContext = composer4.changedInstance(context);
                            Object objRememberedValue7 = composer4.rememberedValue();
                            if (zChangedInstanceContext || objRememberedValue7 == Composer.Companion.getEmpty()) {
                                objRememberedValue7 = new AppEventHandler(context, 0);
                                composer4.updateRememberedValue(objRememberedValue7);
                            }
                            Dialogs.saveDialog(uri, str5, actionCallback3, (BlurParamsCallback) objRememberedValue7, composer4, 0);
                            composer4.endReplaceGroup();
                        } else {
                            composer4.startReplaceGroup(1720146180);
                            composer4.endReplaceGroup();
                        }
                        // Closes the bitmap-branch group after the nested dialog group has closed.
                        // The two endReplaceGroup calls must stay in this order.
                        composer4.endReplaceGroup();
                    } else {
                        composer4.startReplaceGroup(1720169895);
                        // Text colour comes from onBackground of the same colour scheme, so the
                        // failure message contrasts with the box background set above.
                        String strStringResource = UiResources.stringResource(StringIds.loading_failed, composer4, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                        }
                        ThemeColors themeColors2 = (ThemeColors) composer4.consume(providableCompositionLocal);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        TextComposables.text(strStringResource, null, themeColors2.onBackground, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262138);
                        composer4.endReplaceGroup();
                    }
                    // The overlay is emitted after the content inside the same box, so it is laid
                    // out on top of whichever branch was shown. Its absent case also gets a keyed
                    // empty group.
                    if (((Boolean) photoEditViewModel.showOverlay.getValue()).booleanValue()) {
                        composer4.startReplaceGroup(1720375177);
                        Dialogs.savingOverlay(composer4, 0);
                        composer4.endReplaceGroup();
                    } else {
                        composer4.startReplaceGroup(1720431876);
                        composer4.endReplaceGroup();
                    }
                    // Closes the box node opened by startReusableNode above.
                    composer4.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps every slot and node of this group as it was, including all
                    // remembered callbacks.
                    composer4.skipToGroupEnd();
                }
                // Cases 0 to 6 return Ui.INSTANCE as their unit result. Only the default case
                // returns a value the caller uses.
                return Ui.INSTANCE;
            case 1:
                // The three callbacks and the Context feed only the list-item builder below. None
                // of them are read directly by the layout code.
                ActionCallback actionCallback4 = (ActionCallback) this.first;
                ActionCallback actionCallback5 = (ActionCallback) this.second;
                Context context2 = (Context) this.third;
                ActionCallback actionCallback6 = (ActionCallback) this.fourth;
                DrawerScope drawerScope = (DrawerScope) scope;
                Composer composer5 = (Composer) composerArg;
                int iIntValue2 = ((Integer) changedArg).intValue();
                drawerScope.getClass();
                // The drawer scope is only null-checked and its change bits are never compared.
                // Only bits 0 and 4 decide: a masked value of 16 skips, and anything else,
                // including a forced bit 0, runs the body.
                if (composer5.shouldExecute((iIntValue2 & 17) != 16, iIntValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(75260442, iIntValue2, -1, "HomeDrawerContent.<anonymous> (HomeDrawerContent.kt:66)");
                    }
                    // The outer column fills the drawer with 16 padding on every side and aligns
                    // children to the start edge, with the shared vertical arrangement.
                    ModifierChain modifierChainPadding = AnalyticsLogger.padding(SizeModifiers.FILL, 16.0f);
                    VerticalArrangement verticalArrangement = AnalyticsLogger.VERTICAL_ARRANGEMENT;
                    Alignment$Companion alignment = androidx.compose.ui.a.e;
                    ColumnMeasurePolicy columnMeasurePolicy = LayoutHelper.rowMeasurePolicy(verticalArrangement, alignment.getStart(), composer5, 0);
                    int iHashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer5, 0));
                    CompositionLocalMap currentCompositionLocalMap2 = composer5.getCurrentCompositionLocalMap();
                    ModifierChain modifierChainMaterialize2 = ModifierMaterializer.materialize(composer5, modifierChainPadding);
                    UiNodeCompanion.INSTANCE.getClass();
                    if (composer5.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer5.startReusableNode();
                    if (composer5.getInserting()) {
                        composer5.createNode(nodeFactory);
                    } else {
                        composer5.useNode();
                    }
                    Composer composerUpdater2 = Updater.constructor_impl(composer5);
                    Updater.set_impl_2(composerUpdater2, columnMeasurePolicy, NodeSetters.SET_MEASURE_POLICY);
                    Updater.set_impl_2(composerUpdater2, currentCompositionLocalMap2, NodeSetters.SET_LOCAL_MAP);
                    Updater.set_impl_2(composerUpdater2, Integer.valueOf(iHashCode2), NodeSetters.SET_HASH);
                    Updater.reconcile_impl(composerUpdater2, NodeSetters.RESET);
                    Updater.set_impl_2(composerUpdater2, modifierChainMaterialize2, NodeSetters.SET_MODIFIER);
                    // Header first, then a divider in the outline colour with 16 padding, then the
                    // list, then the footer. Emission order is the on-screen top-to-bottom order
                    // of the column.
                    IconCache.drawerHeader(composer5, 0);
                    ModifierChain modifierChainPaddingScaled = AnalyticsLogger.paddingScaled(ModifierCompanion.INSTANCE, 0.0f, 16.0f, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                    }
                    ThemeColors themeColors3 = (ThemeColors) composer5.consume(ThemeLocals.COLOR_SCHEME);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    Dividers.divider(modifierChainPaddingScaled, 0.0f, themeColors3.outline, composer5, 6, 2);
                    // A weight of 1 with fill enabled lets the list take all height left after the
                    // header, divider and footer. Because the column fills the drawer, this keeps
                    // the footer at the bottom.
                    WeightElement weightElement = new WeightElement(1.0f, true);
                    IllegalStateCheck illegalStateCheck = new IllegalStateCheck(3);
                    ScrollOptions scrollOptions = new ScrollOptions(4.0f, illegalStateCheck);
                    // The builder is keyed on all four captured inputs. Non-short-circuit | is
                    // used so every changed call runs and consumes its slot; with ||, a true first
                    // result would skip later slot reads and misalign them.
                    boolean zChanged2 = composer5.changedInstance(context2) | composer5.changed(actionCallback6) | composer5.changed(actionCallback4) | composer5.changed(actionCallback5);
                    Object objRememberedValue8 = composer5.rememberedValue();
                    if (zChanged2 || objRememberedValue8 == Composer.Companion.getEmpty()) {
                        objRememberedValue8 = new CaptureLambda(context2, actionCallback6, actionCallback4, actionCallback5, 1);
                        composer5.updateRememberedValue(objRememberedValue8);
                    }
                    // The list receives the weighted modifier and a spacing object built from
                    // 4.0f. Its item content is the remembered builder, so a new builder is
                    // created only when one of its four keys changes.
                    ExifUtils.lazyColumn(weightElement, null, null, scrollOptions, null, null, false, null, (BlurParamsCallback) objRememberedValue8, composer5, 24576);
                    // Footer box: it fills the column width and centres its single text child.
                    ModifierChain modifierChainFillWidth = SizeModifiers.fillWidth(ModifierCompanion.INSTANCE, 1.0f);
                    NodeModifier nodeModifierBoxMeasure2 = BoxMeasurePolicies.boxMeasure(alignment.getCenter(), false);
                    int iHashCode3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer5, 0));
                    CompositionLocalMap currentCompositionLocalMap3 = composer5.getCurrentCompositionLocalMap();
                    ModifierChain modifierChainMaterialize3 = ModifierMaterializer.materialize(composer5, modifierChainFillWidth);
                    if (composer5.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer5.startReusableNode();
                    if (composer5.getInserting()) {
                        composer5.createNode(nodeFactory);
                    } else {
                        composer5.useNode();
                    }
                    // initNode and setHashAndReconcile receive the same values the explicit
                    // sequence above writes: measure policy, local map, key hash and the reset
                    // reconcile. The modifier is then set last.
                    Composer composerH = ComposerHelpers.initNode(composer5, nodeModifierBoxMeasure2, NodeSetters.SET_MEASURE_POLICY, currentCompositionLocalMap3, NodeSetters.SET_LOCAL_MAP);
                    ComposerHelpers.setHashAndReconcile(iHashCode3, composerH, NodeSetters.SET_HASH, composerH, NodeSetters.RESET);
                    Updater.set_impl_2(composerH, modifierChainMaterialize3, NodeSetters.SET_MODIFIER);
                    // The footer text is the label_version resource with a fixed literal suffix
                    // appended, resolved on each composition of this group.
                    String strR = ComposerHelpers.concat(UiResources.stringResource(StringIds.label_version, composer5, 0), " 1.1.8");
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 6, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)");
                    }
                    TypeScale typeScale = (TypeScale) composer5.consume(TypographyLocals.LOCAL_TYPOGRAPHY);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    TextAppearance textStyle = typeScale.bodySmall;
                    // Uses the bodySmall style from the typography local and the onSurface colour
                    // from ColorPalette, not from the consumed colour scheme.
                    TextComposables.text(strR, null, ColorPalette.onSurface, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer5, 384, 0, 131066);
                    // The first endNode closes the footer box and the second closes the column.
                    // Dropping or swapping either would leave the node tree unbalanced.
                    composer5.endNode();
                    composer5.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Ui.INSTANCE;
            case 2:
                // This lazy-layout body runs on every invocation. It has no shouldExecute check,
                // and the flags are only forwarded to tracing.
                PrefetchState prefetchState = (PrefetchState) this.first;
                ModifierChain modifierChain2 = (ModifierChain) this.second;
                LayoutMeasureCallback measureCallback = (LayoutMeasureCallback) this.third;
                State itemProviderState = (State) this.fourth;
                SaveableStateHolder saveableStateHolder = (SaveableStateHolder) scope;
                Composer composer6 = (Composer) composerArg;
                int iIntValue3 = ((Integer) changedArg).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-933153643, iIntValue3, -1, "androidx.compose.foundation.lazy.layout.LazyLayout.<anonymous> (LazyLayout.kt:115)");
                }
                // Both holders are remembered without keys, so they are created on first
                // composition and kept while this group stays in the composition. The prefetch
                // holder wraps the state holder, so it must be built second.
                Object objRememberedValue9 = composer6.rememberedValue();
                if (objRememberedValue9 == Composer.Companion.getEmpty()) {
                    objRememberedValue9 = new LazyStateHolder(saveableStateHolder, new StateLambda(itemProviderState, 2));
                    composer6.updateRememberedValue(objRememberedValue9);
                }
                LazyStateHolder lazyStateHolder2 = (LazyStateHolder) objRememberedValue9;
                Object objRememberedValue10 = composer6.rememberedValue();
                if (objRememberedValue10 == Composer.Companion.getEmpty()) {
                    objRememberedValue10 = new PrefetchHolder(new LazyPrefetch(lazyStateHolder2));
                    composer6.updateRememberedValue(objRememberedValue10);
                }
                PrefetchHolder prefetchHolder2 = (PrefetchHolder) objRememberedValue10;
                // Prefetching is wired up only when a PrefetchState is given. The null case opens
                // an empty group with its own key, so the slots used later line up in both cases.
                if (prefetchState != null) {
                    composer6.startReplaceGroup(1743490539);
                    composer6.startReplaceGroup(887527095);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1141871251, 0, -1, "androidx.compose.foundation.lazy.layout.rememberDefaultPrefetchScheduler (PrefetchScheduler.android.kt:36)");
                    }
                    // When Build.FINGERPRINT is exactly the literal checked here, a no-op
                    // scheduler is remembered once. Otherwise a scheduler bound to the host view
                    // is used.
                    String str6 = Build.FINGERPRINT;
                    PrefetchExecutor prefetchScheduler;
                    if (str6 != null && str6.equals("robolectric")) {
                        composer6.startReplaceGroup(1345548711);
                        Object objRememberedValue11 = composer6.rememberedValue();
                        if (objRememberedValue11 == Composer.Companion.getEmpty()) {
                            objRememberedValue11 = new NoopPrefetchScheduler();
                            composer6.updateRememberedValue(objRememberedValue11);
                        }
                        prefetchScheduler = (NoopPrefetchScheduler) objRememberedValue11;
                        composer6.endReplaceGroup();
                    } else {
                        composer6.startReplaceGroup(1345729441);
                        View view = (View) composer6.consume(AndroidCompositionLocals_androidKt.getLocalView());
                        boolean zChanged3 = composer6.changed(view);
                        Object objRememberedValue12 = composer6.rememberedValue();
                        // The scheduler is stored as a view tag, so every lazy layout hosted by
                        // the same view shares one instance. The lookup reruns only when the
                        // consumed view changes.
                        if (zChanged3 || objRememberedValue12 == Composer.Companion.getEmpty()) {
                            // Reuse a scheduler already attached to the view, otherwise attach a new one
                            Object tag = view.getTag(ViewIds.compose_prefetch_scheduler);
                            PrefetchExecutor existingScheduler = tag instanceof PrefetchExecutor ? (PrefetchExecutor) tag : null;
                            if (existingScheduler == null) {
                                ViewPrefetchScheduler viewPrefetchScheduler = new ViewPrefetchScheduler(view);
                                view.setTag(ViewIds.compose_prefetch_scheduler, viewPrefetchScheduler);
                                objRememberedValue12 = viewPrefetchScheduler;
                            } else {
                                objRememberedValue12 = existingScheduler;
                            }
                            composer6.updateRememberedValue(objRememberedValue12);
                        }
                        prefetchScheduler = (PrefetchExecutor) objRememberedValue12;
                        composer6.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    composer6.endReplaceGroup();
                    // The effect keys match the changed checks. A new state, holder or scheduler
                    // disposes the previous effect and starts a new one built from the current
                    // four objects.
                    Object[] objArr = {prefetchState, lazyStateHolder2, prefetchHolder2, prefetchScheduler};
                    boolean zChanged4 = composer6.changed(prefetchState) | composer6.changedInstance(lazyStateHolder2) | composer6.changedInstance(prefetchHolder2) | composer6.changedInstance(prefetchScheduler);
                    Object objRememberedValue13 = composer6.rememberedValue();
                    if (zChanged4 || objRememberedValue13 == Composer.Companion.getEmpty()) {
                        CaptureLambda effectLambda = new CaptureLambda(prefetchState, lazyStateHolder2, prefetchHolder2, prefetchScheduler, 4);
                        composer6.updateRememberedValue(effectLambda);
                        objRememberedValue13 = effectLambda;
                    }
                    EffectsKt.DisposableEffect(objArr, (BlurParamsCallback) objRememberedValue13, composer6, 0);
                    composer6.endReplaceGroup();
                } else {
                    composer6.startReplaceGroup(1744076749);
                    composer6.endReplaceGroup();
                }
                int defaultValue = Constants.DEFAULT;
                if (prefetchState != null) {
                    // The incoming modifier gets a KeyedModifier for the prefetch state appended.
                    // The null test falls back to the original chain if then ever yields null.
                    ModifierChain modifierChainThen = modifierChain2.then(new KeyedModifier(prefetchState));
                    if (modifierChainThen != null) {
                        modifierChain2 = modifierChainThen;
                    }
                }
                // The measure callback pairs the state holder with the caller's measure callback.
                // It is rebuilt when either changes, so subcomposeLayout always measures with the
                // current policy.
                boolean zChanged5 = composer6.changed(lazyStateHolder2) | composer6.changed(measureCallback);
                Object objRememberedValue14 = composer6.rememberedValue();
                if (zChanged5 || objRememberedValue14 == Composer.Companion.getEmpty()) {
                    objRememberedValue14 = new ProgressCallback(11, lazyStateHolder2, measureCallback);
                    composer6.updateRememberedValue(objRememberedValue14);
                }
                // Items are subcomposed through prefetchHolder, so composition done ahead of time
                // by prefetching and composition during measure go through the same holder.
                CollectionUtil.subcomposeLayout(prefetchHolder2, modifierChain2, (SuspendFunction2) objRememberedValue14, composer6, 8);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Ui.INSTANCE;
            case 3:
                State state3 = (State) this.first;
                CoroutineScopeRef coroutineScopeRef = (CoroutineScopeRef) this.second;
                SettingsStore settingsStore = (SettingsStore) this.third;
                State state4 = (State) this.fourth;
                LayoutScope layoutScope2 = (LayoutScope) scope;
                Composer composer7 = (Composer) composerArg;
                int iIntValue4 = ((Integer) changedArg).intValue();
                layoutScope2.getClass();
                if ((iIntValue4 & 6) == 0) {
                    iIntValue4 |= composer7.changed(layoutScope2) ? 4 : 2;
                }
                if (composer7.shouldExecute((iIntValue4 & 19) != 18, iIntValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1090047872, iIntValue4, -1, "app.elvabex.app.ui.home.SettingsScreen.<anonymous> (SettingsScreen.kt:72)");
                    }
                    // The settings list fills the scope area with 16 padding. Its spacing object
                    // is built from 8.0f, against 4.0f in the drawer.
                    ModifierChain modifierChainPadding2 = AnalyticsLogger.padding(AnalyticsLogger.paddingForScope(SizeModifiers.FILL, layoutScope2), 16.0f);
                    ScrollOptions scrollOptions2 = new ScrollOptions(8.0f, new IllegalStateCheck(3));
                    // The item builder is keyed on the two States by changed and on the scope
                    // reference and store by changedInstance. All four checks run, so slot reads
                    // stay aligned.
                    boolean zChanged6 = composer7.changed(state3) | composer7.changedInstance(coroutineScopeRef) | composer7.changedInstance(settingsStore) | composer7.changed(state4);
                    Object objRememberedValue15 = composer7.rememberedValue();
                    if (zChanged6 || objRememberedValue15 == Composer.Companion.getEmpty()) {
                        CaptureLambda captureLambda2 = new CaptureLambda(coroutineScopeRef, settingsStore, state3, state4, 7);
                        composer7.updateRememberedValue(captureLambda2);
                        objRememberedValue15 = captureLambda2;
                    }
                    ExifUtils.lazyColumn(modifierChainPadding2, null, null, scrollOptions2, null, null, false, null, (BlurParamsCallback) objRememberedValue15, composer7, 24576);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return Ui.INSTANCE;
            case 4:
                Bitmap bitmap2 = (Bitmap) this.first;
                String str7 = (String) this.second;
                ActionCallback actionCallback8 = (ActionCallback) this.third;
                ActionCallback actionCallback9 = (ActionCallback) this.fourth;
                LayoutScope layoutScope3 = (LayoutScope) scope;
                Composer composer8 = (Composer) composerArg;
                int iIntValue5 = ((Integer) changedArg).intValue();
                layoutScope3.getClass();
                if ((iIntValue5 & 6) == 0) {
                    iIntValue5 |= composer8.changed(layoutScope3) ? 4 : 2;
                }
                if (composer8.shouldExecute((iIntValue5 & 19) != 18, iIntValue5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-631540059, iIntValue5, -1, "app.elvabex.app.ui.export.SharePreviewScreen.<anonymous> (SharePreviewScreen.kt:73)");
                    }
                    FillModifier fillModifier = SizeModifiers.FILL;
                    // The column fills the scope area with 16 padding and centres its children
                    // horizontally. Flag 48 is passed through to the policy helper.
                    ModifierChain modifierChainPadding3 = AnalyticsLogger.padding(AnalyticsLogger.paddingForScope(fillModifier, layoutScope3), 16.0f);
                    Alignment$Companion alignment2 = androidx.compose.ui.a.e;
                    Alignment$Horizontal centerHorizontally = alignment2.getCenterHorizontally();
                    ColumnMeasurePolicy columnMeasurePolicy2 = LayoutHelper.rowMeasurePolicy(AnalyticsLogger.VERTICAL_ARRANGEMENT, centerHorizontally, composer8, 48);
                    int iHashCode4 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer8, 0));
                    CompositionLocalMap currentCompositionLocalMap4 = composer8.getCurrentCompositionLocalMap();
                    ModifierChain modifierChainMaterialize4 = ModifierMaterializer.materialize(composer8, modifierChainPadding3);
                    UiNodeCompanion.INSTANCE.getClass();
                    if (composer8.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer8.startReusableNode();
                    if (composer8.getInserting()) {
                        composer8.createNode(nodeFactory);
                    } else {
                        composer8.useNode();
                    }
                    Composer composerUpdater3 = Updater.constructor_impl(composer8);
                    Updater.set_impl_2(composerUpdater3, columnMeasurePolicy2, NodeSetters.SET_MEASURE_POLICY);
                    Updater.set_impl_2(composerUpdater3, currentCompositionLocalMap4, NodeSetters.SET_LOCAL_MAP);
                    Updater.set_impl_2(composerUpdater3, Integer.valueOf(iHashCode4), NodeSetters.SET_HASH);
                    Updater.reconcile_impl(composerUpdater3, NodeSetters.RESET);
                    Updater.set_impl_2(composerUpdater3, modifierChainMaterialize4, NodeSetters.SET_MODIFIER);
                    // The preview box takes the remaining column height and full width. clip is
                    // applied before background, so the primaryContainer background is drawn
                    // inside the rounded 8 shape.
                    ModifierChain modifierChainBackground2 = BackgroundModifiers.background(ClipModifiers.clip(SizeModifiers.fillWidth(new WeightElement(1.0f, true), 1.0f), RoundedShapes.rounded(8.0f)), ColorPalette.primaryContainer, CollectionUtil.RECTANGLE);
                    NodeModifier nodeModifierBoxMeasure3 = BoxMeasurePolicies.boxMeasure(alignment2.getTopStart(), false);
                    int iHashCode5 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer8, 0));
                    CompositionLocalMap currentCompositionLocalMap5 = composer8.getCurrentCompositionLocalMap();
                    ModifierChain modifierChainMaterialize5 = ModifierMaterializer.materialize(composer8, modifierChainBackground2);
                    if (composer8.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer8.startReusableNode();
                    if (composer8.getInserting()) {
                        composer8.createNode(nodeFactory);
                    } else {
                        composer8.useNode();
                    }
                    Composer composerH2 = ComposerHelpers.initNode(composer8, nodeModifierBoxMeasure3, NodeSetters.SET_MEASURE_POLICY, currentCompositionLocalMap5, NodeSetters.SET_LOCAL_MAP);
                    ComposerHelpers.setHashAndReconcile(iHashCode5, composerH2, NodeSetters.SET_HASH, composerH2, NodeSetters.RESET);
                    Updater.set_impl_2(composerH2, modifierChainMaterialize5, NodeSetters.SET_MODIFIER);
                    // The image is drawn only when a bitmap was captured, cropped to fill the box,
                    // with a content description from cd_preview. A null bitmap leaves the box
                    // empty under its own group key.
                    if (bitmap2 != null) {
                        composer8.startReplaceGroup(-1439714952);
                        UiResources.image(new BitmapImagePainter(bitmap2), UiResources.stringResource(StringIds.cd_preview, composer8, 0), fillModifier, ImageScales.CROP, composer8, 24960);
                        composer8.endReplaceGroup();
                    } else {
                        composer8.startReplaceGroup(-1439398783);
                        composer8.endReplaceGroup();
                    }
                    composer8.endNode();
                    // Spacing of 24, then 8 between buttons and 32 around the action row, fixes
                    // the vertical and horizontal gaps between sections.
                    Spacers.spacer(SizeModifiers.height(ModifierCompanion.INSTANCE, 24.0f), composer8, 6);
                    ArrangementHorizontal arrangementHorizontal = AnalyticsLogger.ROW_ARRANGEMENT;
                    ModifierChain modifierChainFillWidth3 = SizeModifiers.fillWidth(ModifierCompanion.INSTANCE, 1.0f);
                    RowLayoutPolicy rowLayoutPolicy = RowMeasurePolicies.rowMeasure(arrangementHorizontal, alignment2.getTop(), composer8, 6);
                    int iHashCode6 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer8, 0));
                    CompositionLocalMap currentCompositionLocalMap6 = composer8.getCurrentCompositionLocalMap();
                    ModifierChain modifierChainMaterialize6 = ModifierMaterializer.materialize(composer8, modifierChainFillWidth3);
                    if (composer8.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer8.startReusableNode();
                    if (composer8.getInserting()) {
                        composer8.createNode(nodeFactory);
                    } else {
                        composer8.useNode();
                    }
                    Composer composerSetupNode = RowComposerHelpers.initNode(composer8, rowLayoutPolicy, NodeSetters.SET_MEASURE_POLICY, currentCompositionLocalMap6, NodeSetters.SET_LOCAL_MAP);
                    ComposerHelpers.setHashAndReconcile(iHashCode6, composerSetupNode, NodeSetters.SET_HASH, composerSetupNode, NodeSetters.RESET);
                    Updater.set_impl_2(composerSetupNode, modifierChainMaterialize6, NodeSetters.SET_MODIFIER);
                    // Each of the three buttons gets an unkeyed remembered NoopLambda(23). It is
                    // created once per slot and kept, so the three buttons hold three separate but
                    // equivalent callbacks.
                    Object objRememberedValue16 = composer8.rememberedValue();
                    if (objRememberedValue16 == Composer.Companion.getEmpty()) {
                        objRememberedValue16 = new NoopLambda(23);
                        composer8.updateRememberedValue(objRememberedValue16);
                    }
                    Buttons.button((ActionCallback) objRememberedValue16, ButtonStyles.primary, null, false, null, null, null, null, composer8, 54, 0);
                    Spacers.spacer(SizeModifiers.width(ModifierCompanion.INSTANCE, 8.0f), composer8, 6);
                    Object objRememberedValue17 = composer8.rememberedValue();
                    if (objRememberedValue17 == Composer.Companion.getEmpty()) {
                        objRememberedValue17 = new NoopLambda(23);
                        composer8.updateRememberedValue(objRememberedValue17);
                    }
                    // The middle button's content is a remembered composable lambda that renders
                    // str7 through TitleLambda. The outer buttons use the primary and secondary
                    // styles instead.
                    Buttons.button((ActionCallback) objRememberedValue17, ComposableLambdaKt.rememberComposableLambda(1284574233, true, new TitleLambda(str7, 1), composer8, 54), null, false, null, null, null, null, composer8, 54, 0);
                    Spacers.spacer(SizeModifiers.width(ModifierCompanion.INSTANCE, 8.0f), composer8, 6);
                    Object objRememberedValue18 = composer8.rememberedValue();
                    if (objRememberedValue18 == Composer.Companion.getEmpty()) {
                        objRememberedValue18 = new NoopLambda(23);
                        composer8.updateRememberedValue(objRememberedValue18);
                    }
                    Buttons.button((ActionCallback) objRememberedValue18, ButtonStyles.secondary, null, false, null, null, null, null, composer8, 54, 0);
                    composer8.endNode();
                    Spacers.spacer(SizeModifiers.height(ModifierCompanion.INSTANCE, 32.0f), composer8, 6);
                    ModifierChain modifierChainFillWidth4 = SizeModifiers.fillWidth(ModifierCompanion.INSTANCE, 1.0f);
                    // The second row uses the action-row arrangement and holds the save and share
                    // items.
                    RowLayoutPolicy rowLayoutPolicy2 = RowMeasurePolicies.rowMeasure(AnalyticsLogger.ACTION_ROW_ARRANGEMENT, alignment2.getTop(), composer8, 6);
                    int iHashCode7 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer8, 0));
                    CompositionLocalMap currentCompositionLocalMap7 = composer8.getCurrentCompositionLocalMap();
                    ModifierChain modifierChainMaterialize7 = ModifierMaterializer.materialize(composer8, modifierChainFillWidth4);
                    if (composer8.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer8.startReusableNode();
                    if (composer8.getInserting()) {
                        composer8.createNode(nodeFactory);
                    } else {
                        composer8.useNode();
                    }
                    Composer composerSetupNode2 = RowComposerHelpers.initNode(composer8, rowLayoutPolicy2, NodeSetters.SET_MEASURE_POLICY, currentCompositionLocalMap7, NodeSetters.SET_LOCAL_MAP);
                    ComposerHelpers.setHashAndReconcile(iHashCode7, composerSetupNode2, NodeSetters.SET_HASH, composerSetupNode2, NodeSetters.RESET);
                    Updater.set_impl_2(composerSetupNode2, modifierChainMaterialize7, NodeSetters.SET_MODIFIER);
                    // The icon is built once and cached
                    VectorIcon imageVector = Spacers.saveAltIcon;
                    // The vector is 24 by 24 with a 24 by 24 viewport. It has one path filled with
                    // a solid onSurfaceVariant brush, and the shape is two closed subpaths in that
                    // viewport.
                    if (imageVector == null) {
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.SaveAlt", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = PathFillTypes.NON_ZERO;
                        SolidColorBrush solidColorBrush = new SolidColorBrush(ColorPalette.onSurfaceVariant);
                        VectorPathBuilder pathBuilder = new VectorPathBuilder();
                        pathBuilder.moveTo(19.0f, 12.0f);
                        pathBuilder.verticalLineToRelative(7.0f);
                        pathBuilder.lineTo(5.0f, 19.0f);
                        pathBuilder.verticalLineToRelative(-7.0f);
                        pathBuilder.lineTo(3.0f, 12.0f);
                        pathBuilder.verticalLineToRelative(7.0f);
                        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.horizontalLineToRelative(14.0f);
                        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.verticalLineToRelative(-7.0f);
                        pathBuilder.horizontalLineToRelative(-2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(13.0f, 12.67f);
                        pathBuilder.lineToRelative(2.59f, -2.58f);
                        pathBuilder.lineTo(17.0f, 11.5f);
                        pathBuilder.lineToRelative(-5.0f, 5.0f);
                        pathBuilder.lineToRelative(-5.0f, -5.0f);
                        pathBuilder.lineToRelative(1.41f, -1.41f);
                        pathBuilder.lineTo(11.0f, 12.67f);
                        pathBuilder.lineTo(11.0f, 3.0f);
                        pathBuilder.horizontalLineToRelative(2.0f);
                        pathBuilder.close();
                        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidColorBrush);
                        imageVector = imageVectorBuilder.build();
                        Spacers.saveAltIcon = imageVector;
                    }
                    // The save and share items call the captured third and fourth callbacks. Their
                    // labels come from string resources, and the share icon is supplied by
                    // ExifUtils.
                    ActionItemsKt.actionItem(0, actionCallback8, imageVector, composer8, UiResources.stringResource(StringIds.save_to_gallery, composer8, 0));
                    ActionItemsKt.actionItem(0, actionCallback9, ExifUtils.shareIcon(), composer8, UiResources.stringResource(StringIds.share, composer8, 0));
                    // Closes the action row. The next endNode, after the last spacer, closes the
                    // outer column. That makes four endNode calls for four started nodes.
                    composer8.endNode();
                    Spacers.spacer(SizeModifiers.height(ModifierCompanion.INSTANCE, 32.0f), composer8, 6);
                    composer8.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return Ui.INSTANCE;
            case 5:
                SuspendFunction2 labelProvider = (SuspendFunction2) this.first;
                ItemContent itemContent = (ItemContent) this.second;
                ComposeFunction3 composeFunction3 = (ComposeFunction3) this.third;
                ActionCallback actionCallback10 = (ActionCallback) this.fourth;
                ItemScope itemScope = (ItemScope) scope;
                Composer composer9 = (Composer) composerArg;
                int iIntValue6 = ((Integer) changedArg).intValue();
                if ((iIntValue6 & 6) == 0) {
                    iIntValue6 |= composer9.changed(itemScope) ? 4 : 2;
                }
                if (composer9.shouldExecute((iIntValue6 & 19) != 18, iIntValue6 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1789283891, iIntValue6, -1, "androidx.compose.foundation.contextmenu.ContextMenuScope.item.<anonymous> (ContextMenuUi.kt:297)");
                    }
                    // The label is computed by invoking the provider as a composable with flags 0,
                    // so it can read resources or state on each run.
                    String str8 = (String) labelProvider.invoke(composer9, 0);
                    // A blank label fails immediately with the given message, before any content
                    // is emitted.
                    if (StringChecks.isBlank(str8)) {
                        Checks.fail("Label must not be blank");
                    }
                    // The scope's change bits are moved from bits 1 to 3 into bits 10 to 12, the
                    // slot for the fourth argument. Example: flags 4 (scope changed) become 4 << 9
                    // = 2048, and 2048 & 7168 = 2048. The enabled argument is always TRUE here.
                    itemContent.content.invoke(ModifierCompanion.INSTANCE, str8, Boolean.TRUE, itemScope, composeFunction3, actionCallback10, composer9, Integer.valueOf((iIntValue6 << 9) & 7168));
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                return Ui.INSTANCE;
            case 6:
                PermissionViewModel permissionViewModel = (PermissionViewModel) this.first;
                State state5 = (State) this.second;
                State state6 = (State) this.third;
                State state7 = (State) this.fourth;
                HomeColumnScope homeColumnScope = (HomeColumnScope) scope;
                Composer composer10 = (Composer) composerArg;
                int iIntValue7 = ((Integer) changedArg).intValue();
                homeColumnScope.getClass();
                // As in the drawer, only bits 0 and 4 decide. The scope is null-checked but never
                // compared.
                if (composer10.shouldExecute((iIntValue7 & 17) != 16, iIntValue7 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1877997681, iIntValue7, -1, "app.elvabex.app.ui.home.HomeContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:431)");
                    }
                    // Loaded with a non-empty list shows the album list. Loaded but empty shows
                    // the "no albums found" text with 8 padding. Not loaded shows nothing. Each
                    // outcome has its own group key.
                    if (((Boolean) state5.getValue()).booleanValue() && !((List) state6.getValue()).isEmpty()) {
                        composer10.startReplaceGroup(-1184844867);
                        List list = (List) state6.getValue();
                        String str9 = (String) state7.getValue();
                        boolean zChangedInstance7 = composer10.changedInstance(permissionViewModel);
                        Object objRememberedValue19 = composer10.rememberedValue();
                        if (zChangedInstance7 || objRememberedValue19 == Composer.Companion.getEmpty()) {
                            // The album callback captures only the view model, so it is rebuilt
                            // only when a different view-model instance arrives.
                            objRememberedValue19 = new AlbumLambda(permissionViewModel, 0);
                            composer10.updateRememberedValue(objRememberedValue19);
                        }
                        AlbumLists.albumList(list, str9, (BlurParamsCallback) objRememberedValue19, composer10, 0);
                        composer10.endReplaceGroup();
                    } else if (((Boolean) state5.getValue()).booleanValue()) {
                        composer10.startReplaceGroup(-1184548910);
                        TextComposables.text(UiResources.stringResource(StringIds.no_albums_found, composer10, 0), AnalyticsLogger.padding(ModifierCompanion.INSTANCE, 8.0f), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 48, 0, 262140);
                        composer10.endReplaceGroup();
                    } else {
                        composer10.startReplaceGroup(-1184424941);
                        composer10.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer10.skipToGroupEnd();
                }
                return Ui.INSTANCE;
            default:
                // Any caseIndex outside 0 to 6 lands here. The scope argument is the incoming
                // modifier, and the result is a modifier rather than Ui.INSTANCE.
                SolidColorBrush solidColorBrush2 = (SolidColorBrush) this.first;
                FocusTracker focusTracker = (FocusTracker) this.second;
                CursorParams cursorParams = (CursorParams) this.third;
                long colorValue = cursorParams.colorValue;
                FieldTextState textFieldState = (FieldTextState) this.fourth;
                ModifierChain modifierChain3 = (ModifierChain) scope;
                Composer composer = (Composer) composerArg;
                int iIntValue8 = ((Integer) changedArg).intValue();
                // The whole body is wrapped in one replace group. It is closed just before
                // returning, after the trace end.
                composer.startReplaceGroup(-84507373);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-84507373, iIntValue8, -1, "androidx.compose.foundation.text.cursor.<anonymous> (TextFieldCursor.kt:46)");
                }
                // The blink state is keyed on the cursor-blink setting, so toggling that setting
                // replaces it with a fresh one.
                boolean zBooleanValue3 = ((Boolean) composer.consume(CompositionLocalsKt.getLocalCursorBlinkEnabled())).booleanValue();
                boolean zChanged7 = composer.changed(zBooleanValue3);
                Object objRememberedValue20 = composer.rememberedValue();
                if (zChanged7 || objRememberedValue20 == Composer.Companion.getEmpty()) {
                    objRememberedValue20 = new BlinkState(zBooleanValue3);
                    composer.updateRememberedValue(objRememberedValue20);
                }
                BlinkState blinkState2 = (BlinkState) objRememberedValue20;
                // z2 is true when the brush colour is any value other than 16L.
                boolean z2 = solidColorBrush2.color != 16L;
                ModifierChain resolvePreferredImageLabel = ModifierCompanion.INSTANCE;
                // The cursor is drawn only when all four checks pass: the window is focused, the
                // field is focused, colorValue is specified and z2 holds. Otherwise the result
                // stays ModifierCompanion.INSTANCE, not the incoming modifierChain3.
                if (composer.consume(CompositionLocalsKt.getLocalWindowInfo()).isWindowFocused() && focusTracker.isFocused() && PackedOffset.isSpecified(colorValue) && z2) {
                    composer.startReplaceGroup(-707487962);
                    EffectKey effectKey = cursorParams.key;
                    PackedOffset offset = new PackedOffset(colorValue);
                    boolean zChangedInstance8 = composer.changedInstance(blinkState2);
                    Object objRememberedValue21 = composer.rememberedValue();
                    if (zChangedInstance8 || objRememberedValue21 == Composer.Companion.getEmpty()) {
                        objRememberedValue21 = new SuspendProcessingJob(blinkState2, null, 16);
                        composer.updateRememberedValue(objRememberedValue21);
                    }
                    // The blink job is keyed on the cursor key and the offset, so it restarts
                    // whenever either changes.
                    EffectsKt.LaunchedEffect(effectKey, offset, (SuspendFunction2) objRememberedValue21, composer, 0);
                    // The draw callback depends on five inputs, and any change rebuilds it. All
                    // five checks run, so the slot layout stays fixed.
                    boolean zChangedInstance9 = composer.changedInstance(blinkState2) | composer.changedInstance(textFieldState) | composer.changed(cursorParams) | composer.changedInstance(focusTracker) | composer.changed(solidColorBrush2);
                    Object objRememberedValue22 = composer.rememberedValue();
                    if (zChangedInstance9 || objRememberedValue22 == Composer.Companion.getEmpty()) {
                        objRememberedValue22 = new CursorLambda(blinkState2, textFieldState, cursorParams, focusTracker, solidColorBrush2, 5);
                        composer.updateRememberedValue(objRememberedValue22);
                    }
                    // drawCursor is applied to the incoming chain, so the returned modifier keeps
                    // what modifierChain3 already held.
                    resolvePreferredImageLabel = CursorModifiers.drawCursor(modifierChain3, (BlurParamsCallback) objRememberedValue22);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-705473241);
                    composer.endReplaceGroup();
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return resolvePreferredImageLabel;
        }
    }
}
