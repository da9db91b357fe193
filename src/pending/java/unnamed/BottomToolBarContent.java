/*
 * Composable body of a horizontal toolbar that emits one row layout node and places five items in
 * it: add text, style, effect, animation and font. Each item gets a vector icon, a localized
 * label, a boolean flag and its callback. Four icons are built from path data on first use and
 * stored in static fields, while the effect icon comes from a helper. When the composer allows
 * skipping, the whole body is skipped and nothing new is emitted.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;

public final class BottomToolBarContent implements SuspendFunction2 {
    /**
     * active goes to every item, while enabled is combined with it only for the add-text item.
     */
    public final boolean active;
    public final boolean enabled;
    public final ActionCallback onAddText;
    public final ActionCallback onStyle;
    public final ActionCallback onEffect;
    public final ActionCallback onAnimation;
    public final ActionCallback onFont;

    public BottomToolBarContent(boolean active, boolean enabled, ActionCallback onAddText, ActionCallback onStyle, ActionCallback onEffect, ActionCallback onAnimation, ActionCallback onFont) {
        this.active = active;
        this.enabled = enabled;
        this.onAddText = onAddText;
        this.onStyle = onStyle;
        this.onEffect = onEffect;
        this.onAnimation = onAnimation;
        this.onFont = onFont;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // The low two bits of changed, together with the composer, decide whether this body runs
        // or the group is skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Trace start and end are each guarded by the same check, so they bracket the body as
            // a pair.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(68048766, changed, -1, "app.elvabex.app.ui.watermark.BottomToolBar.<anonymous> (WatermarkVideoScreen.kt:929)");
            }
            // The row fills the full width and gets padding of 8 and 12.
            ModifierChain rowModifier = AnalyticsLogger.padding(NodeSizeKt.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), 8.0f, 12.0f);
            // Children are placed from the start edge and centered vertically.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(AnalyticsLogger.startArrangement, androidx.compose.ui.a.e.getCenterVertically(), composer, 54);
            // The 64-bit composite key is folded to an int with Long.hashCode before it is stored
            // on the node.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            ModifierChain materializedModifier = ComposedModifierKt.materialize(composer, rowModifier);
            // A missing applier is reported before any node is created.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The node is started before the updater writes to it, and it stays open until endNode
            // below, so the items emitted in between become its children.
            composer.startReusableNode();
            // A new layout node is created only on first insertion; on recomposition the existing
            // node is reused.
            if (composer.getInserting()) {
                composer.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            // The measure policy, composition locals, key hash and modifier are written through
            // the updater, with the reconcile step run before the modifier is set.
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, NodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updater, currentCompositionLocalMap, NodeSetters.setCompositionLocals);
            Updater.set_impl_2(updater, compositeKeyHash, NodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updater, NodeSetters.reconcile);
            Updater.set_impl_2(updater, materializedModifier, NodeSetters.setModifier);
            // Icons are built once and cached in static fields.
            ImageVector textFieldsIcon = MaterialIcons.cachedTextFields;
            if (textFieldsIcon == null) {
                // The icon is sized 24 by 24, and every coordinate below lies between 0 and 24.
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.TextFields", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int nonZero = PathFillTypes.NonZero;
                SolidColorBrush solidColorBrush = new SolidColorBrush(ColorPalette.DEFAULT);
                PathBuilder pathBuilder = new PathBuilder();
                // This traces a large T: a crossbar from x 2.5 to 15.5 between y 4 and 7, and a
                // stem from x 7.5 to 10.5 down to y 19.
                pathBuilder.moveTo(2.5f, 4.0f);
                pathBuilder.verticalLineToRelative(3.0f);
                pathBuilder.horizontalLineToRelative(5.0f);
                pathBuilder.verticalLineToRelative(12.0f);
                pathBuilder.horizontalLineToRelative(3.0f);
                pathBuilder.verticalLineTo(7.0f);
                pathBuilder.horizontalLineToRelative(5.0f);
                pathBuilder.verticalLineTo(4.0f);
                pathBuilder.horizontalLineTo(2.5f);
                pathBuilder.close();
                // This traces a smaller T: a crossbar from x 12.5 to 21.5 between y 9 and 12, and
                // a stem from x 15.5 to 18.5 down to y 19.
                pathBuilder.moveTo(21.5f, 9.0f);
                pathBuilder.horizontalLineToRelative(-9.0f);
                pathBuilder.verticalLineToRelative(3.0f);
                pathBuilder.horizontalLineToRelative(3.0f);
                pathBuilder.verticalLineToRelative(7.0f);
                pathBuilder.horizontalLineToRelative(3.0f);
                pathBuilder.verticalLineToRelative(-7.0f);
                pathBuilder.horizontalLineToRelative(3.0f);
                pathBuilder.verticalLineTo(9.0f);
                pathBuilder.close();
                ImageVectorBuilder.addPath(builder, pathBuilder.nodes, solidColorBrush);
                textFieldsIcon = builder.build();
                MaterialIcons.cachedTextFields = textFieldsIcon;
            }
            // Only this item receives active && enabled, so with active true and enabled false it
            // alone gets false, while the other four items get true.
            WatermarkPanelsKt.toolBarItem(textFieldsIcon, StringResources.stringResource(StringIds.watermark_video_add_text, composer, 0), this.active && this.enabled, this.onAddText, composer, 0);
            ImageVector formatColorFillIcon = ComposeSaveableUtil.cachedFormatColorFill;
            if (formatColorFillIcon == null) {
                ImageVectorBuilder builder2 = new ImageVectorBuilder("Filled.FormatColorFill", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int nonZero2 = PathFillTypes.NonZero;
                SolidColorBrush solidColorBrush2 = new SolidColorBrush(ColorPalette.DEFAULT);
                PathBuilder pathBuilder2 = new PathBuilder();
                // Outline of a tilted bucket: it starts at (16.56, 8.94), reaches the top corner
                // at (7.62, 0), and its rounded bottom turns through (10, 17).
                pathBuilder2.moveTo(16.56f, 8.94f);
                pathBuilder2.lineTo(7.62f, 0.0f);
                pathBuilder2.lineTo(6.21f, 1.41f);
                pathBuilder2.lineToRelative(2.38f, 2.38f);
                pathBuilder2.lineTo(3.44f, 8.94f);
                pathBuilder2.curveToRelative(-0.59f, 0.59f, -0.59f, 1.54f, 0.0f, 2.12f);
                pathBuilder2.lineToRelative(5.5f, 5.5f);
                pathBuilder2.curveTo(9.23f, 16.85f, 9.62f, 17.0f, 10.0f, 17.0f);
                pathBuilder2.reflectiveCurveToRelative(0.77f, -0.15f, 1.06f, -0.44f);
                pathBuilder2.lineToRelative(5.5f, -5.5f);
                pathBuilder2.curveTo(17.15f, 10.48f, 17.15f, 9.53f, 16.56f, 8.94f);
                pathBuilder2.close();
                // Triangle with its apex at (10, 5.21) and its base from x 5.21 to 14.79 at y 10.
                pathBuilder2.moveTo(5.21f, 10.0f);
                pathBuilder2.lineTo(10.0f, 5.21f);
                pathBuilder2.lineTo(14.79f, 10.0f);
                pathBuilder2.horizontalLineTo(5.21f);
                pathBuilder2.close();
                // Drop shape that hangs from (19, 11.5) and spans x 17 to 21, with its lowest
                // point at y 17.
                pathBuilder2.moveTo(19.0f, 11.5f);
                pathBuilder2.curveToRelative(0.0f, 0.0f, -2.0f, 2.17f, -2.0f, 3.5f);
                pathBuilder2.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder2.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder2.curveTo(21.0f, 13.67f, 19.0f, 11.5f, 19.0f, 11.5f);
                pathBuilder2.close();
                // Bar 20 wide and 4 tall that runs from (2, 20) to (22, 24) along the bottom edge.
                pathBuilder2.moveTo(2.0f, 20.0f);
                pathBuilder2.horizontalLineToRelative(20.0f);
                pathBuilder2.verticalLineToRelative(4.0f);
                pathBuilder2.horizontalLineTo(2.0f);
                pathBuilder2.verticalLineTo(20.0f);
                pathBuilder2.close();
                ImageVectorBuilder.addPath(builder2, pathBuilder2.nodes, solidColorBrush2);
                formatColorFillIcon = builder2.build();
                ComposeSaveableUtil.cachedFormatColorFill = formatColorFillIcon;
            }
            // The style item uses active alone, like the effect, animation and font items.
            WatermarkPanelsKt.toolBarItem(formatColorFillIcon, StringResources.stringResource(StringIds.watermark_video_style, composer, 0), this.active, this.onStyle, composer, 0);
            // The effect icon comes from a helper call rather than from an inline path here.
            WatermarkPanelsKt.toolBarItem(CoroutineBuildersKt.effectIcon(), StringResources.stringResource(StringIds.watermark_video_effect, composer, 0), this.active, this.onEffect, composer, 0);
            ImageVector animationIcon = ComposedModifierKt.cachedAnimation;
            if (animationIcon == null) {
                ImageVectorBuilder builder3 = new ImageVectorBuilder("Filled.Animation", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int nonZero3 = PathFillTypes.NonZero;
                SolidColorBrush solidColorBrush3 = new SolidColorBrush(ColorPalette.DEFAULT);
                PathBuilder pathBuilder3 = new PathBuilder();
                // Outer outline made of radius-7 arcs: from (2, 15) one arc ends at (9, 22) around
                // (9, 15), and from (22, 9) another ends at (15, 2) around (15, 9).
                pathBuilder3.moveTo(15.0f, 2.0f);
                pathBuilder3.curveToRelative(-2.71f, 0.0f, -5.05f, 1.54f, -6.22f, 3.78f);
                pathBuilder3.curveToRelative(-1.28f, 0.67f, -2.34f, 1.72f, -3.0f, 3.0f);
                pathBuilder3.curveTo(3.54f, 9.95f, 2.0f, 12.29f, 2.0f, 15.0f);
                pathBuilder3.curveToRelative(0.0f, 3.87f, 3.13f, 7.0f, 7.0f, 7.0f);
                pathBuilder3.curveToRelative(2.71f, 0.0f, 5.05f, -1.54f, 6.22f, -3.78f);
                pathBuilder3.curveToRelative(1.28f, -0.67f, 2.34f, -1.72f, 3.0f, -3.0f);
                pathBuilder3.curveTo(20.46f, 14.05f, 22.0f, 11.71f, 22.0f, 9.0f);
                pathBuilder3.curveToRelative(0.0f, -3.87f, -3.13f, -7.0f, -7.0f, -7.0f);
                pathBuilder3.close();
                // This and the next subpath are crescents built from radius-5 arcs, starting at
                // (9, 20) and at (12, 17).
                pathBuilder3.moveTo(9.0f, 20.0f);
                pathBuilder3.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
                pathBuilder3.curveToRelative(0.0f, -1.12f, 0.37f, -2.16f, 1.0f, -3.0f);
                pathBuilder3.curveToRelative(0.0f, 3.87f, 3.13f, 7.0f, 7.0f, 7.0f);
                pathBuilder3.curveToRelative(-0.84f, 0.63f, -1.88f, 1.0f, -3.0f, 1.0f);
                pathBuilder3.close();
                pathBuilder3.moveTo(12.0f, 17.0f);
                pathBuilder3.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
                pathBuilder3.curveToRelative(0.0f, -1.12f, 0.37f, -2.16f, 1.0f, -3.0f);
                pathBuilder3.curveToRelative(0.0f, 3.86f, 3.13f, 6.99f, 7.0f, 7.0f);
                pathBuilder3.curveToRelative(-0.84f, 0.63f, -1.88f, 1.0f, -3.0f, 1.0f);
                pathBuilder3.close();
                // Lens-shaped region between (16.7, 13.7) and (10.3, 7.3) whose sides are radius-5
                // arcs.
                pathBuilder3.moveTo(16.7f, 13.7f);
                pathBuilder3.curveToRelative(-0.53f, 0.19f, -1.1f, 0.3f, -1.7f, 0.3f);
                pathBuilder3.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
                pathBuilder3.curveToRelative(0.0f, -0.6f, 0.11f, -1.17f, 0.3f, -1.7f);
                pathBuilder3.curveToRelative(0.53f, -0.19f, 1.1f, -0.3f, 1.7f, -0.3f);
                pathBuilder3.curveToRelative(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f);
                pathBuilder3.curveToRelative(0.0f, 0.6f, -0.11f, 1.17f, -0.3f, 1.7f);
                pathBuilder3.close();
                // Last crescent, which starts at (19, 12) and closes at the upper right of the
                // shape.
                pathBuilder3.moveTo(19.0f, 12.0f);
                pathBuilder3.curveToRelative(0.0f, -3.86f, -3.13f, -6.99f, -7.0f, -7.0f);
                pathBuilder3.curveToRelative(0.84f, -0.63f, 1.87f, -1.0f, 3.0f, -1.0f);
                pathBuilder3.curveToRelative(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f);
                pathBuilder3.curveToRelative(0.0f, 1.12f, -0.37f, 2.16f, -1.0f, 3.0f);
                pathBuilder3.close();
                ImageVectorBuilder.addPath(builder3, pathBuilder3.nodes, solidColorBrush3);
                animationIcon = builder3.build();
                ComposedModifierKt.cachedAnimation = animationIcon;
            }
            // The animation label and callback are passed the same way as for the style item.
            WatermarkPanelsKt.toolBarItem(animationIcon, StringResources.stringResource(StringIds.watermark_video_animation, composer, 0), this.active, this.onAnimation, composer, 0);
            ImageVector fontDownloadIcon = IconCache.cachedFontDownload;
            if (fontDownloadIcon == null) {
                ImageVectorBuilder builder4 = new ImageVectorBuilder("Filled.FontDownload", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int nonZero4 = PathFillTypes.NonZero;
                SolidColorBrush solidColorBrush4 = new SolidColorBrush(ColorPalette.DEFAULT);
                PathBuilder pathBuilder4 = new PathBuilder();
                // Small triangle from (9.93, 13.5) to (14.07, 13.5) with its apex at (12, 7.98),
                // which sits inside the letter below.
                pathBuilder4.moveTo(9.93f, 13.5f);
                pathBuilder4.horizontalLineToRelative(4.14f);
                pathBuilder4.lineTo(12.0f, 7.98f);
                pathBuilder4.close();
                // Square from 2 to 22 on both axes with corners rounded by radius 2.
                pathBuilder4.moveTo(20.0f, 2.0f);
                pathBuilder4.lineTo(4.0f, 2.0f);
                pathBuilder4.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                pathBuilder4.verticalLineToRelative(16.0f);
                pathBuilder4.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder4.horizontalLineToRelative(16.0f);
                pathBuilder4.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder4.lineTo(22.0f, 4.0f);
                pathBuilder4.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder4.close();
                // Letter A: the legs end at y 18.5, the crossbar edge runs from x 9.17 to 14.81 at
                // y 15.5, and the top runs from x 11.07 to 12.93 at y 5.5.
                pathBuilder4.moveTo(15.95f, 18.5f);
                pathBuilder4.lineToRelative(-1.14f, -3.0f);
                pathBuilder4.lineTo(9.17f, 15.5f);
                pathBuilder4.lineToRelative(-1.12f, 3.0f);
                pathBuilder4.lineTo(5.96f, 18.5f);
                pathBuilder4.lineToRelative(5.11f, -13.0f);
                pathBuilder4.horizontalLineToRelative(1.86f);
                pathBuilder4.lineToRelative(5.11f, 13.0f);
                pathBuilder4.horizontalLineToRelative(-2.09f);
                pathBuilder4.close();
                ImageVectorBuilder.addPath(builder4, pathBuilder4.nodes, solidColorBrush4);
                fontDownloadIcon = builder4.build();
                IconCache.cachedFontDownload = fontDownloadIcon;
            }
            // The font item is the last child emitted into the row.
            WatermarkPanelsKt.toolBarItem(fontDownloadIcon, StringResources.stringResource(StringIds.watermark_video_font, composer, 0), this.active, this.onFont, composer, 0);
            // Closing the node here ends the row, after all five items have been emitted as its
            // children.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping reuses what was emitted before, so no labels or icons are read.
            composer.skipToGroupEnd();
        }
        // Both the run and skip paths return the same unit value.
        return UnitValue.INSTANCE;
    }
}
