/*
 * A two-argument lambda whose kind picks one of four bodies. Kinds 0 and 1 emit a padded 14 sp
 * text label, kind 2 emits a centered box holding a 16 sp styled label, and kind 3 or any other
 * kind draws a circle. Kinds 0 to 2 take a Composer and a changed-flags Integer and color the
 * label by flag. The circle body takes a draw scope and a center offset instead.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;

public final class PanelLambda implements SuspendFunction2 {
   public final boolean flag;
   public final Object payload;
   public final int kind;

   public PanelLambda(int kind, String text, boolean flag) {
      this.kind = kind;
      this.flag = flag;
      this.payload = text;
   }

   /**
    * This constructor fixes kind 3, the circle body, with the color source as payload.
    */
   public PanelLambda(ColorSource colorSource, boolean flag) {
      this.kind = 3;
      this.payload = colorSource;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      ModifierCompanion modifier = ModifierCompanion.INSTANCE;
      UnitValue unit = UnitValue.INSTANCE;
      boolean flag = this.flag;
      Object payload = this.payload;
      switch (this.kind) {
         case 0: {
            String text = (String)payload;
            Composer composer = (Composer)first;
            int changed = (Integer)second;
            // When the low two bits of changed equal 2, the composer may skip this body and jump
            // to the group end instead of emitting anything.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // Trace calls run only while a composition trace is in progress, and each start
               // stays paired with an end.
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1645430572, changed, -1, "app.elvabex.app.ui.watermark.EffectPanel.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WatermarkVideoScreen.kt:1139)");
               }

               // flag chooses between the selected and the unselected palette colors.
               long color = flag ? ColorPalette.SELECTED : ColorPalette.UNSELECTED;
               // The first padding value is 16 here and 14 in kind 1; apart from that and the
               // trace key, the two bodies match.
               AppTextKt.Text(text, AnalyticsLogger.padding(modifier, 16.0F, 10.0F), color, SpKt.sp(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 1: {
            String text = (String)payload;
            Composer composer = (Composer)first;
            int changed = (Integer)second;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(101555291, changed, -1, "app.elvabex.app.ui.watermark.AnimationPanel.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WatermarkVideoScreen.kt:1198)");
               }

               long color = flag ? ColorPalette.SELECTED : ColorPalette.UNSELECTED;
               AppTextKt.Text(text, AnalyticsLogger.padding(modifier, 14.0F, 10.0F), color, SpKt.sp(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 2: {
            String text = (String)payload;
            Composer composer = (Composer)first;
            int changed = (Integer)second;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(53579470, changed, -1, "app.elvabex.app.ui.watermark.FormatButton.<anonymous> (WatermarkVideoScreen.kt:1086)");
               }

               // Centered box holding the label
               BoxMeasurePolicy measurePolicy = BoxLayouts.boxMeasurePolicy(androidx.compose.ui.a.e.getCenter(), false);
               int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
               CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
               UiModifier materializedModifier = ModifierMaterializer.materialize(composer, modifier);
               // The node steps must run in this order: check the applier, start a reusable node,
               // then create it when inserting or reuse the existing one otherwise. Next set its
               // measure policy, composition locals, key hash and modifier, emit the children, and
               // end the node.
               if (composer.getApplier() == null) {
                  ComposablesKt.invalidApplier();
               }
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(LayoutTreeNode.FACTORY);
               } else {
                  composer.useNode();
               }
               Composer nodeUpdater = Updater.constructor_impl(composer);
               Updater.set_impl_2(nodeUpdater, measurePolicy, NodeSetters.SET_MEASURE_POLICY);
               Updater.set_impl_2(nodeUpdater, localMap, NodeSetters.SET_COMPOSITION_LOCALS);
               Updater.set_impl_2(nodeUpdater, compositeKeyHash, NodeSetters.SET_COMPOSITE_KEY_HASH);
               Updater.reconcile_impl(nodeUpdater, NodeSetters.RECONCILE);
               Updater.set_impl_2(nodeUpdater, materializedModifier, NodeSetters.SET_MODIFIER);
               long color = flag ? ColorPalette.SELECTED : ColorPalette.UNSELECTED;
               ColorValues style = ColorValues.ITALIC;
               // The label is the box's only child, sized 16 sp with the ColorValues.ITALIC style
               // and no modifier.
               AppTextKt.Text(text, null, color, SpKt.sp(16), style, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
               composer.endNode();
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         default: {
            ColorSource colorSource = (ColorSource)payload;
            ShapeDrawScope drawScope = (ShapeDrawScope)first;
            OffsetValue center = (OffsetValue)second;
            CircleSpec circleSpec = CircleSpec.INSTANCE;
            // The circle's color comes from the color source for the current flag, and its radius
            // in pixels is half of CircleSpec.RADIUS after conversion through the draw scope's
            // density.
            long color = colorSource.resolveColor(flag, true);
            float radius = CircleSpec.RADIUS;
            long centerOffset = center.packed;
            ShapeDrawScope.drawCircle(drawScope, color, drawScope.toPx(radius) / 2.0F, centerOffset, null, 120);
            return unit;
         }
      }
   }
}
