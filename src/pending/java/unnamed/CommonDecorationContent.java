/*
 * Compose body for the container of a text field decoration box. When it runs, it emits one layout
 * node whose modifier is tagged "Container" and extended with a ContainerContent built from the
 * colours state, the border and an alignment taken from the content. The node's measure policy is
 * built from top-start alignment. The policy, the composition locals, the composite key hash and
 * the modifier are then written through Updater in that order.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment$Horizontal;

public final class CommonDecorationContent implements mz0 {
    public final MutableState $colors;
    public final g63 $content;
    public final k72 $border;
    public final mz0 $shape;

    public CommonDecorationContent(MutableState colors, g63 content, k72 border, mz0 shape) {
        this.$colors = colors;
        this.$content = content;
        this.$border = border;
        this.$shape = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the changed mask equal 2 only when no inputs changed; in that case
        // the group is skipped to its end unless bit 0 forces execution.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(528115858, intValue, -1, "androidx.compose.material3.internal.CommonDecorationBox.<anonymous>.<anonymous> (TextFieldImpl.kt:255)");
            }
            iw1 containerModifier = f90.t(fw1.a, "Container");
            // Wraps the state and its getValue accessor rather than reading the current value
            // here.
            z53 colorsValue = new z53(this.$colors, MutableState.class, "value", "getValue()Ljava/lang/Object;", 0);
            Alignment$Horizontal horizontalAlignment = s33.e(this.$content);
            iw1 styledModifier = f90.n(containerModifier, new ContainerContent(colorsValue, this.$border, horizontalAlignment, 18));
            dt1 measurePolicy = vp.d(androidx.compose.ui.a.e.getTopStart(), true);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            iw1 materializedModifier = vs1.t(composer, styledModifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                // A node is created with the gi1.o0 factory only on first insertion; on
                // recomposition the existing node is reused.
                composer.createNode(gi1.o0);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ek.p);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ek.o);
            j20 setCompositeKeyHash = ek.q;
            // The composite key hash is written only on insertion or when it differs from the
            // remembered one.
            if (nodeComposer.getInserting() || !nc1.m(nodeComposer.rememberedValue(), compositeKeyHash)) {
                i60.n(compositeKeyHash, nodeComposer, compositeKeyHash, setCompositeKeyHash);
            }
            Updater.set_impl_2(nodeComposer, materializedModifier, ek.n);
            if (i60.w(this.$shape, composer, 0)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return me3.a;
    }
}
