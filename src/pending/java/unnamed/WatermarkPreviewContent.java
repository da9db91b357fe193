/*
 * A three-argument composable body that shows one watermark editing panel for the text entry
 * selected by an index held in state. The index field picks the panel: 0 builds stylePanel, 1
 * builds effectPanel, and any other value builds animationPanel. Each branch reads the entry list
 * and the selected index from the two State objects and looks up the entry with getOrNull. It then
 * remembers its callbacks across recompositions and passes them, together with the entry, to the
 * chosen WatermarkPanelsKt function.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.britenia.TextEntry;

import java.util.List;

public final class WatermarkPreviewContent implements ComposeFunction3 {
    /**
     * Fixed for each instance; it picks the switch branch in invoke.
     */
    public final int index;

    public final WatermarkViewModel layoutState;
    public final State entriesState;
    public final State selectedIndexState;
    /**
     * Both MutableStates reach the panels only through callbacks: textState goes into each
     * TimelineEditor and TextStyleToggle, and visibleState goes into each StateAction close
     * callback.
     */
    public final MutableState textState;
    public final MutableState visibleState;

    public WatermarkPreviewContent(WatermarkViewModel watermarkViewModel, State stringState, State intState, MutableState mutVisible, MutableState mutVisible2, int i) {
        this.index = i;
        this.layoutState = watermarkViewModel;
        this.entriesState = stringState;
        this.selectedIndexState = intState;
        this.textState = mutVisible;
        this.visibleState = mutVisible2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.index;
        UnitValue unit = UnitValue.INSTANCE;
        MutableState visible = this.visibleState;
        MutableState text = this.textState;
        State intState = this.selectedIndexState;
        State stringState = this.entriesState;
        WatermarkViewModel viewModel = this.layoutState;
        boolean fallback = false;
        switch (i) {
            case 0:
                ContentScope scope = (ContentScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                scope.getClass();
                // With intValue 16, (16 & 17) is 16, so the first argument is false and the
                // composer may skip; with 17 the result is 17 and the argument is true. When
                // shouldExecute returns false, skipToGroupEnd keeps the group's earlier output.
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Tracing is paired: traceEventEnd below runs under the same check, so a
                    // started event is always ended in this branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-485373565, intValue, -1, "app.elvabex.app.ui.watermark.WatermarkVideoScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WatermarkVideoScreen.kt:553)");
                    }

                    List entries2 = (List) stringState.getValue();
                    // getOrNull gives null for an index outside the list, so stylePanel can
                    // receive a null entry, for example index 3 in a two-item list.
                    TextEntry stringItem = (TextEntry) ListExtensions.getOrNull(WatermarkPanelsKt.intValueOf(intState), entries2);
                    boolean changedInstance = composer.changedInstance(viewModel);
                    // These rememberedValue reads take the remembered slots in sequence, so their
                    // order and count must stay the same on every composition of this branch.
                    Object editorCallback = composer.rememberedValue();
                    // A callback is rebuilt only when the view model instance has changed or
                    // nothing has been remembered yet; otherwise the stored instance is reused, so
                    // the panel sees stable callbacks.
                    if (changedInstance || editorCallback == Composer.Companion_2.getEmpty()) {
                        editorCallback = new TimelineEditor(viewModel, text, 2);
                        composer.updateRememberedValue(editorCallback);
                    }
                    BlurParamsCallback function1Arg5 = (BlurParamsCallback) editorCallback;
                    boolean changedInstance2 = composer.changedInstance(viewModel);
                    Object styleCallback = composer.rememberedValue();
                    if (changedInstance2 || styleCallback == Composer.Companion_2.getEmpty()) {
                        // The three style callbacks differ only in their last constructor
                        // argument, 0, 1 and 2, and each fills its own remembered slot.
                        styleCallback = new TextStyleToggle(viewModel, text, 0);
                        composer.updateRememberedValue(styleCallback);
                    }
                    ActionCallback actionCallback4 = (ActionCallback) styleCallback;
                    boolean changedInstance3 = composer.changedInstance(viewModel);
                    Object styleCallback2 = composer.rememberedValue();
                    if (changedInstance3 || styleCallback2 == Composer.Companion_2.getEmpty()) {
                        styleCallback2 = new TextStyleToggle(viewModel, text, 1);
                        composer.updateRememberedValue(styleCallback2);
                    }
                    ActionCallback actionCallback5 = (ActionCallback) styleCallback2;
                    boolean changedInstance4 = composer.changedInstance(viewModel);
                    Object styleCallback3 = composer.rememberedValue();
                    if (changedInstance4 || styleCallback3 == Composer.Companion_2.getEmpty()) {
                        styleCallback3 = new TextStyleToggle(viewModel, text, 2);
                        composer.updateRememberedValue(styleCallback3);
                    }
                    ActionCallback actionCallback6 = (ActionCallback) styleCallback3;
                    boolean changedInstance5 = composer.changedInstance(viewModel);
                    Object editorCallback2 = composer.rememberedValue();
                    if (changedInstance5 || editorCallback2 == Composer.Companion_2.getEmpty()) {
                        // The second editor uses argument 3; the first, above, uses 2.
                        editorCallback2 = new TimelineEditor(viewModel, text, 3);
                        composer.updateRememberedValue(editorCallback2);
                    }
                    BlurParamsCallback function1Arg9 = (BlurParamsCallback) editorCallback2;
                    // The close callback does not depend on the view model, so it is created once
                    // and kept for the life of this slot.
                    Object closeCallback = composer.rememberedValue();
                    if (closeCallback == Composer.Companion_2.getEmpty()) {
                        closeCallback = new StateAction(27, visible);
                        composer.updateRememberedValue(closeCallback);
                    }
                    // The seven values are passed to stylePanel by position, so swapping two
                    // callbacks of the same type would still compile but wire the wrong action.
                    WatermarkPanelsKt.stylePanel(stringItem, function1Arg5, actionCallback4, actionCallback5, actionCallback6, function1Arg9, (ActionCallback) closeCallback, composer, 1572864);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 1:
                ContentScope scope2 = (ContentScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                scope2.getClass();
                // fallback is never reassigned from false, so this is the same skip rule as in
                // case 0.
                if (!composer2.shouldExecute((intValue2 & 17) != 16 ? true : fallback, intValue2 & 1)) {
                    composer2.skipToGroupEnd();
                    // Unlike case 0, this branch returns directly after skipping, so the trace
                    // code below is not reached.
                    return unit;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1345559468, intValue2, -1, "app.elvabex.app.ui.watermark.WatermarkVideoScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WatermarkVideoScreen.kt:600)");
                }
                List entries22 = (List) stringState.getValue();
                // The lookup is the same as in case 0, so an out-of-range index also reaches
                // effectPanel as null.
                TextEntry stringItem2 = (TextEntry) ListExtensions.getOrNull(WatermarkPanelsKt.intValueOf(intState), entries22);
                boolean changedInstance6 = composer2.changedInstance(viewModel);
                Object rememberedValue2 = composer2.rememberedValue();
                if (changedInstance6 || rememberedValue2 == Composer.Companion_2.getEmpty()) {
                    // This branch remembers only one editor, with argument 4, ahead of its close
                    // callback.
                    rememberedValue2 = new TimelineEditor(viewModel, text, 4);
                    composer2.updateRememberedValue(rememberedValue2);
                }
                BlurParamsCallback function1Arg10 = (BlurParamsCallback) rememberedValue2;
                Object rememberedValue8 = composer2.rememberedValue();
                if (rememberedValue8 == Composer.Companion_2.getEmpty()) {
                    // The close action again wraps visibleState through StateAction, here with
                    // first argument 28.
                    rememberedValue8 = new StateAction(28, visible);
                    composer2.updateRememberedValue(rememberedValue8);
                }
                // effectPanel takes the entry, one editor callback and the close action.
                WatermarkPanelsKt.effectPanel(stringItem2, function1Arg10, (ActionCallback) rememberedValue8, composer2, 384);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;

            // The default branch handles each index other than 0 and 1, including negative values.
            default:
                ContentScope scope3 = (ContentScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                scope3.getClass();
                if (!composer3.shouldExecute((intValue3 & 17) != 16 ? true : fallback, intValue3 & 1)) {
                    composer3.skipToGroupEnd();
                    return unit;
                }

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2058757387, intValue3, -1, "app.elvabex.app.ui.watermark.WatermarkVideoScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WatermarkVideoScreen.kt:619)");
                }
                List entries222 = (List) stringState.getValue();
                TextEntry stringItem3 = (TextEntry) ListExtensions.getOrNull(WatermarkPanelsKt.intValueOf(intState), entries222);
                boolean changedInstance7 = composer3.changedInstance(viewModel);
                Object rememberedValue3 = composer3.rememberedValue();
                if (changedInstance7 || rememberedValue3 == Composer.Companion_2.getEmpty()) {
                    // Editor argument 1 feeds animationPanel, with the same
                    // rebuild-on-view-model-change rule as the other branches.
                    rememberedValue3 = new TimelineEditor(viewModel, text, 1);
                    composer3.updateRememberedValue(rememberedValue3);
                }
                BlurParamsCallback function1Arg11 = (BlurParamsCallback) rememberedValue3;
                Object rememberedValue10 = composer3.rememberedValue();
                if (rememberedValue10 == Composer.Companion_2.getEmpty()) {
                    // StateAction with first argument 24 wraps visibleState, like the close
                    // actions of the other branches.
                    rememberedValue10 = new StateAction(24, visible);
                    composer3.updateRememberedValue(rememberedValue10);
                }
                // animationPanel gets the same three values as effectPanel: the entry, which may
                // be null, one editor callback and the close action.
                WatermarkPanelsKt.animationPanel(stringItem3, function1Arg11, (ActionCallback) rememberedValue10, composer3, 384);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
        }
    }
}
