/*
 * One function object serves three Compose lambdas, chosen by $tag: tag 0 builds a clickable
 * modifier, tag 1 draws an info icon button, and any other tag measures a child using a width read
 * from the block. The block serves as the click action in the first two branches and as the width
 * source in the third. The composable branches open and close composer groups and read remembered
 * values in slot order, so their calls must keep the same order on every recomposition.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ComposeLambdaWrapper implements ComposeFunction3 {
   public final int $tag;
   public final ActionCallback block;

   public ComposeLambdaWrapper(int tag, ActionCallback block) {
      this.$tag = tag;
      this.block = block;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      switch(this.$tag) {
      case 0:
         return this.invoke((ModifierChain)first, (Composer)second, ((Number)third).intValue());
      case 1:
         return this.invoke((IntStateHolder)first, (Composer)second, ((Number)third).intValue());
      default:
         MeasureContext measureScope = (MeasureContext)first;
         Measurable measurable = (Measurable)second;
         ConstraintsHolder constraints = (ConstraintsHolder)third;
         // The block yields a Dp value; NaN means no width was given.
         float minWidth = ((DpValue)this.block.invoke()).value;
         long packedConstraints = constraints.packedValue;
         // A NaN width counts as unspecified, so width stays 0 and only the incoming constraints
         // decide the result.
         boolean unspecified = DpValue.sameValue(minWidth, Float.NaN);
         int width = 0;
         if (!unspecified) {
            width = measureScope.roundToPx(minWidth);
         }

         // The pixel width is resolved against the packed incoming constraints before it goes into
         // the copied constraints passed to the child.
         width = ConstraintsFactory.resolveWidth(width, packedConstraints);
         Placeable placeable = measurable.measure(ConstraintsHolder.copyWith(constraints.packedValue, 0, 0, width, 0, 11));
         width = placeable.width;
         int height = placeable.height;
         byte placeTag = 11;
         // The layout takes the child's measured size, so this node is exactly as big as the
         // child.
         return measureScope.layout(width, height, EmptyAlignmentLines.map, new PlaceAction(placeable, placeTag));
      }
   }

   /**
    * Builds a clickable modifier that runs the block; a fresh InteractionSource is remembered only
    * when no watermark indication is provided.
    */
   private final ModifierChain invoke(ModifierChain modifier, Composer composer, int changed) {
      composer.startReplaceGroup(-756081143);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-756081143, changed, -1, "androidx.compose.foundation.clickable.<anonymous> (Clickable.kt:137)");
      }

      InteractionSource interactionSource;
      IndicationInstance indication = (IndicationInstance)composer.consume(WatermarkLocals.LocalWatermark);
      // With an indication present no interaction source is needed; the empty group still keeps a
      // distinct group key for each branch in the slot table.
      if (indication != null) {
         composer.startReplaceGroup(-1604682242);
         composer.endReplaceGroup();
         interactionSource = null;
      } else {
         composer.startReplaceGroup(-1604549624);
         // The source is created once and then reused on later recompositions from the remembered
         // slot.
         Object remembered = composer.rememberedValue();
         if (remembered == Composer.Companion.getEmpty()) {
            remembered = new InteractionSource();
            composer.updateRememberedValue(remembered);
         }

         interactionSource = (InteractionSource)remembered;
         composer.endReplaceGroup();
      }

      ModifierChain result = AnalyticsLogger.clickable(ModifierCompanion.INSTANCE, interactionSource, indication, true, null, this.block);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      composer.endReplaceGroup();
      return result;
   }

   private final UnitValue invoke(IntStateHolder scope, Composer composer, int changed) {
      // The body runs unless changed has bit 4 set and bit 0 clear: changed 16 skips, while 17 or
      // 0 runs.
      if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(287235746, changed, -1, "HomeDrawerContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeDrawerContent.kt:188)");
         }

         ImageVector icon;
         // The info icon vector is built once and cached in a static field, so later compositions
         // reuse it.
         if (MediaUtils.getCachedInfoIcon != null) {
            icon = MediaUtils.getCachedInfoIcon;
         } else {
            // The path draws a radius-10 circle centred in the 24 by 24 box, cut by a vertical bar
            // from y 11 to 17 and a small square from y 7 to 9.
            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Info", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int fillType = PathFillTypes.defaultFillType;
            SolidColorBrush fill = new SolidColorBrush(ColorPalette.defaultColor);
            PathBuilder path = new PathBuilder();
            path.moveTo(12.0F, 2.0F);
            path.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
            path.reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F);
            path.reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F);
            path.reflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F);
            path.close();
            path.moveTo(13.0F, 17.0F);
            path.horizontalLineToRelative(-2.0F);
            path.verticalLineToRelative(-6.0F);
            path.horizontalLineToRelative(2.0F);
            path.verticalLineToRelative(6.0F);
            path.close();
            path.moveTo(13.0F, 9.0F);
            path.horizontalLineToRelative(-2.0F);
            path.lineTo(11.0F, 7.0F);
            path.horizontalLineToRelative(2.0F);
            path.verticalLineToRelative(2.0F);
            path.close();
            ImageVectorBuilder.addPath(builder, path.nodes, fill);
            icon = builder.build();
            MediaUtils.getCachedInfoIcon = icon;
         }

         // The button's label comes from the open-source-licenses string resource.
         String label = ResourcesKt.stringResource(StringIds.open_source_licenses, composer, 0);
         boolean blockChanged;
         if (composer.changed(this.block)) {
            blockChanged = true;
         } else {
            blockChanged = false;
         }

         // The click action is re-created when the block changed or nothing is remembered yet, so
         // the button never keeps a stale block.
         Object remembered = composer.rememberedValue();
         if (blockChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new SkipUpdateEvent(4, this.block);
            composer.updateRememberedValue(remembered);
         }

         IconCache.IconButton(0, (ActionCallback)remembered, icon, composer, label);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         return UnitValue.INSTANCE;
      } else {
         // Skipping keeps the previous output of this group and still returns Unit.
         composer.skipToGroupEnd();
         return UnitValue.INSTANCE;
      }
   }
}
