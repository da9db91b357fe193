/*
 * Draws the body of a video watermark screen with Jetpack Compose, given the scaffold's content
 * padding. The constructor only stores ViewModel references, read-only State values and
 * MutableState flags. Each composition runs invoke, which reads those values to choose what to
 * emit and hands them to the action and content objects it builds, so a tap that writes one of the
 * MutableStates leads to another pass through invoke. Inside an outer column it emits a box with
 * either a centered column, a grid or the video player, then an optional control row and timeline,
 * then a toolbar column with four animated panels. After that column it can add a dialog, an
 * export sheet and a generation overlay, with actions cached in remember slots and rebuilt when
 * their key inputs change.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableDoubleState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.Arrays;
import java.util.List;

// Composable lambda: displays watermark video screen content (video player, selection, settings sheet)
public final class WatermarkVideoScreenContent implements pz0 {

    /**
     * Passed into most action objects built below. Those cached with composer.remember (grid
     * content, player and timeline factories, add, close, cancel and export actions) use
     * changedInstance on it as a key, so a different instance rebuilds them. The panel lambdas
     * made with rememberComposableLambda receive it without such a key.
     */
    public final WatermarkViewModel viewModel;
    /**
     * Not read directly in invoke; it is a remember key for the player factory and the timeline
     * factory, and both receive it.
     */
    public final State uiState;
    /**
     * Holds a List whose size limits adding to fewer than 4 entries. It is also a key for the
     * timeline factory, the timeline update and the three export actions.
     */
    public final State items;
    /**
     * WatermarkControls.intValueOf turns it into an int. The picker, progress and timeline panels
     * appear only when that int is 0 or more, so a negative value keeps them hidden even when
     * their own flag is true. It is also a key of the timeline update.
     */
    public final State selectedItem;
    /**
     * Given to PermissionAction and GridContent and part of both remember keys, so a new instance
     * rebuilds those two actions.
     */
    public final PermissionViewModel callbacks;
    /**
     * Like endTime and cropRect, used here only to build GridContent and to key its remember slot;
     * a change in any of the three rebuilds the grid content.
     */
    public final State startTime;
    public final State endTime;
    public final State cropRect;
    /**
     * Key of the player factory and of the add action, and also handed to the settings panel.
     */
    public final State resultUri;
    /**
     * Key of the player factory; the settings panel also receives it.
     */
    public final State outputPath;
    /**
     * Its nullness drives most of the layout. Null shows the centered column or the grid inside
     * the top box; a non-null string shows the player, adds the control row and timeline, and
     * makes the toolbar's first argument true.
     */
    public final State errorMessage;
    /**
     * Read as a Boolean only while errorMessage is null: false shows the centered column built
     * around e90.q, true shows the grid.
     */
    public final State isEmpty;
    public final Context context;
    /**
     * Passed as the first argument to e90.q in the centered column.
     */
    public final State isEnabled;
    /**
     * Together with watermarkPosition and watermarkScale, captured by the player factory and the
     * dialog's confirm button; the dialog text content reads position and scale.
     */
    public final MutableState watermarkText;
    public final MutableState watermarkPosition;
    public final MutableState watermarkScale;
    /**
     * When true, the dialog is composed after the main column; the dismiss action StateAction(21)
     * and the StateContent(3) button receive it.
     */
    public final MutableState showDialog;
    /**
     * When true and the selection index is 0 or more, the first animated panel shows. The
     * toolbar's second callback (StateAction 17), the player factory and that panel's content
     * receive it.
     */
    public final MutableState showPicker;
    public final MutableState videoUri;
    /**
     * The control row prints it as two integers, its value divided by 60 and its remainder modulo
     * 60. The playback, add, timeline and sheet actions also receive it.
     */
    public final MutableDoubleState playbackPosition;
    public final MutableState showControls;
    /**
     * The only key of the control row's PlaybackAction remember slot.
     */
    public final CoroutineScopeRef exportConfig;
    public final MutableState playerState;
    public final MutableState duration;
    /**
     * Given to the playback, add, timeline and third export action.
     */
    public final MutableState showPreview;
    public final MutableState showProgress;
    public final MutableState showTimeline;
    public final MutableState showSettings;
    /**
     * Used only by the settings panel content.
     */
    public final State textColor;
    /**
     * When true, a scrim and the export options panel are composed; StateAction 22 and 23 and the
     * three export actions receive it.
     */
    public final MutableState showSheet;
    /**
     * First argument of WatermarkControls.exportOptionsPanel.
     */
    public final State showHint;
    /**
     * Compared with GenerationState.GENERATING to decide whether the progress overlay is composed.
     */
    public final State generationState;
    /**
     * Read as a Number; the overlay text shows its float value times 100, and ProgressProvider
     * receives the state itself.
     */
    public final State progress;

    /**
     * Only stores references; every value is read later inside invoke, so each composition sees
     * the current state values.
     */
    public WatermarkVideoScreenContent(WatermarkViewModel viewModel, State uiState, State items, State selectedItem, PermissionViewModel callbacks, State startTime, State endTime, State cropRect, State resultUri, State outputPath, State errorMessage, State isEmpty, Context context, State isEnabled, MutableState watermarkText, MutableState watermarkPosition, MutableState watermarkScale, MutableState showDialog, MutableState showPicker, MutableState videoUri, MutableDoubleState playbackPosition, MutableState showControls, CoroutineScopeRef exportConfig, MutableState playerState, MutableState duration, MutableState showPreview, MutableState showProgress, MutableState showTimeline, MutableState showSettings, State textColor, MutableState showSheet, State showHint, State generationState, State progress) {
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.items = items;
        this.selectedItem = selectedItem;
        this.callbacks = callbacks;
        this.startTime = startTime;
        this.endTime = endTime;
        this.cropRect = cropRect;
        this.resultUri = resultUri;
        this.outputPath = outputPath;
        this.errorMessage = errorMessage;
        this.isEmpty = isEmpty;
        this.context = context;
        this.isEnabled = isEnabled;
        this.watermarkText = watermarkText;
        this.watermarkPosition = watermarkPosition;
        this.watermarkScale = watermarkScale;
        this.showDialog = showDialog;
        this.showPicker = showPicker;
        this.videoUri = videoUri;
        this.playbackPosition = playbackPosition;
        this.showControls = showControls;
        this.exportConfig = exportConfig;
        this.playerState = playerState;
        this.duration = duration;
        this.showPreview = showPreview;
        this.showProgress = showProgress;
        this.showTimeline = showTimeline;
        this.showSettings = showSettings;
        this.textColor = textColor;
        this.showSheet = showSheet;
        this.showHint = showHint;
        this.generationState = generationState;
        this.progress = progress;
    }

    /**
     * Called with the content padding, the Composer and the change flags, and returns me3.a in
     * both the run and skip paths.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        k72 contentPadding = (k72) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // getClass on a null padding throws NullPointerException before any node is emitted.
        contentPadding.getClass();
        // When the caller left the padding's change bits unset, the composer is asked and 4
        // (changed) or 2 (unchanged) is recorded; for example flags 0 with the same padding become
        // 2.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(contentPadding) ? 4 : 2;
        }
        // With flags 2, the test 2 & 19 gives 2, which is not 18, so the first argument is true;
        // otherwise the skip branch at the end lets the composer jump over the whole body.
        if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
            // Trace events are emitted only while a trace is running; this start pairs with the
            // traceEventEnd near the end of the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1671379513, intValue, -1, "app.elvabex.app.ui.watermark.WatermarkVideoScreen.<anonymous> (WatermarkVideoScreen.kt:318)");
            }
            // Reused as the modifier for the grid, the player, the sheet box and both scrims.
            ks0 fillMaxSize = nw2.c;
            iw1 paddedModifier = wl2.b0(fillMaxSize, contentPadding);
            ny columnPolicy = ly.a(wl2.d, androidx.compose.ui.a.e.getStart(), composer, 0);
            // Every layout node below follows the same steps: take the composite key hash, read
            // the current composition locals, materialize the modifier, start a reusable node
            // (creating it while inserting, reusing it otherwise), then set measure policy,
            // locals, key hash and modifier before emitting children.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            iw1 materialize = vs1.t(composer, paddedModifier);
            k20.c_2.getClass();
            // invalidApplier throws when no applier is attached, so no node is started without
            // one.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(gi1.o0);
            } else {
                composer.useNode();
            }
            Composer columnComposer = Updater.constructor_impl(composer);
            // These five setters (ek.p, ek.o, ek.q, ek.r, ek.n) are reused for every nested node,
            // passed through fs0.h, fs0.g, i60.a and fs0.a1.
            e10 setMeasurePolicy = ek.p;
            Updater.set_impl_2(columnComposer, columnPolicy, setMeasurePolicy);
            e10 setCompositionLocals = ek.o;
            Updater.set_impl_2(columnComposer, currentCompositionLocalMap, setCompositionLocals);
            j20 setCompositeKeyHash = ek.q;
            Updater.set_impl_2(columnComposer, Integer.valueOf(hashCode), setCompositeKeyHash);
            ty reconcileNode = ek.r;
            Updater.reconcile_impl(columnComposer, reconcileNode);
            e10 setModifier = ek.n;
            Updater.set_impl_2(columnComposer, materialize, setModifier);
            fw1 modifier = fw1.a;
            iw1 playerArea = nw2.c(modifier, 1.0f).then(new vi1(1.0f, true));
            int i = ix.o;
            // Painted behind the player box with rectangleShape; later both scrims use this same
            // color at 0.6 alpha.
            long backgroundColor = ix.b;
            f51 rectangleShape = cx.r;
            iw1 playerBackground = mp.q(playerArea, backgroundColor, rectangleShape);
            // The top box aligns its children to the center.
            dt1 boxPolicy = vp.d(androidx.compose.ui.a.e.getCenter(), false);
            int hashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            iw1 materialize2 = vs1.t(composer, playerBackground);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(gi1.o0);
            } else {
                composer.useNode();
            }
            Composer boxComposer = fs0.h(composer, boxPolicy, setMeasurePolicy, currentCompositionLocalMap2, setCompositionLocals);
            fs0.a1(hashCode2, boxComposer, setCompositeKeyHash, boxComposer, reconcileNode);
            Updater.set_impl_2(boxComposer, materialize2, setModifier);
            // The two branches sit in replace groups with different keys, so switching between
            // them does not reuse remember slots filled by the other branch's actions.
            if ((String) this.errorMessage.getValue() == null) {
                composer.startReplaceGroup(1598744252);
                boolean isEmptyValue = (Boolean) this.isEmpty.getValue();
                // A false value shows a padded column centered horizontally holding e90.q with the
                // enabled flag and two remembered actions.
                if (!isEmptyValue) {
                    composer.startReplaceGroup(1598810623);
                    iw1 emptyModifier = wl2.b1(fillMaxSize, 16.0f);
                    ny centeredColumnPolicy = ly.a(wl2.e, androidx.compose.ui.a.e.getCenterHorizontally(), composer, 54);
                    int hashCode3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    CompositionLocalMap currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap();
                    iw1 materialize3 = vs1.t(composer, emptyModifier);
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(gi1.o0);
                    } else {
                        composer.useNode();
                    }
                    Composer emptyComposer = fs0.g(composer, centeredColumnPolicy, setMeasurePolicy, currentCompositionLocalMap3, setCompositionLocals);
                    fs0.a1(hashCode3, emptyComposer, setCompositeKeyHash, emptyComposer, reconcileNode);
                    Updater.set_impl_2(emptyComposer, materialize3, setModifier);
                    boolean enabled = (Boolean) this.isEnabled.getValue();
                    // The request action depends on both context and callbacks. The
                    // non-short-circuit | makes both changedInstance calls run every time, which
                    // keeps the composer's slot reads in the same order on each pass.
                    boolean requestInputsChanged = composer.changedInstance(this.context) | composer.changedInstance(this.callbacks);
                    Object rememberedRequest = composer.rememberedValue();
                    // Composer.Companion_2.getEmpty() marks a slot that was never filled, so the
                    // first composition builds the action and later ones reuse it until a key
                    // changes.
                    if (requestInputsChanged || rememberedRequest == Composer.Companion_2.getEmpty()) {
                        rememberedRequest = new PermissionAction(this.context, this.callbacks, 1);
                        composer.updateRememberedValue(rememberedRequest);
                    }
                    iz0 onRequest = (iz0) rememberedRequest;
                    // The second action depends on context alone and is cached in its own slot.
                    boolean contextChanged = composer.changedInstance(this.context);
                    Object rememberedContextAction = composer.rememberedValue();
                    if (contextChanged || rememberedContextAction == Composer.Companion_2.getEmpty()) {
                        rememberedContextAction = new ContextAction(this.context, 8);
                        composer.updateRememberedValue(rememberedContextAction);
                    }
                    e90.q(enabled, onRequest, (iz0) rememberedContextAction, composer, 0);
                    // Closes the centered column; the following endReplaceGroup closes its group.
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    // A true value shows a grid with 8-unit padding on all four sides and 8-unit
                    // spacing in both directions; only its content object is remembered, the cell
                    // and spacing objects are made on every pass.
                    composer.startReplaceGroup(1600000000);
                    j11 gridCells = new j11();
                    m72 gridPadding = new m72(8.0f, 8.0f, 8.0f, 8.0f);
                    yi verticalSpacing = new yi(8.0f, new c(3));
                    yi horizontalSpacing = new yi(8.0f, new c(3));
                    // Plain states are compared with changed and object references with
                    // changedInstance; any of the five differing rebuilds GridContent.
                    boolean gridInputsChanged = composer.changed(this.startTime) | composer.changed(this.endTime) | composer.changedInstance(this.callbacks) | composer.changed(this.cropRect) | composer.changedInstance(this.viewModel);
                    Object rememberedGridContent = composer.rememberedValue();
                    if (gridInputsChanged || rememberedGridContent == Composer.Companion_2.getEmpty()) {
                        rememberedGridContent = new GridContent(this.callbacks, this.startTime, this.endTime, this.cropRect, this.viewModel);
                        composer.updateRememberedValue(rememberedGridContent);
                    }
                    yd0.e(gridCells, fillMaxSize, null, gridPadding, verticalSpacing, horizontalSpacing, null, false, null, (jz0) rememberedGridContent, composer, 1772592, 0, 916);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1601264924);
                // The player factory captures twelve values but only viewModel, resultUri, uiState
                // and outputPath are keys, so a new instance of any other captured state alone
                // does not rebuild it.
                boolean playerInputsChanged = composer.changedInstance(this.viewModel) | composer.changed(this.resultUri) | composer.changed(this.uiState) | composer.changed(this.outputPath);
                Object rememberedPlayerFactory = composer.rememberedValue();
                if (playerInputsChanged || rememberedPlayerFactory == Composer.Companion_2.getEmpty()) {
                    rememberedPlayerFactory = new PlayerViewFactory(this.viewModel, this.watermarkText, this.watermarkPosition, this.resultUri, this.watermarkScale, this.showDialog, this.showPicker, this.videoUri, this.uiState, this.playbackPosition, this.showControls, this.outputPath);
                    composer.updateRememberedValue(rememberedPlayerFactory);
                }
                // The second argument fills the box; the third argument is null here, while the
                // timeline call below passes an update object there.
                dd3.e((jz0) rememberedPlayerFactory, fillMaxSize, null, composer, 48, 4);
                composer.endReplaceGroup();
            }
            // Closes the top box in both branches.
            composer.endNode();
            // A non-null message adds the control row and the timeline under the box.
            if ((String) this.errorMessage.getValue() != null) {
                composer.startReplaceGroup(-1740597930);
                iw1 controlsWidth = nw2.c(modifier, 1.0f);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                }
                // The color scheme is read from this composition local; its p color backs the
                // control row, the timeline update and the toolbar.
                ProvidableCompositionLocal colorSchemeLocal = vx.a;
                tx colorScheme = (tx) composer.consume(colorSchemeLocal);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // Background is the scheme's p color, then wl2.b2 applies the values 16.0f and
                // 4.0f.
                iw1 controlsModifier = wl2.b2(mp.q(controlsWidth, colorScheme.p, rectangleShape), 16.0f, 4.0f);
                // The row centers its children vertically.
                sm2 rowPolicy = rm2.a(wl2.b, androidx.compose.ui.a.e.getCenterVertically(), composer, 48);
                int hashCode3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap();
                iw1 materialize3 = vs1.t(composer, controlsModifier);
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(gi1.o0);
                } else {
                    composer.useNode();
                }
                Composer rowComposer = i60.a(composer, rowPolicy, setMeasurePolicy, currentCompositionLocalMap3, setCompositionLocals);
                fs0.a1(hashCode3, rowComposer, setCompositeKeyHash, rowComposer, reconcileNode);
                Updater.set_impl_2(rowComposer, materialize3, setModifier);
                // Only exportConfig is compared, so changes to the six captured states' instances
                // alone do not rebuild the playback action.
                boolean scopeChanged = composer.changedInstance(this.exportConfig);
                Object rememberedPlayback = composer.rememberedValue();
                if (scopeChanged || rememberedPlayback == Composer.Companion_2.getEmpty()) {
                    rememberedPlayback = new PlaybackAction(this.playerState, this.duration, this.exportConfig, this.playbackPosition, this.videoUri, this.showPreview);
                    composer.updateRememberedValue(rememberedPlayback);
                }
                // The button's content is StateContent(4) reading playerState, wrapped in
                // rememberComposableLambda so the lambda keeps its identity across passes.
                cx.k((iz0) rememberedPlayback, null, false, null, null, ComposableLambdaKt.rememberComposableLambda(-872222252, true, new StateContent(4, this.playerState), composer, 54), composer, 1572864, 62);
                // The int casts truncate: a position of 75.4 gives 75.4 / 60 = 1.25, printed 01,
                // and 75.4 % 60 = 15.4, printed 15, so the label reads "01:15 / 00:10". The part
                // after the slash is fixed text, not the duration state.
                n73.b(String.format("%02d:%02d / 00:10", Arrays.copyOf(new Object[]{Integer.valueOf((int) (this.playbackPosition.getDoubleValue() / 60.0d)), Integer.valueOf((int) (this.playbackPosition.getDoubleValue() % 60.0d))}, 2)), null, ix.f, s33.g(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                // Uses the same vi1(1.0f, true) value as the top box's modifier, placed between
                // the time label and the close button.
                ld0.j(new vi1(1.0f, true), composer, 0);
                // Within this branch the message is read again; when non-null, the close button
                // uses ViewModelAction(..., 1) and clearIcon.
                if ((String) this.errorMessage.getValue() != null) {
                    composer.startReplaceGroup(-769594418);
                    boolean viewModelChanged = composer.changedInstance(this.viewModel);
                    Object rememberedClose = composer.rememberedValue();
                    if (viewModelChanged || rememberedClose == Composer.Companion_2.getEmpty()) {
                        rememberedClose = new ViewModelAction(this.viewModel, 1);
                        composer.updateRememberedValue(rememberedClose);
                    }
                    mc1.q((iz0) rememberedClose, null, false, null, null, null, WatermarkSingletons.clearIcon, composer, 805306368, 510);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-769346480);
                    composer.endReplaceGroup();
                }
                // Closes the control row.
                composer.endNode();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                }
                tx colorScheme2 = (tx) composer.consume(colorSchemeLocal);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // The color is captured by value inside TimelineViewUpdate, so it is compared as a
                // key; a theme change rebuilds the update object.
                long timelineColor = colorScheme2.p;
                // Full width from nw2.c with 1.0f, then nw2.d with 160.0f.
                iw1 timelineModifier = nw2.d(nw2.c(modifier, 1.0f), 160.0f);
                boolean timelineInputsChanged = composer.changedInstance(this.viewModel) | composer.changed(this.uiState) | composer.changed(this.items);
                Object rememberedTimelineFactory = composer.rememberedValue();
                if (timelineInputsChanged || rememberedTimelineFactory == Composer.Companion_2.getEmpty()) {
                    // The factory receives viewModel, videoUri, playbackPosition, showPreview,
                    // uiState and items plus the int 2; its keys are viewModel, uiState and items.
                    rememberedTimelineFactory = new TimelineViewFactory(this.viewModel, this.videoUri, this.playbackPosition, this.showPreview, this.uiState, this.items, 2);
                    composer.updateRememberedValue(rememberedTimelineFactory);
                }
                jz0 timelineFactory = (jz0) rememberedTimelineFactory;
                // The update object is keyed on the color, items and selectedItem, the three
                // values it captures.
                boolean timelineUpdateChanged = composer.changed(timelineColor) | composer.changed(this.items) | composer.changed(this.selectedItem);
                Object rememberedTimelineUpdate = composer.rememberedValue();
                if (timelineUpdateChanged || rememberedTimelineUpdate == Composer.Companion_2.getEmpty()) {
                    rememberedTimelineUpdate = new TimelineViewUpdate(timelineColor, this.items, this.selectedItem);
                    composer.updateRememberedValue(rememberedTimelineUpdate);
                }
                // Unlike the player call, this one passes the remembered update object as the
                // third argument.
                dd3.e(timelineFactory, timelineModifier, (jz0) rememberedTimelineUpdate, composer, 48, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1736604975);
                composer.endReplaceGroup();
            }
            // The toolbar column follows the optional row inside the outer column.
            iw1 toolbarWidth = nw2.c(modifier, 1.0f);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
            }
            tx colorScheme3 = (tx) composer.consume(vx.a);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // f90.u wraps the background-colored, full-width modifier.
            iw1 toolbarModifier = f90.u(mp.q(toolbarWidth, colorScheme3.p, rectangleShape));
            ny toolbarColumnPolicy = ly.a(wl2.d, androidx.compose.ui.a.e.getStart(), composer, 0);
            int hashCode4 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap4 = composer.getCurrentCompositionLocalMap();
            iw1 materialize4 = vs1.t(composer, toolbarModifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(gi1.o0);
            } else {
                composer.useNode();
            }
            Composer toolbarComposer = fs0.g(composer, toolbarColumnPolicy, setMeasurePolicy, currentCompositionLocalMap4, setCompositionLocals);
            fs0.a1(hashCode4, toolbarComposer, setCompositeKeyHash, toolbarComposer, reconcileNode);
            Updater.set_impl_2(toolbarComposer, materialize4, setModifier);
            // Uses the same test as the branches above: a non-null errorMessage makes the
            // toolbar's first flag true.
            boolean hasVideo = (String) this.errorMessage.getValue() != null;
            // Adding is allowed while items holds 0 to 3 entries; at 4 or more canAddItem is
            // false.
            boolean canAddItem = ((List) this.items.getValue()).size() < 4;
            boolean addInputsChanged = composer.changedInstance(this.viewModel) | composer.changed(this.resultUri);
            Object rememberedAdd = composer.rememberedValue();
            // The add action is rebuilt when viewModel or resultUri changes; the other captured
            // states are not keys.
            if (addInputsChanged || rememberedAdd == Composer.Companion_2.getEmpty()) {
                rememberedAdd = new AddItemAction(this.viewModel, this.playbackPosition, this.resultUri, this.videoUri, this.showPreview, 1);
                composer.updateRememberedValue(rememberedAdd);
            }
            iz0 onAdd = (iz0) rememberedAdd;
            // The four toolbar StateActions have no keys, so each is built on the first
            // composition and reused afterwards; each gets its own int (17 to 20) and its own
            // flag.
            Object rememberedShowPicker = composer.rememberedValue();
            if (rememberedShowPicker == Composer.Companion_2.getEmpty()) {
                rememberedShowPicker = new StateAction(17, this.showPicker);
                composer.updateRememberedValue(rememberedShowPicker);
            }
            iz0 onShowPicker = (iz0) rememberedShowPicker;
            Object rememberedShowProgress = composer.rememberedValue();
            if (rememberedShowProgress == Composer.Companion_2.getEmpty()) {
                rememberedShowProgress = new StateAction(18, this.showProgress);
                composer.updateRememberedValue(rememberedShowProgress);
            }
            iz0 onShowProgress = (iz0) rememberedShowProgress;
            Object rememberedShowTimeline = composer.rememberedValue();
            if (rememberedShowTimeline == Composer.Companion_2.getEmpty()) {
                rememberedShowTimeline = new StateAction(19, this.showTimeline);
                composer.updateRememberedValue(rememberedShowTimeline);
            }
            iz0 onShowTimeline = (iz0) rememberedShowTimeline;
            Object rememberedShowSettings = composer.rememberedValue();
            if (rememberedShowSettings == Composer.Companion_2.getEmpty()) {
                rememberedShowSettings = new StateAction(20, this.showSettings);
                composer.updateRememberedValue(rememberedShowSettings);
            }
            // Receives both booleans and all five callbacks in order: add, picker, progress,
            // timeline, settings.
            WatermarkControls.bottomToolBar(hasVideo, canAddItem, onAdd, onShowPicker, onShowProgress, onShowTimeline, (iz0) rememberedShowSettings, composer, 1797120);
            // Picker panel: shown when showPicker is true and the selection index is 0 or more;
            // with index -1 it stays hidden.
            boolean pickerVisible = (Boolean) this.showPicker.getValue() && WatermarkControls.intValueOf(this.selectedItem) >= 0;
            // Enter and exit each get their own ActionStub(19), remembered once; no0.j turns one
            // into the enter transition and no0.k the other into the exit.
            Object rememberedEnter = composer.rememberedValue();
            if (rememberedEnter == Composer.Companion_2.getEmpty()) {
                rememberedEnter = new ActionStub(19);
                composer.updateRememberedValue(rememberedEnter);
            }
            so0 enterTransition = no0.j((jz0) rememberedEnter);
            Object rememberedExit = composer.rememberedValue();
            if (rememberedExit == Composer.Companion_2.getEmpty()) {
                rememberedExit = new ActionStub(19);
                composer.updateRememberedValue(rememberedExit);
            }
            // EditPanelContent's last int (0, 1 or 2) differs for the picker, progress and
            // timeline panels, and each panel gets the flag that controls its visibility.
            e90.c(pickerVisible, null, enterTransition, no0.k((jz0) rememberedExit), null, ComposableLambdaKt.rememberComposableLambda(-485373565, true, new EditPanelContent(this.viewModel, this.items, this.selectedItem, this.videoUri, this.showPicker, 0), composer, 54), composer, 1600518, 18);
            // Same rule as the picker panel, with showProgress as the flag.
            boolean progressVisible = (Boolean) this.showProgress.getValue() && WatermarkControls.intValueOf(this.selectedItem) >= 0;
            Object rememberedEnter2 = composer.rememberedValue();
            if (rememberedEnter2 == Composer.Companion_2.getEmpty()) {
                rememberedEnter2 = new ActionStub(19);
                composer.updateRememberedValue(rememberedEnter2);
            }
            so0 enterTransition2 = no0.j((jz0) rememberedEnter2);
            Object rememberedExit2 = composer.rememberedValue();
            if (rememberedExit2 == Composer.Companion_2.getEmpty()) {
                rememberedExit2 = new ActionStub(19);
                composer.updateRememberedValue(rememberedExit2);
            }
            e90.c(progressVisible, null, enterTransition2, no0.k((jz0) rememberedExit2), null, ComposableLambdaKt.rememberComposableLambda(1345559468, true, new EditPanelContent(this.viewModel, this.items, this.selectedItem, this.videoUri, this.showProgress, 1), composer, 54), composer, 1600518, 18);
            // Same rule again, with showTimeline as the flag.
            boolean timelineVisible = (Boolean) this.showTimeline.getValue() && WatermarkControls.intValueOf(this.selectedItem) >= 0;
            Object rememberedEnter3 = composer.rememberedValue();
            if (rememberedEnter3 == Composer.Companion_2.getEmpty()) {
                rememberedEnter3 = new ActionStub(19);
                composer.updateRememberedValue(rememberedEnter3);
            }
            so0 enterTransition3 = no0.j((jz0) rememberedEnter3);
            Object rememberedExit3 = composer.rememberedValue();
            if (rememberedExit3 == Composer.Companion_2.getEmpty()) {
                rememberedExit3 = new ActionStub(19);
                composer.updateRememberedValue(rememberedExit3);
            }
            e90.c(timelineVisible, null, enterTransition3, no0.k((jz0) rememberedExit3), null, ComposableLambdaKt.rememberComposableLambda(2058757387, true, new EditPanelContent(this.viewModel, this.items, this.selectedItem, this.videoUri, this.showTimeline, 2), composer, 54), composer, 1600518, 18);
            // The settings panel depends only on its flag, not on the selection.
            boolean settingsVisible = (Boolean) this.showSettings.getValue();
            Object rememberedEnter4 = composer.rememberedValue();
            if (rememberedEnter4 == Composer.Companion_2.getEmpty()) {
                rememberedEnter4 = new ActionStub(19);
                composer.updateRememberedValue(rememberedEnter4);
            }
            so0 enterTransition4 = no0.j((jz0) rememberedEnter4);
            Object rememberedExit4 = composer.rememberedValue();
            if (rememberedExit4 == Composer.Companion_2.getEmpty()) {
                rememberedExit4 = new ActionStub(19);
                composer.updateRememberedValue(rememberedExit4);
            }
            e90.c(settingsVisible, null, enterTransition4, no0.k((jz0) rememberedExit4), null, ComposableLambdaKt.rememberComposableLambda(-1523011990, true, new SettingsPanelContent(this.viewModel, this.textColor, this.outputPath, this.items, this.selectedItem, this.resultUri, this.showSettings), composer, 54), composer, 1600518, 18);
            // The first endNode closes the toolbar column and the second the outer column opened
            // at the top, so the dialog, sheet and overlay below are emitted outside that column.
            composer.endNode();
            composer.endNode();
            // The dialog exists only while showDialog is true; otherwise an empty group with its
            // own key is emitted.
            if ((Boolean) this.showDialog.getValue()) {
                composer.startReplaceGroup(-493573849);
                Object rememberedDismiss = composer.rememberedValue();
                if (rememberedDismiss == Composer.Companion_2.getEmpty()) {
                    rememberedDismiss = new StateAction(21, this.showDialog);
                    composer.updateRememberedValue(rememberedDismiss);
                }
                // Dismiss goes to StateAction(21); the confirm content captures the watermark
                // text, position, scale and videoUri; the dismiss button is StateContent(3); the
                // body is DialogTextContent reading position and scale; closeIcon is the icon.
                dd3.c((iz0) rememberedDismiss, ComposableLambdaKt.rememberComposableLambda(867068308, true, new ConfirmButtonContent(this.viewModel, this.watermarkText, this.videoUri, this.watermarkPosition, this.watermarkScale, this.showDialog, 1), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(-483341802, true, new StateContent(3, this.showDialog), composer, 54), WatermarkSingletons.closeIcon, ComposableLambdaKt.rememberComposableLambda(-361473319, true, new DialogTextContent(19, this.watermarkPosition, this.watermarkScale), composer, 54), null, 0L, 0L, 0L, 0L, null, composer, 1772598, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-490725445);
                composer.endReplaceGroup();
            }
            // The export sheet is a top-start box over the full area holding a scrim and a panel.
            if ((Boolean) this.showSheet.getValue()) {
                composer.startReplaceGroup(-490602902);
                dt1 sheetBoxPolicy = vp.d(androidx.compose.ui.a.e.getTopStart(), false);
                int hashCode5 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap currentCompositionLocalMap5 = composer.getCurrentCompositionLocalMap();
                iw1 materialize5 = vs1.t(composer, fillMaxSize);
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(gi1.o0);
                } else {
                    composer.useNode();
                }
                Composer sheetComposer = fs0.h(composer, sheetBoxPolicy, setMeasurePolicy, currentCompositionLocalMap5, setCompositionLocals);
                fs0.a1(hashCode5, sheetComposer, setCompositeKeyHash, sheetComposer, reconcileNode);
                Updater.set_impl_2(sheetComposer, materialize5, setModifier);
                // The scrim uses backgroundColor at 0.6 alpha through ix.b, the same value as the
                // generation overlay.
                iw1 scrimModifier = mp.q(fillMaxSize, ix.b(backgroundColor, 0.6f), rectangleShape);
                // The interaction source is remembered with no key, so the clickable scrim keeps
                // the same source across passes.
                Object rememberedInteractionSource = composer.rememberedValue();
                if (rememberedInteractionSource == Composer.Companion_2.getEmpty()) {
                    rememberedInteractionSource = new dy1();
                    composer.updateRememberedValue(rememberedInteractionSource);
                }
                dy1 interactionSource = (dy1) rememberedInteractionSource;
                Object rememberedHideSheet = composer.rememberedValue();
                if (rememberedHideSheet == Composer.Companion_2.getEmpty()) {
                    rememberedHideSheet = new StateAction(22, this.showSheet);
                    composer.updateRememberedValue(rememberedHideSheet);
                }
                // Dimmed backdrop; tapping it hides the sheet
                vp.a(wl2.p(scrimModifier, interactionSource, null, false, null, (iz0) rememberedHideSheet, 28), composer, 0);
                boolean hintVisible = (Boolean) this.showHint.getValue();
                // All three export actions share the keys context, items and viewModel, but each
                // occupies and compares its own slot, so the three changed checks are repeated.
                boolean exportInputsChanged = composer.changedInstance(this.context) | composer.changed(this.items) | composer.changedInstance(this.viewModel);
                Object rememberedExport = composer.rememberedValue();
                if (exportInputsChanged || rememberedExport == Composer.Companion_2.getEmpty()) {
                    rememberedExport = new ExportAction(this.viewModel, this.showSheet, this.videoUri, this.items, this.context, 0);
                    composer.updateRememberedValue(rememberedExport);
                }
                iz0 onExport = (iz0) rememberedExport;
                boolean exportInputsChanged2 = composer.changedInstance(this.context) | composer.changed(this.items) | composer.changedInstance(this.viewModel);
                Object rememberedExport2 = composer.rememberedValue();
                if (exportInputsChanged2 || rememberedExport2 == Composer.Companion_2.getEmpty()) {
                    rememberedExport2 = new ExportAction(this.viewModel, this.showSheet, this.videoUri, this.items, this.context, 1);
                    composer.updateRememberedValue(rememberedExport2);
                }
                iz0 onExport2 = (iz0) rememberedExport2;
                boolean exportInputsChanged3 = composer.changedInstance(this.context) | composer.changed(this.items) | composer.changedInstance(this.viewModel);
                Object rememberedExport3 = composer.rememberedValue();
                if (exportInputsChanged3 || rememberedExport3 == Composer.Companion_2.getEmpty()) {
                    // This third action is a PlaybackAction built with different arguments from
                    // the one in the control row.
                    rememberedExport3 = new PlaybackAction(this.viewModel, this.playbackPosition, this.showSheet, this.videoUri, this.items, this.context);
                    composer.updateRememberedValue(rememberedExport3);
                }
                iz0 onExport3 = (iz0) rememberedExport3;
                Object rememberedCloseSheet = composer.rememberedValue();
                if (rememberedCloseSheet == Composer.Companion_2.getEmpty()) {
                    rememberedCloseSheet = new StateAction(23, this.showSheet);
                    composer.updateRememberedValue(rememberedCloseSheet);
                }
                iz0 onCloseSheet = (iz0) rememberedCloseSheet;
                // The panel is aligned to the bottom center of the sheet box and receives the hint
                // flag, three export callbacks and the close callback.
                WatermarkControls.exportOptionsPanel(hintVisible, onExport, onExport2, onExport3, onCloseSheet, aq.a_2.align(modifier, androidx.compose.ui.a.e.getBottomCenter()), composer, 24576);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-489171973);
                composer.endReplaceGroup();
            }
            // The overlay is composed only while generationState equals
            // GenerationState.GENERATING.
            if ((GenerationState) this.generationState.getValue() == GenerationState.GENERATING) {
                composer.startReplaceGroup(-489034984);
                // A full-area box with the 0.6-alpha scrim, centering one column of progress
                // widgets.
                iw1 overlayModifier = mp.q(fillMaxSize, ix.b(backgroundColor, 0.6f), rectangleShape);
                dt1 overlayBoxPolicy = vp.d(androidx.compose.ui.a.e.getCenter(), false);
                int hashCode6 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap currentCompositionLocalMap6 = composer.getCurrentCompositionLocalMap();
                iw1 materialize6 = vs1.t(composer, overlayModifier);
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(gi1.o0);
                } else {
                    composer.useNode();
                }
                Composer overlayComposer = fs0.h(composer, overlayBoxPolicy, setMeasurePolicy, currentCompositionLocalMap6, setCompositionLocals);
                fs0.a1(hashCode6, overlayComposer, setCompositeKeyHash, overlayComposer, reconcileNode);
                Updater.set_impl_2(overlayComposer, materialize6, setModifier);
                // The inner column centers its children horizontally and takes the bare modifier.
                ny progressColumnPolicy = ly.a(wl2.d, androidx.compose.ui.a.e.getCenterHorizontally(), composer, 48);
                int hashCode7 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap currentCompositionLocalMap7 = composer.getCurrentCompositionLocalMap();
                iw1 materialize7 = vs1.t(composer, modifier);
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(gi1.o0);
                } else {
                    composer.useNode();
                }
                Composer progressComposer = fs0.g(composer, progressColumnPolicy, setMeasurePolicy, currentCompositionLocalMap7, setCompositionLocals);
                fs0.a1(hashCode7, progressComposer, setCompositeKeyHash, progressComposer, reconcileNode);
                Updater.set_impl_2(progressComposer, materialize7, setModifier);
                boolean progressChanged = composer.changed(this.progress);
                Object rememberedProgress = composer.rememberedValue();
                if (progressChanged || rememberedProgress == Composer.Companion_2.getEmpty()) {
                    // Rebuilt when the progress state object changes; se2.b gets it as a callback
                    // rather than a fixed value.
                    rememberedProgress = new ProgressProvider(this.progress, 10);
                    composer.updateRememberedValue(rememberedProgress);
                }
                // Size 64 through nw2.h, a color given as a literal, and a 4.0f width argument.
                se2.b((iz0) rememberedProgress, nw2.h(modifier, 64.0f), mc1.j(4283289261L), 4.0f, 0L, 0, 0.0f, composer, 3504, 112);
                ld0.j(nw2.d(modifier, 16.0f), composer, 6);
                // The cast truncates: progress 0.456 gives 45.6 and then 45, which is inserted
                // into the watermark_video_generating string.
                n73.b(ue0.e0(StringIds.watermark_video_generating, new Object[]{(int) (((Number) this.progress.getValue()).floatValue() * 100.0f)}, composer), null, ix.f, s33.g(16), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                ld0.j(nw2.d(modifier, 16.0f), composer, 6);
                boolean viewModelChanged = composer.changedInstance(this.viewModel);
                Object rememberedCancel = composer.rememberedValue();
                if (viewModelChanged || rememberedCancel == Composer.Companion_2.getEmpty()) {
                    // The cancel action passes 0 to ViewModelAction, while the control row's close
                    // passes 1.
                    rememberedCancel = new ViewModelAction(this.viewModel, 0);
                    composer.updateRememberedValue(rememberedCancel);
                }
                mc1.p((iz0) rememberedCancel, null, false, null, null, null, null, WatermarkSingletons.stopIcon, composer, 805306368, 510);
                // The first endNode closes the progress column and the second closes the overlay
                // box.
                composer.endNode();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-487925029);
                composer.endReplaceGroup();
            }
            // Ends the trace started at the top of the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When nothing relevant changed, the composer skips the whole body and keeps the
            // previous output.
            composer.skipToGroupEnd();
        }
        // Returned the same way from both the run and skip paths.
        return me3.a;
    }
}
