/*
 * Builds the Compose panels for effects, colour, colour grading, colour mix, blur and vignette.
 * Each panel receives the current model and, on every slider move, emits an edited copy through
 * onChange, so the caller's state stays the only source of values. onChangeFinished is passed on
 * to fire when a drag is released. The grading and mix panels also keep a remembered local
 * selection that picks which sub-record their sliders edit, and they write changes back into the
 * matching field of the parent model. ColorPanel and BlurPanel give some sliders to updater
 * objects, selected by a mode number, in place of inline lambdas.
 */
package unnamed

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.elvabex.shared.domain.model.BlurParams
import app.elvabex.shared.domain.model.ColorGradingParams
import app.elvabex.shared.domain.model.ColorMixParams
import app.elvabex.shared.domain.model.ColorParams
import app.elvabex.shared.domain.model.ColorRangeParams
import app.elvabex.shared.domain.model.EffectsParams
import app.elvabex.shared.domain.model.GradingRegionParams
import app.elvabex.shared.domain.model.VignetteParams

/*
 * The adjustment sub-panels the first commit holds no panel for, each over its model in the edit
 * state (adjust: EffectsParams, color: ColorParams through ColorParamsUpdater, grading: the
 * SplitTonePanel over ColorGradingParams, mix: ColorMixParams, blur: BlurParams through
 * BlurParamsUpdater and BlurModeAction, vignette: VignetteParams): a slider per value with its
 * label_* string, as LightPanel. Dragging hands the changed model to onChange (applied, not
 * recorded); releasing calls onChangeFinished, which records the change.
 */

/** The adjust sub-panel: texture, clarity and dehaze (-100..100), sharpening and noise reduction (0..100). */
@Composable
fun EffectsPanel(effects: EffectsParams, onChange: (EffectsParams) -> Unit, onChangeFinished: () -> Unit) {
    // The column is capped at 300 dp and scrolls vertically, so the six sliders never take more
    // room than that.
    Column(Modifier.fillMaxWidth().heightIn(max = 300.dp).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        // Each handler copies the current effects with exactly one field replaced, so every other
        // effect keeps the value it was rendered with.
        PanelSlider(StringIds.label_texture, effects.texture, -100f..100f, onChangeFinished) { onChange(effects.copy(texture = it)) }
        PanelSlider(StringIds.label_clarity, effects.clarity, -100f..100f, onChangeFinished) { onChange(effects.copy(clarity = it)) }
        PanelSlider(StringIds.label_dehaze, effects.dehaze, -100f..100f, onChangeFinished) { onChange(effects.copy(dehaze = it)) }
        PanelSlider(StringIds.label_sharpen, effects.sharpen, 0f..100f, onChangeFinished) { onChange(effects.copy(sharpen = it)) }
        PanelSlider(StringIds.label_luminance_nr, effects.luminanceNR, 0f..100f, onChangeFinished) { onChange(effects.copy(luminanceNR = it)) }
        PanelSlider(StringIds.label_color_nr, effects.colorNR, 0f..100f, onChangeFinished) { onChange(effects.copy(colorNR = it)) }
    }
}

/**
 * The color sub-panel: vibrance (ColorParamsUpdater mode 0, -100..100) and saturation as a
 * percentage (mode 1, -100..100, the factor 1 + percent / 100).
 */
@Composable
fun ColorPanel(color: ColorParams, onChange: (ColorParams) -> Unit, onChangeFinished: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        PanelSlider(StringIds.label_vibrance, color.vibrance, -100f..100f, onChangeFinished, ColorParamsUpdater(onChange, color, 0))
        // Saturation is shown as a percentage offset from the factor. For example, factor 1.25
        // shows as 25, factor 0.5 as -50, and factor 1 (no change) as 0, so the range -100..100
        // covers factors 0 to 2.
        PanelSlider(StringIds.label_saturation, (color.saturation - 1f) * 100f, -100f..100f, onChangeFinished, ColorParamsUpdater(onChange, color, 1))
    }
}

/** A region of the split-tone panel: its id and label. */
class SplitToneOption(val id: String, val labelRes: Int)

/**
 * The list order is the order of the chips. Each id must match a branch in SplitTonePanel, because
 * any unmatched id falls back to shadows.
 */
val splitToneOptions = listOf(
    SplitToneOption("shadows", StringIds.label_shadows), SplitToneOption("midtones", StringIds.label_midtones),
    SplitToneOption("highlights", StringIds.label_highlights),
)

/**
 * The grading sub-panel (SplitTonePanel.kt, whose option label LambdaDispatcher case 16 holds: the
 * option's label at 12 sp): the region choices, then hue (0..360), saturation (0..100) and
 * luminance (-100..100) of the chosen region and the balance (-100..100) of the state's colour
 * grading.
 */
@Composable
fun SplitTonePanel(grading: ColorGradingParams, onChange: (ColorGradingParams) -> Unit, onChangeFinished: () -> Unit) {
    /**
     * This selection is remembered across recompositions but is not part of the edit state. It
     * starts at shadows each time the panel enters composition.
     */
    val region = remember { mutableStateOf("shadows") }
    /**
     * Any id other than midtones or highlights reads shadows, the same fallback onRegion writes
     * to, so reads and writes always address the same region.
     */
    val params = when (region.value) { "midtones" -> grading.midtones; "highlights" -> grading.highlights; else -> grading.shadows }
    /**
     * Writes the edited region back under the currently selected region, leaving the other two
     * regions and the balance unchanged.
     */
    val onRegion = { p: GradingRegionParams ->
        onChange(when (region.value) { "midtones" -> grading.copy(midtones = p); "highlights" -> grading.copy(highlights = p); else -> grading.copy(shadows = p) })
    }
    /**
     * Capped at 300 dp and scrollable, like EffectsPanel.
     */
    Column(Modifier.fillMaxWidth().heightIn(max = 300.dp).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        // The chip row scrolls sideways on its own, independently of the column's vertical scroll.
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
            for (option in splitToneOptions) {
                // Tapping a chip only changes the local selection. It calls neither onChange nor
                // onChangeFinished, so nothing is applied or recorded.
                FilterChip(region.value == option.id, { region.value = option.id }, { Text(stringResource(option.labelRes), fontSize = 12.sp) },
                    Modifier.padding(end = 8.dp))
            }
        }
        // The three region sliders read from params and write through onRegion, so they follow
        // whichever chip is selected.
        PanelSlider(StringIds.label_hue, params.hue, 0f..360f, onChangeFinished) { onRegion(params.copy(hue = it)) }
        PanelSlider(StringIds.label_saturation, params.saturation, 0f..100f, onChangeFinished) { onRegion(params.copy(saturation = it)) }
        PanelSlider(StringIds.label_luminance, params.luminance, -100f..100f, onChangeFinished) { onRegion(params.copy(luminance = it)) }
        // Balance belongs to the whole grading model, so it reads and writes the same value
        // whatever region is chosen.
        PanelSlider(StringIds.label_balance, grading.balance, -100f..100f, onChangeFinished) { onChange(grading.copy(balance = it)) }
    }
}

/** The colours of the mix panel in ColorMixParams' order, each with its label. */
val mixColors = listOf(
    "red" to StringIds.color_red, "orange" to StringIds.color_orange, "yellow" to StringIds.color_yellow,
    "green" to StringIds.color_green, "aqua" to StringIds.color_aqua, "blue" to StringIds.color_blue,
    "purple" to StringIds.color_purple, "magenta" to StringIds.color_magenta,
)

/** The mix sub-panel: the colour choices, then hue, saturation and luminance (-100..100) of the chosen colour. */
@Composable
fun ColorMixPanel(mix: ColorMixParams, onChange: (ColorMixParams) -> Unit, onChangeFinished: () -> Unit) {
    // A local selection like SplitTonePanel's, starting at red. Its ids must match the first
    // elements of mixColors.
    val chosen = remember { mutableStateOf("red") }
    // Unknown ids read red, the same fallback onRange writes to, so reads and writes stay paired.
    val range = when (chosen.value) {
        "orange" -> mix.orange; "yellow" -> mix.yellow; "green" -> mix.green; "aqua" -> mix.aqua
        "blue" -> mix.blue; "purple" -> mix.purple; "magenta" -> mix.magenta; else -> mix.red
    }
    // Replaces only the selected colour's ColorRangeParams and leaves the other seven colours as
    // they were.
    val onRange = { r: ColorRangeParams ->
        onChange(when (chosen.value) {
            "orange" -> mix.copy(orange = r); "yellow" -> mix.copy(yellow = r); "green" -> mix.copy(green = r); "aqua" -> mix.copy(aqua = r)
            "blue" -> mix.copy(blue = r); "purple" -> mix.copy(purple = r); "magenta" -> mix.copy(magenta = r); else -> mix.copy(red = r)
        })
    }
    // Unlike the grading panel, this column has no height cap and no vertical scroll.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
            for ((id, label) in mixColors) {
                // Choosing a colour updates only the local choice. The chosen colour's label is
                // drawn in the primary colour and the others in onSurface.
                TextButton(onClick = { chosen.value = id }) {
                    Text(stringResource(label), color = if (id == chosen.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
                }
            }
        }
        // All three sliders edit the selected colour's range, so switching colours moves them to
        // that colour's stored values.
        PanelSlider(StringIds.label_hue, range.hue, -100f..100f, onChangeFinished) { onRange(range.copy(hue = it)) }
        PanelSlider(StringIds.label_saturation, range.saturation, -100f..100f, onChangeFinished) { onRange(range.copy(saturation = it)) }
        PanelSlider(StringIds.label_luminance, range.luminance, -100f..100f, onChangeFinished) { onRange(range.copy(luminance = it)) }
    }
}

/**
 * The blur sub-panel: the mode button (full or radial, switched by BlurModeAction and recorded at
 * once), the amount (BlurParamsUpdater mode 1, 0..100), the radius from the centre (mode 0, 0..1)
 * and the feather (0..100).
 */
@Composable
fun BlurPanel(blur: BlurParams, onChange: (BlurParams) -> Unit, onChangeFinished: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // One tap both applies and records the mode change, by calling onChange and then
        // onChangeFinished. The label shows the current type: 0 reads as full, and any other value
        // as radial.
        TextButton(onClick = BlurModeAction({ onChange(it); onChangeFinished() }, blur, blur.type)) {
            Text(stringResource(if (blur.type == 0) StringIds.mode_full else StringIds.mode_radial))
        }
        PanelSlider(StringIds.label_amount, blur.amount, 0f..100f, onChangeFinished, BlurParamsUpdater(onChange, blur, 1))
        // The slider position comes from radiusX, under the midpoint label, on a 0..1 scale unlike
        // the 0..100 sliders around it.
        PanelSlider(StringIds.label_midpoint, blur.radiusX, 0f..1f, onChangeFinished, BlurParamsUpdater(onChange, blur, 0))
        PanelSlider(StringIds.label_feather, blur.feather, 0f..100f, onChangeFinished) { onChange(blur.copy(feather = it)) }
    }
}

/** The vignette sub-panel: amount and roundness (-100..100), midpoint and feather (0..100). */
@Composable
fun VignettePanel(vignette: VignetteParams, onChange: (VignetteParams) -> Unit, onChangeFinished: () -> Unit) {
    // Capped and scrollable like EffectsPanel. Each slider copies the vignette with only its own
    // field replaced.
    Column(Modifier.fillMaxWidth().heightIn(max = 300.dp).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        PanelSlider(StringIds.label_amount, vignette.amount, -100f..100f, onChangeFinished) { onChange(vignette.copy(amount = it)) }
        PanelSlider(StringIds.label_midpoint, vignette.midpoint, 0f..100f, onChangeFinished) { onChange(vignette.copy(midpoint = it)) }
        PanelSlider(StringIds.label_roundness, vignette.roundness, -100f..100f, onChangeFinished) { onChange(vignette.copy(roundness = it)) }
        PanelSlider(StringIds.label_feather, vignette.feather, 0f..100f, onChangeFinished) { onChange(vignette.copy(feather = it)) }
    }
}
