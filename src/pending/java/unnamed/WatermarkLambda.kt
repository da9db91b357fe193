/*
 * Implements three bodies behind one two-argument callback, picked by switch, which each secondary
 * constructor fixes along with how it packs its arguments into the eight generic slots. invoke
 * casts the slots back by position, so each constructor's packing order and its branch's unpacking
 * order must stay matched. Branches 0 and 1 take p1 as the Composer and p2 as the change flags:
 * branch 0 emits the edit screen content and branch 1 emits a style panel column. Branch 2 takes
 * p1 as an action name and p2 as a row index and changes the text overlay, the view model lists
 * and the given states. Every branch returns UnitValue.INSTANCE.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.britenia.TextEntry

/**
 * Shared lambda body for the edit screen content (0), the watermark style panel (1)
 * and the watermark text action handler (2).
 */
@OptIn(InternalComposeApi::class)
class WatermarkLambda private constructor(
	val switch: Int,
	val first: Any?,
	val second: Any?,
	val third: Any?,
	val fourth: Any?,
	val fifth: Any?,
	val sixth: Any?,
	val seventh: Any?,
	val eighth: Any?
) : TwoArgCallback {

	/**
	 * Builds branch 0; the eight arguments fill slots first through eighth in the order given.
	 */
	constructor(
		viewModel: PhotoEditViewModel,
		onBack: NoArgCallback,
		scope: CoroutineScopeRef,
		context: Context,
		path: String,
		holder: ContextHolder,
		sheetState: MutableState<*>,
		dialogState: MutableState<*>
	) : this(0, viewModel, onBack, scope, context, path, holder, sheetState, dialogState)

	/**
	 * Builds branch 1; onClose goes to slot second and onColorSelected to slot third, the reverse
	 * of the parameter order, and branch 1 reads them back in that same swapped order.
	 */
	constructor(
		entry: TextEntry?,
		onColorSelected: OneArgCallback,
		onClose: NoArgCallback,
		colors: List<*>,
		onAlphaChange: OneArgCallback,
		onBoldToggle: NoArgCallback,
		onItalicToggle: NoArgCallback,
		onUnderlineToggle: NoArgCallback
	) : this(1, entry, onClose, onColorSelected, colors, onAlphaChange, onBoldToggle, onItalicToggle, onUnderlineToggle)

	/**
	 * Builds branch 2; referenceState, fieldState and the two visibility states fill slots third
	 * to sixth, while the edit index and edit text states go last into seventh and eighth.
	 */
	constructor(
		overlay: TextOverlayView,
		viewModel: WatermarkViewModel,
		editIndexState: MutableState<*>,
		editTextState: MutableState<*>,
		referenceState: State<*>,
		fieldState: MutableState<*>,
		editorVisibleState: MutableState<*>,
		styleVisibleState: MutableState<*>
	) : this(2, overlay, viewModel, referenceState, fieldState, editorVisibleState, styleVisibleState, editIndexState, editTextState)

	/**
	 * Any switch value other than 0 or 1 runs the action handler, so a mismatch between packing
	 * and unpacking shows up only as a failing cast.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? {
		when (this.switch) {
			0 -> {
				val viewModel = first as PhotoEditViewModel
				val onBack = second as NoArgCallback
				val scope = third as CoroutineScopeRef
				val context = fourth as Context
				val path = fifth as String
				val holder = sixth as ContextHolder
				val sheetState = seventh as MutableState<*>
				val dialogState = eighth as MutableState<*>
				val composer = p1 as Composer
				val flags = p2 as Int
				// Compose skip check: when (flags and 3) equals 2 the caller reports no changed
				// parameters, and if the composer allows skipping, the else branch calls
				// skipToGroupEnd instead of emitting content again.
				if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(
							-271556839, flags, -1,
							"app.elvabex.app.EditScreen.<anonymous> (EditScreen.kt:81)"
						)
					}
					val editorHidden = viewModel.editorHidden.value as Boolean
					val history = viewModel.history
					// When editorHidden is true only an empty group is emitted, so none of the
					// editor callbacks are remembered or shown.
					if (!editorHidden) {
						// The visible and hidden branches use different replace-group keys, so
						// slots remembered for the content are not matched against the empty
						// branch.
						composer.startReplaceGroup(1768732099)
						// Each remember block reads the next slot in sequence and rebuilds it when
						// a keyed input changed or the slot is still Composer.Empty on first
						// composition; slots are matched by position, so the order of these blocks
						// must not vary between compositions.
						val undoChanged = composer.changedInstance(viewModel)
						var undoValue = composer.rememberedValue()
						if (undoChanged || undoValue == Composer.Empty) {
							// Undo, redo and clear share the ViewModelAction type and are told
							// apart only by the second argument 0, 1 or 2.
							undoValue = ViewModelAction(viewModel, 0)
							composer.updateRememberedValue(undoValue)
						}
						val onUndo = undoValue as NoArgCallback
						val redoChanged = composer.changedInstance(viewModel)
						var redoValue = composer.rememberedValue()
						if (redoChanged || redoValue == Composer.Empty) {
							redoValue = ViewModelAction(viewModel, 1)
							composer.updateRememberedValue(redoValue)
						}
						val onRedo = redoValue as NoArgCallback
						val clearChanged = composer.changedInstance(viewModel)
						var clearValue = composer.rememberedValue()
						if (clearChanged || clearValue == Composer.Empty) {
							clearValue = ViewModelAction(viewModel, 2)
							composer.updateRememberedValue(clearValue)
						}
						val onClear = clearValue as NoArgCallback
						// Both flags come from whether the history stacks are empty: one entry in
						// undoStack and none in redoStack enables undo only.
						val canUndo = !(history.undoStack as SnapshotStateList<*>).isEmpty()
						val canRedo = !(history.redoStack as SnapshotStateList<*>).isEmpty()
						val displayText = viewModel.displayText.value as String
						// The keys are joined with or, not ||, so every changed call runs and
						// records its current value even after an earlier one has already reported
						// a change.
						val contextChanged = composer.changedInstance(scope) or composer.changedInstance(viewModel) or
							composer.changedInstance(context) or composer.changed(path)
						var contextValue = composer.rememberedValue()
						if (contextChanged || contextValue == Composer.Empty) {
							contextValue = ContextAction(scope, viewModel, context, path, holder, 0)
							composer.updateRememberedValue(contextValue)
						}
						val onContextAction = contextValue as NoArgCallback
						val scopeChanged = composer.changedInstance(scope) or composer.changedInstance(viewModel) or
							composer.changedInstance(context)
						var scopeValue = composer.rememberedValue()
						if (scopeChanged || scopeValue == Composer.Empty) {
							// ScopeAction does not receive path, so path is left out of these keys
							// while the context actions include it.
							scopeValue = ScopeAction(scope, viewModel, holder, context, 0)
							composer.updateRememberedValue(scopeValue)
						}
						val onScopeAction = scopeValue as NoArgCallback
						val secondScopeChanged = composer.changedInstance(scope) or composer.changedInstance(viewModel) or
							composer.changedInstance(context)
						var secondScopeValue = composer.rememberedValue()
						if (secondScopeChanged || secondScopeValue == Composer.Empty) {
							secondScopeValue = ScopeAction(scope, viewModel, holder, context, 1)
							composer.updateRememberedValue(secondScopeValue)
						}
						val onSecondScopeAction = secondScopeValue as NoArgCallback
						val secondContextChanged = composer.changedInstance(scope) or composer.changedInstance(viewModel) or
							composer.changedInstance(context) or composer.changed(path)
						var secondContextValue = composer.rememberedValue()
						if (secondContextChanged || secondContextValue == Composer.Empty) {
							secondContextValue = ContextAction(scope, viewModel, context, path, holder, 1)
							composer.updateRememberedValue(secondContextValue)
						}
						val onSecondContextAction = secondContextValue as NoArgCallback
						// These StateAction blocks have no key, so each is built once on first
						// composition and keeps the state object captured then.
						var showSheetValue = composer.rememberedValue()
						if (showSheetValue == Composer.Empty) {
							showSheetValue = StateAction(3, sheetState)
							composer.updateRememberedValue(showSheetValue)
						}
						val onShowSheet = showSheetValue as NoArgCallback
						val firstHasContent = viewModel.hasContent()
						val secondHasContent = viewModel.hasContent()
						var showDialogValue = composer.rememberedValue()
						if (showDialogValue == Composer.Empty) {
							// Show and hide for the dialog both wrap dialogState and differ only
							// in their first argument.
							showDialogValue = StateAction(4, dialogState)
							composer.updateRememberedValue(showDialogValue)
						}
						val onShowDialog = showDialogValue as NoArgCallback
						var hideDialogValue = composer.rememberedValue()
						if (hideDialogValue == Composer.Empty) {
							hideDialogValue = StateAction(5, dialogState)
							composer.updateRememberedValue(hideDialogValue)
						}
						CommonComposables.editScreenContent(
							onBack,
							onUndo,
							onRedo,
							onClear,
							canUndo,
							canRedo,
							displayText,
							onContextAction,
							onScopeAction,
							onSecondScopeAction,
							onSecondContextAction,
							onShowSheet,
							firstHasContent,
							secondHasContent,
							onShowDialog,
							hideDialogValue as NoArgCallback,
							viewModel.hasContent(),
							composer,
							0,
							221232
						)
						// Closes the replace group opened before the remember blocks; a start
						// without its matching end would misalign every later group.
						composer.endReplaceGroup()
					} else {
						composer.startReplaceGroup(1771505545)
						composer.endReplaceGroup()
					}
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer.skipToGroupEnd()
				}
				return UnitValue.INSTANCE
			}

			1 -> {
				// entry is null when no text is selected; the toggles then show off, and the
				// slider treats alpha as 1.0.
				val entry = first as TextEntry?
				val onColorSelected = third as OneArgCallback
				val onClose = second as NoArgCallback
				val colors = fourth as List<*>
				val onAlphaChange = fifth as OneArgCallback
				val onBoldToggle = sixth as NoArgCallback
				val onItalicToggle = seventh as NoArgCallback
				val onUnderlineToggle = eighth as NoArgCallback
				val composer = p1 as Composer
				val flags = p2 as Int
				if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(
							-322223994, flags, -1,
							"app.elvabex.app.ui.watermark.StylePanel.<anonymous> (WatermarkVideoScreen.kt:1001)"
						)
					}
					val modifier = ModifierRoot.INSTANCE
					// The outer column pads its children by 16 and stacks them from the top,
					// aligned to the start edge.
					val columnModifier = LayoutDefaults.padding(modifier, 16.0f)
					val top = LayoutDefaults.top
					val alignment = androidx.compose.ui.a.e
					val columnPolicy = ColumnPolicies.columnPolicy(top, alignment.Start, composer, 0)
					val columnHash = composer.compositeKeyHashCode.hashCode()
					val columnLocals = composer.currentCompositionLocalMap
					val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
					// invalidApplier is called when no applier is attached, so composition stops
					// before a node is emitted.
					if (composer.applier == null) {
						invalidApplier()
					}
					// While inserting, a new layout node is created from nodeFactory; on later
					// passes the existing node is reused, and Updater.set writes a property only
					// when inserting or when its value has changed.
					composer.startReusableNode()
					val inserting = composer.inserting
					val nodeFactory = NodeFactories.uiNode
					if (inserting) {
						composer.createNode(nodeFactory)
					} else {
						composer.useNode()
					}
					val columnUpdater = Updater<Any>(composer)
					val setMeasurePolicy = NodeSetters.setMeasurePolicy
					columnUpdater.set(columnPolicy, setMeasurePolicy)
					val setLocalMap = NodeSetters.setLocalMap
					columnUpdater.set(columnLocals, setLocalMap)
					val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
					columnUpdater.set(columnHash, setCompositeKeyHash)
					val reconcile = NodeSetters.reconcile
					columnUpdater.reconcile(reconcile)
					val setModifier = NodeSetters.setModifier
					columnUpdater.set(columnMaterialized, setModifier)
					// The title row spans the full width and uses spaceBetween, so the title and
					// the close button sit at opposite ends.
					val titleRowModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
					val titleRowPolicy = RowPolicies.rowPolicy(LayoutDefaults.spaceBetween, alignment.CenterVertically, composer, 54)
					val titleRowHash = composer.compositeKeyHashCode.hashCode()
					val titleRowLocals = composer.currentCompositionLocalMap
					val titleRowMaterialized = ModifierMaterializer.materialize(composer, titleRowModifier)
					if (composer.applier == null) {
						invalidApplier()
					}
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(nodeFactory)
					} else {
						composer.useNode()
					}
					val titleRowComposer = NodeInit.startNode(composer, titleRowPolicy, setMeasurePolicy, titleRowLocals, setLocalMap)
					NodeHash.applyHash(titleRowHash, titleRowComposer, setCompositeKeyHash, titleRowComposer, reconcile)
					Updater<Any>(titleRowComposer).set(titleRowMaterialized, setModifier)
					val title = StringResources.stringResource(R.string.watermark_video_style_title, composer, 0)
					val primaryText = AppColors.primaryText
					TextComposables.text(
						title, null, primaryText, 0L, FontWeights.semiBold, null, 0L, null, 0L, 0, false, 0, 0, null,
						composer, 1573248, 0, 262074
					)
					IconButtons.iconButton(onClose, null, false, null, null, IconContents.close, composer, 1572864, 62)
					// Ends the title row; each node opened in this panel is closed by an endNode
					// in nesting order, title row first and the outer column last.
					composer.endNode()
					CommonComposables.spacer(SizeModifiers.height(modifier, 12.0f), composer, 6)
					val colorLabel = StringResources.stringResource(R.string.watermark_video_color, composer, 0)
					val secondaryText = AppColors.secondaryText
					TextComposables.text(
						colorLabel, null, secondaryText, TextUnits.sp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null,
						composer, 24960, 0, 262122
					)
					CommonComposables.spacer(SizeModifiers.height(modifier, 8.0f), composer, 6)
					val colorSpacing = SpacedArrangement(8.0f, AlignmentLambda(3))
					// The color list lambda is rebuilt when the entry instance or onColorSelected
					// changes; colors is captured when the lambda is built.
					val colorChanged = composer.changedInstance(entry) or composer.changed(onColorSelected)
					var colorItems = composer.rememberedValue()
					if (colorChanged || colorItems == Composer.Empty) {
						colorItems = ListLambda(colors, entry, onColorSelected, 28)
						composer.updateRememberedValue(colorItems)
					}
					RowLists.itemRow(
						null, null, null, colorSpacing, null, null, false, null, colorItems as OneArgCallback,
						composer, 24576, 495
					)
					CommonComposables.spacer(SizeModifiers.height(modifier, 16.0f), composer, 6)
					TextComposables.text(
						StringResources.stringResource(R.string.watermark_video_transparency, composer, 0), null,
						secondaryText, TextUnits.sp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null,
						composer, 24960, 0, 262122
					)
					CommonComposables.spacer(SizeModifiers.height(modifier, 8.0f), composer, 6)
					// Alpha becomes a whole percent held in 1..100 to match sliderRange: alpha 0.5
					// gives 50, alpha 0.004 gives 0, which is raised to 1, and a null entry counts
					// as alpha 1.0, giving 100.
					val percent = Ranges.coerceIn((100.0 * (if (entry != null) entry.alpha else 1.0)).toInt(), 1, 100)
					val centerVertically = alignment.CenterVertically
					val sliderRowModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
					val sliderRowPolicy = RowPolicies.rowPolicy(LayoutDefaults.start, centerVertically, composer, 48)
					val sliderRowHash = composer.compositeKeyHashCode.hashCode()
					val sliderRowLocals = composer.currentCompositionLocalMap
					val sliderRowMaterialized = ModifierMaterializer.materialize(composer, sliderRowModifier)
					if (composer.applier == null) {
						invalidApplier()
					}
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(nodeFactory)
					} else {
						composer.useNode()
					}
					val sliderRowComposer = NodeInit.startNode(composer, sliderRowPolicy, setMeasurePolicy, sliderRowLocals, setLocalMap)
					NodeHash.applyHash(sliderRowHash, sliderRowComposer, setCompositeKeyHash, sliderRowComposer, reconcile)
					Updater<Any>(sliderRowComposer).set(sliderRowMaterialized, setModifier)
					// The range starts at 1, so the slider cannot report a fully transparent
					// value.
					val sliderRange = FloatRange(1.0f, 100.0f)
					val sliderValue = percent.toFloat()
					val sliderWeight = WeightModifier(1.0f, true)
					// The thumb and the active track share one fixed color value.
					val thumbColor = ColorValues.fromArgb(4283289261L)
					val activeTrackColor = ColorValues.fromArgb(4283289261L)
					if (isTraceInProgress()) {
						traceEventStart(
							-561618718, 6, -1,
							"androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)"
						)
					}
					// The color scheme is read from the composition local twice, once for the
					// inactive track and once for the slider defaults, and each read sits inside
					// its own trace start and end pair.
					val colorSchemeLocal = ThemeLocals.colorScheme
					val scheme = composer.consume(colorSchemeLocal) as ThemeColors
					if (isTraceInProgress()) {
						traceEventEnd()
					}
					val inactiveTrackColor = scheme.trackColor
					val transparent = AppColors.transparent
					if (isTraceInProgress()) {
						traceEventStart(
							885588574, 54, 6,
							"androidx.compose.material3.SliderDefaults.colors (Slider.kt:1149)"
						)
					}
					if (isTraceInProgress()) {
						traceEventStart(
							-561618718, 6, -1,
							"androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)"
						)
					}
					val defaultScheme = composer.consume(colorSchemeLocal) as ThemeColors
					if (isTraceInProgress()) {
						traceEventEnd()
					}
					val defaults = SliderStyle.defaultColors(defaultScheme)
					// A color value of 16L is left unset, so the default color is taken instead
					val thumb = if (thumbColor != 16L) thumbColor else defaults.thumb
					val activeTrack = if (activeTrackColor != 16L) activeTrackColor else defaults.activeTrack
					// transparentSet decides seven of the ten colors at once: when it holds, the
					// ticks and all disabled colors use transparent; only the thumb, the active
					// track and the inactive track test their own value.
					val transparentSet = transparent != 16L
					val activeTick: Long
					if (transparentSet) {
						activeTick = transparent
					} else {
						activeTick = defaults.activeTick
					}
					val inactiveTrack = if (inactiveTrackColor != 16L) inactiveTrackColor else defaults.inactiveTrack
					val inactiveTick = if (transparentSet) transparent else defaults.inactiveTick
					val disabledThumb = if (transparentSet) transparent else defaults.disabledThumb
					val disabledActiveTrack = if (transparentSet) transparent else defaults.disabledActiveTrack
					val disabledActiveTick = if (transparentSet) transparent else defaults.disabledActiveTick
					val disabledInactiveTrack = if (transparentSet) transparent else defaults.disabledInactiveTrack
					val disabledInactiveTick = if (transparentSet) transparent else defaults.disabledInactiveTick
					// The arguments follow SliderColorSet's order: enabled colors first, then
					// disabled ones.
					val sliderColors = SliderColorSet(
						thumb, activeTrack, activeTick, inactiveTrack, inactiveTick, disabledThumb,
						disabledActiveTrack, disabledActiveTick, disabledInactiveTrack, disabledInactiveTick
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
					// The slider callback wraps onAlphaChange and is rebuilt only when that
					// callback changes, so the slider is not handed a new lambda on every
					// recomposition.
					val alphaChanged = composer.changed(onAlphaChange)
					var alphaCallback = composer.rememberedValue()
					if (alphaChanged || alphaCallback == Composer.Empty) {
						alphaCallback = CallbackLambda(7, onAlphaChange)
						composer.updateRememberedValue(alphaCallback)
					}
					Sliders.slider(
						sliderValue, alphaCallback as OneArgCallback, sliderWeight, true, sliderRange, sliderColors,
						null, composer, 0
					)
					CommonComposables.spacer(SizeModifiers.width(modifier, 8.0f), composer, 6)
					// The label shows the clamped percent, e.g. 50%, in a fixed 40-wide slot, so
					// the weighted slider keeps the same width whatever the label's length.
					val percentText = "$percent%"
					val percentSize = TextUnits.sp(12)
					TextComposables.text(
						percentText, SizeModifiers.width(modifier, 40.0f), primaryText, percentSize, null, null, 0L,
						TextAlignment(6), 0L, 0, false, 0, 0, null, composer, 25008, 0, 261096
					)
					composer.endNode()
					CommonComposables.spacer(SizeModifiers.height(modifier, 16.0f), composer, 6)
					TextComposables.text(
						StringResources.stringResource(R.string.watermark_video_format, composer, 0), null,
						secondaryText, TextUnits.sp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null,
						composer, 24960, 0, 262122
					)
					CommonComposables.spacer(SizeModifiers.height(modifier, 8.0f), composer, 6)
					// The style row spaces its three toggles 12 apart and takes no size modifier
					// of its own.
					val styleRowPolicy = RowPolicies.rowPolicy(SpacedArrangement(12.0f, AlignmentLambda(3)), alignment.Top, composer, 6)
					val styleRowHash = composer.compositeKeyHashCode.hashCode()
					val styleRowLocals = composer.currentCompositionLocalMap
					val styleRowMaterialized = ModifierMaterializer.materialize(composer, modifier)
					if (composer.applier == null) {
						invalidApplier()
					}
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(nodeFactory)
					} else {
						composer.useNode()
					}
					val styleRowComposer = NodeInit.startNode(composer, styleRowPolicy, setMeasurePolicy, styleRowLocals, setLocalMap)
					NodeHash.applyHash(styleRowHash, styleRowComposer, setCompositeKeyHash, styleRowComposer, reconcile)
					Updater<Any>(styleRowComposer).set(styleRowMaterialized, setModifier)
					// Each toggle shows as on only when entry is non-null and its own flag is set.
					StyleToggles.toggle("B", entry != null && entry.isBold, onBoldToggle, composer, 6)
					StyleToggles.toggle("I", entry != null && entry.isItalic, onItalicToggle, composer, 6)
					StyleToggles.toggle("U", entry != null && entry.isUnderline, onUnderlineToggle, composer, 6)
					composer.endNode()
					// This second endNode closes the outer column opened at the start of the
					// panel.
					composer.endNode()
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer.skipToGroupEnd()
				}
				return UnitValue.INSTANCE
			}

			else -> {
				val overlay = first as TextOverlayView
				val viewModel = second as WatermarkViewModel
				val selectedIndex = viewModel.selectedIndex
				val texts = viewModel.texts
				val editIndexState = seventh as MutableState<Any?>
				val editTextState = eighth as MutableState<Any?>
				val referenceState = third as State<*>
				val fieldState = fourth as MutableState<Any?>
				val editorVisibleState = fifth as MutableState<Any?>
				val styleVisibleState = sixth as MutableState<Any?>
				// Action names other than the four handled ones fall to the empty else branch and
				// change nothing.
				val action = p1 as String
				val index = p2 as Int
				when (action) {
					"delete" -> {
						// Delete changes the overlay and the view model list separately, each
						// behind its own bounds check, so an index in range for only one of them
						// changes only that one.
						val entries = overlay.entries
						if (index >= 0 && index < entries.size) {
							entries.removeAt(index)
							overlay.modified = true
							// Selection is pulled back to the new last index: deleting index 2 of
							// 3 while index 2 is selected leaves 2 entries and moves selection to
							// 1, and deleting the only entry sets it to -1.
							if (overlay.selectedIndex >= entries.size) {
								overlay.selectedIndex = entries.size - 1
							}
							// If a listener is set, it hears the possibly adjusted selection and
							// its entry before the overlay redraws.
							val listener = overlay.onSelectionChanged
							if (listener != null) {
								listener.invoke(overlay.selectedIndex, overlay.selectedEntry())
							}
							overlay.invalidate()
						}
						// The shortened list is written back through texts.update, and
						// selectedIndex is pulled back by the same rule as the overlay's
						// selection.
						val list = CollectionHelpers.toArrayList(texts.value as Collection<*>)
						if (index >= 0 && index < list.size) {
							list.removeAt(index)
							texts.update(null, list)
							if ((selectedIndex.value as Number).toInt() >= list.size) {
								selectedIndex.update(null, list.size - 1)
							}
						}
					}

					"copy" -> {
						val entry = CollectionHelpers.getOrNull(index, overlay.getAllEntries()) as TextEntry?
						if (entry != null) {
							// The copy is shifted by 5% and kept inside the frame
							val shiftedX = entry.posXPercent + 0.05
							// Worked example: posXPercent 0.98 becomes 1.03 and is capped at 1.0,
							// while 0.4 becomes 0.45; Y follows the same rule.
							val clampedX = if (shiftedX > 1.0) 1.0 else shiftedX
							val shiftedY = entry.posYPercent + 0.05
							val copyEntry = entry.copy(
								posXPercent = clampedX,
								posYPercent = if (shiftedY > 1.0) 1.0 else shiftedY
							)
							// At most 4 texts: with 3, the copy is appended and selected as index
							// 3 and then added to the overlay; with 4, an error message carrying
							// the limit 4 is emitted and nothing is added.
							if ((texts.value as List<*>).size < 4) {
								texts.update(null, CollectionHelpers.plus(texts.value as Collection<*>, copyEntry))
								val lastIndex = (texts.value as List<*>).size - 1
								selectedIndex.update(null, lastIndex)
								overlay.addEntry(copyEntry)
							} else {
								val errors = viewModel.errors
								val context = viewModel.context
								errors.emit(context.getString(R.string.watermark_video_error_max_text, 4))
							}
						}
					}

					"edit" -> {
						val entry = CollectionHelpers.getOrNull(index, overlay.getAllEntries()) as TextEntry?
						if (entry != null) {
							// The index, the raw text and the field value are filled in before
							// editorVisibleState turns true, so the editor shows the chosen entry
							// when it appears.
							editIndexState.value = index
							editTextState.value = entry.text
							// The field value is built from the entry's text together with the
							// string currently held by referenceState.
							fieldState.value = TextValues.build(entry.text, referenceState.value as String)
							editorVisibleState.value = true
						}
					}

					"style" -> styleVisibleState.value = true

					else -> {}
				}
				return UnitValue.INSTANCE
			}
		}
	}
}
