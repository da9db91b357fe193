/*
 * Builds the content of an export options sheet as one scrollable Compose column. It holds a size
 * section with one radio row per size entry, plus a custom row whose fields animate in only while
 * custom is selected. Below come a JPEG/PNG chip pair with a PNG note, a quality area shown only
 * for JPEG, an optional low-memory note, and cancel and export buttons. Every choice lives in
 * MutableState objects supplied by the caller, and reading them during composition makes the sheet
 * recompose when they change. The click handlers are built around those same states, and the
 * export handler also receives the export callback.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment$Companion;

import java.util.Iterator;
import java.util.List;

/**
 * Holds every input of the sheet as a final field set once at construction. invoke is the
 * three-argument composable body, called with a column scope, the composer and the changed-flags
 * integer.
 */
public final class ExportOptionsContent implements ComposeFunction3 {
    /**
     * Each element is cast to DehazeEstimate and only its first component, an ExportSize, is used.
     * One radio row is composed per element, in list order.
     */
    public final List $sizeEntries;
    /**
     * When true, a spacer and a warning text in the alert colour are added below the format
     * section.
     */
    public final boolean $memoryLow;
    /**
     * Holds the chosen ExportSize. Each row compares it with its own option to check its radio,
     * and CUSTOM also reveals the custom fields.
     */
    public final MutableState $selectedSize;
    /**
     * The image width and height feed the size labels and are also keys for rebuilding the export
     * handler.
     */
    public final int $imageWidth;
    public final int $imageHeight;
    /**
     * Only compared with 1.0. Below it, the ORIGINAL row's formatted label is replaced by a fixed
     * text that still shows the full width and height.
     */
    public final float $scaleFactor;
    /**
     * Not read here; passed unchanged into the custom size fields.
     */
    public final float $previewDensity;
    public final MutableState $customWidth;
    public final MutableState $customHeight;
    public final MutableState $customQuality;
    public final MutableState $selectedFormat;
    /**
     * Not read here directly; passed to the quality area and to the export handler.
     */
    public final MutableState $qualityVisible;
    /**
     * Passed as is to the outlined cancel button.
     */
    public final ActionCallback onCancel;
    public final ExportCallback $onExport;
    /**
     * Only handed to the export handler.
     */
    public final MutableState $saving;

    /**
     * Stores the arguments unchanged. Nothing is validated or copied, so the caller's MutableState
     * objects are shared with this sheet.
     */
    public ExportOptionsContent(
            List sizeEntries,
            boolean memoryLow,
            MutableState selectedSize,
            int imageWidth,
            int imageHeight,
            float scaleFactor,
            float previewDensity,
            MutableState customWidth,
            MutableState customHeight,
            MutableState customQuality,
            MutableState selectedFormat,
            MutableState qualityVisible,
            ActionCallback onCancel,
            ExportCallback onExport,
            MutableState saving
    ) {
        this.$sizeEntries = sizeEntries;
        this.$memoryLow = memoryLow;
        this.$selectedSize = selectedSize;
        this.$imageWidth = imageWidth;
        this.$imageHeight = imageHeight;
        this.$scaleFactor = scaleFactor;
        this.$previewDensity = previewDensity;
        this.$customWidth = customWidth;
        this.$customHeight = customHeight;
        this.$customQuality = customQuality;
        this.$selectedFormat = selectedFormat;
        this.$qualityVisible = qualityVisible;
        this.onCancel = onCancel;
        this.$onExport = onExport;
        this.$saving = saving;
    }

    /**
     * The return value is always the unit instance, whether the body ran or was skipped.
     */
    @Override // unnamed.ComposeFunction3
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        // The node setters are fetched once and reused for every layout node this body emits: the
        // column, each size row, the custom row, the chip row and the button row.
        NodeUpdater setModifier = NodeSetters.setModifier;
        KeyHashApplier applyKeyHash = NodeSetters.applyCompositeKeyHash;
        KeyHashSetter setKeyHash = NodeSetters.setCompositeKeyHash;
        NodeUpdater setLocals = NodeSetters.setCompositionLocals;
        NodeUpdater setPolicy = NodeSetters.setMeasurePolicy;
        ColumnScopeReceiver oyVar = (ColumnScopeReceiver) scope;
        Composer composer = (Composer) composerArg;
        // This is the changed-flags bitmask the composer passes in; it decides below whether the
        // body may be skipped.
        int i2 = (Integer) changedArg;
        // A start-aligned horizontal arrangement, shared by the size rows and the custom row.
        ArrangementHorizontal viVar = AnalyticsLogger.arrangementStart;
        // getClass throws NullPointerException on a null scope, so a null scope fails here before
        // anything is emitted.
        oyVar.getClass();
        // The first argument is false only when the bits under mask 0x11 equal exactly 0x10. For
        // example, flags 16 give false, while 17 or 0 give true. When the composer declines, the
        // else branch skips to the group end and the previous output is kept.
        if (composer.shouldExecute((i2 & 0x11) != 16, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing runs only while a trace is active. The matching traceEventEnd runs after
                // the column is closed.
                ComposerKt.traceEventStart(217256714, i2, -1, "app.elvabex.app.ui.export.ExportOptionsSheet.<anonymous> (ExportOptionsSheet.kt:116)");
            }
            ModifierRoot modifierRoot = ModifierRoot.INSTANCE;
            // The column modifier fills the width, adds padding and makes the column vertically
            // scrollable. Its scroll state is remembered in this composition, so the scroll offset
            // survives recomposition.
            ModifierChain modifierH = ExportScreenKt.verticalScroll(AnalyticsLogger.paddingEach(AnalyticsLogger.paddingSymmetric(SizeModifiers.fillMaxWidth(modifierRoot, 1.0f), 24.0f, 0.0f, 2), 0.0f, 0.0f, 0.0f, 32.0f, 7), ExportScreenKt.rememberScrollState(composer), true);
            // The column arranges its children from the top and aligns them to the start.
            ColumnPolicy columnPolicy = ColumnLayout.columnMeasurePolicy(AnalyticsLogger.arrangementTop, androidx.compose.ui.a.e.getStart(), composer, 0);
            // The key hash is read before the node is started so it can be written onto that node
            // below.
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            ModifierChain modifierChainT = ModifierCompanionKt.materializeModifier(composer, modifierH);
            // invalidApplier is called when no applier is attached, because the node operations
            // that follow need one.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // A layout node is created only while the composer is inserting, that is, on the first
            // composition at this position. On later passes the existing node is reused and only
            // its properties are updated.
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            NodeConstructor nodeConstructor = LayoutNodeFactory.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            // This writes the measure policy and composition locals, then the key hash and the
            // materialized modifier, onto the current node. Every row below repeats the same
            // sequence before composing its children.
            Composer composerG = FloatHashingKt.setPolicyAndLocals(composer, columnPolicy, setPolicy, currentCompositionLocalMap, setLocals);
            FloatHashingKt.setCompositeKeyHash(iHashCode, composerG, setKeyHash, composerG, applyKeyHash);
            Updater.set_impl_2(composerG, modifierChainT, setModifier);
            // The section title is drawn at 20sp in the title colour, with a small padding under
            // it.
            String strD1 = ResourcesKt.stringResource(StringIds.export_size_title, composer, 0);
            long jg = SpKt.sp(20);
            ColorValues colorValues = ColorValues.TITLE;
            TextComposable.text(strD1, AnalyticsLogger.paddingEach(modifierRoot, 0.0f, 0.0f, 0.0f, 8.0f, 7), 0L, jg, colorValues, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597488, 0, 262060);
            // The description is drawn at 14sp in the theme's secondary text colour.
            String strD12 = ResourcesKt.stringResource(StringIds.export_size_desc, composer, 0);
            long jG = SpKt.sp(14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
            }
            // The colour scheme is read from a composition local, so a theme change recomposes
            // this text.
            ThemeColors txVar2 = (ThemeColors) composer.consume(ThemeLocals.COLOR_SCHEME);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            TextComposable.text(strD12, AnalyticsLogger.paddingEach(modifierRoot, 0.0f, 0.0f, 0.0f, 16.0f, 7), txVar2.secondaryTextColor, jG, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
            // A replace group surrounds the loop so the variable number of rows is kept as one
            // group; it closes right after the loop.
            composer.startReplaceGroup(279855543);
            Iterator it2 = this.$sizeEntries.iterator();
            MutableState selectedSize = this.$selectedSize;
            int imageWidth = this.$imageWidth;
            int imageHeight = this.$imageHeight;
            while (it2.hasNext()) {
                // Only the first component of each entry is used; the rest of the entry is
                // ignored.
                ExportSize sizeOption = (ExportSize) ((DehazeEstimate) it2.next()).first;
                ModifierChain modifierC = SizeModifiers.fillMaxWidth(modifierRoot, 1.0f);
                // The row click handler is rebuilt on first composition, or when the option's
                // ordinal at this slot differs from last time. Otherwise the same instance is
                // reused, so the clickable modifier stays equal between passes.
                boolean changed = composer.changed(sizeOption.ordinal());
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    // Kind 0 serves the whole-row click. The radio button below gets kind 1 with
                    // the same option and state.
                    rememberedValue = new SizeSelectAction(sizeOption, selectedSize, 0);
                    composer.updateRememberedValue(rememberedValue);
                }
                // The row is full width and clickable with the remembered handler, and is padded
                // after the click area is applied.
                ModifierChain modifierC02 = AnalyticsLogger.paddingSymmetric(AnalyticsLogger.clickable(modifierC, false, null, (ActionCallback) rememberedValue, 15), 0.0f, 12.0f, 1);
                RowPolicy rowPolicyA = RowLayout.rowMeasurePolicy(viVar, androidx.compose.ui.a.e.getCenterVertically(), composer, 48);
                int iHashCode2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
                ModifierChain modifierChainT2 = ModifierCompanionKt.materializeModifier(composer, modifierC02);
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Composer composerA = RowUpdater.setPolicyAndLocals(composer, rowPolicyA, setPolicy, currentCompositionLocalMap2, setLocals);
                FloatHashingKt.setCompositeKeyHash(iHashCode2, composerA, setKeyHash, composerA, applyKeyHash);
                Updater.set_impl_2(composerA, modifierChainT2, setModifier);
                // Reading selectedSize here subscribes this composition to it, so picking another
                // size recomposes the rows with the new check state.
                boolean z = (ExportSize) selectedSize.getValue() == sizeOption;
                boolean changed1 = composer.changed(sizeOption.ordinal());
                Object rememberedValue2 = composer.rememberedValue();
                if (changed1 || rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new SizeSelectAction(sizeOption, selectedSize, 1);
                    composer.updateRememberedValue(rememberedValue2);
                }
                ExportIconKt.radioButton(z, (ActionCallback) rememberedValue2, null, false, null, composer, 0);
                Spacers.spacer(SizeModifiers.width(modifierRoot, 16.0f), composer, 6);
                // The label is chosen by ordinal with integer division: 0 shows the full size, 1
                // half, 2 a quarter and 3 an eighth. For a 4000 x 3000 image these give 4000 x
                // 3000, 2000 x 1500, 1000 x 750 and 500 x 375. Any other ordinal gets an empty
                // label.
                int iOrdinal = sizeOption.ordinal();
                if (iOrdinal == 0) {
                    // Each branch opens a replace group with its own key, so switching branch
                    // replaces that group's contents instead of reusing slots from another branch.
                    composer.startReplaceGroup(-97779903);
                    strD12 = ResourcesKt.stringResourceFormatted(StringIds.export_size_original, new Object[]{Integer.valueOf(imageWidth), Integer.valueOf(imageHeight)}, composer);
                    composer.endReplaceGroup();
                } else if (iOrdinal == 1) {
                    composer.startReplaceGroup(-97775834);
                    strD12 = ResourcesKt.stringResourceFormatted(StringIds.export_size_large, new Object[]{Integer.valueOf(imageWidth / 2), Integer.valueOf(imageHeight / 2)}, composer);
                    composer.endReplaceGroup();
                } else if (iOrdinal == 2) {
                    composer.startReplaceGroup(-97771577);
                    strD12 = ResourcesKt.stringResourceFormatted(StringIds.export_size_medium, new Object[]{Integer.valueOf(imageWidth / 4), Integer.valueOf(imageHeight / 4)}, composer);
                    composer.endReplaceGroup();
                } else if (iOrdinal == 3) {
                    composer.startReplaceGroup(-97767322);
                    strD12 = ResourcesKt.stringResourceFormatted(StringIds.export_size_small, new Object[]{Integer.valueOf(imageWidth / 8), Integer.valueOf(imageHeight / 8)}, composer);
                    composer.endReplaceGroup();
                } else {
                    // An empty group is opened and closed so this branch still has the same group
                    // shape as the others.
                    composer.startReplaceGroup(1264290953);
                    composer.endReplaceGroup();
                    strD12 = "";
                }
                // This check runs after the switch, so it overrides the formatted original label.
                // With scaleFactor 0.5 and a 7680 x 4320 image, the label reads 8K Max (7680 x
                // 4320).
                if (sizeOption == ExportSize.ORIGINAL && this.$scaleFactor < 1.0f) {
                    strD12 = "8K Max (" + imageWidth + " x " + imageHeight + ")";
                }
                // The option label is drawn at 16sp with the default colour.
                TextComposable.text(strD12, null, 0L, SpKt.sp(16), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262126);
                // Closes the row node opened for this option; every pass of the loop opens and
                // closes exactly one row.
                composer.endNode();
            }
            // Closes the loop's replace group.
            composer.endReplaceGroup();
            ModifierChain modifierC2 = SizeModifiers.fillMaxWidth(modifierRoot, 1.0f);
            Object rememberedValue3 = composer.rememberedValue();
            Composer.Companion companion2 = Composer.Companion;
            // This slot is remembered with no keys, so the handler made on first composition is
            // reused on every later pass.
            if (rememberedValue3 == companion2.getEmpty()) {
                rememberedValue3 = new StateSetterLambda(9, selectedSize);
                composer.updateRememberedValue(rememberedValue3);
            }
            // The custom row is built like the size rows: full width, clickable and padded.
            ModifierChain modifierC03 = AnalyticsLogger.paddingSymmetric(AnalyticsLogger.clickable(modifierC2, false, null, (ActionCallback) rememberedValue3, 15), 0.0f, 12.0f, 1);
            Alignment$Companion alignment = androidx.compose.ui.a.e;
            RowPolicy rowPolicyA2 = RowLayout.rowMeasurePolicy(viVar, alignment.getCenterVertically(), composer, 48);
            int iHashCode3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap();
            ModifierChain modifierChainT3 = ModifierCompanionKt.materializeModifier(composer, modifierC03);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Composer composerA2 = RowUpdater.setPolicyAndLocals(composer, rowPolicyA2, setPolicy, currentCompositionLocalMap3, setLocals);
            FloatHashingKt.setCompositeKeyHash(iHashCode3, composerA2, setKeyHash, composerA2, applyKeyHash);
            Updater.set_impl_2(composerA2, modifierChainT3, setModifier);
            // The custom radio is checked only when the state holds CUSTOM.
            boolean z2 = (ExportSize) selectedSize.getValue() == ExportSize.CUSTOM;
            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == companion2.getEmpty()) {
                // The radio button's own handler is a separate kind of the same setter, also
                // remembered once.
                rememberedValue4 = new StateSetterLambda(10, selectedSize);
                composer.updateRememberedValue(rememberedValue4);
            }
            ExportIconKt.radioButton(z2, (ActionCallback) rememberedValue4, null, false, null, composer, 48);
            Spacers.spacer(SizeModifiers.width(modifierRoot, 16.0f), composer, 6);
            // The custom label is drawn at 16sp, the same size as the other option labels.
            TextComposable.text(ResourcesKt.stringResource(StringIds.export_size_custom, composer, 0), null, 0L, SpKt.sp(16), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262126);
            // Closes the custom row before the animated fields, so those fields sit in the column
            // and not in the row.
            composer.endNode();
            // The custom width, height and quality fields sit inside an animated visibility driven
            // by whether CUSTOM is selected. Their composable lambda is remembered under a fixed
            // key, so it is not recreated on each pass.
            VisibilityAnimations.animatedVisibility((ExportSize) selectedSize.getValue() == ExportSize.CUSTOM, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(482824408, true, new CustomSizeFields(this.$previewDensity, this.$customWidth, this.$customHeight, this.$customQuality), composer, 54), composer, 1572870, 30);
            String strD13 = ResourcesKt.stringResource(StringIds.export_format_title, composer, 0);
            long jG2 = SpKt.sp(16);
            ColorValues colorValues2 = ColorValues.TITLE;
            // The format title is drawn at 16sp in the title colour.
            TextComposable.text(strD13, AnalyticsLogger.paddingEach(modifierRoot, 0.0f, 0.0f, 0.0f, 8.0f, 7), 0L, jG2, colorValues2, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597488, 0, 262060);
            ModifierChain modifierC04 = SizeModifiers.fillMaxWidth(modifierRoot, 1.0f);
            // The chip row spaces its children 8 apart and aligns them to the top.
            RowPolicy rowPolicyA3 = RowLayout.rowMeasurePolicy(new SpacedArrangement(8.0f, new CoroutineCheckKt(3)), alignment.getTop(), composer, 6);
            int iHashCode4 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap4 = composer.getCurrentCompositionLocalMap();
            ModifierChain modifierChainT4 = ModifierCompanionKt.materializeModifier(composer, modifierC04);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Composer composerA3 = RowUpdater.setPolicyAndLocals(composer, rowPolicyA3, setPolicy, currentCompositionLocalMap4, setLocals);
            FloatHashingKt.setCompositeKeyHash(iHashCode4, composerA3, setKeyHash, composerA3, applyKeyHash);
            Updater.set_impl_2(composerA3, modifierChainT4, setModifier);
            MutableState selectedFormat = this.$selectedFormat;
            // Each chip is selected when the format state equals its format. Its click handler is
            // remembered once, and its icon lambda also reads the same state.
            boolean jpegSelected = (ExportFormat) selectedFormat.getValue() == ExportFormat.JPEG;
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == companion2.getEmpty()) {
                rememberedValue5 = new StateSetterLambda(11, selectedFormat);
                composer.updateRememberedValue(rememberedValue5);
            }
            // The JPEG chip uses kind 11 for its handler and icon kind 1. The PNG chip below uses
            // kind 12 and icon kind 2.
            Chips.filterChip(jpegSelected, (ActionCallback) rememberedValue5, ExportSheetLambdas.jpegLabel, null, false, ComposableLambdaKt.rememberComposableLambda(1759538897, true, new ChipIconLambda(1, selectedFormat), composer, 54), null, null, null, null, composer, 197040, 0, 4056);
            boolean pngSelected = (ExportFormat) selectedFormat.getValue() == ExportFormat.PNG;
            Object rememberedValue6 = composer.rememberedValue();
            if (rememberedValue6 == companion2.getEmpty()) {
                rememberedValue6 = new StateSetterLambda(12, selectedFormat);
                composer.updateRememberedValue(rememberedValue6);
            }
            Chips.filterChip(pngSelected, (ActionCallback) rememberedValue6, ExportSheetLambdas.pngLabel, null, false, ComposableLambdaKt.rememberComposableLambda(1882095688, true, new ChipIconLambda(2, selectedFormat), composer, 54), null, null, null, null, composer, 197040, 0, 4056);
            // Closes the chip row.
            composer.endNode();
            // PNG adds a small warning text in the theme's warning colour. The other branch opens
            // an empty group under a different key, so the group layout stays stable across a
            // format switch.
            if ((ExportFormat) selectedFormat.getValue() == ExportFormat.PNG) {
                composer.startReplaceGroup(94202763);
                String strD14 = ResourcesKt.stringResource(StringIds.export_png_warning, composer, 0);
                long jG3 = SpKt.sp(12);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                }
                ThemeColors txVar = (ThemeColors) composer.consume(ThemeLocals.COLOR_SCHEME);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                TextComposable.text(strD14, AnalyticsLogger.paddingEach(modifierRoot, 4.0f, 4.0f, 0.0f, 0.0f, 12), txVar.warningTextColor, jG3, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262120);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(94484770);
                composer.endReplaceGroup();
            }
            // The quality area is visible only for JPEG and is given the quality visibility state.
            VisibilityAnimations.animatedVisibility((ExportFormat) selectedFormat.getValue() == ExportFormat.JPEG, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(41089999, true, new QualitySliderContent(this.$qualityVisible, 5), composer, 54), composer, 1572870, 30);
            // The low-memory warning is composed only when memoryLow was true at construction. It
            // has an 8 spacer above it and uses the alert colour.
            if (this.$memoryLow) {
                composer.startReplaceGroup(95392481);
                Spacers.spacer(SizeModifiers.height(modifierRoot, 8.0f), composer, 6);
                String strD15 = ResourcesKt.stringResource(StringIds.export_memory_warning, composer, 0);
                long jG4 = SpKt.sp(12);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                }
                ThemeColors txVar3 = (ThemeColors) composer.consume(ThemeLocals.COLOR_SCHEME);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                TextComposable.text(strD15, AnalyticsLogger.paddingSymmetric(modifierRoot, 4.0f, 0.0f, 2), txVar3.alertTextColor, jG4, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(95731714);
                composer.endReplaceGroup();
            }
            // A 32 spacer separates the options from the button row.
            Spacers.spacer(SizeModifiers.height(modifierRoot, 32.0f), composer, 6);
            ModifierChain modifierC05 = SizeModifiers.fillMaxWidth(modifierRoot, 1.0f);
            RowPolicy rowPolicyA4 = RowLayout.rowMeasurePolicy(AnalyticsLogger.buttonRowArrangement, alignment.getTop(), composer, 6);
            int iHashCode5 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap5 = composer.getCurrentCompositionLocalMap();
            ModifierChain modifierChainT5 = ModifierCompanionKt.materializeModifier(composer, modifierC05);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Composer composerA4 = RowUpdater.setPolicyAndLocals(composer, rowPolicyA4, setPolicy, currentCompositionLocalMap5, setLocals);
            FloatHashingKt.setCompositeKeyHash(iHashCode5, composerA4, setKeyHash, composerA4, applyKeyHash);
            Updater.set_impl_2(composerA4, modifierChainT5, setModifier);
            ComposableLambda cancelLabel = ExportSheetLambdas.cancelLabel;
            // The cancel button gets onCancel directly, since this object already holds a stable
            // reference to it.
            JobFactory.outlinedButton(this.onCancel, null, false, null, null, null, cancelLabel, composer, 805306368, 510);
            // Non-short-circuit | is used so every changed call runs. Each call records its value
            // in the slot table, and skipping one would shift the slots read on the next pass.
            boolean sizeChanged = composer.changed(imageWidth) | composer.changed(imageHeight);
            ExportCallback onExport = this.$onExport;
            boolean inputsChanged = sizeChanged | composer.changed(onExport);
            Object rememberedValue7 = composer.rememberedValue();
            // The export handler is rebuilt when the width, height or export callback changes, or
            // on first composition.
            if (inputsChanged || rememberedValue7 == companion2.getEmpty()) {
                // The MutableState objects themselves are passed, not their current values, so the
                // handler needs no rebuild when a choice changes.
                ExportSettingsAction exportAction = new ExportSettingsAction(imageWidth, imageHeight, onExport, selectedSize, this.$customWidth, this.$customQuality, selectedFormat, this.$saving, this.$qualityVisible);
                composer.updateRememberedValue(exportAction);
                rememberedValue7 = exportAction;
            }
            // The export button is filled and uses the remembered handler.
            JobFactory.button((ActionCallback) rememberedValue7, null, false, null, null, null, null, null, ExportSheetLambdas.exportLabel, composer, 805306368, 510);
            // The first endNode closes the button row; the second closes the column opened at the
            // top.
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skipped pass nothing is emitted, and the composer keeps what this group
            // produced last time.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
