/*
 * Compose dropdown menu and menu item. DropdownMenu keeps a remembered ExpansionState whose target
 * follows the expanded flag. While either its current or target value is true, it shows a popup
 * placed by MenuPositionProvider, and the provider and the popup content share one
 * transform-origin state. DropdownMenuItem resolves its item colors from the current color scheme,
 * caches them on the scheme and passes everything to MenuItemLayout.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity

object DropdownMenus {

    /**
     * Created once and shared as the default by every DropdownMenu call that passes no properties
     * of its own.
     */
    val DefaultMenuProperties: PopupProperties = PopupProperties(true)

    @Composable
    fun DropdownMenu(
        expanded: Boolean,
        onDismissRequest: () -> Unit,
        modifier: Modifier = Modifier.Companion,
        // Packed (x, y) offset of zero
        offset: Long = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
        scrollState: ScrollState = rememberScrollState(),
        properties: PopupProperties = DefaultMenuProperties,
        shape: Shape = ShapeTokenResolver.resolve(ThemeTokens.menuShape),
        containerColor: Long = ColorSchemeUtils.colorFor(ThemeTokens.menuContainerColor),
        tonalElevation: Float = MenuDefaults.TonalElevation,
        content: Function3<Any?, Any?, Any?, Any?>,
    ) {
        // Remembered across recompositions and created collapsed, so the first composition with
        // expanded true starts from a current state of false.
        val expandedState = remember { ExpansionState(false) }
        expandedState.targetState.value = expanded

        // Stays composed while the menu is visible or animating out
        if (expandedState.currentState.value as Boolean || expandedState.targetState.value as Boolean) {
            // Starts at the center and is shared between the position provider's update lambda and
            // the content lambda, so both work on the same origin value.
            val transformOriginState = remember {
                mutableStateOf(TransformOriginValue(TransformOriginValue.CENTER))
            }
            val density = LocalDensity.current
            // Rebuilt only when offset or density changes; otherwise the same provider instance is
            // kept across recompositions.
            val positionProvider = remember(offset, density) {
                MenuPositionProvider(offset, density, StateUpdateLambda(0, transformOriginState))
            }
            // The content is a remembered composable lambda that receives the expansion state and
            // transform-origin state along with the styling parameters.
            PopupLayouts.popup(
                positionProvider,
                onDismissRequest,
                properties,
                rememberComposableLambda(
                    -917492520,
                    true,
                    MenuContentLambda(
                        modifier,
                        expandedState,
                        transformOriginState,
                        scrollState,
                        shape,
                        containerColor,
                        tonalElevation,
                        content,
                    ),
                ),
            )
        }
    }

    @Composable
    fun DropdownMenuItem(
        text: SuspendFunction2,
        onClick: () -> Unit,
        modifier: Modifier = Modifier.Companion,
        enabled: Boolean = true,
        colors: ItemColors = run {
            // Item colors are cached on the color scheme
            val scheme = ColorSchemeUtils.LocalColorScheme.current
            // The colors are built once per scheme object and stored on it; later items with the
            // same scheme reuse the cached value.
            var itemColors = scheme.menuItemColorsCache
            if (itemColors == null) {
                // Each disabled color takes its token color and applies the matching disabled
                // alpha token.
                itemColors = ItemColors(
                    ColorSchemeUtils.colorFrom(scheme, MenuItemTokens.textColor),
                    ColorSchemeUtils.colorFrom(scheme, MenuItemTokens.leadingIconColor),
                    ColorSchemeUtils.colorFrom(scheme, MenuItemTokens.trailingIconColor),
                    ColorAlpha.withAlpha(
                        ColorSchemeUtils.colorFrom(scheme, MenuItemTokens.disabledTextColor),
                        MenuItemTokens.disabledTextAlpha,
                    ),
                    ColorAlpha.withAlpha(
                        ColorSchemeUtils.colorFrom(scheme, MenuItemTokens.disabledLeadingIconColor),
                        MenuItemTokens.disabledLeadingIconAlpha,
                    ),
                    ColorAlpha.withAlpha(
                        ColorSchemeUtils.colorFrom(scheme, MenuItemTokens.disabledTrailingIconColor),
                        MenuItemTokens.disabledTrailingIconAlpha,
                    ),
                )
                scheme.menuItemColorsCache = itemColors
            }
            itemColors
        },
        contentPadding: PaddingValues = MenuDefaults.DropdownMenuItemContentPadding,
    ) {
        // All defaults are resolved by this point, and the rest of the item is left to
        // MenuItemLayout.
        MenuItemLayout.layout(text, onClick, modifier, enabled, colors, contentPadding)
    }
}
