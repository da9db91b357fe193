/*
 * Renders the white-balance controls: a header row with a title, a preset drop-down and an
 * optional eyedropper button, then one temperature slider on one of two scales and a tint slider.
 * The composable keeps only its own UI state, the selected mode and whether the menu is open. The
 * white balance itself comes in through whiteBalance and leaves through onChange as a changed
 * copy. PresetMenu and the sliderChange lambdas both write the shared mode state, so choosing a
 * preset or dragging a slider changes the button label on the next recomposition. onChangeFinished
 * goes to every slider and to the "as shot" preset, so the caller hears when an edit ends.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Colorize
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/*
 * The white-balance sub-panel (WhiteBalancePanel.kt of the first commit), copied out of the merged
 * SpKt.kt (Chain.WhiteBalancePanel, l.314), which stays in src/pending, with its node-building
 * helpers written as the Compose calls they stand for (Column, Row, Box, TextButton,
 * DropdownMenu, Slider). The white balance is the editor's ReferenceWhite; the presets are
 * WbPreset. The menu items (LambdaDispatcher case 22), the mode button's label with its drop-down
 * arrow (ComposeLambdaDispatcher2, WhiteBalancePanel.kt:85) and the eyedropper icon
 * (ComposeLambdaDispatcher case 25, Filled.Colorize) follow their Java twins. The eyedropper's
 * picking is not in the first commit: [onIconClick] null leaves its button out.
 */
@Composable
fun WhiteBalancePanel(
    whiteBalance: ReferenceWhite,
    onChange: (ReferenceWhite) -> Unit,
    onAuto: () -> Unit,
    onIconClick: (() -> Unit)?,
    absoluteTemperature: Boolean,
    asShot: ReferenceWhite,
    onChangeFinished: () -> Unit,
) {
    val temperature = whiteBalance.temperature
    val root = Modifier
    // The 16 dp padding comes before verticalScroll, so it stays fixed around the scrolling area
    // instead of scrolling with the content. The true argument enables scrolling.
    val panelModifier = root.padding(16.0f.dp).verticalScroll(rememberScrollState(), true)
    Column(panelModifier, Arrangement.Top, Alignment.Start) {
        // Every new composition starts in "custom", whatever whiteBalance holds.
        val mode = remember { mutableStateOf("custom") }
        // The TextButton sets this flag to true. Dismissing the menu or choosing an item sets it
        // back to false.
        val menuExpanded = remember { mutableStateOf(false) }
        // These ids must match the strings compared below; any other mode value shows the
        // custom label.
        val presets = listOf(
            WbPreset("as_shot", StringIds.wb_as_shot),
            WbPreset("auto", StringIds.wb_auto),
            WbPreset("custom", StringIds.wb_custom)
        )
        // mode.value is read during composition, so a write from a menu item or a slider
        // recomposes the panel with the new label.
        val modeValue = mode.value
        val modeLabel =
            if (modeValue == "as_shot") {
                stringResource(StringIds.wb_as_shot)
            } else if (modeValue == "auto") {
                stringResource(StringIds.wb_auto)
            } else {
                stringResource(StringIds.wb_custom)
            }

        // fillMaxWidth lets SpaceBetween push the title to the start and the controls to the end.
        // The bottom padding separates the header from the sliders.
        val rowModifier = root.fillMaxWidth(1.0f).padding(0.0f.dp, 0.0f.dp, 0.0f.dp, 16.0f.dp)
        Row(rowModifier, Arrangement.SpaceBetween, Alignment.CenterVertically) {
            val title = stringResource(StringIds.tool_white_balance)
            Text(title, style = MaterialTheme.typography.titleMedium)

            // The Box wraps both the button and the menu, so the DropdownMenu opens anchored to
            // the button's position.
            Box(root, Alignment.TopStart, false) {
                TextButton({ menuExpanded.value = true }, contentPadding = PaddingValues(12.0f.dp, 8.0f.dp, 12.0f.dp, 8.0f.dp)) {
                    Text(modeLabel)
                    Icon(Icons.Filled.ArrowDropDown, null)
                }
                val expanded = menuExpanded.value
                // The dismiss lambda runs on a tap outside the menu or on back, and only closes
                // the menu. The mode is left unchanged.
                DropdownMenu(expanded, { menuExpanded.value = false }) {
                    PresetMenu(presets, onChangeFinished, asShot, onChange, onAuto, mode, menuExpanded)
                }
            }
            // The eyedropper sits after the mode box in the row, so SpaceBetween places it at the
            // far end.
            if (onIconClick != null) {
                IconButton(onIconClick) { Icon(Icons.Filled.Colorize, stringResource(StringIds.label_eyedropper)) }
            }
        }

        // Worked values: 2000 K gives 0, 5000 K gives 0.625, 6500 K gives about 0.72, and
        // 50000 K reaches 1; lower temperatures clamp to 0.
        if (absoluteTemperature) {
            // position on a reciprocal (mired) scale starting at 2000 K
            val position = ((500.0f - 1.0E6f / temperature) / 480.0f).coerceIn(0.0f, 1.0f)
            val temperatureLabel = stringResource(StringIds.label_temp)
            // The last argument selects which slider this lambda serves: 0 here, 1 for the
            // relative slider, 2 for tint. mode is not a key because its state object is
            // remembered and stable.
            val onPositionChange = remember(onChange, whiteBalance) {
                // Because the keys are onChange and whiteBalance, a new lambda is made whenever
                // the white balance changes. Each drag step therefore copies the latest values
                // rather than an earlier snapshot.
                sliderChange(onChange, whiteBalance, mode, 0)
            }
            // The value text shows the temperature itself with the default locale, so 5500
            // gives "5500 K", while the slider position is on the 0 to 1 scale.
            LabeledSlider(
                temperatureLabel,
                position,
                0.0f,
                1.0f,
                onPositionChange,
                null,
                String.format("%.0f K", temperature),
                onChangeFinished
            )
        } else {
            // 2000–5000 K maps to 0–50, above 5000 K continues from 50
            val position = (
                if (temperature <= 5000.0f) {
                    (temperature - 2000.0f) * 50.0f / 3000.0f
                } else {
                    (temperature - 5000.0f) * 50.0f / 5000.0f + 50.0f
                }).coerceIn(
                0.0f,
                100.0f
            )
            // Worked values on the relative scale: 3500 K gives 25, 7500 K gives 75, and 10000 K
            // reaches 100. Temperatures above 10000 K or below 2000 K clamp to the ends.
            val temperatureLabel = stringResource(StringIds.label_temp_rel)
            val onPositionChange = remember(onChange, whiteBalance) {
                // sliderChange maps this 0 to 100 position back to kelvin with the inverse of the
                // two-part formula above.
                sliderChange(onChange, whiteBalance, mode, 1)
            }
            // The "%.0f" pattern formats the 0 to 100 position, not the temperature in
            // kelvin.
            LabeledSlider(
                temperatureLabel,
                position,
                0.0f,
                100.0f,
                onPositionChange,
                "%.0f",
                null,
                onChangeFinished
            )
        }
        // The tint slider is shown in both temperature modes, and it writes only the tint field.
        val tintLabel = stringResource(StringIds.label_tint)
        val tint = whiteBalance.tint
        val onTintChange = remember(onChange, whiteBalance) {
            // This uses the same keys as the temperature lambdas, so a tint drag never restores an
            // older temperature.
            sliderChange(onChange, whiteBalance, mode, 2)
        }
        // Tint is passed as it is, without clamping to the -150 to 150 range.
        LabeledSlider(
            tintLabel, tint, -150.0f, 150.0f, onTintChange, null, null, onChangeFinished
        )
    }
}

/**
 * The preset menu's items (the panel's PresetMenuLambda, items as LambdaDispatcher case 22 draws
 * them): choosing one sets the mode and closes the menu; "as shot" applies [asShot] and finishes
 * the change, "auto" runs [onAuto], "custom" keeps the current values.
 */
@Composable
private fun PresetMenu(
    presets: List<WbPreset>, onChangeFinished: () -> Unit, asShot: ReferenceWhite, onChange: (ReferenceWhite) -> Unit,
    onAuto: () -> Unit, mode: MutableState<String>, menuExpanded: MutableState<Boolean>,
) {
    // One item per preset, in list order, so the menu shows "as shot", "auto" and then "custom".
    for (preset in presets) {
        DropdownMenuItem({ Text(stringResource(preset.nameRes)) }, {
            mode.value = preset.id
            // The menu is closed before the preset's callback runs, so onChange or onAuto never
            // sees it open.
            menuExpanded.value = false
            // Only "as_shot" calls onChangeFinished here. "auto" leaves any finishing to onAuto,
            // and "custom" matches no branch.
            when (preset.id) {
                "as_shot" -> { onChange(asShot); onChangeFinished() }
                "auto" -> onAuto()
            }
        })
    }
}

/**
 * The sliders' change callback (the panel's SliderChangeLambda): maps the slider position back
 * through the scale the panel drew it on ([slider] 0 the mired scale, 1 the relative one, 2 tint),
 * switches the mode to "custom" and hands on the changed white balance.
 */
private fun sliderChange(
    onChange: (ReferenceWhite) -> Unit, whiteBalance: ReferenceWhite, mode: MutableState<String>, slider: Int,
): (Float) -> Unit = { value ->
    mode.value = "custom"
    onChange(
        when (slider) {
            // Inverse of the mired position: 0 gives 2000 K, 0.625 gives 1e6 / 200 = 5000 K, and 1
            // gives 1e6 / 20 = 50000 K.
            0 -> whiteBalance.copy(temperature = 1.0E6f / (500.0f - value * 480.0f))
            // Inverse of the relative scale: 25 gives 2000 + 25 × 60 = 3500 K, and 75 gives 5000 +
            // 25 × 100 = 7500 K.
            1 -> whiteBalance.copy(
                temperature = if (value <= 50.0f) 2000.0f + value * 3000.0f / 50.0f else 5000.0f + (value - 50.0f) * 5000.0f / 50.0f
            )
            else -> whiteBalance.copy(tint = value)
        }
    )
}

/**
 * A slider with its label and value text above it (the panel's PanelWidgets.labeledSlider): the
 * value text is [valueText] when given, else the value in [format] ("%.0f" when none).
 */
@Composable
private fun LabeledSlider(
    label: String, value: Float, min: Float, max: Float, onChange: (Float) -> Unit,
    format: String?, valueText: String?, onChangeFinished: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
        // String.format uses the default locale. With the fallback "%.0f", a value of 37.6 shows
        // as "38".
        Text(valueText ?: String.format(format ?: "%.0f", value), style = MaterialTheme.typography.bodySmall)
    }
    // onValueChangeFinished fires once when a drag ends. The semantics block gives the slider its
    // label as the description that accessibility services read.
    Slider(value, onChange, valueRange = min..max, onValueChangeFinished = onChangeFinished,
        modifier = Modifier.semantics { contentDescription = label })
}
