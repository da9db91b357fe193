/*
 * Wraps a String-based text field around BasicTextFieldCore using Compose's restart-group and
 * change-tracking protocol. For each parameter it records in the dirty and dirty1 masks whether
 * the value changed. If nothing changed, the body is skipped. Otherwise it keeps remembered state
 * across recompositions: the last TextFieldState, a side effect tied to it, the last value string
 * and a change callback built from them. It then calls the core with adjusted line limits and
 * keyboard options. At the end it registers a lambda that reruns the function with the same
 * arguments.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotStateKt

// The packed 40x40 size is computed but not stored.
@JvmField
val defaultMask: Int = 0.also { Utils.packFloats(40.0f, 40.0f) }

fun BasicTextField(
	value: String,
	onValueChange: BlurParamsCallback,
	modifier: ModifierChain,
	enabled: Boolean,
	textStyle: ComposableHolderE,
	keyboardOptions: KeyboardConfig,
	keyboardActions: KeyboardActionSet,
	singleLine: Boolean,
	minLines: Int,
	maxLines: Int,
	visualTransformation: UnknownFieldExceptionKt,
	onTextLayout: BlurParamsCallback,
	interactionSource: InteractionSource,
	cursorBrush: SolidColorBrush,
	decorationBox: ComposeFunction3,
	composer: Composer,
	changed: Int,
	changed1: Int,
) {
	val composerImpl = composer.startRestartGroup(2026950908)
	// Each parameter gets a three-bit slot in the dirty masks. 4 means changed, 2 means unchanged,
	// and caller-supplied bits are kept when the slot is already set.
	var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(value)) 4 else 2) or changed else changed
	if ((changed and 48) == 0) {
		dirty = dirty or if (composerImpl.changedInstance(onValueChange)) 32 else 16
	}
	if ((changed and 384) == 0) {
		dirty = dirty or if (composerImpl.changed(modifier)) 256 else 128
	}
	if ((changed and 3072) == 0) {
		dirty = dirty or if (composerImpl.changed(enabled)) 2048 else 1024
	}
	if ((changed and 24576) == 0) {
		dirty = dirty or if (composerImpl.changed(false)) 16384 else 8192
	}
	if ((changed and 196608) == 0) {
		dirty = dirty or if (composerImpl.changed(textStyle)) 131072 else 65536
	}
	if ((changed and 1572864) == 0) {
		dirty = dirty or if (composerImpl.changed(keyboardOptions)) 1048576 else 524288
	}
	if ((changed and 12582912) == 0) {
		dirty = dirty or if (composerImpl.changed(keyboardActions)) 8388608 else 4194304
	}
	if ((changed and 100663296) == 0) {
		dirty = dirty or if (composerImpl.changed(singleLine)) 67108864 else 33554432
	}
	if ((changed and 805306368) == 0) {
		dirty = dirty or if (composerImpl.changed(minLines)) 536870912 else 268435456
	}
	var dirty1 = if ((changed1 and 6) == 0) {
		changed1 or if (composerImpl.changed(maxLines)) 4 else 2
	} else {
		changed1
	}
	if ((changed1 and 48) == 0) {
		dirty1 = dirty1 or if (composerImpl.changed(visualTransformation)) 32 else 16
	}
	dirty1 = dirty1 or 384
	if ((changed1 and 3072) == 0) {
		dirty1 = dirty1 or if (!composerImpl.changed(interactionSource)) 1024 else 2048
	}
	if ((changed1 and 24576) == 0) {
		dirty1 = dirty1 or if (composerImpl.changed(cursorBrush)) 16384 else 8192
	}
	if ((changed1 and 196608) == 0) {
		dirty1 = dirty1 or if (composerImpl.changedInstance(decorationBox)) 131072 else 65536
	}
	val onTextLayout2: BlurParamsCallback
	// The body is skipped only when the masks show every slot as unchanged and shouldExecute
	// agrees; the previous onTextLayout is then carried into the restart lambda.
	if (!composerImpl.shouldExecute((dirty and 306783379) != 306783378 || (dirty1 and 74899) != 74898, dirty and 1)) {
		composerImpl.skipToGroupEnd()
		onTextLayout2 = onTextLayout
	} else {
		composerImpl.startDefaults()
		// When defaults are still valid from an earlier pass, the passed onTextLayout is kept.
		// Otherwise a remembered IndexedCallback(22) is created once and used in its place.
		if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
			composerImpl.skipToGroupEnd()
			onTextLayout2 = onTextLayout
		} else {
			var rememberedLayout = composerImpl.rememberedValue()
			if (rememberedLayout == Composer.Empty) {
				rememberedLayout = IndexedCallback(22)
				composerImpl.updateRememberedValue(rememberedLayout)
			}
			onTextLayout2 = rememberedLayout as BlurParamsCallback
		}
		composerImpl.endDefaults()
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(
				2026950908,
				dirty,
				dirty1,
				"androidx.compose.foundation.text.BasicTextField (BasicTextField.kt:815)",
			)
		}
		// The TextFieldState is created only on the first composition, from the initial value, so
		// later recompositions keep the stored selection and composition instead of resetting
		// them.
		var rememberedValue = composerImpl.rememberedValue()
		if (rememberedValue == Composer.Empty) {
			rememberedValue = SnapshotStateKt.mutableStateOf(TextFieldState(value, 0L, 6))
			composerImpl.updateRememberedValue(rememberedValue)
		}
		val mutableState = rememberedValue as MutableState<TextFieldState>
		val textFieldState: TextFieldState = mutableState.value
		// The text always comes from the current value argument, while selection and composition
		// come from the remembered state.
		val textFieldState2 =
			TextFieldState(
				TextSource(value),
				textFieldState.selection,
				textFieldState.composition,
			)
		// The side-effect action is rebuilt whenever the combined state differs from the last
		// composition. SideEffect runs it only after the composition is applied.
		val stateChanged = composerImpl.changed(textFieldState2)
		var rememberedValue2 = composerImpl.rememberedValue()
		if (stateChanged || rememberedValue2 == Composer.Empty) {
			rememberedValue2 = IndexedAction(11, textFieldState2, mutableState)
			composerImpl.updateRememberedValue(rememberedValue2)
		}
		EffectsKt.SideEffect(rememberedValue2 as ActionCallback, composerImpl, 0)
		// This checks only the value slot of dirty: a result of 4 means the caller's string
		// changed, so a fresh MutableState holding it replaces the remembered one.
		val valueChanged = (dirty and 14) == 4
		var rememberedValue3 = composerImpl.rememberedValue()
		if (valueChanged || rememberedValue3 == Composer.Empty) {
			rememberedValue3 = SnapshotStateKt.mutableStateOf(value)
			composerImpl.updateRememberedValue(rememberedValue3)
		}
		val mutableState2 = rememberedValue3 as MutableState<String>

		// A keyboard type of 0 is treated as unset and falls back to 1; any other value passes
		// through, e.g. 3 stays 3.
		var keyboardType: Int? = keyboardOptions.keyboardType
		if (keyboardType == 0) {
			keyboardType = null
		}
		val textOptions =
			UniformSlice(
				singleLine,
				0,
				true,
				keyboardType ?: 1,
				1,
				PlatformImeConfig.DEFAULT,
			)
		val multiLine = !singleLine
		// Single-line mode forces both limits to 1, e.g. singleLine with minLines 2 and maxLines 5
		// passes 1 and 1.
		val resolvedMaxLines = if (singleLine) 1 else maxLines
		val resolvedMinLines = if (singleLine) 1 else minLines

		// The change callback is rebuilt when the value-holding state is a new instance or when
		// the onValueChange slot reports a changed instance (bits equal to 32).
		val callbackChanged = composerImpl.changed(mutableState2) or ((dirty and 112) == 32)
		var rememberedValue4 = composerImpl.rememberedValue()
		if (callbackChanged || rememberedValue4 == Composer.Empty) {
			rememberedValue4 = ActionCallback2(onValueChange, mutableState, mutableState2)
			composerImpl.updateRememberedValue(rememberedValue4)
		}
		// The change masks passed to the core are rebuilt from this function's slots, shifted into
		// the positions the core expects for its own parameters.
		val shiftedDirty1 = dirty1 shl 9
		BasicTextFieldCore(
			textFieldState2,
			rememberedValue4 as BlurParamsCallback,
			modifier,
			textStyle,
			visualTransformation,
			onTextLayout2,
			interactionSource,
			cursorBrush,
			multiLine,
			resolvedMinLines,
			resolvedMaxLines,
			textOptions,
			keyboardActions,
			enabled,
			decorationBox,
			composerImpl,
			(dirty and 896) or
				((dirty shr 6) and 7168) or
				(shiftedDirty1 and 57344) or
				(shiftedDirty1 and 458752) or
				(shiftedDirty1 and 3670016) or
				(shiftedDirty1 and 29360128),
			((dirty shr 15) and 896) or
				(dirty and 7168) or
				(dirty and 57344) or
				(dirty1 and 458752),
		)
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd()
		}
	}
	// endRestartGroup returns a scope only when there is something to restart; the lambda then
	// reruns this function with the same arguments and the onTextLayout actually used.
	val endRestartGroup: ScopeUpdateScope? = composerImpl.endRestartGroup()
	if (endRestartGroup != null) {
		endRestartGroup.updateScope(
			BasicTextFieldUpdate(
				value,
				onValueChange,
				modifier,
				enabled,
				textStyle,
				keyboardOptions,
				keyboardActions,
				singleLine,
				minLines,
				maxLines,
				visualTransformation,
				onTextLayout2,
				interactionSource,
				cursorBrush,
				decorationBox,
				changed,
				changed1,
			),
		)
	}
}
