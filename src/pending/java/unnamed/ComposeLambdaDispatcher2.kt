/*
 * Dispatches one three-argument callback to one of thirteen behaviours picked by `kind`, with
 * `captured` holding the one object that behaviour needs. The composable branches take the
 * Composer as the second argument and the changed-flags Int as the third. They emit layout nodes
 * through the start, set and end node protocol, and jump to the group end when skipping is
 * allowed. The other branches forward their arguments to a captured callback, view model, task or
 * disposable. A few return a value to the caller: a Boolean from the selection branch, a layout
 * result from the measure branch and a Modifier from the magnifier branch.
 */
package unnamed

import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MovableContentKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.CompositionLocalsKt
import coil.compose.SingletonAsyncImageKt
import java.util.ArrayList
import java.util.Collections

/**
 * `kind` is fixed at construction and decides, on every call, how `captured` and the three
 * arguments are cast. If `captured` does not have the type its branch expects, the call fails with
 * ClassCastException at the first cast. Any kind outside 0 to 11 falls to the label-and-arrow
 * branch, which needs `captured` to be a String.
 */
class ComposeLambdaDispatcher2(
    val captured: Any?,
    val kind: Int,
) : ThreeArgFunction {
    /**
     * Builds the kind 8 dispatcher, whose branch clears and completes the captured task.
     */
    constructor(task: CancellableTask, owner: TaskOwner) : this(task, 8)

    /**
     * Branches that only cause side effects return UnitResult.INSTANCE. In the composable branches
     * arg0 is not read; arg1 is the Composer and arg2 the changed flags.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
    ): Any? =
        when (kind) {
            // Feature card: a full-size box holds a cropped image, a gradient overlay and a
            // bottom-centred column with a round icon badge and the title.
            0 -> {
                val d = captured as ShotMetadata
                val composer = arg1 as Composer
                val typed = arg2 as Int

                // When parametersChanged is true the body runs. When the flags masked with 0x11
                // equal 16, no change is reported and shouldExecute may return false, sending
                // control to skipToGroupEnd below.
                if (composer.shouldExecute((typed and 0x11) != 16, typed and 1)) {
                    // This traceEventStart is paired with the traceEventEnd after the last
                    // endNode, both under the same isTraceInProgress check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            810240525,
                            typed,
                            -1,
                            "app.elvabex.app.ui.home.FeatureCard.<anonymous> (HomeScreen.kt:853)",
                        )
                    }
                    // The same fillMaxSize modifier is used for the outer box, the image and the
                    // overlay box, so all three cover the same area.
                    val fillModifier = SizeModifiers.fillMaxSize
                    val e = Alignment.Companion
                    // The outer box stacks its children at TopStart. Children that need another
                    // position set it themselves, as the column does with align(BottomCenter).
                    val boxPolicy = BoxSupport.measurePolicy(e.TopStart, false)
                    // The composite key hash, the local map and the materialized modifier are read
                    // before the node opens, then applied to it through the updater.
                    val hashCode =
                        java.lang.Long
                            .hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = ComposeFunctions.materialize(composer, fillModifier)
                    // Nodes can only be emitted when the composer has an applier. invalidApplier
                    // throws when it does not.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // Each startReusableNode must be matched by one endNode. This branch opens the
                    // outer box, the column and the badge, and closes them in reverse order.
                    composer.startReusableNode()
                    // On first composition a new layout node is created. On recomposition the
                    // existing node is reused, and the updater only pushes values that differ from
                    // the ones the node last received.
                    if (composer.inserting) composer.createNode(NodeFactories.layoutNode) else composer.useNode()
                    val boxUpdater = Updater.constructor_impl(composer)
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    Updater.set_impl_2(boxUpdater, boxPolicy, setMeasurePolicy)
                    val setCompositionLocalMap = NodeSetters.setCompositionLocalMap
                    Updater.set_impl_2(boxUpdater, currentCompositionLocalMap, setCompositionLocalMap)
                    val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                    Updater.set_impl_2(boxUpdater, hashCode, setCompositeKeyHash)
                    val reconcileNode = NodeSetters.reconcileNode
                    Updater.reconcile_impl(boxUpdater, reconcileNode)
                    val setModifier = NodeSetters.setModifier
                    Updater.set_impl_2(boxUpdater, materialized, setModifier)
                    // The image is loaded from d.image with no content description and scaled with
                    // crop, so it fills the box; the trailing Ints are changed and default masks
                    // passed through.
                    SingletonAsyncImageKt.AsyncImage_gl8XCv8(
                        d.image,
                        null,
                        fillModifier,
                        null,
                        null,
                        null,
                        ScaleModes.crop,
                        0.0F,
                        null,
                        0,
                        false,
                        null,
                        composer,
                        1573296,
                        0,
                        4024,
                    )
                    // Two-stop gradient from fully transparent to black at 0.7 alpha.
                    val ixs =
                        arrayOf(
                            ColorPalette(ColorPalette.transparent),
                            ColorPalette(ColorPalette.withAlpha(ColorPalette.black, 0.7f)),
                        )
                    // This box has no content and is emitted after the image, so its gradient
                    // background is drawn over the image.
                    BoxSupport.box(
                        SharedHelpers.backgroundBrush(
                            fillModifier,
                            SolidColorBrush.verticalGradient(
                                CommonHelpers.listOf(
                                    ixs,
                                ),
                                100.0F,
                                0.0F,
                                12,
                            ),
                        ),
                        composer,
                        6,
                    )
                    val bottomCenter = e.BottomCenter
                    // The column is anchored at the bottom centre of the outer box and padded by
                    // 8.
                    val columnModifier =
                        LayoutModifiers.padding(
                            BoxScopeImpl.INSTANCE.align(
                                EmptyModifier.INSTANCE,
                                bottomCenter,
                            ),
                            8.0F,
                        )
                    val centerHorizontally = e.CenterHorizontally
                    // Children are stacked from the top and centred horizontally.
                    val columnPolicy =
                        ColumnSupport.measurePolicy(
                            LayoutModifiers.topArrangement,
                            centerHorizontally,
                            composer,
                            48,
                        )
                    val columnKeyHash =
                        java.lang.Long
                            .hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnMaterialized = ComposeFunctions.materialize(composer, columnModifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(NodeFactories.layoutNode) else composer.useNode()
                    // The helper creates the updater and applies the measure policy and local map
                    // in one call; the outer box applied these step by step.
                    val columnUpdater =
                        NodeUpdates.initColumn(
                            composer,
                            columnPolicy,
                            setMeasurePolicy,
                            columnLocalMap,
                            setCompositionLocalMap,
                        )
                    NodeUpdates.setKeyHashAndReconcile(
                        columnKeyHash,
                        columnUpdater,
                        setCompositeKeyHash,
                        columnUpdater,
                        reconcileNode,
                    )
                    Updater.set_impl_2(columnUpdater, columnMaterialized, setModifier)
                    // The clip is applied before the background, so the scrim fill at 0.8 alpha is
                    // drawn only inside the 24-unit circle.
                    val badgeModifier =
                        SharedHelpers.backgroundColor(
                            DrawModifiers.clip(SizeModifiers.size(EmptyModifier.INSTANCE, 24.0F), ShapeFactory.circle),
                            ColorPalette.withAlpha(ColorPalette.scrim, 0.8F),
                            CommonHelpers.rectangleShape,
                        )
                    // The badge box centres its single child, the icon.
                    val badgePolicy = BoxSupport.measurePolicy(e.Center, false)
                    val badgeKeyHash =
                        java.lang.Long
                            .hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val badgeLocalMap = composer.currentCompositionLocalMap
                    val badgeMaterialized = ComposeFunctions.materialize(composer, badgeModifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(NodeFactories.layoutNode) else composer.useNode()
                    val badgeUpdater =
                        NodeUpdates.initBox(
                            composer,
                            badgePolicy,
                            setMeasurePolicy,
                            badgeLocalMap,
                            setCompositionLocalMap,
                        )
                    NodeUpdates.setKeyHashAndReconcile(
                        badgeKeyHash,
                        badgeUpdater,
                        setCompositeKeyHash,
                        badgeUpdater,
                        reconcileNode,
                    )
                    Updater.set_impl_2(badgeUpdater, badgeMaterialized, setModifier)
                    val icon = SharedHelpers.badgeIcon()
                    val white = ColorPalette.white
                    // A 16-unit icon centred in the 24-unit badge leaves (24 - 16) / 2 = 4 units
                    // on each side.
                    IconComposable.icon(icon, null, SizeModifiers.size(EmptyModifier.INSTANCE, 16.0F), white, composer, 3504, 0)
                    // end badge box
                    composer.endNode()
                    // A 4-unit gap separates the badge from the title.
                    SpacerSupport.spacer(SizeModifiers.height(EmptyModifier.INSTANCE, 4.0F), composer, 6)
                    // The title text comes from the string resource d.titleRes.
                    val title = ResourceStrings.stringResource(d.titleRes, composer, 0)
                    // Typography is read from its composition local, inside a trace section of its
                    // own.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -942794935,
                            6,
                            -1,
                            "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)",
                        )
                    }
                    val typography = composer.consume(TypographyLocals.localTypography) as TypeScale
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    val labelStyle = typography.labelStyle
                    // The title is drawn white and semi-bold in the theme's label style.
                    TextComposable.text(
                        title,
                        null,
                        white,
                        0L,
                        FontWeights.semiBold,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        labelStyle,
                        composer,
                        1573248,
                        0,
                        131002,
                    )
                    // end column
                    composer.endNode()
                    // end outer box
                    composer.endNode()

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Skipping leaves the nodes from the previous composition in place.
                    composer.skipToGroupEnd()
                }
                UnitResult.INSTANCE
            }

            // Kind 1 passes the Throwable in arg0 to the captured handler; arg1 and arg2 are not
            // read.
            1 -> {
                val m = captured as CaseDispatchFunction
                val e = arg0 as kotlin.Throwable
                m.invoke(e)
                UnitResult.INSTANCE
            }

            // Kind 2 applies a requested selection. It returns true only when the field is
            // enabled, the offsets differ from the current selection and both lie inside the text.
            2 -> {
                val g1 = captured as ModifierChain
                var i1 = arg0 as Int
                var i2 = arg1 as Int
                val booleanValue = arg2 as Boolean
                var z = true
                // When arg2 is false, both offsets are in transformed coordinates and are mapped
                // back to the original text. When it is true, they are used as given.
                if (!booleanValue) {
                    i1 = g1.offsetMapping.transformedToOriginal(i1)
                }
                if (!booleanValue) {
                    i2 = g1.offsetMapping.transformedToOriginal(i2)
                }
                if (g1.enabled) {
                    val selection = g1.value.selection
                    // The current selection is packed with the start in the upper 32 bits and the
                    // end in the lower 32. For example, (3L shl 32) or 7 decodes to start 3 and
                    // end 7, so a request for (3, 7) returns false with no change.
                    if (i1 != (selection shr 32).toInt() || i2 != (selection and 0xffffffffL).toInt()) {
                        val min = Math.min(i1, i2)
                        val none = HandleState.None
                        // Both offsets must lie in 0 to text length inclusive. With text length 5,
                        // (0, 5) is accepted and (2, 6) is rejected.
                        if (min >= 0 && Math.max(i1, i2) <= g1.value.annotatedText.text.length) {
                            // A non-empty range given in transformed coordinates enters selection
                            // mode. A collapsed cursor, or any request in original coordinates,
                            // hides the floating toolbar and sets the handles to None.
                            if (!booleanValue && i1 != i2) {
                                g1.selectionManager.enterSelectionMode(true)
                            } else {
                                val manager = g1.selectionManager
                                manager.showFloatingToolbar(false)
                                manager.updateHandleState(none)
                            }
                            // The new value keeps the current annotated text and only replaces the
                            // selection range.
                            g1.state.onValueChange.invoke(
                                FieldValue(g1.value.annotatedText, RangeFactory.range(i1, i2), null),
                            )
                        } else {
                            // For an out-of-range request, the toolbar and handles are still
                            // cleared, but the value is not changed and the result is false.
                            val manager = g1.selectionManager
                            manager.showFloatingToolbar(false)
                            manager.updateHandleState(none)
                            z = false
                        }
                    } else {
                        z = false
                    }
                } else {
                    z = false
                }
                z
            }

            // Kind 3 reads the position from arg1, wraps it in PointerOffset and passes it to the
            // captured callback; arg0 and arg2 are not read.
            3 -> {
                val jz = captured as BlurParamsCallback
                val nb1 = arg1 as ProgressCallback3
                val c = nb1.position
                jz.invoke(
                    PointerOffset(
                        c,
                    ),
                )
                UnitResult.INSTANCE
            }

            // Kind 4 reorders its arguments: the Float in arg2 goes first, followed by the two
            // Ints from arg0 and arg1.
            4 -> {
                val am = captured as EditViewModel
                am.setAdjustment(
                    arg2 as Float,
                    arg0 as Int,
                    arg1 as Int,
                )
                UnitResult.INSTANCE
            }

            // Kind 5 draws a column with a quality slider bound to the captured state, followed by
            // a hint line.
            5 -> {
                val state = captured as MutableState<*>
                val composer = arg1 as Composer
                val typed = arg2 as Int

                if (composer.shouldExecute((typed and 0x11) != 16, typed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            41089999,
                            typed,
                            -1,
                            "app.elvabex.app.ui.export.ExportOptionsSheet.<anonymous>.<anonymous>.<anonymous> (ExportOptionsSheet.kt:322)",
                        )
                    }
                    // The column fills the full width, with 12 units of padding on one side.
                    val columnModifier =
                        LayoutModifiers.paddingSides(SizeModifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F), 0.0F, 12.0F, 0.0F, 0.0F, 13)
                    val columnPolicy =
                        ColumnSupport.measurePolicy(LayoutModifiers.topArrangement, Alignment.Companion.Start, composer, 0)
                    val hashCode =
                        java.lang.Long
                            .hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = ComposeFunctions.materialize(composer, columnModifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(NodeFactories.layoutNode) else composer.useNode()
                    val columnUpdater = Updater.constructor_impl(composer)
                    Updater.set_impl_2(columnUpdater, columnPolicy, NodeSetters.setMeasurePolicy)
                    Updater.set_impl_2(columnUpdater, currentCompositionLocalMap, NodeSetters.setCompositionLocalMap)
                    Updater.set_impl_2(columnUpdater, hashCode, NodeSetters.setCompositeKeyHash)
                    Updater.reconcile_impl(columnUpdater, NodeSetters.reconcileNode)
                    Updater.set_impl_2(columnUpdater, materialized, NodeSetters.setModifier)
                    val title = ResourceStrings.stringResource(Strings.export_jpeg_quality_title, composer, 0)
                    // The state value is read as a Number, truncated to Int, then widened to
                    // Float. For example, 85 gives 85.0 and 85.7 also gives 85.0.
                    val quality = (state.value as Number).toInt().toFloat()
                    // The change handler is remembered with no key, so one StateSetterLambda is
                    // built on first composition and reused on every later one.
                    var onChange = composer.rememberedValue()
                    if (onChange === Composer.Companion.empty) {
                        onChange = StateSetterLambda(4, state)
                        composer.updateRememberedValue(onChange)
                    }
                    // The slider spans 10 to 100.
                    ComposeFunctions.labeledSlider(
                        title,
                        quality,
                        10.0F,
                        100.0F,
                        onChange as BlurParamsCallback,
                        null,
                        null,
                        null,
                        false,
                        composer,
                        28032,
                        480,
                    )
                    val hint = ResourceStrings.stringResource(Strings.export_jpeg_quality_hint, composer, 0)
                    // The hint is drawn at 12 sp in the theme's hint colour.
                    val hintSize = TextUnits.sp(12)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -561618718,
                            6,
                            -1,
                            "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)",
                        )
                    }
                    val colors = composer.consume(ColorSchemeLocals.localColors) as ThemeColors
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    TextComposable.text(
                        hint,
                        null,
                        colors.hintColor,
                        hintSize,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        24576,
                        0,
                        262122,
                    )
                    // end column
                    composer.endNode()

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                UnitResult.INSTANCE
            }

            // Kind 6 draws a full-width clickable card with rounded corners of 8, using the
            // theme's card colour.
            6 -> {
                val x = captured as SearchController
                val composer = arg1 as Composer
                val typed = arg2 as Int

                if (composer.shouldExecute((typed and 0x11) != 16, typed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            453684907,
                            typed,
                            -1,
                            "app.elvabex.app.ui.home.HomeContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:453)",
                        )
                    }
                    val cardShape = ShapeFactory.rounded(8.0F)
                    // The semantics modifier is applied first, then the width fill at fraction
                    // 1.0.
                    val cardModifier = SizeModifiers.fillMaxWidth(DrawModifiers.semantics(EmptyModifier.INSTANCE, false), 1.0F)
                    // The click handler is rebuilt whenever the captured controller is a different
                    // instance, so the card always invokes the current controller.
                    val changedInstance = composer.changedInstance(x)
                    var onClick = composer.rememberedValue()
                    if (changedInstance || onClick === Composer.Companion.empty) {
                        onClick = HomeClickLambda(x, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    val clickableModifier = LayoutModifiers.clickable(cardModifier, false, null, onClick as Runnable0, 15)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -561618718,
                            6,
                            -1,
                            "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)",
                        )
                    }
                    val colors = composer.consume(ColorSchemeLocals.localColors) as ThemeColors
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // The card body is the shared HomeCardContent.content lambda.
                    CardComposable.card(
                        clickableModifier,
                        cardShape,
                        CommonHelpers.cardColors(colors.cardColor, composer),
                        null,
                        HomeCardContent.content,
                        composer,
                        196608,
                        24,
                    )

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                UnitResult.INSTANCE
            }

            // Kind 7 passes all three arguments to MovableContentKt.h and returns its result.
            7 -> {
                MovableContentKt.h(
                    captured as ThreeArgFunction,
                    arg0,
                    arg1 as Composer,
                    arg2 as Int,
                )
            }

            // Kind 8 clears the task's field through its atomic updater before calling
            // complete(null), so the reference is already gone when completion runs.
            8 -> {
                val nz = captured as CancellableTask
                CancellableTask.stateUpdater.set(nz, null)
                nz.complete(
                    null,
                )
                UnitResult.INSTANCE
            }

            // Kind 9 only disposes the captured object; all three arguments are ignored.
            9 -> {
                val ct = captured as CoroutineCheckKt
                ct.dispose()
                UnitResult.INSTANCE
            }

            // Kind 10 measures the child in arg1 with the constraints in arg2. It reports a single
            // alignment line and sizes the layout exactly to the child.
            10 -> {
                val nx = captured as OrientedNode
                val ft = arg0 as MeasureContext
                val e = (arg1 as MeasurableItem).measure(
                    (arg2 as ConstraintsBox).value,
                )
                // When the DpValues check passes, the line sits at half the cross size: half the
                // width for Vertical, half the height otherwise. For example, a vertical child 40
                // wide gives 20.
                val i =
                    if (DpValues.equal(
                            Float.NaN,
                            Float.NaN,
                        )
                    ) {
                        if (nx.orientation == LayoutOrientation.Vertical) e.width / 2 else e.height / 2
                    } else {
                        ft.roundToPx(
                            Float.NaN,
                        )
                    }
                // The only alignment line reported is AlignmentKey.baseline.
                val m =
                    Collections.singletonMap(
                        AlignmentKey.baseline,
                        i,
                    )
                // PlacementLambda places the measured child inside a layout of the same width and
                // height.
                ft.layout(e.width, e.height, m, PlacementLambda(e, 10))
            }

            // Kind 11 returns arg0 extended with a magnifier driven by two remembered callbacks.
            11 -> {
                val u = captured as RenderTask
                val iw = arg0 as UiModifier
                val composer = arg1 as Composer
                val i = arg2 as Int
                // The replace group opened here is closed by endReplaceGroup just before the
                // modifier is returned.
                composer.startReplaceGroup(
                    1980580247,
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        1980580247,
                        i,
                        -1,
                        "androidx.compose.foundation.text.selection.textFieldMagnifier.<anonymous> (TextFieldSelectionManager.android.kt:54)",
                    )
                }
                // Density is read from its composition local, and a change in it rebuilds the size
                // callback below.
                val density =
                    composer.consume(
                        CompositionLocalsKt.getLocalDensity(),
                    )
                // A MutableState starting at OffsetHolder(0L) is created once and kept across
                // recompositions. Both callbacks below receive this same state.
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Companion.empty) {
                    remembered =
                        mutableStateOf(
                            OffsetHolder(
                                0L,
                            ),
                        )
                    composer.updateRememberedValue(
                        remembered,
                    )
                }
                val mc = remembered as MutableState<*>
                // The source-centre callback is rebuilt when the captured task is a different
                // instance.
                val changedInstance = composer.changedInstance(u)
                var sourceCenter = composer.rememberedValue()
                if (changedInstance || sourceCenter === Composer.Companion.empty) {
                    sourceCenter =
                        HistogramLambda(
                            27,
                            u,
                            mc,
                        )
                    composer.updateRememberedValue(
                        sourceCenter,
                    )
                }
                val iz = sourceCenter as Runnable0
                // The size callback is rebuilt when the density value changes.
                val changed = composer.changed(density)
                var onSizeChanged = composer.rememberedValue()
                if (changed || onSizeChanged === Composer.Companion.empty) {
                    onSizeChanged =
                        MagnifierCenterLambda(
                            density,
                            mc,
                            0,
                        )
                    composer.updateRememberedValue(
                        onSizeChanged,
                    )
                }
                val jz = onSizeChanged as BlurParamsCallback
                // Both callbacks are bundled into MagnifierCallbacks and attached to the incoming
                // modifier.
                val magnified = ComposeFunctions.magnifier(iw, MagnifierCallbacks(iz, jz))
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                composer.endReplaceGroup()
                magnified
            }

            else -> {
                // The fallback kind draws the captured String followed by a drop-down arrow icon.
                val s = captured as String
                val composer = arg1 as Composer
                val typed = arg2 as Int

                if (composer.shouldExecute((typed and 0x11) != 16, typed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            603393719,
                            typed,
                            -1,
                            "app.elvabex.app.ui.editor.panels.WhiteBalancePanel.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WhiteBalancePanel.kt:85)",
                        )
                    }
                    // The label is drawn with all style arguments at their defaults.
                    TextComposable.text(s, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    var s0 = ComposeFunctions.arrowDropDownIcon
                    // build the drop-down arrow once and cache it
                    if (s0 == null) {
                        // The vector has a 24 by 24 size and viewport.
                        val builder = ImageVectorBuilder("Filled.ArrowDropDown", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                        val fill = SolidFill(ColorPalette.black)
                        val arrayList = ArrayList<Any?>(32)
                        // Because the line nodes are relative, the path runs from (7,10) to (7+5,
                        // 10+5) = (12,15), then to (17,10), and closes into a downward triangle.
                        arrayList.add(
                            MoveToNode(
                                7.0F,
                                10.0F,
                            ),
                        )
                        arrayList.add(RelativeLineNode(5.0F, 5.0F))
                        arrayList.add(RelativeLineNode(5.0F, -5.0F))
                        arrayList.add(CloseNode.INSTANCE)
                        ImageVectorBuilder.addPath(builder, arrayList, fill)
                        s0 = builder.build()
                        // Once stored, the vector is reused by every later call, so the builder
                        // runs only while the field is null.
                        ComposeFunctions.arrowDropDownIcon = s0
                    }
                    // The icon is drawn with no content description.
                    IconComposable.icon(s0, null, null, 0L, composer, 48, 12)

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                UnitResult.INSTANCE
            }
        }
}
