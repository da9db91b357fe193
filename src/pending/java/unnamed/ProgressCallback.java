/*
 * Packs twenty small two-argument callbacks into one class: the constructor stores a case number
 * and two captured objects, and invoke switches on that number to decide how to cast the captured
 * values and its two call arguments. Most cases are composable bodies that take a Composer and an
 * integer of change flags, decide whether to run or skip, and wrap their work in trace events only
 * while tracing is active. Other cases update a semantics list, measure subcomposed content,
 * attach a composition to a layout node, build text-classification menu entries, format a progress
 * message and react to a permission result. Cases 1 and 2 work together, because case 1 builds a
 * case-2 instance for the content it subcomposes. Cases 1, 7, 11 and 16 return the result of a
 * delegated call, and every other case returns the unit singleton.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.textclassifier.TextClassification;
import android.widget.Toast;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.GapComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Alignment$Vertical;
import androidx.compose.ui.platform.SemanticsNodeCopy;

import app.elvabex.app.domain.model.HistogramData;

import java.util.ArrayList;
import java.util.List;

// Two-argument lambda whose body is selected by classId; first and second are the captured values.
public final class ProgressCallback implements SuspendFunction2 {
    /**
     * Selects the branch of invoke. Any value outside 0 to 18 falls through to the default branch,
     * which expects both captured objects to be MutableState instances.
     */
    public final int classId;
    /**
     * First captured value. Its real type depends on classId, and a mismatched pair makes the cast
     * inside invoke throw ClassCastException on the first call rather than at construction.
     */
    public final Object first;
    /**
     * Second captured value, cast per case in the same way as first. In cases 9 and 13 it holds
     * the composable content that the case runs.
     */
    public final Object second;

    /**
     * Stores the three values without any checks. Callers must pass objects whose types match the
     * casts in the chosen case of invoke.
     */
    public ProgressCallback(int i, Object obj, Object obj2) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Interprets arg1 and arg2 by case. Composable cases receive a Composer and an Integer of
     * change flags, measure cases receive a scope and a ConstraintsHolder, and the rest receive
     * domain values such as an index, a flag or a Context.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int i = this.classId;
        UnitValue unitValue = UnitValue.INSTANCE;
        // Always true. It serves as the "parameters changed" answer passed to shouldExecute, so a
        // case runs whenever the low flag bits do not equal 2.
        boolean z = true;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                SemanticsNodeCopy semanticsNodeCopy = (SemanticsNodeCopy) first;
                SemanticsHolder semanticsHolder = (SemanticsHolder) second;
                int intValue = ((Integer) arg1).intValue();
                SemanticsItem semanticsItem = (SemanticsItem) arg2;
                // Case 0 appends the item at index arg1 only when its id is not already among the
                // copied node's children. A duplicate id therefore adds nothing and does not
                // notify the listener.
                if (!semanticsNodeCopy.getChildren().contains(semanticsItem.id)) {
                    semanticsHolder.appendNode(semanticsItem, intValue);
                    // The listener is told of the change only after appendNode has run, so it
                    // always sees the list with the new item already in place.
                    semanticsHolder.listener.onChanged(unitValue);
                }
                return unitValue;
            case 1:
                NodeModifier nodeModifier = (NodeModifier) first;
                ComposeFunction3 composeFunction3 = (ComposeFunction3) second;
                MeasureScope2 measureScope = (MeasureScope2) arg1;
                ConstraintsHolder constraintsHolder = (ConstraintsHolder) arg2;
                // Pairs the measure scope with the incoming constraints so the content lambda can
                // read the size limits it is being measured under.
                ConstrainedBoxScope constrainedBoxScope = new ConstrainedBoxScope(measureScope, constraintsHolder.constraints);
                // Subcomposes under the unit value as slot id, using a composable lambda that runs
                // case 2 with the same content and scope, then measures the produced children
                // against the original constraints and returns that result.
                return nodeModifier.measure_3p2s80s(measureScope, measureScope.subcompose(unitValue, ComposableLambdaKt.composableLambdaInstance(-431986394, true, new ProgressCallback(2, composeFunction3, constrainedBoxScope))), constraintsHolder.constraints);
            case 2:
                ComposeFunction3 composeFunction32 = (ComposeFunction3) first;
                ConstrainedBoxScope constrainedBoxScope2 = (ConstrainedBoxScope) second;
                Composer composer = (Composer) arg1;
                int intValue2 = ((Integer) arg2).intValue();
                // shouldExecute receives false only when the low two flag bits equal 2. For
                // example, flags 2 give (2 & 3) == 2, so false is passed with bit 0 clear, while
                // flags 0 or 1 pass true. When shouldExecute declines, skipToGroupEnd keeps the
                // group's earlier output.
                if (composer.shouldExecute((intValue2 & 3) == 2 ? false : z, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-431986394, intValue2, -1, "androidx.compose.foundation.layout.BoxWithConstraints.<anonymous>.<anonymous>.<anonymous> (BoxWithConstraints.kt:66)");
                    }
                    // Runs the content with the ConstrainedBoxScope as its receiver and change
                    // flags 0, so the callee compares its own inputs.
                    composeFunction32.invoke(constrainedBoxScope2, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unitValue;
            case 3:
                TextContextMenuState textContextMenuState = (TextContextMenuState) first;
                ComposableTextHolder composableTextHolder = (ComposableTextHolder) second;
                Composer composer2 = (Composer) arg1;
                int intValue3 = ((Integer) arg2).intValue();
                if (composer2.shouldExecute((intValue3 & 3) == 2 ? false : z, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1315155414, intValue3, -1, "androidx.compose.foundation.text.contextmenu.internal.OpenContextMenu.<anonymous> (DefaultTextContextMenuDropdownProvider.android.kt:123)");
                    }
                    // The derived state is rebuilt only when the menu-state instance compares as
                    // changed or on the first composition, when the slot still holds the empty
                    // marker. Otherwise the remembered derived state is reused.
                    boolean changed = composer2.changed(textContextMenuState);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        // The derived state reads the menu state's data through a property
                        // reference. Consumers of its value therefore recompose only when that
                        // data result changes.
                        rememberedValue = SnapshotStateKt.derivedStateOf(new DataReference(0, textContextMenuState, TextContextMenuState.class, "data", "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 0));
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    // Reading getValue during composition subscribes this group, so a later change
                    // in the menu data recomposes this renderer.
                    ComposeSlotUtil.render(composableTextHolder, (TextState) ((State) rememberedValue).getValue(), composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unitValue;
            case 4:
                DialogHostState dialogHostState = (DialogHostState) first;
                BackStackEntry backStackEntry = (BackStackEntry) second;
                Composer composer3 = (Composer) arg1;
                int intValue4 = ((Integer) arg2).intValue();
                if (composer3.shouldExecute((intValue4 & 3) == 2 ? false : z, intValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-497631156, intValue4, -1, "androidx.navigation.compose.DialogHost.<anonymous>.<anonymous>.<anonymous> (DialogHost.kt:66)");
                    }
                    // Runs the dialog host's content with the back-stack entry and change flags 0.
                    dialogHostState.content.invoke(backStackEntry, composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unitValue;
            case 5:
                final PhotoEditViewModel photoEditViewModel = (PhotoEditViewModel) first;
                String str = (String) second;
                Composer composer4 = (Composer) arg1;
                int intValue5 = ((Integer) arg2).intValue();
                if (composer4.shouldExecute((intValue5 & 3) == 2 ? false : true, intValue5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-212336102, intValue5, -1, "app.elvabex.app.EditScreen.<anonymous> (EditScreen.kt:138)");
                    }
                    // While the view model reports processing, case 5 emits an empty replace group
                    // and draws nothing. Using a distinct group key keeps the slot layout of the
                    // two branches apart.
                    if (((Boolean) photoEditViewModel.processing.getValue()).booleanValue()) {
                        composer4.startReplaceGroup(783553896);
                        composer4.endReplaceGroup();
                    } else {
                        composer4.startReplaceGroup(782122533);
                        EditState editState = photoEditViewModel.getEditState();
                        EditState editState2 = (EditState) photoEditViewModel.committedState.getValue();
                        // str must be a parseable, non-null URI string. The getClass call acts
                        // only as a null check on the parse result.
                        Uri parse = Uri.parse(str);
                        parse.getClass();
                        boolean isBusyFlag = photoEditViewModel.isBusyFlag();
                        EditMode editMode = (EditMode) photoEditViewModel.mode.getValue();
                        String str2 = (String) photoEditViewModel.title.getValue();
                        boolean booleanValue = ((Boolean) photoEditViewModel.enabled.getValue()).booleanValue();
                        HistogramData histogramData = (HistogramData) photoEditViewModel.histogram.getValue();
                        Bitmap bitmap = photoEditViewModel.getBitmap();
                        // A missing bitmap yields width 0, and the same rule yields height 0 on
                        // the next lines, so the editor still gets numeric dimensions.
                        int width = bitmap != null ? bitmap.getWidth() : 0;
                        Bitmap bitmap2 = photoEditViewModel.getBitmap();
                        int height = bitmap2 != null ? bitmap2.getHeight() : 0;
                        // getCropMode returns two ints packed into one long. The high 32 bits are
                        // read here and the low 32 bits on the next line, so a packed value of
                        // 0x0000000300000004 gives 3 and 4.
                        int i2 = (int) (photoEditViewModel.getCropMode() >> 32);
                        int i3 = (int) (photoEditViewModel.getCropMode() & 4294967295L);
                        // Each callback below is created once and reused until the view model
                        // instance changes. The remember calls must keep the same order on every
                        // recomposition, because remembered slots are matched by position.
                        boolean changedInstance = composer4.changedInstance(photoEditViewModel);
                        Object rememberedValue2 = composer4.rememberedValue();
                        Composer.Companion companion = Composer.Companion;
                        if (changedInstance || rememberedValue2 == companion.getEmpty()) {
                            // EditorActionHandler and EditScreenCallbackFactory take a selector
                            // integer, so each distinct number gives a different action bound to
                            // the same view model.
                            rememberedValue2 = new EditorActionHandler(photoEditViewModel, 0);
                            composer4.updateRememberedValue(rememberedValue2);
                        }
                        BlurParamsCallback blurParamsCallback = (BlurParamsCallback) rememberedValue2;
                        boolean changedInstance2 = composer4.changedInstance(photoEditViewModel);
                        Object rememberedValue3 = composer4.rememberedValue();
                        if (changedInstance2 || rememberedValue3 == companion.getEmpty()) {
                            rememberedValue3 = new EditScreenCallbackFactory(photoEditViewModel, 4);
                            composer4.updateRememberedValue(rememberedValue3);
                        }
                        ActionCallback actionCallback = (ActionCallback) rememberedValue3;
                        boolean changedInstance3 = composer4.changedInstance(photoEditViewModel);
                        Object rememberedValue4 = composer4.rememberedValue();
                        if (changedInstance3 || rememberedValue4 == companion.getEmpty()) {
                            rememberedValue4 = new EditScreenCallbackFactory(photoEditViewModel, 5);
                            composer4.updateRememberedValue(rememberedValue4);
                        }
                        ActionCallback actionCallback2 = (ActionCallback) rememberedValue4;
                        boolean changedInstance4 = composer4.changedInstance(photoEditViewModel);
                        Object rememberedValue5 = composer4.rememberedValue();
                        if (changedInstance4 || rememberedValue5 == companion.getEmpty()) {
                            rememberedValue5 = new EditScreenCallbackFactory(photoEditViewModel, 6);
                            composer4.updateRememberedValue(rememberedValue5);
                        }
                        ActionCallback actionCallback3 = (ActionCallback) rememberedValue5;
                        boolean changedInstance5 = composer4.changedInstance(photoEditViewModel);
                        Object rememberedValue6 = composer4.rememberedValue();
                        if (changedInstance5 || rememberedValue6 == companion.getEmpty()) {
                            rememberedValue6 = new EditorActionHandler(photoEditViewModel, 1);
                            composer4.updateRememberedValue(rememberedValue6);
                        }
                        BlurParamsCallback blurParamsCallback2 = (BlurParamsCallback) rememberedValue6;
                        boolean changedInstance6 = composer4.changedInstance(photoEditViewModel);
                        Object rememberedValue7 = composer4.rememberedValue();
                        if (changedInstance6 || rememberedValue7 == companion.getEmpty()) {
                            rememberedValue7 = new EditorActionHandler(photoEditViewModel, 2);
                            composer4.updateRememberedValue(rememberedValue7);
                        }
                        BlurParamsCallback blurParamsCallback3 = (BlurParamsCallback) rememberedValue7;
                        boolean changedInstance7 = composer4.changedInstance(photoEditViewModel);
                        Object rememberedValue8 = composer4.rememberedValue();
                        if (changedInstance7 || rememberedValue8 == companion.getEmpty()) {
                            rememberedValue8 = new EditorActionHandler(photoEditViewModel, 3);
                            composer4.updateRememberedValue(rememberedValue8);
                        }
                        BlurParamsCallback blurParamsCallback4 = (BlurParamsCallback) rememberedValue8;
                        boolean changedInstance8 = composer4.changedInstance(photoEditViewModel);
                        Object rememberedValue9 = composer4.rememberedValue();
                        if (changedInstance8 || rememberedValue9 == companion.getEmpty()) {
                            rememberedValue9 = new ComposeFunction3Holder(photoEditViewModel, 4);
                            composer4.updateRememberedValue(rememberedValue9);
                        }
                        // Hands every gathered value and remembered callback to the editor screen.
                        // The integers after composer4 are packed flag words for the callee, so
                        // any change to this argument list must stay in step with editScreen's
                        // parameter order.
                        CollectionUtil.editScreen(editState, blurParamsCallback, null, null, null, actionCallback, actionCallback2, actionCallback3, editState2, parse, isBusyFlag, editMode, blurParamsCallback2, histogramData, str2, blurParamsCallback3, blurParamsCallback4, (ComposeFunction3) rememberedValue9, booleanValue, width, height, i2, i3, composer4, 8, 0x40 | HistogramData.$stable << 18, 0);
                        composer4.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return unitValue;
            case 6:
                EditorActionHandler editorActionHandler = (EditorActionHandler) first;
                ExportRenderer exportRenderer = (ExportRenderer) second;
                // Case 6 formats the two Integer arguments into the tiling-progress string. The
                // getClass calls throw a NullPointerException for a null argument before any
                // formatting is attempted.
                Object[] objArr = new Object[2];
                Integer num = (Integer) arg1;
                num.getClass();
                objArr[0] = num;
                Integer num2 = (Integer) arg2;
                num2.getClass();
                objArr[1] = num2;
                // The renderer's target must be a Context, because getString resolves the resource
                // with the two values as format arguments.
                String string = ((Context) exportRenderer.target).getString(StringIds.export_step_tiling_progress, objArr);
                string.getClass();
                // The finished message goes to the handler, which is the only output of this case.
                editorActionHandler.invoke(string);
                return unitValue;
            case 7:
                // Case 7 delegates entirely to the composer helper, with arg1 unboxed as an int,
                // and returns its result.
                return GapComposerKt.b((RememberManager) first, (SlotWriter) second, ((Integer) arg1).intValue(), arg2);
            case 8:
                CoroutineScopeRef coroutineScopeRef = (CoroutineScopeRef) first;
                ViewModelRef viewModelRef = (ViewModelRef) second;
                Composer composer5 = (Composer) arg1;
                int intValue6 = ((Integer) arg2).intValue();
                if (composer5.shouldExecute((intValue6 & 3) == 2 ? false : true, intValue6 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1416897265, intValue6, -1, "app.elvabex.app.ui.home.HomeScreen.<anonymous>.<anonymous> (HomeScreen.kt:179)");
                    }
                    // A bitwise or is used so that both change checks run on every pass. Each
                    // check records its value in the slot table, and short-circuiting would skip
                    // one record and shift the following slots.
                    boolean changedInstance9 = composer5.changedInstance(coroutineScopeRef) | composer5.changed(viewModelRef);
                    Object rememberedValue10 = composer5.rememberedValue();
                    if (changedInstance9 || rememberedValue10 == Composer.Companion.getEmpty()) {
                        // The launch callback captures the coroutine scope and the view model
                        // reference. It is recreated only when either of them changes.
                        rememberedValue10 = new ScopeLaunchCallback(coroutineScopeRef, viewModelRef, 1);
                        composer5.updateRememberedValue(rememberedValue10);
                    }
                    CommonComposables.TopBar((ActionCallback) rememberedValue10, composer5, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return unitValue;
            case 9:
                CompositionSlot compositionSlot = (CompositionSlot) first;
                SuspendFunction2 content = (SuspendFunction2) second;
                Composer composer6 = (Composer) arg1;
                int intValue7 = ((Integer) arg2).intValue();
                if (composer6.shouldExecute((intValue7 & 3) == 2 ? false : z, intValue7 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1524156494, intValue7, -1, "androidx.compose.ui.layout.LayoutNodeSubcompositionsState.subcompose.<anonymous>.<anonymous>.<anonymous> (SubcomposeLayout.kt:706)");
                    }
                    // Case 9 reads a Boolean state and passes it as the data of reusable group
                    // 207.
                    Boolean bool = (Boolean) compositionSlot.stateHolder.getValue();
                    boolean booleanValue2 = bool.booleanValue();
                    composer6.startReusableGroup(207, bool);
                    boolean changed2 = composer6.changed(booleanValue2);
                    // When the flag is true, the content is composed with flags 0. When it is
                    // false, the content is not invoked and the group is deactivated, and
                    // deactivateToEndGroup is told whether the flag itself changed.
                    if (booleanValue2) {
                        content.invoke(composer6, 0);
                    } else {
                        composer6.deactivateToEndGroup(changed2);
                    }
                    composer6.endReusableGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return unitValue;
            case 10:
                LazyItemContentFactory lazyItemContentFactory = (LazyItemContentFactory) first;
                CachedLazyItemContent cachedItemContent = (CachedLazyItemContent) second;
                Composer composer7 = (Composer) arg1;
                int intValue8 = ((Integer) arg2).intValue();
                if (composer7.shouldExecute((intValue8 & 3) == 2 ? false : true, intValue8 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(818252804, intValue8, -1, "androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory.CachedItemContent.createContentLambda.<anonymous> (LazyLayoutItemContentFactory.kt:85)");
                    }
                    // Case 10 fetches the current item provider on each composition, so the cached
                    // index may be stale against the provider's current count and keys.
                    ComposableItemFactory composableItemFactory = (ComposableItemFactory) lazyItemContentFactory.itemsProvider.invoke();
                    int i4 = cachedItemContent.index;
                    Object key = cachedItemContent.key;
                    // The cached index is kept only while it is in range and still maps to the
                    // same key. Otherwise the index is looked up by key. For example, cached index
                    // 5 with a count of 3 triggers the lookup, and a result of 1 is written back
                    // to the cache.
                    if (i4 >= composableItemFactory.getItemCount() || !composableItemFactory.getKey(i4).equals(key)) {
                        i4 = composableItemFactory.getIndex(key);
                        if (i4 != -1) {
                            cachedItemContent.index = i4;
                        }
                    }
                    // An index of -1 means the key no longer exists. In that case an empty replace
                    // group is emitted and no item content is composed.
                    if (i4 != -1) {
                        composer7.startReplaceGroup(-1664741271);
                        MediaUtils.SkippableItem(composableItemFactory, lazyItemContentFactory.providerKey, i4, cachedItemContent.key, composer7, 0);
                        composer7.endReplaceGroup();
                    } else {
                        composer7.startReplaceGroup(-1664505826);
                        composer7.endReplaceGroup();
                    }
                    // The disposal handler is remembered per cached-content instance, and
                    // DisposableEffect is keyed on the item key, so the effect restarts only when
                    // the key changes.
                    boolean changedInstance10 = composer7.changedInstance(cachedItemContent);
                    Object rememberedValue11 = composer7.rememberedValue();
                    if (changedInstance10 || rememberedValue11 == Composer.Companion.getEmpty()) {
                        rememberedValue11 = new CaseDispatchFunction(cachedItemContent, 6);
                        composer7.updateRememberedValue(rememberedValue11);
                    }
                    EffectsKt.DisposableEffect(key, (BlurParamsCallback) rememberedValue11, composer7, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return unitValue;
            case 11:
                LazyItemContentFactory lazyItemContentFactory2 = (LazyItemContentFactory) first;
                LazyItemMeasurer lazyItemMeasurer = (LazyItemMeasurer) second;
                MeasureScope2 measureScope2 = (MeasureScope2) arg1;
                // Case 11 wraps the factory and measure scope in a delegate and returns the item
                // measurer's result for the given constraints.
                return lazyItemMeasurer.measure(new MeasureScopeDelegate(lazyItemContentFactory2, measureScope2), ((ConstraintsHolder) arg2).constraints);
            case 12:
                ComposeFunction3 composeFunction33 = (ComposeFunction3) first;
                LazyStateHolder lazyStateHolder = (LazyStateHolder) second;
                Composer composer8 = (Composer) arg1;
                int intValue9 = ((Integer) arg2).intValue();
                if (composer8.shouldExecute((intValue9 & 3) == 2 ? false : z, intValue9 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-412824043, intValue9, -1, "androidx.compose.foundation.lazy.layout.LazySaveableStateHolderProvider.<anonymous> (LazySaveableStateHolder.kt:49)");
                    }
                    // Runs the content with the lazy state holder and change flags 0.
                    composeFunction33.invoke(lazyStateHolder, composer8, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return unitValue;
            case 13:
                BackStackEntry backStackEntry2 = (BackStackEntry) first;
                SuspendFunction2 suspendFunction2 = (SuspendFunction2) second;
                Composer composer9 = (Composer) arg1;
                int intValue10 = ((Integer) arg2).intValue();
                if (composer9.shouldExecute((intValue10 & 3) == 2 ? false : true, intValue10 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(65670941, intValue10, -1, "androidx.navigation.compose.LocalOwnersProvider.<anonymous>.<anonymous> (NavBackStackEntryProvider.kt:64)");
                    }
                    // Case 13 provides the back-stack entry under three composition locals at
                    // once, so the content can read it as its view-model-store owner, app config
                    // and saved-state registry owner.
                    CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{ViewModelStoreOwnerLocal.local.provides(backStackEntry2), CompositionLocals2.LocalAppConfig.provides(backStackEntry2), SavedStateRegistryOwnerLocal.local.provides(backStackEntry2)}, suspendFunction2, composer9, ProvidedValue.$stable);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                return unitValue;
            case 14:
                BackStackEntry backStackEntry3 = (BackStackEntry) first;
                NavDestinationHolder navDestinationHolder = (NavDestinationHolder) second;
                Composer composer10 = (Composer) arg1;
                int intValue11 = ((Integer) arg2).intValue();
                if (composer10.shouldExecute((intValue11 & 3) == 2 ? false : z, intValue11 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1138044367, intValue11, -1, "androidx.navigation.compose.NavHost.<anonymous>.<anonymous> (NavHost.kt:1019)");
                    }
                    // The entry's destination must not be null, as the getClass call checks, and
                    // must be a ComposableDestination, or the cast throws. Its content then
                    // receives the destination holder, the entry and flags 0.
                    NavigationDestination destination = backStackEntry3.destination;
                    destination.getClass();
                    ((ComposableDestination) destination).content.invoke(navDestinationHolder, backStackEntry3, composer10, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer10.skipToGroupEnd();
                }
                return unitValue;
            case 15:
                LayoutNodeState layoutNodeState = (LayoutNodeState) first;
                LayoutNodeObserver layoutNodeObserver = (LayoutNodeObserver) second;
                CompositionHandle composition = (CompositionHandle) arg1;
                CompositionParent compositionParent = (CompositionParent) arg2;
                LayoutTreeNode layoutNode = layoutNodeState.node;
                // Case 15 stores the composition and its parent and starts observing reads only
                // for an attached node, then clears pending. A detached node only gets pending set
                // to true, and nothing else is stored.
                if (layoutNode.isAttached()) {
                    layoutNodeState.composition = composition;
                    layoutNodeState.compositionContext = compositionParent;
                    NodeSnapshotObserver snapshotObserver = LayoutNodeOwners.requireOwner(layoutNode).getSnapshotObserver();
                    // Reads done through LayoutNodeState.OBSERVE_READS for this state are tracked
                    // by the owner's snapshot observer, which reports changes through
                    // layoutNodeObserver.
                    snapshotObserver.observer.observeReads(layoutNodeState, LayoutNodeState.OBSERVE_READS, layoutNodeObserver);
                    layoutNodeState.pending = false;
                } else {
                    layoutNodeState.pending = true;
                }
                return unitValue;
            case 16:
                // Case 16 delegates to the serializable saver helper and returns its result
                // unchanged.
                return SerializableSaverKt.b((SerializerHandle) first, (SerializerWrapper) second, (SaverScope) arg1, arg2);
            case 17:
                RenderTask renderTask = (RenderTask) first;
                CoroutineScopeRef coroutineScopeRef2 = (CoroutineScopeRef) second;
                AppListSink appListSink = (AppListSink) arg1;
                Context context = (Context) arg2;
                // Case 17 fills the app list sink for a selection. It takes the enabled flag and
                // optional text from the render task.
                boolean z2 = renderTask.isEnabled();
                TextInfo textInfo = renderTask.getTextInfo();
                String str3 = textInfo != null ? textInfo.text : null;
                PackedOffset packedOffset = renderTask.packed;
                // Both halves of the packed offset are converted through the task's density and
                // packed again. No packed offset gives null, which rules out the classification
                // path below.
                PackedOffset packedOffset2 = packedOffset != null ? new PackedOffset(OffsetUtil.packRange(renderTask.density.convert((int) (packedOffset.packedValue >> 32)), renderTask.density.convert((int) (packedOffset.packedValue & 4294967295L)))) : null;
                RenderScope renderScope = renderTask.renderScope;
                AppListCallback appListCallback = new AppListCallback(renderTask, coroutineScopeRef2, context, 24);
                ProvidableCompositionLocal providableCompositionLocal = DefaultCompositionLocals.defaultLocal;
                // The classification path needs API level 28 or higher, non-null text, a converted
                // offset and a render scope. If any of these is missing, the else branch runs
                // instead.
                if (Build.VERSION.SDK_INT >= 28 && str3 != null && packedOffset2 != null && renderScope != null && (renderScope instanceof RenderScope)) {
                    long j = packedOffset2.packedValue;
                    Object owner = renderScope.owner;
                    ClassificationResult classificationResult;
                    Gate gate = renderScope.gate;
                    // The cached classification is read only while the gate is held, and the gate
                    // is released right after. A failed acquire, a result whose bounds do not
                    // contain the offset, or different text all leave the result null.
                    if (!gate.tryAcquire(null)) {
                        classificationResult = null;
                    } else {
                        classificationResult = (ClassificationResult) renderScope.resultState.getValue();
                        if (classificationResult == null || !PackedOffset.contains(j, classificationResult.bounds) || !ObjectUtils.equal(str3, classificationResult.text)) {
                            classificationResult = null;
                        }
                        gate.release(null);
                    }
                    // Without a usable classification, only the callback's own entries are added
                    // before populateAppList runs.
                    if (classificationResult == null) {
                        appListCallback.invoke(appListSink);
                    } else {
                        ArrayList arrayList = classificationResult.icons;
                        TextClassification textClassification = classificationResult.classification;
                        // With actions, the first action becomes the primary entry at index 0 with
                        // the first icon. With no actions, an entry at index -1 is added only if
                        // the classification has an icon or label and also an intent or click
                        // listener.
                        if (!textClassification.getActions().isEmpty()) {
                            appListSink.items.add(new ActionIntent(owner, textClassification, 0, (Drawable) arrayList.get(0)));
                        } else if ((textClassification.getIcon() != null || !TextUtils.isEmpty(textClassification.getLabel())) && (textClassification.getIntent() != null || textClassification.getOnClickListener() != null)) {
                            appListSink.items.add(new ActionIntent(owner, textClassification, -1, textClassification.getIcon()));
                        }
                        // The callback runs after the primary entry, so its entries follow that
                        // entry and come before the remaining actions.
                        appListCallback.invoke(appListSink);
                        List<RemoteAction> actions = textClassification.getActions();
                        int size = actions.size();
                        // The loop starts at 0 but skips index 0, which was already added. The
                        // icon list is indexed alongside the actions, so it needs at least as many
                        // entries as there are actions.
                        for (int i5 = 0; i5 < size; i5++) {
                            RemoteAction remoteAction = actions.get(i5);
                            if (i5 > 0) {
                                appListSink.items.add(new ActionIntent(owner, textClassification, i5, (Drawable) arrayList.get(i5)));
                            }
                        }
                    }
                    // The enabled flag, text and converted offset are passed on so the sink gets
                    // its remaining entries after the classification ones.
                    MediaUtils.populateAppList(appListSink, context, z2, str3, j);
                } else {
                    // In the fallback branch the callback always runs, but populateAppList is
                    // called only when both the text and the offset are present.
                    appListCallback.invoke(appListSink);
                    if (str3 != null && packedOffset2 != null) {
                        MediaUtils.populateAppList(appListSink, context, z2, str3, packedOffset2.packedValue);
                    }
                }
                return unitValue;
            case 18:
                DispatchTask dispatchTask = (DispatchTask) first;
                Context context2 = (Context) second;
                // Case 18 acts on the Boolean in arg1. arg2 is only checked for null and otherwise
                // ignored.
                boolean booleanValue3 = ((Boolean) arg1).booleanValue();
                ((Boolean) arg2).getClass();
                if (booleanValue3) {
                    dispatchTask.invoke();
                } else {
                    // A denied permission shows a short toast (duration 0) explaining that the
                    // permission is needed, and the task is not run.
                    Toast.makeText(context2, context2.getString(StringIds.watermark_video_need_permission), 0).show();
                }
                return unitValue;
            default:
                // The default branch composes a column with a text field bound to the first state,
                // followed by a clickable row with a switch bound to the second state.
                MutableState mutableState = (MutableState) first;
                MutableState mutableState2 = (MutableState) second;
                Composer composer11 = (Composer) arg1;
                int intValue12 = ((Integer) arg2).intValue();
                if (composer11.shouldExecute((intValue12 & 3) == 2 ? false : z, intValue12 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-361473319, intValue12, -1, "app.elvabex.app.ui.watermark.WatermarkVideoScreen.<anonymous>.<anonymous> (WatermarkVideoScreen.kt:668)");
                    }
                    ColumnBoxStyle columnBoxStyle = AnalyticsLogger.columnArrangement;
                    Alignment$Companion alignmentCompanion = androidx.compose.ui.a.e;
                    // The column policy uses the shared column arrangement and start alignment.
                    // The key hash and current locals are then captured for the new node.
                    ColumnPolicy measurePolicy = ColumnLayoutHelper.measurePolicy(columnBoxStyle, alignmentCompanion.getStart(), composer11, 0);
                    int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer11, 0));
                    CompositionLocalMap currentCompositionLocalMap = composer11.getCurrentCompositionLocalMap();
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    ModifierChain materialize = ModifierMaterializer.materialize(composer11, modifierCompanion);
                    NodeCompanionHolder.companion.getClass();
                    // A missing applier is reported through invalidApplier before any node is
                    // started.
                    if (composer11.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer11.startReusableNode();
                    boolean inserting = composer11.getInserting();
                    NodeFactory nodeFactory = LayoutTreeNode.CONSTRUCTOR;
                    // During insertion a new layout node is created. On recomposition the existing
                    // node is reused, and the setters below update only values that differ.
                    if (inserting) {
                        composer11.createNode(nodeFactory);
                    } else {
                        composer11.useNode();
                    }
                    Composer nodeComposer = Updater.constructor_impl(composer11);
                    PropertySetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                    // Measure policy, locals, composite key hash, reconcile and modifier are
                    // applied in this order, and the row later repeats the same sequence through
                    // helper calls.
                    Updater.set_impl_2(nodeComposer, measurePolicy, setMeasurePolicy);
                    PropertySetter setLocals = NodeSetters.setLocals;
                    Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, setLocals);
                    KeyHashSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
                    Updater.set_impl_2(nodeComposer, compoundKeyHash, setCompositeKeyHash);
                    NodeReconciler reconcile = NodeSetters.reconcile;
                    Updater.reconcile_impl(nodeComposer, reconcile);
                    PropertySetter setModifier = NodeSetters.setModifier;
                    Updater.set_impl_2(nodeComposer, materialize, setModifier);
                    String textValue = (String) mutableState.getValue();
                    ModifierChain textFieldModifier = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f);
                    Object rememberedValue12 = composer11.rememberedValue();
                    Composer.Companion companion2 = Composer.Companion;
                    // The setter is remembered with no keys, so it is built once on first
                    // composition and reused afterwards.
                    if (rememberedValue12 == companion2.getEmpty()) {
                        rememberedValue12 = new StateSetterLambda(11, mutableState);
                        composer11.updateRememberedValue(rememberedValue12);
                    }
                    // The text field fills the full width and shows the first state's current
                    // value. The trailing integers are packed flag words for the callee and must
                    // match its parameter list.
                    TextFieldComposables.TextInput(textValue, (BlurParamsCallback) rememberedValue12, textFieldModifier, false, null, null, null, null, null, false, 5, 2, null, null, composer11, 432, 905969664, 0, 7602168);
                    MediaUtils.Spacer(SizeModifiers.height(modifierCompanion, 8.0f), composer11, 6);
                    Alignment$Vertical centerVertically = alignmentCompanion.getCenterVertically();
                    ModifierChain rowWidth = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f);
                    Object rememberedValue13 = composer11.rememberedValue();
                    if (rememberedValue13 == companion2.getEmpty()) {
                        rememberedValue13 = new ToggleStateLambda(25, mutableState2);
                        composer11.updateRememberedValue(rememberedValue13);
                    }
                    // The whole row toggles the second state on click, and its toggle lambda is
                    // remembered once in the same way as the setter.
                    ModifierChain rowModifier = AnalyticsLogger.clickable(rowWidth, false, null, (ActionCallback) rememberedValue13, 15);
                    RowPolicy rowPolicy = RowLayoutHelper.rowMeasurePolicy(AnalyticsLogger.horizontalArrangement, centerVertically, composer11, 48);
                    int compoundKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer11, 0));
                    CompositionLocalMap currentCompositionLocalMap2 = composer11.getCurrentCompositionLocalMap();
                    ModifierChain materialize2 = ModifierMaterializer.materialize(composer11, rowModifier);
                    if (composer11.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer11.startReusableNode();
                    if (composer11.getInserting()) {
                        composer11.createNode(nodeFactory);
                    } else {
                        composer11.useNode();
                    }
                    // Sets up the row node with its own policy, locals, key hash and modifier, in
                    // the same order the column used.
                    Composer rowComposer = NodeUpdaters.setupNode(composer11, rowPolicy, setMeasurePolicy, currentCompositionLocalMap2, setLocals);
                    NodeKeyHelper.setKeyHashAndReconcile(compoundKeyHash2, rowComposer, setCompositeKeyHash, rowComposer, reconcile);
                    Updater.set_impl_2(rowComposer, materialize2, setModifier);
                    boolean booleanValue4 = ((Boolean) mutableState2.getValue()).booleanValue();
                    Object rememberedValue14 = composer11.rememberedValue();
                    if (rememberedValue14 == companion2.getEmpty()) {
                        rememberedValue14 = new StateSetterLambda(12, mutableState2);
                        composer11.updateRememberedValue(rememberedValue14);
                    }
                    // The switch shows the second state and writes changes back through a
                    // remembered setter.
                    JobFactory.Switch(booleanValue4, (BlurParamsCallback) rememberedValue14, null, false, null, composer11, 48);
                    MediaUtils.Spacer(SizeModifiers.width(modifierCompanion, 4.0f), composer11, 6);
                    String stringResource = StringResources.stringResource(StringIds.watermark_video_set_as_default, composer11, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 6, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)");
                    }
                    // Typography is read from its composition local, and the label uses its
                    // bodyLarge style.
                    TypographySet typography = (TypographySet) composer11.consume(TypographyLocal.local);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    TextComposables.Text(stringResource, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, typography.bodyLarge, composer11, 0, 0, 131070);
                    // The two endNode calls close the row and then the column, matching the two
                    // startReusableNode calls above.
                    composer11.endNode();
                    composer11.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer11.skipToGroupEnd();
                }
                return unitValue;
        }
    }
}
