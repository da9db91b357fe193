/*
 * Top-level Compose and Android helpers used across the app: small builders that append modifier
 * elements with `then`, providers for the text context-menu toolbar, argument and constraint
 * checks, a bridge that hands translated text to semantics nodes, a Canvas Z-ordering switch, a
 * typed Bundle lookup and an activity-result launcher tied to composition. Most helpers are
 * stateless. The exception is the pair of reflective barrier handles and their fetched flag, which
 * are filled lazily by the first pre-29 `setZEnabled` call and reused afterwards. The launcher
 * registers with the registry inside a `DisposableEffect` and reads its contract and callback
 * through `rememberUpdatedState`, so it always sees the newest values.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.LongSparseArray
import android.view.translation.TranslationResponseValue
import android.view.translation.ViewTranslationResponse
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.elvabex.shared.domain.model.CurvePoint
import app.elvabex.shared.domain.model.CurvesParams
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.UUID

@JvmField
var cachedPrimaryIcon: IconVector? = null

// Reflective handles for the hidden Canvas barrier methods used below API 29.
@JvmField
var reorderBarrierMethod: Method? = null

/**
 * Invoked on pre-29 devices when Z is switched off; stays null if the lookup failed.
 */
@JvmField
var inorderBarrierMethod: Method? = null

/**
 * Set to true after the first lookup attempt whether or not it succeeded, so a failed lookup is
 * never retried and later calls just skip the null handles.
 */
@JvmField
var barrierMethodsFetched = false

@JvmField
var cachedSecondaryIcon: IconVector? = null

@JvmField
var cachedTertiaryIcon: IconVector? = null

@JvmField
val startMark = PositionMark(0)

@JvmField
val titleTypography = TypographyToken.TitleLarge

@JvmField
val sharedDefaults = SharedDefaults()

@JvmField
val highestContainerColor = ColorToken.SurfaceContainerHighest

@JvmField
val surfaceVariantColor = ColorToken.SurfaceVariant

@JvmField
val disabledOpacity = 0.38f

@JvmField
val smallSize = 6.0f

@JvmField
val outlineWidth = 1.0f

@JvmField
val firstOrdinal = Ordinal(1)

@JvmField
val emptyStackTrace = emptyArray<StackTraceElement>()

@JvmField
val TestTagsAsResourceId = SemanticsKey("TestTagsAsResourceId", false, SemanticsMergePolicy(14))

@JvmField
val AccessibilityClassName = SemanticsKey("AccessibilityClassName", true, SemanticsMergePolicy(6))

@JvmField
val CredentialRequest = SemanticsKey("CredentialRequest", false, SemanticsMergePolicy(15))

@JvmField
val emptyGroup = EmptyGroup()

@JvmField
val companionFactory = SharedLambda(24)

/**
 * Passed as the factory argument by `withDefaultFactory`.
 */
@JvmField
val defaultModifierFactory = SharedLambda(25)

/**
 * Delegates directly to `TextContextMenuArea` with the same manager and content.
 */
@Composable
fun ContextMenuArea(manager: SelectionMenuManager, content: @Composable () -> Unit) {
    TextContextMenuArea(manager, content)
}

// Keeps text below the parcel size limit without splitting a surrogate pair.
fun truncateToMaxLength(sequence: CharSequence): CharSequence {
    // Text of 5000 characters or fewer is returned unchanged.
    if (sequence.length <= 5000) {
        return sequence
    }
    // Example: 6000 characters with an emoji whose high surrogate sits at index 4999 and low
    // surrogate at 5000 yields 4999 characters, dropping the whole pair instead of leaving a lone
    // high surrogate.
    if (Character.isHighSurrogate(sequence[4999]) && Character.isLowSurrogate(sequence[5000])) {
        return sequence.take(4999)
    }
    return sequence.take(5000)
}

/**
 * The new element goes after everything already in the chain, and it carries both the inspector
 * block and the factory.
 */
fun wrapWithFactory(modifier: Modifier, inspectorInfo: (InspectorInfo) -> Unit, factory: Function1<*, *>): Modifier {
    return modifier.then(FactoryModifierElement(inspectorInfo, factory))
}

@Composable
fun ProvidePlatformTextContextMenuToolbar(modifier: Modifier, content: @Composable () -> Unit) {
    // Delegates to the anchored variant, so the toolbar is positioned relative to the wrapping
    // Box.
    ProvideAnchoredTextContextMenuToolbar(modifier, content)
}

@Composable
fun ProvideAnchoredTextContextMenuToolbar(modifier: Modifier, content: @Composable () -> Unit) {
    // The never-equal policy makes every write count as a change, even when the same coordinates
    // object is assigned again after a re-layout.
    val anchorCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null, neverEqualPolicy()) }
    // The lambda reads the state only when the provider asks for it, so the provider gets the
    // latest anchor rather than the one present at composition.
    val toolbarProvider = platformTextContextMenuToolbarProvider { anchorCoordinates.value }
    CompositionLocalProvider(LocalTextToolbarProvider provides toolbarProvider) {
        // Each global positioning pass of the Box stores its coordinates as the toolbar anchor.
        Box(modifier = modifier.onGloballyPositioned { anchorCoordinates.value = it }) {
            content()
        }
    }
}

/**
 * The key is checked first, so when both are null the message reports the null key.
 */
fun checkEntryNotNull(key: Any?, value: Any?) {
    if (key == null) {
        throw NullPointerException("null key in entry: null=$value")
    }
    if (value == null) {
        throw NullPointerException("null value in entry: $key=null")
    }
}

fun checkNonnegative(value: Int, name: String) {
    // Zero is accepted; only strictly negative values throw.
    if (value < 0) {
        throw IllegalArgumentException("$name cannot be negative but was: $value")
    }
}

fun checkScrollableContainerConstraints(constraints: Constraints, orientation: Orientation) {
    // Vertical orientation checks only the maximum height, and any other orientation checks only
    // the maximum width; bounded constraints return silently.
    if (orientation == Orientation.Vertical) {
        if (constraints.maxHeight == Constraints.Infinity) {
            throw IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
        }
    } else if (constraints.maxWidth == Constraints.Infinity) {
        throw IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
    }
}

// Hands translated text of virtual views to their text substitution action.
fun onVirtualViewTranslationResponses(bridge: ContentCaptureBridge, responses: LongSparseArray<ViewTranslationResponse>) {
    // Entries are visited by index, and each key is the virtual view id.
    val size = responses.size()
    for (index in 0 until size) {
        val virtualId = responses.keyAt(index)
        // Each `continue` skips one entry: a missing response, no text value, null text, or an id
        // with no current semantics node.
        val response = responses.get(virtualId) ?: continue
        val value: TranslationResponseValue = TranslationResponseHelper.getTextValue(response) ?: continue
        val text = value.text ?: continue
        // The id is narrowed from Long to Int to match the node map's keys.
        val node = bridge.currentSemanticsNodes().get(virtualId.toInt())?.semanticsNode ?: continue
        // A node without a text substitution action is left alone, and the Boolean the action
        // returns is ignored.
        val action = node.config.props.get(SemanticsActionKeys.SetTextSubstitution) as SemanticsAction?
        @Suppress("UNCHECKED_CAST")
        val substitute = action?.action as ((AnnotatedText) -> Boolean)?
        substitute?.invoke(AnnotatedText(text.toString()))
    }
}

fun thenBehindDraw(modifier: Modifier, block: Function1<*, *>): Modifier {
    // Appends a `BehindDrawElement` that holds the block.
    return modifier.then(BehindDrawElement(block))
}

fun thenCacheDraw(modifier: Modifier, block: Function1<*, *>): Modifier {
    // Appends a `CacheDrawElement` that holds the block.
    return modifier.then(CacheDrawElement(block))
}

fun thenContentDraw(modifier: Modifier, block: Function1<*, *>): Modifier {
    // Appends a `ContentDrawElement` that holds the block.
    return modifier.then(ContentDrawElement(block))
}

fun setZEnabled(canvas: android.graphics.Canvas, enabled: Boolean) {
    val sdk = Build.VERSION.SDK_INT
    // API 29 and above use the public `enableZ`/`disableZ`, so no reflection is needed.
    if (sdk >= 29) {
        if (enabled) {
            canvas.enableZ()
            return
        }
        canvas.disableZ()
        return
    }
    // The barrier methods are looked up at most once per process, on the first pre-29 call.
    if (!barrierMethodsFetched) {
        try {
            // Only API 28 takes the indirect path; older levels call `getDeclaredMethod` directly.
            if (sdk == 28) {
                // Hidden API access on P goes through reflection on getDeclaredMethod itself.
                val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                    "getDeclaredMethod",
                    String::class.java,
                    arrayOf<Class<*>>().javaClass,
                )
                reorderBarrierMethod = getDeclaredMethod.invoke(
                    android.graphics.Canvas::class.java,
                    "insertReorderBarrier",
                    arrayOf<Class<*>>(),
                ) as Method?
                inorderBarrierMethod = getDeclaredMethod.invoke(
                    android.graphics.Canvas::class.java,
                    "insertInorderBarrier",
                    arrayOf<Class<*>>(),
                ) as Method?
            } else {
                reorderBarrierMethod = android.graphics.Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                inorderBarrierMethod = android.graphics.Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
            }
            // Makes the hidden methods callable despite their access modifiers.
            reorderBarrierMethod?.isAccessible = true
            inorderBarrierMethod?.isAccessible = true
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
        } catch (e: NoSuchMethodException) {
        }
        // Reached even after a caught exception, so a missing method leaves its handle null for
        // good.
        barrierMethodsFetched = true
    }
    try {
        // Enabling inserts a reorder barrier and disabling an inorder barrier; a null handle makes
        // either a no-op, and invocation errors are swallowed.
        if (enabled) {
            reorderBarrierMethod?.invoke(canvas)
        }
        if (!enabled) {
            inorderBarrierMethod?.invoke(canvas)
        }
    } catch (e: IllegalAccessException) {
    } catch (e: InvocationTargetException) {
    }
}

fun layoutIdOf(measurable: Measurable): Any? {
    // Returns null when the parent data is not `IdTagParentData` or carries no id.
    val parentData = measurable.parentData as? IdTagParentData
    return parentData?.layoutId
}

fun getParcelableCompat(bundle: Bundle, key: String?, clazz: Class<*>): Any? {
    // From API 34 the typed Bundle lookup does the class filtering.
    if (Build.VERSION.SDK_INT >= 34) {
        return BundleApi34.getParcelable(bundle, key, clazz)
    }
    // Older levels read untyped and keep the value only if it is an instance of `clazz`; a missing
    // key gives null, and `isInstance(null)` is false, so that also returns null.
    val parcelable: Parcelable? = bundle.getParcelable(key)
    if (clazz.isInstance(parcelable)) {
        return parcelable
    }
    return null
}

fun attachHandle(modifier: Modifier, handle: ElementHandle): Modifier {
    // Appends a `HandleElement` that wraps the handle.
    return modifier.then(HandleElement(handle))
}

fun arrayIterator(items: Array<out Any?>): ElementArrayIterator {
    // Wraps the array in an `ElementArrayIterator`.
    return ElementArrayIterator(items)
}

fun tagWithLayoutId(modifier: Modifier, layoutId: Any?): Modifier {
    // The id is later read back through `layoutIdOf` via the `IdTagParentData` parent data.
    return modifier.then(IdTagElement(layoutId))
}

fun withDefaultFactory(modifier: Modifier): Modifier {
    return wrapWithFactory(
        modifier,
        if (isDebugInspectorInfoEnabled) InspectorInfoBlock(8) else NoInspectorInfo,
        defaultModifierFactory,
    )
}

fun blockModifier(block: Function1<*, *>): Modifier {
    // Returns a standalone modifier rather than appending to an existing chain.
    return BlockModifier(block, BlockInspector(3, block))
}

fun withValueElement(modifier: Modifier, value: Float): Modifier {
    // The same float goes to both the element and its inspector.
    return modifier.then(ValueElement(value, ValueInspector(0, value)))
}

@Composable
fun platformTextContextMenuToolbarProvider(
    computeAnchorCoordinates: () -> LayoutCoordinates?,
): PlatformTextToolbarProvider {
    val view = LocalView.current
    // The provider is recreated only when the hosting view changes.
    val provider = remember(view) { PlatformTextToolbarProvider(view, null, computeAnchorCoordinates) }
    // The old provider is disposed when it is replaced or when the caller leaves composition.
    DisposableEffect(provider) {
        onDispose { provider.dispose() }
    }
    return provider
}

@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ManagedLauncher<I, O> {
    // Holding the contract and callback as updated state lets the launcher and the registered
    // callback use the newest values without registering again.
    val currentContract = rememberUpdatedState(contract)
    val currentOnResult = rememberUpdatedState(onResult)
    // A saveable random key survives recreation, so the registry can deliver a pending result to
    // the same registration.
    val key = rememberSaveable { UUID.randomUUID().toString() }
    // An explicitly provided owner takes precedence over the context lookup.
    var registryOwner = LocalRegistryOwner.current
    if (registryOwner == null) {
        // Walk the context chain up to the first registry owner.
        var context: Context? = LocalContext.current
        // Unwraps context wrappers until it reaches an owner or a context that is not a wrapper.
        while (context is ContextWrapper && context !is ActivityResultRegistryOwner) {
            context = context.baseContext
        }
        // If the loop stopped on a wrapper, that wrapper must be the owner; otherwise the owner is
        // null and the check below throws `IllegalStateException`.
        registryOwner = if (context is ContextWrapper) context as ActivityResultRegistryOwner else null
    }
    checkNotNull(registryOwner) { "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner" }
    val registry = registryOwner.activityResultRegistry
    // The holder and launcher are remembered, so callers keep one launcher object while the
    // registration underneath changes.
    val launcherHolder = remember { LauncherHolder<I>() }
    val launcher = remember { ManagedLauncher(launcherHolder, currentContract) }
    // The registration is redone when the registry, key or contract changes, and the previous one
    // is unregistered on dispose.
    DisposableEffect(registry, key, contract) {
        // The callback reads `currentOnResult` at delivery time, so it calls the newest
        // `onResult`.
        launcherHolder.launcher = registry.register(key, contract) { currentOnResult.value(it) }
        onDispose { launcherHolder.unregister() }
    }
    return launcher
}

fun withFieldElement(
    modifier: Modifier,
    inputState: InputState,
    layoutTracker: LayoutTracker,
    selectionTracker: SelectionTracker,
    scrollTracker: ScrollTracker,
): Modifier {
    // Appends a `FieldElement` that bundles the input state and the three trackers.
    return modifier.then(FieldElement(inputState, layoutTracker, selectionTracker, scrollTracker))
}
