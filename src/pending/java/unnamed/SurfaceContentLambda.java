/*
 * Composable body of a surface. When the composer allows execution, it derives a surface color
 * from color and contentAlpha. It converts elevation to pixels with the local density and builds
 * the surface modifier from shape and border. It then adds remembered pointer-interaction and
 * pointer-input handlers and emits a layout node with top-start alignment whose children come from
 * content. Otherwise it skips to the end of the group. Either way it returns the unit singleton.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.platform.CompositionLocalsKt;

public final class SurfaceContentLambda implements SuspendFunction2 {
    public final ModifierChain modifier;
    public final ShapeSpec shape;
    public final long color;
    public final float contentAlpha;
    public final BorderSpec border;
    public final float elevation;
    public final SuspendFunction2 content;

    public SurfaceContentLambda(ModifierChain modifier, ShapeSpec shape, long color, float contentAlpha, BorderSpec border, float elevation, SuspendFunction2 content) {
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.contentAlpha = contentAlpha;
        this.border = border;
        this.elevation = elevation;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument is the changed-flags bitmask that the composer passes in.
        int intValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 signal unchanged parameters, which lets the composer skip.
        // Values such as 1 or 3 request execution, and bit 0 is forwarded as the second flag.
        boolean shouldExecute = composer.shouldExecute((intValue & 3) != 2, intValue & 1);
        UnitValue unit = UnitValue.INSTANCE;
        if (shouldExecute) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing runs only while a trace is in progress. The number is a fixed group key
                // that is paired with traceEventEnd below.
                ComposerKt.traceEventStart(421772006, intValue, -1, "androidx.compose.material3.Surface.<anonymous> (Surface.kt:110)");
            }
            long surfaceColorAtElevation = SurfaceDefaults.surfaceColor(this.color, this.contentAlpha, composer);
            float elevationPx = ((DensityScope2) composer.consume(CompositionLocalsKt.getLocalDensity())).toPx(this.elevation);
            ModifierChain surfaceModifier = SurfaceDefaults.surfaceModifier(this.modifier, this.shape, surfaceColorAtElevation, this.border, elevationPx);
            // Remembered slots are positional. On first composition the slot holds the Empty
            // sentinel, so the value is created and stored; later compositions reuse it. The two
            // remember reads must keep this order.
            Object properties = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (properties == companion.getEmpty()) {
                properties = new ConverterLambda(12);
                composer.updateRememberedValue(properties);
            }
            ModifierChain semantics = PointerHelper.pointerInteraction(surfaceModifier, false, (BlurParamsCallback) properties);
            // The second remembered slot follows the same pattern, storing the shared no-op
            // handler once.
            Object handler = composer.rememberedValue();
            if (handler == companion.getEmpty()) {
                handler = NoOpLambda.INSTANCE;
                composer.updateRememberedValue(handler);
            }
            ModifierChain m = PointerInputSupport.pointerInput(semantics, unit, (PointerInputEventHandler) handler);
            // The alignment node becomes the node's measure policy, which places children at the
            // top start.
            NodeModifier alignmentFor = BoxSupport.alignmentFor(androidx.compose.ui.a.e.getTopStart(), true);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            ModifierChain materializedModifier = ModifierMaterializer.materialize(composer, m);
            // Emitting a node requires an applier, so a missing one is reported before the node
            // starts.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first insertion a new node is created from the factory. On recomposition the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(NodeFactory.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            // Measure policy, composition locals, key hash and modifier are applied to the node in
            // this order.
            Updater.set_impl_2(updater, alignmentFor, NodeSetters.setModifier);
            Updater.set_impl_2(updater, currentCompositionLocalMap, NodeSetters.setCompositionLocals);
            NodeSetter function23 = NodeSetters.setCompositeKeyHash;
            // The key hash is written only when inserting or when it differs from the remembered
            // value.
            if (updater.getInserting() || !Equality.equal(updater.rememberedValue(), currentCompositeKeyHash)) {
                ComposeHelpers.updateAndApply(currentCompositeKeyHash, updater, currentCompositeKeyHash, function23);
            }
            Updater.set_impl_2(updater, materializedModifier, NodeSetters.setModifierChain);
            // The helper runs content inside the node and ends it. Its boolean result decides
            // whether the trace section opened above is closed.
            if (ComposeHelpers.invokeAndEndNode(this.content, composer, 0)) {
                ComposerKt.traceEventEnd();
            }
            return unit;
        }
        // Skipping keeps the slot table aligned without re-running any of the work above.
        composer.skipToGroupEnd();
        return unit;
    }
}
