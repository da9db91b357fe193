/*
 * Holds the companion helpers of an abstract Chain whose one abstract step, next, returns the
 * following Chain for a context and value. commonDecorationBox works out a field state from focus
 * and text length and drives one transition with it. It animates label position, placeholder, fade
 * and style color from that transition and passes the results, with remembered shared state, to
 * TextFieldLayouts.layout. WhiteBalancePanel emits nested column, row and box layout nodes holding
 * a preset menu and temperature and tint sliders. The remaining functions pack floats into Long
 * bit fields and do small lookups or rebuilds; none of the companion functions share state.
 */
package unnamed

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment

abstract class Chain {
    companion object {
        @Composable
        @JvmStatic
        fun commonDecorationBox(
            value: CharSequence,
            innerTextField: ComposeFunction2,
            labelPosition: LabelPosition,
            label: ComposeFunction3?,
            singleLine: Boolean,
            enabled: Boolean,
            interactionSource: FocusInteractions,
            contentPadding: PaddingSpec,
            colors: FieldColors,
            container: ComposeFunction2,
        ) {
            // Reading .value during composition subscribes this call to focus changes, so gaining
            // or losing focus recomposes and can retarget the transition below.
            val isFocused = ComposeUtils.collectIsFocused(interactionSource).value
            val unfocusedNotEmpty = FieldState.UnfocusedNotEmpty
            val unfocusedEmpty = FieldState.UnfocusedEmpty
            val focused = FieldState.Focused
            // Focus wins over emptiness, so a focused empty field is Focused; UnfocusedEmpty needs
            // both no focus and zero length.
            val inputState =
                if (isFocused) focused else if (value.length == 0) unfocusedEmpty else unfocusedNotEmpty

            // A disabled field takes disabledColor even while focused, because the enabled check
            // comes first.
            val labelColor: Long =
                if (!enabled) {
                    colors.disabledColor
                } else if (isFocused) {
                    colors.focusedColor
                } else {
                    colors.unfocusedColor
                }

            val styles = TypographyLocal.local.current
            val primaryStyle = styles.primaryStyle
            val secondaryStyle = styles.secondaryStyle
            val primaryColorAtStart = primaryStyle.color()
            val unspecified = ColorPalette.unspecified
            // true when exactly one of the two styles leaves its color unspecified
            val oneColorUnspecified =
                ColorPalette.equalsColor(primaryColorAtStart, unspecified) &&
                    !ColorPalette.equalsColor(secondaryStyle.color(), unspecified) ||
                    !ColorPalette.equalsColor(primaryStyle.color(), unspecified) &&
                    ColorPalette.equalsColor(secondaryStyle.color(), unspecified)
            // 16L is the packed value of an unspecified color
            var secondaryColor = secondaryStyle.color()
            // The substitution happens only when exactly one style is unspecified; if both or
            // neither are unspecified, both colors stay as read. For example, a specified primary
            // and an unspecified secondary give secondaryColor = labelColor.
            if (oneColorUnspecified && secondaryColor == 16L) {
                secondaryColor = labelColor
            }
            var primaryColor = primaryStyle.color()
            if (oneColorUnspecified && primaryColor == 16L) {
                primaryColor = labelColor
            }
            val hasLabel = label != null

            // Every animated value below takes its start from currentState and its end from
            // targetState of this single transition, so all of them move together when inputState
            // changes.
            val transition = TransitionSupport.updateTransition(inputState, "TextFieldInputState")
            val currentState = transition.currentState
            val targetState = transition.targetState
            val spatialSpec = MotionHelpers.specFor(MotionToken.FastSpatial)
            val floatConverter = LayoutHelpers.floatConverter

            // Ordinal 1 is the only state whose value depends on hasLabel; without a label every
            // state maps to 1.0, so the progress never moves.
            val labelStartProgress =
                when (currentState.value().ordinal) {
                    0 -> 1.0f
                    1 -> if (hasLabel) 0.0f else 1.0f
                    2 -> 1.0f
                    else -> {
                        // For an ordinal outside 0..2, WhenFailures.noMatch() runs and the
                        // function returns before any layout call, so nothing is emitted for this
                        // composition.
                        WhenFailures.noMatch()
                        return
                    }
                }
            val labelEndProgress =
                when (targetState.value.ordinal) {
                    0 -> 1.0f
                    1 -> if (hasLabel) 0.0f else 1.0f
                    2 -> 1.0f
                    else -> {
                        WhenFailures.noMatch()
                        return
                    }
                }
            transition.segment()
            val labelProgress = TransitionSupport.animateValue(
                transition, labelStartProgress, labelEndProgress, spatialSpec, floatConverter
            )

            val fastEffects = MotionToken.FastEffects
            val fastEffectsSpec = MotionHelpers.specFor(fastEffects)
            val slowEffectsSpec = MotionHelpers.specFor(MotionToken.SlowEffects)

            // Unlike the label table, ordinal 2 maps to 0.0 and ordinal 1 gives 0.0 with a label
            // and 1.0 without one.
            val placeholderStartProgress =
                when (currentState.value().ordinal) {
                    0 -> 1.0f
                    1 -> if (!hasLabel) 1.0f else 0.0f
                    2 -> 0.0f
                    else -> {
                        WhenFailures.noMatch()
                        return
                    }
                }
            val placeholderEndProgress =
                when (targetState.value.ordinal) {
                    0 -> 1.0f
                    1 -> if (!hasLabel) 1.0f else 0.0f
                    2 -> 0.0f
                    else -> {
                        WhenFailures.noMatch()
                        return
                    }
                }
            val segment = transition.segment()
            // The slow spec is chosen only while moving UnfocusedEmpty to Focused or
            // UnfocusedNotEmpty to UnfocusedEmpty; Focused to UnfocusedEmpty, any other pair and
            // an idle transition all use the fast spec.
            val placeholderSpec =
                if (segment.isTransitioning(focused, unfocusedEmpty) ||
                    !segment.isTransitioning(unfocusedEmpty, focused) &&
                    !segment.isTransitioning(unfocusedNotEmpty, unfocusedEmpty)
                ) {
                    fastEffectsSpec
                } else {
                    slowEffectsSpec
                }
            val placeholderProgress = TransitionSupport.animateValue(
                transition, placeholderStartProgress, placeholderEndProgress, placeholderSpec, floatConverter
            )

            // Uses the same state-to-value table as the label progress but animates with the fast
            // effects spec instead of the spatial one, so the two values can differ
            // mid-transition.
            val fadeStartProgress =
                when (currentState.value().ordinal) {
                    0 -> 1.0f
                    1 -> if (hasLabel) 0.0f else 1.0f
                    2 -> 1.0f
                    else -> {
                        WhenFailures.noMatch()
                        return
                    }
                }
            val fadeEndProgress =
                when (targetState.value.ordinal) {
                    0 -> 1.0f
                    1 -> if (hasLabel) 0.0f else 1.0f
                    2 -> 1.0f
                    else -> {
                        WhenFailures.noMatch()
                        return
                    }
                }
            transition.segment()
            val fadeProgress = TransitionSupport.animateValue(
                transition, fadeStartProgress, fadeEndProgress, fastEffectsSpec, floatConverter
            )

            val colorSpec = MotionHelpers.specFor(fastEffects)
            // The switch map turns a state ordinal into a case number; case 1 selects
            // secondaryColor and every other case selects primaryColor, for both the target and
            // the current state.
            val switchMap = c63.`$SwitchMap$unnamed$c73`
            val targetStyleColor =
                when (switchMap[targetState.value.ordinal]) {
                    1 -> secondaryColor
                    else -> primaryColor
                }
            val styleColorSpace = ColorPalette.colorSpaceOf(targetStyleColor)
            // Keying remember on the color space builds a new converter only when the target
            // color's space changes, not on every recomposition.
            val styleColorConverter = remember(styleColorSpace) {
                val toVector = ColorVectorConversion.instance
                val fromVector = ColorConversionLambda(styleColorSpace, 2)
                ValueConverter(toVector, fromVector)
            }
            val currentStyleColor =
                when (switchMap[currentState.value().ordinal]) {
                    1 -> secondaryColor
                    else -> primaryColor
                }
            val styleColorStart = ColorPalette(currentStyleColor)
            // After this step secondaryColor holds the target style color, so styleColorEnd equals
            // targetStyleColor; code placed below it no longer sees the secondary style's own
            // color in that variable.
            when (switchMap[targetState.value.ordinal]) {
                1 -> {}
                else -> secondaryColor = primaryColor
            }
            val styleColorEnd = ColorPalette(secondaryColor)
            transition.segment()
            // The start color comes from the current state and the end color from the target
            // state, so the style color animates between the primary and secondary picks as the
            // state changes.
            val styleColor = TransitionSupport.animateValue(
                transition, styleColorStart, styleColorEnd, colorSpec, styleColorConverter
            )

            // the state values are read without being used
            targetState.value
            val labelColorSpace = ColorPalette.colorSpaceOf(labelColor)
            // Remembered per label color space, in the same way as the style color converter.
            val labelColorConverter = remember(labelColorSpace) {
                val toVector = ColorVectorConversion.instance
                val fromVector = ColorConversionLambda(labelColorSpace, 2)
                ValueConverter(toVector, fromVector)
            }
            currentState.value()
            // Start and end are both built from this composition's labelColor, so this animation
            // is given equal endpoints on each composition.
            val labelColorStart = ColorPalette(labelColor)
            targetState.value
            val labelColorEnd = ColorPalette(labelColor)
            transition.segment()
            val animatedLabelColor = TransitionSupport.animateValue(
                transition, labelColorStart, labelColorEnd, colorSpec, labelColorConverter
            )

            // Remembered once at this call site and handed to the label lambda, so the label
            // content keeps the same LabelState object across recompositions.
            val labelState = remember { LabelState() }
            // With no label the layout gets a null label slot; otherwise the lambda captures both
            // styles, the label progress, both animated colors and the unspecified-color flag.
            val labelContent: ComposableLambda? =
                if (label == null) {
                    null
                } else {
                    rememberComposableLambda(
                        -1076580032,
                        true,
                        LabelContentLambda(
                            primaryStyle,
                            secondaryStyle,
                            labelProgress,
                            animatedLabelColor,
                            oneColorUnspecified,
                            styleColor,
                            label,
                            labelState
                        )
                    )
                }
            val placeholderAlpha = remember {
                derivedStateOf(structuralEqualityPolicy(), AlphaSelector(placeholderProgress, 8))
            }
            val fadeAlpha = remember {
                derivedStateOf(structuralEqualityPolicy(), AlphaSelector(fadeProgress, 9))
            }
            // Starts at PackedSize(0L) and is the same state object given to the container content
            // and the label placement, so both work from one size value.
            val containerSize = remember { mutableStateOf(PackedSize(0L)) }
            val containerContent = rememberComposableLambda(
                528115858,
                true,
                ContainerContentLambda(containerSize, labelPosition, contentPadding, container)
            )
            // The method reference defers the read of labelProgress.value until the layout calls
            // the provider, rather than reading it during composition.
            val labelProgressProvider = ProgressProvider(labelProgress::value)
            // Rebuilt only when labelPosition or the labelProgress object changes; otherwise the
            // remembered placement is reused.
            val labelPlacement = remember(labelPosition, labelProgress) {
                LabelPlacementLambda(labelPosition, labelProgress, containerSize)
            }
            // The null arguments leave those layout slots empty; only the inner field, the label,
            // the container and the placement data are supplied.
            TextFieldLayouts.layout(
                innerTextField,
                null,
                labelContent,
                null,
                null,
                null,
                null,
                singleLine,
                labelPosition,
                labelProgressProvider,
                labelPlacement,
                containerContent,
                null,
                contentPadding
            )
        }

        @Composable
        @JvmStatic
        fun decoration(contentColor: Long, textStyle: TextStyleSpec, content: ComposeFunction2) {
            // Passes all three arguments straight to TextFieldLayouts.decoration with no changes.
            TextFieldLayouts.decoration(contentColor, textStyle, content)
        }

        @JvmStatic
        fun packFloats(x: Float, y: Float): Long {
            // x goes into the upper 32 bits; the mask on y's bits keeps a negative raw value, such
            // as -1.0f, from sign-extending into x's half when the two are ORed.
            val high = x.toRawBits().toLong()
            return (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @Composable
        @JvmStatic
        fun WhiteBalancePanel(
            whiteBalance: WhiteBalance,
            onChange: Action1,
            onAuto: Action0,
            onIconClick: Action0,
            absoluteTemperature: Boolean,
            asShot: WhiteBalance,
            onChangeFinished: Action0,
        ) {
            val temperature = whiteBalance.temperature
            val root = EmptyModifier.instance
            // Padding of 16 is applied to the root before vertical scrolling is added, and the
            // last argument enables the scroll.
            val panelModifier = ScrollHelpers.verticalScroll(
                LayoutHelpers.paddingAll(root, 16.0f), ScrollHelpers.rememberScroll(), true
            )
            val columnPolicy = ColumnPolicy.create(LayoutHelpers.columnArrangement, Alignment.Start)
            val columnKeyHash = currentCompositeKeyHashCode.hashCode()
            val columnLocals = currentComposer.currentCompositionLocalMap
            val columnModifier = PanelWidgets.materialize(currentComposer, panelModifier)
            val nodeFactory = LayoutNodes.factory
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            val setCompositionLocals = NodeSetters.setCompositionLocals
            val setKeyHash = NodeSetters.setKeyHash
            val reconcileNode = NodeSetters.reconcile
            val setModifier = NodeSetters.setModifier
            // Emits a reusable layout node; the update block sets measure policy, composition
            // locals and key hash, reconciles, then sets the materialized modifier. The row and
            // box below repeat this same sequence.
            ReusableComposeNode<UiNode, Applier<Any>>(
                factory = nodeFactory,
                update = {
                    set(columnPolicy, setMeasurePolicy)
                    set(columnLocals, setCompositionLocals)
                    set(columnKeyHash, setKeyHash)
                    reconcile(reconcileNode)
                    set(columnModifier, setModifier)
                },
            ) {
                // Both states are remembered for the life of this call site; mode starts as
                // "custom" and is not derived from whiteBalance, so it changes only through the
                // menu and slider lambdas that receive it.
                val mode = remember { mutableStateOf("custom") }
                val menuExpanded = remember { mutableStateOf(false) }
                // The preset list is rebuilt on every composition, since it is not remembered.
                val presets = MiscHelpers.listOfItems(
                    arrayOf(
                        Preset("as_shot", Strings.wb_as_shot),
                        Preset("auto", Strings.wb_auto),
                        Preset("custom", Strings.wb_custom)
                    )
                )
                val modeValue = mode.value
                // Any mode value other than "as_shot" or "auto" shows the custom label, including
                // values outside the preset list.
                val modeLabel =
                    if (ValueChecks.equal(modeValue, "as_shot")) {
                        ComposeUtils.stringFor(Strings.wb_as_shot)
                    } else if (ValueChecks.equal(modeValue, "auto")) {
                        ComposeUtils.stringFor(Strings.wb_auto)
                    } else {
                        ComposeUtils.stringFor(Strings.wb_custom)
                    }

                // Fills the full width with padding 16 on the last side argument and 0 on the
                // other three.
                val rowModifier = LayoutHelpers.paddingSides(
                    SizeModifiers.fillWidth(root, 1.0f), 0.0f, 0.0f, 0.0f, 16.0f
                )
                val rowPolicy = RowPolicy.create(LayoutHelpers.rowArrangement, Alignment.CenterVertically)
                val rowKeyHash = currentCompositeKeyHashCode.hashCode()
                val rowLocals = currentComposer.currentCompositionLocalMap
                val rowMaterialized = PanelWidgets.materialize(currentComposer, rowModifier)
                ReusableComposeNode<UiNode, Applier<Any>>(
                    factory = nodeFactory,
                    update = {
                        set(rowPolicy, setMeasurePolicy)
                        set(rowLocals, setCompositionLocals)
                        set(rowKeyHash, setKeyHash)
                        reconcile(reconcileNode)
                        set(rowMaterialized, setModifier)
                    },
                ) {
                    // The title uses the titleStyle from TypographyLocal; the other arguments are
                    // left as zero, null or false.
                    val title = ComposeUtils.stringFor(Strings.tool_white_balance)
                    val styles = TypographyLocal.local.current
                    TextWidgets.text(
                        title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, styles.titleStyle
                    )

                    val boxPolicy = BoxPolicy.create(Alignment.TopStart, false)
                    val boxKeyHash = currentCompositeKeyHashCode.hashCode()
                    val boxLocals = currentComposer.currentCompositionLocalMap
                    val boxMaterialized = PanelWidgets.materialize(currentComposer, root)
                    ReusableComposeNode<UiNode, Applier<Any>>(
                        factory = nodeFactory,
                        update = {
                            set(boxPolicy, setMeasurePolicy)
                            set(boxLocals, setCompositionLocals)
                            set(boxKeyHash, setKeyHash)
                            reconcile(reconcileNode)
                            set(boxMaterialized, setModifier)
                        },
                    ) {
                        // Opening and dismissing both act on the same menuExpanded state, and each
                        // lambda is remembered once.
                        val openMenu = remember { ToggleLambda(1, menuExpanded) }
                        ButtonWidgets.textButton(
                            openMenu,
                            null,
                            false,
                            null,
                            null,
                            null,
                            FixedPadding(12.0f, 8.0f, 12.0f, 8.0f),
                            rememberComposableLambda(603393719, true, TextLabelLambda(modeLabel, 12))
                        )
                        // Reading menuExpanded.value here subscribes this scope, so toggling the
                        // state recomposes the dropdown with the new expanded flag.
                        val expanded = menuExpanded.value
                        val dismissMenu = remember { ToggleLambda(0, menuExpanded) }
                        // The menu content receives the presets, the callbacks, asShot, the mode
                        // state and menuExpanded, so a menu choice can update the mode label and
                        // the menu state.
                        val menuContent = rememberComposableLambda(
                            2089787434,
                            true,
                            PresetMenuLambda(presets, onChangeFinished, asShot, onChange, onAuto, mode, menuExpanded)
                        )
                        MenuWidgets.dropdown(
                            expanded, dismissMenu, null, 0L, null, null, null, 0L, 0.0f, menuContent
                        )
                    }
                    MiscHelpers.iconButton(onIconClick, null, false, null, null, PanelSingletons.iconContent)
                }

                // The flag chooses between an absolute slider over 0..1 and a relative slider over
                // 0..100, each with its own label and value text.
                if (absoluteTemperature) {
                    // position on a reciprocal (mired) scale starting at 2000 K
                    val position = MotionHelpers.clamp((500.0f - 1.0E6f / temperature) / 480.0f, 0.0f, 1.0f)
                    val temperatureLabel = ComposeUtils.stringFor(Strings.label_temp)
                    // Each slider gets its own last argument, 0, 1 or 2, and is rebuilt only when
                    // onChange or whiteBalance changes.
                    val onPositionChange = remember(onChange, whiteBalance) {
                        SliderChangeLambda(onChange, whiteBalance, mode, 0)
                    }
                    // The value text shows the unrounded temperature with no decimals, for example
                    // 5000.0 shown as "5000 K". String.format uses the default locale.
                    PanelWidgets.labeledSlider(
                        temperatureLabel,
                        position,
                        0.0f,
                        1.0f,
                        onPositionChange,
                        null,
                        String.format("%.0f K", temperature),
                        onChangeFinished,
                        false
                    )
                } else {
                    // 2000–5000 K maps to 0–50, above 5000 K continues from 50
                    val position = MotionHelpers.clamp(
                        if (temperature <= 5000.0f) {
                            (temperature - 2000.0f) * 50.0f / 3000.0f
                        } else {
                            (temperature - 5000.0f) * 50.0f / 5000.0f + 50.0f
                        },
                        0.0f,
                        100.0f
                    )
                    val temperatureLabel = ComposeUtils.stringFor(Strings.label_temp_rel)
                    val onPositionChange = remember(onChange, whiteBalance) {
                        SliderChangeLambda(onChange, whiteBalance, mode, 1)
                    }
                    // Here a format pattern is passed instead of ready text, so the displayed
                    // value follows the 0..100 position rather than kelvin.
                    PanelWidgets.labeledSlider(
                        temperatureLabel,
                        position,
                        0.0f,
                        100.0f,
                        onPositionChange,
                        "%.0f",
                        null,
                        onChangeFinished,
                        false
                    )
                }
                val tintLabel = ComposeUtils.stringFor(Strings.label_tint)
                val tint = whiteBalance.tint
                val onTintChange = remember(onChange, whiteBalance) {
                    SliderChangeLambda(onChange, whiteBalance, mode, 2)
                }
                // Tint is passed unclamped, and the slider range is -150..150.
                PanelWidgets.labeledSlider(
                    tintLabel, tint, -150.0f, 150.0f, onTintChange, null, null, onChangeFinished, false
                )
            }
        }

        @JvmStatic
        fun horizontalAlignment(position: LabelPosition): Alignment.Horizontal? {
            if (position is LabelPosition) {
                // Returns the alignment stored on the position; the fallback after it reports the
                // value with the "Unknown position: " prefix and returns null.
                return position.alignment
            }
            ValueErrors.reject(position, "Unknown position: ")
            return null
        }

        // unit type 1 in the upper 32 bits
        @JvmStatic
        fun spFromDouble(value: Double): Long = packUnit(4294967296L, value.toFloat())

        /**
         * Same packing as spFromDouble; an Int converts to the nearest Float, so values above 2^24
         * can lose precision.
         */
        @JvmStatic
        fun spFromInt(value: Int): Long = packUnit(4294967296L, value.toFloat())

        @JvmStatic
        fun defaultCreationExtras(owner: StoreOwner): ExtrasBundle =
            if (owner is CreationExtrasOwner) {
                owner.defaultViewModelCreationExtras
            } else {
                EmptyExtras.instance
            }

        @JvmStatic
        fun packUnit(type: Long, value: Float): Long = type or (value.toRawBits().toLong() and 0xffffffffL)

        @JvmStatic
        fun rebuild(config: Config): Config {
            // The new Config starts from config's builder and only pair is replaced, with a pair
            // built from settings.first() and settings.second().
            val builder = config.newBuilder()
            val settings = config.settings
            builder.pair = ValuePair(settings.first(), settings.second())
            return builder.build()
        }
    }

    /**
     * Each subclass decides which Chain follows, given the context and the current value.
     */
    abstract fun next(context: ChainContext, value: Any?): Chain
}
