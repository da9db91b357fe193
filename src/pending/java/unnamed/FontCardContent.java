/*
 * Draws one font card in Compose. A full-size box holds a centred column with a preview string
 * drawn in the given typeface and the font's name, plus a favourite icon in the top-end corner
 * that runs onClick and a status badge in the bottom-end corner. The constructor captures the
 * item, the callback, the selection and theme flags, the typeface and the preview text, and invoke
 * reads them each time the composer runs it. invoke emits nodes in strict nesting: the box starts,
 * then the column with two texts and a spacer, the column ends, the corner icons follow, and
 * finally the box ends. The vector icons are built on first use and kept in static fields that
 * every card reuses.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Alignment$Horizontal;

/**
 * Content of a font card: preview text, font name, favourite toggle and status badge.
 */
public final class FontCardContent implements OverlayCallback {
  /**
   * Supplies the name, the favourite flag and the status that picks the badge.
   */
  public final FontItem fontItem;
  public final Runnable0 onClick;
  /**
   * When true, both texts switch to their highlighted colours.
   */
  public final boolean selected;
  /**
   * For an unselected card, true picks the accent colour for the preview text instead of grey.
   */
  public final boolean dark;
  public final Typeface typeface;

  /**
   * String rendered in the card's typeface as the font sample.
   */
  public final String previewText;

  public FontCardContent(FontItem fontItem, Runnable0 onClick, boolean selected, boolean dark,
      Typeface typeface, String previewText) {
    this.fontItem = fontItem;
    this.onClick = onClick;
    this.selected = selected;
    this.dark = dark;
    this.typeface = typeface;
    this.previewText = previewText;
  }

  @Override
  public final Object invoke(final Object composerArg, final Object changedArg) {
    Composer $composer = (Composer) composerArg;
    int $changed = (Integer) changedArg;
    // When the low two bits equal 2 and the composer permits skipping, the body does not run and
    // skipToGroupEnd keeps the earlier output.
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        // Opens a trace section only while tracing is active; traceEventEnd closes it at the end
        // of the executed path.
        ComposerKt.traceEventStart(
            -1736939638,
            $changed,
            -1,
            "app.elvabex.app.ui.watermark.FontCard.<anonymous> (WatermarkVideoScreen.kt:1314)");
      }

      // Outer box filling the card
      FillModifier fillMaxSize = SizeModifiers.fillMaxSize;
      Alignment$Companion alignment = androidx.compose.ui.a.e;
      LayoutPolicy boxPolicy = BoxLayouts.rememberBoxPolicy(alignment.getTopStart(), false);
      // The composite key hash is a long, and Long.hashCode folds it to the int the node stores.
      int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
      CompositionLocalMap boxLocals = $composer.getCurrentCompositionLocalMap();
      ModifierChain boxModifier = ModifierMaterializer.materialize($composer, fillMaxSize);
      // A node can be emitted only with an applier attached, and invalidApplier is called when
      // there is none.
      if ($composer.getApplier() == null) {
        ComposablesKt.invalidApplier();
      }

      $composer.startReusableNode();
      boolean inserting = $composer.getInserting();
      NodeFactory nodeConstructor = LayoutNodes.CONSTRUCTOR;
      // On first composition a new layout node is built from the constructor; on recomposition the
      // node already at this position is reused.
      if (inserting) {
        $composer.createNode(nodeConstructor);
      } else {
        $composer.useNode();
      }

      // Writes the box's measure policy, composition locals and key hash to the node, reconciles
      // it, and then sets the modifier.
      Composer boxUpdater = Updater.constructor_impl($composer);
      NodeSetter setMeasurePolicy = NodeUpdaters.setMeasurePolicy;
      Updater.set_impl_2(boxUpdater, boxPolicy, setMeasurePolicy);
      NodeSetter setCompositionLocals = NodeUpdaters.setCompositionLocals;
      Updater.set_impl_2(boxUpdater, boxLocals, setCompositionLocals);
      Integer boxKeyHashValue = boxKeyHash;
      KeyHashSetter setCompositeKeyHash = NodeUpdaters.setCompositeKeyHash;
      Updater.set_impl_2(boxUpdater, boxKeyHashValue, setCompositeKeyHash);
      NodeReconciler reconcile = NodeUpdaters.reconcile;
      Updater.reconcile_impl(boxUpdater, reconcile);
      NodeSetter setModifier = NodeUpdaters.setModifier;
      Updater.set_impl_2(boxUpdater, boxModifier, setModifier);

      // Column with the preview text and the font name
      ModifierChain paddedModifier = AnalyticsHolder.padding(fillMaxSize, 8.0F);
      Alignment$Horizontal centerHorizontally = alignment.getCenterHorizontally();
      // The column centres its children horizontally inside the box, which is padded by 8.
      ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(
          AnalyticsHolder.verticalArrangement,
          centerHorizontally,
          $composer,
          54);
      int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
      CompositionLocalMap columnLocals = $composer.getCurrentCompositionLocalMap();
      ModifierChain columnModifier = ModifierMaterializer.materialize($composer, paddedModifier);
      if ($composer.getApplier() == null) {
        ComposablesKt.invalidApplier();
      }

      $composer.startReusableNode();
      if ($composer.getInserting()) {
        $composer.createNode(nodeConstructor);
      } else {
        $composer.useNode();
      }

      // Does the same node setup as the box, through NodeUpdates helpers, for the column.
      Composer columnUpdater = NodeUpdates.applyPolicyAndLocals(
          $composer, columnPolicy, setMeasurePolicy, columnLocals, setCompositionLocals);
      NodeUpdates.applyKeyHash(columnKeyHash, columnUpdater, setCompositeKeyHash, columnUpdater, reconcile);
      Updater.set_impl_2(columnUpdater, columnModifier, setModifier);
      boolean selected = this.selected;
      // Preview colour: selected gives white; otherwise dark gives the accent colour and light
      // gives grey.
      long previewColor = selected ? ColorPalette.white : dark ? ColorPalette.accent : ColorPalette.grey;
      long previewSize = TextUnits.sp(18);
      Typeface typeface = this.typeface;
      // Dereferencing typeface fails at once with NullPointerException when none was passed,
      // before it is wrapped.
      typeface.getClass();
      TypefaceHolder typefaceHolder = new TypefaceHolder(typeface, 3);
      // Wraps the typeface as a font family, so the preview text below is drawn in it.
      FontFamilyHolder fontFamily = new FontFamilyHolder(typefaceHolder);
      // Preview text at 18 sp in the card's own font.
      TextComposables.text(
          this.previewText,
          null,
          previewColor,
          previewSize,
          null,
          fontFamily,
          0L,
          null,
          0L,
          2,
          false,
          1,
          0,
          null,
          $composer,
          24576,
          24960,
          241514);
      EmptyModifier modifier = EmptyModifier.INSTANCE;
      // Adds a gap of 4 between the preview and the name.
      Spacers.spacer(SizeModifiers.height(modifier, 4.0F), $composer, 6);
      FontItem fontItem = this.fontItem;
      String name = fontItem.name;
      boolean favorite = fontItem.favorite;
      // The name uses the default font at 10 sp, textPrimary when selected and grey otherwise.
      TextComposables.text(
          name,
          null,
          selected ? ColorPalette.textPrimary : ColorPalette.grey,
          TextUnits.sp(10),
          null,
          null,
          0L,
          null,
          0L,
          2,
          false,
          1,
          0,
          null,
          $composer,
          24576,
          24960,
          241642);
      // Closes the column node; everything after this is placed directly in the box.
      $composer.endNode();

      // Favourite toggle in the top-end corner, icons are built once and cached
      VectorIcon favoriteIcon;
      // Picks the filled icon for favourites and the outlined one otherwise. Each icon is built
      // the first time it is needed and stored in a static field, so later cards reuse the same
      // VectorIcon.
      if (favorite) {
        favoriteIcon = UiResources.favoriteIcon;
        if (favoriteIcon == null) {
          // Builds a 24-unit icon from one closed path filled white, then caches it in
          // UiResources.
          VectorIconBuilder builder = new VectorIconBuilder("Filled.Favorite", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
          int fillType = VectorDefaults.defaultFillType;
          BrushCompat fill = new BrushCompat(ColorPalette.white);
          PathCommands path = new PathCommands();
          path.moveTo(12.0F, 21.35F);
          path.lineToRelative(-1.45F, -1.32F);
          path.curveTo(5.4F, 15.36F, 2.0F, 12.28F, 2.0F, 8.5F);
          path.curveTo(2.0F, 5.42F, 4.42F, 3.0F, 7.5F, 3.0F);
          path.curveToRelative(1.74F, 0.0F, 3.41F, 0.81F, 4.5F, 2.09F);
          path.curveTo(13.09F, 3.81F, 14.76F, 3.0F, 16.5F, 3.0F);
          path.curveTo(19.58F, 3.0F, 22.0F, 5.42F, 22.0F, 8.5F);
          path.curveToRelative(0.0F, 3.78F, -3.4F, 6.86F, -8.55F, 11.54F);
          path.lineTo(12.0F, 21.35F);
          path.close();
          VectorIconBuilder.addPath(builder, path.nodes, fill);
          favoriteIcon = builder.build();
          UiResources.favoriteIcon = favoriteIcon;
        }
      } else {
        favoriteIcon = FontCardKt.favoriteBorderIcon;
        if (favoriteIcon == null) {
          // Builds a 24-unit icon from two closed subpaths, an outer outline and an inner contour,
          // then caches it in FontCardKt.
          VectorIconBuilder builder = new VectorIconBuilder(
              "Filled.FavoriteBorder", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
          int fillType = VectorDefaults.defaultFillType;
          BrushCompat fill = new BrushCompat(ColorPalette.white);
          PathCommands path = new PathCommands();
          path.moveTo(16.5F, 3.0F);
          path.curveToRelative(-1.74F, 0.0F, -3.41F, 0.81F, -4.5F, 2.09F);
          path.curveTo(10.91F, 3.81F, 9.24F, 3.0F, 7.5F, 3.0F);
          path.curveTo(4.42F, 3.0F, 2.0F, 5.42F, 2.0F, 8.5F);
          path.curveToRelative(0.0F, 3.78F, 3.4F, 6.86F, 8.55F, 11.54F);
          path.lineTo(12.0F, 21.35F);
          path.lineToRelative(1.45F, -1.32F);
          path.curveTo(18.6F, 15.36F, 22.0F, 12.28F, 22.0F, 8.5F);
          path.curveTo(22.0F, 5.42F, 19.58F, 3.0F, 16.5F, 3.0F);
          path.close();
          path.moveTo(12.1F, 18.55F);
          path.lineToRelative(-0.1F, 0.1F);
          path.lineToRelative(-0.1F, -0.1F);
          path.curveTo(7.14F, 14.24F, 4.0F, 11.39F, 4.0F, 8.5F);
          path.curveTo(4.0F, 6.5F, 5.5F, 5.0F, 7.5F, 5.0F);
          path.curveToRelative(1.54F, 0.0F, 3.04F, 0.99F, 3.57F, 2.36F);
          path.horizontalLineToRelative(1.87F);
          path.curveTo(13.46F, 5.99F, 14.96F, 5.0F, 16.5F, 5.0F);
          path.curveToRelative(2.0F, 0.0F, 3.5F, 1.5F, 3.5F, 3.5F);
          path.curveToRelative(0.0F, 2.89F, -3.14F, 5.74F, -7.9F, 10.05F);
          path.close();
          VectorIconBuilder.addPath(builder, path.nodes, fill);
          favoriteIcon = FontCardKt.favoriteBorderIcon = builder.build();
        }
      }

      // A favourite gets a fixed colour constant; any other font gets grey at 60% alpha.
      long favoriteTint = favorite ? JobFactory.color(4294929259L) : ColorPalette.withAlpha(ColorPalette.grey, 0.6F);
      androidx.compose.ui.a topEnd = alignment.getTopEnd();
      BoxScopeHolder boxScope = BoxScopeHolder.INSTANCE;
      // A 24-unit square aligned to the top end and clipped to a circle; padding 4 is applied
      // outside the clickable area.
      ModifierChain favoriteModifier = ClipModifiers.clip(
          SizeModifiers.size(boxScope.align(modifier, topEnd), 24.0F), RoundShapes.CIRCLE);
      Runnable0 onClick = this.onClick;
      // The click handler is remembered across recompositions and rebuilt only when onClick
      // changes or nothing is stored yet, so the icon keeps the same handler object between runs.
      boolean onClickChanged = $composer.changed(onClick);
      Object clickHandler = $composer.rememberedValue();
      if (onClickChanged || clickHandler == Composer.Companion_2.getEmpty()) {
        clickHandler = new SkipUpdateEvent(15, onClick);
        $composer.updateRememberedValue(clickHandler);
      }

      IconViews.icon(
          favoriteIcon,
          null,
          AnalyticsHolder.padding(
              AnalyticsHolder.clickable(favoriteModifier, false, null, (Runnable0) clickHandler, 15),
              4.0F),
          favoriteTint,
          $composer,
          48,
          0);

      // Status badge in the bottom-end corner
      int ordinal = fontItem.status.ordinal();
      // The status ordinal picks the badge: 0 shows download, 1 shows progress, 2 shows nothing, 3
      // shows refresh, and any other value throws.
      if (ordinal != 0) {
        if (ordinal != 1) {
          if (ordinal != 2) {
            if (ordinal != 3) {
              // Each branch opens a replace group with its own key, so a status change replaces
              // the badge group instead of reusing another branch's slots. This one is opened and
              // closed before the throw.
              $composer.startReplaceGroup(1144131651);
              $composer.endReplaceGroup();
              Failures.throwNoWhenBranchMatched();
              return null;
            }
            $composer.startReplaceGroup(1109461326);
            // The refresh icon follows the same build-once cache as the favourite icons.
            VectorIcon refreshIcon = FontCardKt.refreshIcon;
            if (refreshIcon == null) {
              VectorIconBuilder builder = new VectorIconBuilder("Filled.Refresh", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
              int fillType = VectorDefaults.defaultFillType;
              BrushCompat fill = new BrushCompat(ColorPalette.white);
              PathCommands path = new PathCommands();
              path.moveTo(17.65F, 6.35F);
              path.curveTo(16.2F, 4.9F, 14.21F, 4.0F, 12.0F, 4.0F);
              path.curveToRelative(-4.42F, 0.0F, -7.99F, 3.58F, -7.99F, 8.0F);
              path.reflectiveCurveToRelative(3.57F, 8.0F, 7.99F, 8.0F);
              path.curveToRelative(3.73F, 0.0F, 6.84F, -2.55F, 7.73F, -6.0F);
              path.horizontalLineToRelative(-2.08F);
              path.curveToRelative(-0.82F, 2.33F, -3.04F, 4.0F, -5.65F, 4.0F);
              path.curveToRelative(-3.31F, 0.0F, -6.0F, -2.69F, -6.0F, -6.0F);
              path.reflectiveCurveToRelative(2.69F, -6.0F, 6.0F, -6.0F);
              path.curveToRelative(1.66F, 0.0F, 3.14F, 0.69F, 4.22F, 1.78F);
              path.lineTo(13.0F, 11.0F);
              path.horizontalLineToRelative(7.0F);
              path.verticalLineTo(4.0F);
              path.lineToRelative(-2.35F, 2.35F);
              path.close();
              VectorIconBuilder.addPath(builder, path.nodes, fill);
              refreshIcon = builder.build();
              FontCardKt.refreshIcon = refreshIcon;
            }

            // The resource string becomes the icon's content description.
            String retryDescription = UiResources.stringResource(StringIds.watermark_video_font_retry, $composer, 0);
            long retryTint = JobFactory.color(4294929259L);
            IconViews.icon(
                refreshIcon,
                retryDescription,
                AnalyticsHolder.padding(
                    SizeModifiers.size(boxScope.align(modifier, alignment.getBottomEnd()), 20.0F),
                    2.0F),
                retryTint,
                $composer,
                3072,
                0);
            $composer.endReplaceGroup();
          } else {
            // Ordinal 2 still emits an empty group, so the badge position keeps a group of its own
            // even though nothing is drawn.
            $composer.startReplaceGroup(1109925148);
            $composer.endReplaceGroup();
          }
        } else {
          $composer.startReplaceGroup(1108921740);
          // The progress lambda is remembered and recreated only when a different fontItem
          // instance arrives or nothing is stored yet.
          boolean fontItemChanged = $composer.changedInstance(fontItem);
          Object progress = $composer.rememberedValue();
          if (fontItemChanged || progress == Composer.Companion_2.getEmpty()) {
            progress = new ProgressLambda(fontItem, 11);
            $composer.updateRememberedValue(progress);
          }
          // A circular indicator of size 18 with stroke 2, aligned to the bottom end, whose
          // progress comes from the remembered lambda.
          ProgressIndicators.circular(
              (Runnable0) progress,
              AnalyticsHolder.padding(
                  SizeModifiers.size(boxScope.align(modifier, alignment.getBottomEnd()), 18.0F),
                  2.0F),
              JobFactory.color(4283289261L),
              2.0F,
              0L,
              0,
              0.0F,
              $composer,
              3456,
              112);
          $composer.endReplaceGroup();
        }
      } else {
        $composer.startReplaceGroup(1108424345);
        // The download icon comes from ExportIconKt and is tinted with the accent colour at 70%
        // alpha.
        VectorIcon downloadIcon = ExportIconKt.getDownload();
        String downloadDescription = UiResources.stringResource(StringIds.watermark_video_font_download, $composer, 0);
        long downloadTint = ColorPalette.withAlpha(ColorPalette.accent, 0.7F);
        IconViews.icon(
            downloadIcon,
            downloadDescription,
            AnalyticsHolder.padding(
                SizeModifiers.size(boxScope.align(modifier, alignment.getBottomEnd()), 20.0F),
                2.0F),
            downloadTint,
            $composer,
            3072,
            0);
        $composer.endReplaceGroup();
      }

      // Closes the outer box node opened by the first startReusableNode.
      $composer.endNode();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      // Skipped path: keeps the previously emitted group unchanged.
      $composer.skipToGroupEnd();
    }

    return UnitResult.INSTANCE;
  }
}
