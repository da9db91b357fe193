/*
 * Composable body for entering a custom export size. It emits a full-width column holding a row of
 * width and height text fields with a lock icon between them, then a hint row with a smaller lock
 * icon and the locked-aspect text, and, when either parsed dimension is above 8192, a warning
 * line. The two text values live in MutableState objects supplied from outside; they are read here
 * and passed, with the aspect and the aspectLocked state, to remembered StateCallback and
 * DispatchLambda instances used by the fields. Each layout node follows one sequence: gather the
 * measure policy, key hash, composition locals and materialized modifier; create or reuse the
 * node; write its properties through the updater; emit the children; close it with endNode.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Alignment$Vertical;

public final class CustomAspectContent implements ComposeFunction3 {
    /**
     * Ratio captured by both field callbacks; it is also the key checked with composer.changed, so
     * a new value rebuilds those callbacks.
     */
    public final float aspect;
    /**
     * Width text, read both as the field value and for the size warning.
     */
    public final MutableState widthInput;
    /**
     * Captured by all four remembered callbacks, the two event callbacks and the two edit
     * callbacks.
     */
    public final MutableState aspectLocked;
    public final MutableState heightInput;

    /**
     * Stores the values as given; the states are not created here, only read or passed on.
     */
    public CustomAspectContent(float aspect, MutableState widthInput, MutableState aspectLocked, MutableState heightInput) {
        this.aspect = aspect;
        this.widthInput = widthInput;
        this.aspectLocked = aspectLocked;
        this.heightInput = heightInput;
    }

    /**
     * Composable entry with three arguments: the second is the Composer and the third the
     * changed-flag bits, and the first is not used. Returns the Unit singleton whether it emits or
     * skips.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int changedFlags = (Integer) obj3;
        // When the composer reports that the body need not run for these flags, everything down to
        // the else is skipped, and skipToGroupEnd keeps the previously emitted nodes in place.
        if (composer.shouldExecute((changedFlags & 0x11) != 16, changedFlags & 1)) {
            // Guarded by the same check as the traceEventEnd at the end of the body, so a trace
            // section is only opened while tracing is recorded.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(482824408, changedFlags, -1,
                        "app.elvabex.app.ui.export.ExportOptionsSheet.<anonymous>.<anonymous>.<anonymous> (ExportOptionsSheet.kt:185)");
            }
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // Column modifier: full width plus padding, materialized against the composer before
            // the node is set up.
            UiModifier columnModifier = AnalyticsHolder.padding(SizeModifiers.fillMaxWidth(modifier, 1.0F), 48.0F, 0.0F, 8.0F, 8.0F, 2);
            ColumnArrangement columnArrangement = AnalyticsHolder.columnArrangement;
            Alignment$Companion alignment = androidx.compose.ui.a.e;
            LayoutPolicy columnMeasurePolicy = ColumnLayoutHelper.columnMeasurePolicy(columnArrangement, alignment.getStart(), composer, 0);
            // The 64-bit composite key hash is folded to an int with Long.hashCode before it is
            // stored on the node.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            UiModifier materializeModifier = ModifierSupport.materialize(composer, columnModifier);
            // A null applier means there is no node tree to emit into; invalidApplier reports that
            // instead of creating a node.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the column; its matching endNode is the last one in the body, after the row,
            // the hint row and the warning.
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            NodeFactory constructor = LayoutNodeImpl.constructor;
            // On first composition a new layout node is built from the factory; on recomposition
            // the node already at this position is reused.
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // All five node properties are written through the updater so a reused node receives
            // current values; the two rows below do the same through initNode and setKeyHash.
            Composer columnComposer = Updater.constructor_impl(composer);
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            Updater.set_impl_2(columnComposer, columnMeasurePolicy, setMeasurePolicy);
            NodeSetter setCompositionLocalMap = NodeSetters.setCompositionLocalMap;
            Updater.set_impl_2(columnComposer, currentCompositionLocalMap, setCompositionLocalMap);
            Integer keyHashValue = keyHash;
            KeyHashSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(columnComposer, keyHashValue, setCompositeKeyHash);
            NodeReconciler reconciler = NodeSetters.reconciler;
            Updater.reconcile_impl(columnComposer, reconciler);
            NodeSetter setModifier = NodeSetters.setModifier;
            Updater.set_impl_2(columnComposer, materializeModifier, setModifier);

            // Width and height inputs side by side
            Alignment$Vertical centerVertically = alignment.getCenterVertically();
            // Row children are laid out with a fixed 8.0 spacing arrangement and centered
            // vertically.
            RowLayoutPolicy rowMeasurePolicy = RowLayoutHelper.rowMeasurePolicy(new SpacedAlignedArrangement(8.0F, new SharedFunctions(3)), centerVertically, composer, 54);
            int keyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            // The row gets only the bare modifier companion, so it has no padding or size of its
            // own.
            UiModifier materializeModifier2 = ModifierSupport.materialize(composer, modifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer rowComposer = NodeUpdaters.initNode(composer, rowMeasurePolicy, setMeasurePolicy, currentCompositionLocalMap2, setCompositionLocalMap);
            ComposeUtils.setKeyHash(keyHash2, rowComposer, setCompositeKeyHash, rowComposer, reconciler);
            Updater.set_impl_2(rowComposer, materializeModifier2, setModifier);
            State widthState = this.widthInput;
            String value = (String) widthState.getValue();
            ColorFilterHolder widthOptions = new ColorFilterHolder(123);
            UiModifier widthWeight = SemanticsHolder.weight(1.0F);
            // Built only when the slot is empty, that is on first composition; later runs reuse
            // this StateCallback even if a different aspectLocked state is passed in.
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            Object empty = companion.getEmpty();
            MutableState aspectLockedState = this.aspectLocked;
            if (rememberedValue == empty) {
                rememberedValue = new StateCallback(5, aspectLockedState);
                composer.updateRememberedValue(rememberedValue);
            }
            // The four remembered slots are read in a fixed order: width event, width edit, height
            // event, height edit. Slots are positional, so reordering these calls would hand one
            // field the other's stored callback.
            UiModifier widthModifier = ComposeExtensions.onEvent(widthWeight, (UnaryFunction) rememberedValue);
            float aspect = this.aspect;
            // Keyed on aspect: going from 1.5 to 2.0 makes changed true, and a new DispatchLambda
            // capturing 2.0 replaces the stored one.
            boolean changed = composer.changed(aspect);
            Object rememberedValue2 = composer.rememberedValue();
            State heightState = this.heightInput;
            if (changed || rememberedValue2 == companion.getEmpty()) {
                // Selector 0 takes width first and height third. The height field below uses
                // selector 1 with the two states swapped, so each callback gets its own field's
                // state first and the other field's state last.
                rememberedValue2 = new DispatchLambda(aspect, widthState, aspectLockedState, heightState, 0);
                composer.updateRememberedValue(rememberedValue2);
            }
            // The edit callback is the second argument. The event modifier carries weight 1.0, as
            // does the height field's, so the two fields split the row space left beside the icon
            // equally.
            InputFields.textField(value, (UnaryFunction) rememberedValue2, widthModifier, false, null, AspectLabels.widthLabel, null, widthOptions, null, true, 0, 0, null, null, composer, 1572864,
                    12779520, 0, 8224696);
            // Lock icon between the fields, 20 units square, tinted with the theme accent and
            // given the locked-aspect string as its label.
            IconVector lockIcon = IconCache.lockIcon();
            String lockedLabel = StringResolver.resolve(StringResources.export_custom_aspect_locked, composer, 0);
            long accent = UiSupport.colors(composer).accent;
            IconView.icon(lockIcon, lockedLabel, SizeModifiers.size(modifier, 20.0F), accent, composer, 384, 0);
            String value2 = (String) heightState.getValue();
            ColorFilterHolder heightOptions = new ColorFilterHolder(123);
            UiModifier heightWeight = SemanticsHolder.weight(1.0F);
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == companion.getEmpty()) {
                rememberedValue3 = new StateCallback(6, aspectLockedState);
                composer.updateRememberedValue(rememberedValue3);
            }
            UiModifier heightModifier = ComposeExtensions.onEvent(heightWeight, (UnaryFunction) rememberedValue3);
            boolean changed2 = composer.changed(aspect);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed2 || rememberedValue4 == companion.getEmpty()) {
                rememberedValue4 = new DispatchLambda(aspect, heightState, aspectLockedState, widthState, 1);
                composer.updateRememberedValue(rememberedValue4);
            }
            InputFields.textField(value2, (UnaryFunction) rememberedValue4, heightModifier, false, null, AspectLabels.heightLabel, null, heightOptions, null, true, 0, 0, null, null, composer, 1572864,
                    12779520, 0, 8224696);
            // Closes the row; the column stays open.
            composer.endNode();

            // Locked-aspect hint row
            UiModifier hintModifier = AnalyticsHolder.padding(modifier, 0.0F, 4.0F, 0.0F, 0.0F, 13);
            Alignment$Vertical centerVertically2 = alignment.getCenterVertically();
            // Hint row: a 14-unit lock icon, a 4-unit spacer, then the locked-aspect text at 12 sp
            // in the secondary text color. It is emitted on every run of the body, whatever
            // aspectLocked holds.
            RowLayoutPolicy hintMeasurePolicy = RowLayoutHelper.rowMeasurePolicy(AnalyticsHolder.rowArrangement, centerVertically2, composer, 48);
            int keyHash3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap();
            UiModifier materializeModifier3 = ModifierSupport.materialize(composer, hintModifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer hintComposer = NodeUpdaters.initNode(composer, hintMeasurePolicy, setMeasurePolicy, currentCompositionLocalMap3, setCompositionLocalMap);
            ComposeUtils.setKeyHash(keyHash3, hintComposer, setCompositeKeyHash, hintComposer, reconciler);
            Updater.set_impl_2(hintComposer, materializeModifier3, setModifier);
            IconVector hintIcon = IconCache.lockIcon();
            long hintColor = UiSupport.colors(composer).secondaryText;
            // Passes null as the icon label; the same locked-aspect string appears as text beside
            // it.
            IconView.icon(hintIcon, null, SizeModifiers.size(modifier, 14.0F), hintColor, composer, 432, 0);
            Spacers.spacer(SizeModifiers.width(modifier, 4.0F), composer, 6);
            String hintText = StringResolver.resolve(StringResources.export_custom_aspect_locked, composer, 0);
            long hintSize = TextUnits.sp(12);
            TextViews.text(hintText, null, UiSupport.colors(composer).secondaryText, hintSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0,
                    262122);
            // Closes the hint row.
            composer.endNode();

            // Warn when either dimension exceeds 8192
            Integer parsedWidth = NumberParsing.toIntOrNull((String) widthState.getValue());
            // Text that does not parse as an int, an empty field included, counts as 0 and so
            // never triggers the warning.
            int width = parsedWidth != null ? parsedWidth.intValue() : 0;
            Integer parsedHeight = NumberParsing.toIntOrNull((String) heightState.getValue());
            int height = parsedHeight != null ? parsedHeight.intValue() : 0;
            // The limit is inclusive: 8192 by 8192 shows nothing, while 9000 by 100 fails the
            // first test and takes the warning branch.
            if (width <= 8192 && height <= 8192) {
                // Each branch opens a replace group with its own key, so switching between showing
                // and hiding the warning replaces that group's slots; the empty group keeps the
                // slot structure in step when nothing is shown.
                composer.startReplaceGroup(779694644);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(779387403);
                String warning = StringResolver.resolve(StringResources.export_custom_warning, composer, 0);
                long warningSize = TextUnits.sp(12);
                long warningColor = UiSupport.colors(composer).warning;
                TextViews.text(warning, AnalyticsHolder.padding(modifier, 0.0F, 4.0F, 0.0F, 0.0F, 13), warningColor, warningSize, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 24624, 0, 262120);
                composer.endReplaceGroup();
            }
            // Closes the column opened at the top of the body.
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
