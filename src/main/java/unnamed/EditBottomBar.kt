/*
 * Builds the editor's bottom bar: the selected tool's panel above a scrolling row of tool buttons.
 * It also builds the adjust sub-tool panel, the light sliders and the heal options. Panels receive
 * the current EditState and report back through callbacks that EditorActionHandler builds once per
 * view model, each from a kind number. Slider moves go through onChange, and a release calls
 * onChangeFinished. In every row, the selected choice is marked by drawing its text in the primary
 * colour.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/*
 * The editor's bottom bar (EditScreen's bottomBar = EditBottomBar(viewModel, assetPath)): the panel
 * of the selected tool above the row of tools. Which panel each tool shows follows the Java twin
 * EditBottomBarLambda (EditBottomBar.kt:165), dispatching on EditMode's ordinal. The callbacks are
 * EditorActionHandler's kinds, as EditScreen's content (ProgressCallback case 5) builds them: 0
 * applies a state, 1 switches the tool, 2 the adjustment sub-tool (logged as ActionRunner case 1).
 * A panel's change ends in onChangeFinished (the screen's callback its panels share, which the first
 * commit does not hold): the state shown is applied as a recorded change, so it enters the history
 * and applyEditState logs what it changed (Crop, Denoise).
 */

/**
 * The tools the bar offers: each of EditMode, those whose panel is in the build (ADJUST,
 * STAR_REDUCTION, HEAL, CROP, INFO) and those the first commit shows the come_soon placeholder for
 * (LAYERS, PREMIUM).
 */
val barTools = listOf(EditMode.ADJUST, EditMode.STAR_REDUCTION, EditMode.HEAL, EditMode.CROP, EditMode.INFO, EditMode.LAYERS, EditMode.PREMIUM)

@Composable
fun EditBottomBar(viewModel: PhotoEditViewModel, path: String) {
    // The active tool picks the panel. state is the edit state at this composition and is captured
    // by the panels' lambdas.
    val mode = viewModel.activeTool.value
    val state = viewModel.getEditState()
    // Each handler is remembered per view model, so it keeps its identity across recompositions.
    // Kind 3 is the heal mode.
    val onChange = remember(viewModel) { EditorActionHandler(viewModel, 0) }
    val onTool = remember(viewModel) { EditorActionHandler(viewModel, 1) }
    val onSubTool = remember(viewModel) { EditorActionHandler(viewModel, 2) }
    val onHealMode = remember(viewModel) { EditorActionHandler(viewModel, 3) }
    // Reads the view model's state when called, not the state captured here. The release of a drag
    // therefore commits the last value, even though this lambda is never rebuilt.
    val onChangeFinished = remember(viewModel) { { viewModel.applyEditState(viewModel.getEditState(), true) } }
    Surface(color = MaterialTheme.colorScheme.surface) {
        Column(Modifier.fillMaxWidth()) {
            // Dispatch uses EditMode's ordinal, so reordering EditMode's constants changes which
            // panel each tool shows. Ordinal 0 and any ordinal above 5 get the placeholder.
            when (mode.ordinal) {
                // The new state is built from the state captured at this composition; the next
                // composition supplies a newer one.
                1 -> StarReductionPanel(state.starReductionBlur, { onChange(state.copy(starReductionBlur = it)) }, onChangeFinished)
                // The view model's themeName value is what EditPanel takes as the selected
                // sub-tool. Auto does nothing while no bitmap is loaded; otherwise it launches
                // WhiteBalanceCoroutine in the view model's scope, which outlives this bar. The
                // eyedropper button toggles its flag.
                2 -> EditPanel(state, { onChange(it) }, onChangeFinished,
                    viewModel.themeName.value, { onSubTool(it) },
                    { viewModel.getBitmap()?.let { viewModel.viewModelScope.launch(block = WhiteBalanceCoroutine(1, viewModel, it)) } },
                    { viewModel.eyedropperActive.value = !viewModel.eyedropperActive.value })
                // Mode choices go through kind 3. ISO and strength requests go to resizeCrop.
                3 -> HealPanel({ onHealMode(it) }, viewModel::resizeCrop, state.restorationMode, state.denoiseIso, state.denoiseStrength)
                // Crop changes copy the view model's current state at call time, not the captured
                // one. Without a bitmap the size is passed as 0×0. The crop mode long is split
                // into its high and low 32 bits, so 0x0000000300000002 gives 3 and 2.
                4 -> CropPanel(state.crop, { onChange(viewModel.getEditState().copy(crop = it)) }, onChangeFinished,
                    viewModel.getBitmap()?.width ?: 0, viewModel.getBitmap()?.height ?: 0,
                    (viewModel.getCropMode() shr 32).toInt(), (viewModel.getCropMode() and 0xFFFFFFFFL).toInt())
                // path must be a Uri string, because it is parsed here.
                5 -> ExifInfoPanel(Uri.parse(path), viewModel.isRaw.value)
                else -> {
                    // Placeholder: a full-width box 150 tall with its text centred.
                    Box(Modifier.fillMaxWidth().height(150.dp), contentAlignment = Alignment.Center) {
                        Text(stringResource(StringIds.come_soon), color = MaterialTheme.colorScheme.onSurface)
                    }
                }
            }
            // Every tool in barTools gets a button in list order, and a tap goes through kind 1.
            Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
                for (tool in barTools) {
                    TextButton(onClick = { onTool(tool) }) {
                        Text(
                            stringResource(tool.labelRes),
                            color = if (tool == mode) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The adjustment sub-tools in the order the first commit lists them (DispatchLambda case 14), each
 * id with its label.
 */
val adjustSubTools = listOf(
    "light" to StringIds.tool_light, "wb" to StringIds.tool_white_balance, "curves" to StringIds.tool_curves,
    "adjust" to StringIds.tool_adjust, "color" to StringIds.tool_color, "grading" to StringIds.tool_color_grading,
    "mix" to StringIds.tool_color_mix, "blur" to StringIds.tool_blur, "vignette" to StringIds.tool_vignette,
)

/**
 * The ADJUST tool's panel (CollectionUtil.EditPanel): the panel of the selected sub-tool above the
 * sub-tool list. [subTool] is the selected sub-tool's id (the view model's string state that
 * starts at "light"); choosing one calls [onSubTool] and logs sub_tool_switch (ActionRunner
 * case 1). Each sub-tool shows its panel over its part of the state: light, wb, curves
 * (CurvesPanel), adjust, color, grading (SplitTonePanel), mix, blur and vignette (AdjustPanels.kt).
 * [onAuto] is the white balance's Auto (WhiteBalanceCoroutine on the shown bitmap), [onEyedropper]
 * its eyedropper (the preview then picks the white from a tapped point); the white balance's
 * as-shot value is the state's camera white point ([EditState.offset]), and a RAW shows the
 * absolute temperature slider.
 */
@Composable
fun EditPanel(
    state: EditState, onChange: (EditState) -> Unit, onChangeFinished: () -> Unit,
    subTool: String, onSubTool: (String) -> Unit, onAuto: () -> Unit, onEyedropper: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        // An unknown subTool id shows no panel, only the sub-tool row. Each branch replaces only
        // its own part of the state.
        when (subTool) {
            "light" -> LightPanel(state, onChange, onChangeFinished)
            "wb" -> WhiteBalancePanel(state.whiteBalance, { onChange(state.copy(whiteBalance = it)) }, onAuto, onEyedropper,
                state.isRaw, state.offset, onChangeFinished)
            "curves" -> CurvesPanel(state, onChange, onChangeFinished)
            "adjust" -> EffectsPanel(state.effects, { onChange(state.copy(effects = it)) }, onChangeFinished)
            "color" -> ColorPanel(state.color, { onChange(state.copy(color = it)) }, onChangeFinished)
            "grading" -> SplitTonePanel(state.colorGrading, { onChange(state.copy(colorGrading = it)) }, onChangeFinished)
            "mix" -> ColorMixPanel(state.colorMix, { onChange(state.copy(colorMix = it)) }, onChangeFinished)
            "blur" -> BlurPanel(state.blur, { onChange(state.copy(blur = it)) }, onChangeFinished)
            "vignette" -> VignettePanel(state.vignette, { onChange(state.copy(vignette = it)) }, onChangeFinished)
        }
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
            // These ids must match the when above, or a button selects a sub-tool that shows
            // nothing.
            for ((id, label) in adjustSubTools) {
                TextButton(onClick = {
                    // The callback runs before analytics, so a logging failure never blocks it.
                    onSubTool(id)
                    val bundle = Bundle()
                    bundle.putString("sub_tool_name", id)
                    try {
                        AnalyticsLogger.firebaseAnalytics?.logEvent("sub_tool_switch", bundle)
                    } catch (e: Exception) {
                        Log.e("AnalyticsManager", "Failed to log event: sub_tool_switch", e)
                    }
                }) {
                    Text(
                        stringResource(label),
                        color = if (id == subTool) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                    )
                }
            }
        }
    }
}

/**
 * The light sub-panel: one slider per value of EditState.light, each through its DimensionLambda
 * (the light updater: its type picks the value it replaces). Dragging applies the new state
 * without recording it (EditorActionHandler kind 0); releasing commits it to the history, so
 * undo steps back over the whole drag.
 */
@Composable
fun LightPanel(state: EditState, onChange: (EditState) -> Unit, onChangeFinished: () -> Unit) {
    val light = state.light
    // The value from the updater is cast to LightParams2, so a value of another type, or null,
    // makes the cast throw.
    val onLight = { it: Any? -> onChange(state.copy(light = it as LightParams2)) }
    // The column is capped at 300dp and scrolls, so all six sliders stay reachable on short
    // screens.
    Column(Modifier.fillMaxWidth().heightIn(max = 300.dp).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        // Exposure spans -5..5 and the other five sliders span -100..100. Each change builds a new
        // DimensionLambda over the light captured at composition, and its index picks the field to
        // replace.
        PanelSlider(StringIds.label_exposure, light.exposure, -5f..5f, onChangeFinished) { DimensionLambda(onLight, light, 0).invoke(it) }
        PanelSlider(StringIds.label_contrast, light.contrast, -100f..100f, onChangeFinished) { DimensionLambda(onLight, light, 1).invoke(it) }
        PanelSlider(StringIds.label_highlights, light.highlights, -100f..100f, onChangeFinished) { DimensionLambda(onLight, light, 2).invoke(it) }
        PanelSlider(StringIds.label_shadows, light.shadows, -100f..100f, onChangeFinished) { DimensionLambda(onLight, light, 3).invoke(it) }
        PanelSlider(StringIds.label_whites, light.whites, -100f..100f, onChangeFinished) { DimensionLambda(onLight, light, 4).invoke(it) }
        PanelSlider(StringIds.label_blacks, light.blacks, -100f..100f, onChangeFinished) { DimensionLambda(onLight, light, 5).invoke(it) }
    }
}

/** A sub-panel's slider: its label and value above it; the label is also its description. */
@Composable
fun PanelSlider(label: Int, value: Float, range: ClosedFloatingPointRange<Float>, onFinished: () -> Unit, onChange: (Float) -> Unit) {
    // Read once so the same text serves as both the visible label and the accessibility
    // description.
    val name = stringResource(label)
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(name, Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
        // Formatted to two decimals in the default locale, so 0.5 shows as 0.50, or 0,50 where the
        // locale uses a comma.
        Text(String.format("%.2f", value), style = MaterialTheme.typography.bodySmall)
    }
    // onChange fires on every move; onFinished fires once, on release.
    Slider(value, onChange, valueRange = range, onValueChangeFinished = onFinished,
        modifier = Modifier.semantics { contentDescription = name })
}

/**
 * The heal modes in the panel's order with the restoration-mode bit each asks for (the bits
 * AstroDenoiseRestorer runs: 1 profiled denoise, 0x10 astro NL-means, 8 restoration).
 */
val healModes = listOf(1 to StringIds.heal_mode_denoise, 0x10 to StringIds.heal_mode_astro_denoise, 8 to StringIds.heal_mode_hotpixels)

/** The ISOs the heal panel's ISO menu offers (the standard steps loadImageCoroutine picks from). */
val denoiseIsos = listOf(100, 200, 400, 800, 1600, 3200, 6400, 12800, 25600, 51200, 102400)

/**
 * The heal tool's panel (EditBottomBarLambda case 3, CollectionUtil.RotatePanel over the state's
 * restoration [mode], [iso] and [strength]; HealPanel, EditBottomBar.kt:560): the mode choices,
 * each asking for its mode through [onMode] (EditorActionHandler kind 3); the ISO menu, whose items
 * (ItemSelectorContent) ask for the strength, mode and chosen ISO through [onRequest]
 * (PhotoEditViewModel.resizeCrop), the current ISO marked; the strength slider (0..1), which asks
 * the same on release.
 */
@Composable
fun HealPanel(onMode: (Int) -> Unit, onRequest: (Float, Int, Int) -> Unit, mode: Int, iso: Int, strength: Float) {
    val isoMenu = remember { mutableStateOf(false) }
    // The slider's local value. It resets to the passed strength whenever that changes, so moving
    // the slider sends a request only on release.
    val dragged = remember(strength) { mutableStateOf(strength) }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
            for ((bit, label) in healModes) {
                // A mode button sends its bit. A button is highlighted only when mode equals its
                // bit exactly, so a mode with several bits set highlights none.
                TextButton(onClick = { onMode(bit) }) {
                    Text(stringResource(label), color = if (bit == mode) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
                }
            }
        }
        Box {
            TextButton(onClick = { isoMenu.value = true }) { Text(stringResource(StringIds.denoise_iso_label) + ": " + iso) }
            DropdownMenu(expanded = isoMenu.value, onDismissRequest = { isoMenu.value = false }) {
                for (value in denoiseIsos) {
                    // Picking the current ISO only closes the menu. Another ISO sends a request
                    // with the stored strength, not a value still being dragged.
                    DropdownMenuItem(
                        text = { Text(value.toString(), color = if (value == iso) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface) },
                        onClick = { isoMenu.value = false; if (value != iso) onRequest(strength, mode, value) },
                    )
                }
            }
        }
        val name = stringResource(StringIds.denoise_strength_label)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(name, Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
            Text(String.format("%.2f", dragged.value), style = MaterialTheme.typography.bodySmall)
        }
        // On release, the dragged strength is sent together with the current mode and ISO.
        Slider(dragged.value, { dragged.value = it }, valueRange = 0f..1f, onValueChangeFinished = { onRequest(dragged.value, mode, iso) },
            modifier = Modifier.semantics { contentDescription = name })
    }
}
