/*
 * Composable body of an export options panel: a padded full-width column holding a header row with
 * a title and a dismiss icon button, then three option rows for live photo, video and frame
 * export, each wired to its click callback. Only the live photo row takes its enabled state from a
 * field, and when disabled it also gets an unsupported message. The video and image icons are
 * built on first use and kept in static caches. Each startReusableNode is closed by a matching
 * endNode in nesting order, so the row must end before the column does.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;

public final class ExportOptionsPanelContent implements SuspendFunction2 {
    public final ActionCallback $onFrameClick;
    public final ActionCallback $onLivePhotoClick;
    public final ActionCallback $onVideoClick;
    public final boolean $livePhotoEnabled;
    public final ActionCallback $onDismiss;

    public ExportOptionsPanelContent(ActionCallback onLivePhotoClick, boolean livePhotoEnabled, ActionCallback onVideoClick, ActionCallback onFrameClick, ActionCallback onDismiss) {
        this.$onLivePhotoClick = onLivePhotoClick;
        this.$livePhotoEnabled = livePhotoEnabled;
        this.$onVideoClick = onVideoClick;
        this.$onFrameClick = onFrameClick;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        // With the low two bits of changed equal to 2 the composer may skip the body and jump to
        // the group end; otherwise the body runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing runs only while a trace is active, and the end call is guarded the same way
            // so start and end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1108127347, changed, -1, "app.elvabex.app.ui.watermark.ExportOptionsPanel.<anonymous> (WatermarkVideoScreen.kt:819)");
            }
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // Width is filled before padding, so the padding of 16 and 12 sits inside the
            // full-width bounds.
            ModifierChain paddedModifier = AnalyticsLogger.padding(FillModifiers.fillWidth(modifier), 16.0f, 12.0f);
            VerticalArrangement verticalArrangement = AnalyticsLogger.verticalArrangement;
            Alignment.Companion alignment = androidx.compose.ui.a.e;
            // The column's measure policy, key hash, composition locals and materialized modifier
            // are gathered first, then written to the node by the Updater calls after it starts.
            ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(verticalArrangement, alignment.getStart(), composer, 0);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            ModifierChain columnModifier = ModifierMaterializer.materialize(composer, paddedModifier);
            UiNodeCompanion.INSTANCE.getClass();
            // A null applier means no node can be emitted, so invalidApplier is called before any
            // node work.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the column node; the matching endNode is the last one in this branch.
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            NodeConstructor nodeConstructor = NodeFactories.CONSTRUCTOR;
            // On first composition a node is created from the shared constructor; on recomposition
            // the existing node is reused.
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            // Each set writes its value into the node, then the reconcile hook runs, and the
            // modifier is written last.
            Composer columnUpdater = Updater.constructor_impl(composer);
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            Updater.set_impl_2(columnUpdater, columnPolicy, setMeasurePolicy);
            NodeSetter setCompositionLocalMap = NodeSetters.setCompositionLocalMap;
            Updater.set_impl_2(columnUpdater, currentCompositionLocalMap, setCompositionLocalMap);
            Integer keyHashValue = keyHash;
            KeyHashSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
            Updater.set_impl_2(columnUpdater, keyHashValue, setCompositeKeyHash);
            NodeReconciler reconcileNode = NodeSetters.reconcileNode;
            Updater.reconcile_impl(columnUpdater, reconcileNode);
            NodeSetter setModifier = NodeSetters.setModifier;
            Updater.set_impl_2(columnUpdater, columnModifier, setModifier);
            // Header row uses a fill fraction of 1 and centers its children vertically, following
            // the same node steps as the column.
            ModifierChain rowBaseModifier = SizeModifiers.fillFraction(modifier, 1.0f);
            RowPolicy rowPolicy = RowLayout.measurePolicy(AnalyticsLogger.rowArrangement, alignment.getCenterVertically(), composer, 54);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            ModifierChain rowModifier = ModifierMaterializer.materialize(composer, rowBaseModifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            // setupNode and applyKeyHash receive the same setters and reconcile hook the column
            // used inline, so the row node is filled in the same order.
            Composer rowUpdater = SharedHelpers.setupNode(composer, rowPolicy, setMeasurePolicy, rowCompositionLocalMap, setCompositionLocalMap);
            FloatHashingKt.applyKeyHash(rowKeyHash, rowUpdater, setCompositeKeyHash, rowUpdater, reconcileNode);
            Updater.set_impl_2(rowUpdater, rowModifier, setModifier);
            // Title text from the export options title resource in titleColor and titleWeight.
            TextComposable.text(ResourcesKt.getString(StringIds.watermark_video_export_options_title, composer, 0), null, ColorPalette.titleColor, 0L, FontWeights.titleWeight, null, 0L, null,
                    0L, 0, false, 0, 0, null, composer, 1573248, 0, 262074);
            ComposableLambda dismissIcon = PanelLambdas.dismissIcon;
            // Dismiss button calls onDismiss and takes dismissIcon as its content.
            CollectionUtil.iconButton(this.$onDismiss, null, false, null, null, dismissIcon, composer, 1572864, 62);
            // Ends the header row; the column stays open for the spacer and option rows.
            composer.endNode();
            // Gap of 4 between header and options.
            SpacerComposable.spacer(SizeModifiers.height(modifier, 4.0f), composer, 6);
            VectorIcon livePhotoIcon = LivePhotoIcon.getIcon();
            String strD1 = ResourcesKt.getString(StringIds.watermark_video_export_live_photo, composer, 0);
            String strD1_2 = ResourcesKt.getString(StringIds.watermark_video_export_live_photo_desc, composer, 0);
            boolean livePhotoEnabled = this.$livePhotoEnabled;
            String unsupportedText;
            // Each branch opens its own replace group key, so flipping livePhotoEnabled swaps
            // groups instead of reusing mismatched slots; the enabled branch leaves
            // unsupportedText null.
            if (livePhotoEnabled) {
                composer.startReplaceGroup(-595470886);
                composer.endReplaceGroup();
                unsupportedText = null;
            } else {
                composer.startReplaceGroup(1366262217);
                unsupportedText = ResourcesKt.getString(StringIds.watermark_video_export_live_photo_unsupported, composer, 0);
                composer.endReplaceGroup();
            }
            // When livePhotoEnabled is false the row gets false and the live photo unsupported
            // string; when true it gets true and null.
            ExportOptionRow.optionRow(livePhotoIcon, strD1, strD1_2, this.$onLivePhotoClick, livePhotoEnabled, unsupportedText, composer, 0, 0);
            VectorIcon imageVector = VideocamIcon.cached;
            // The Videocam vector is built only when VideocamIcon.cached is null, then stored
            // there so later compositions reuse it.
            if (imageVector == null) {
                // A 24 by 24 vector named Filled.Videocam with one path filled by a solid
                // iconColor brush.
                ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.Videocam", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = PathFillTypes.defaultFillType;
                SolidColorBrush solidColorBrush = new SolidColorBrush(ColorPalette.iconColor);
                VectorPathBuilder pathBuilder = new VectorPathBuilder();
                pathBuilder.moveTo(17.0f, 10.5f);
                pathBuilder.verticalLineTo(7.0f);
                pathBuilder.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                pathBuilder.horizontalLineTo(4.0f);
                pathBuilder.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                pathBuilder.verticalLineToRelative(10.0f);
                pathBuilder.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                pathBuilder.horizontalLineToRelative(12.0f);
                pathBuilder.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                pathBuilder.verticalLineToRelative(-3.5f);
                pathBuilder.lineToRelative(4.0f, 4.0f);
                pathBuilder.verticalLineToRelative(-11.0f);
                pathBuilder.lineToRelative(-4.0f, 4.0f);
                pathBuilder.close();
                // The path nodes join the builder with the brush, build yields the vector, and it
                // is cached before being used below.
                ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidColorBrush);
                imageVector = imageVectorBuilder.build();
                VideocamIcon.cached = imageVector;
            }
            // Video row binds onVideoClick with the video title and description strings.
            ExportOptionRow.optionRow(imageVector, ResourcesKt.getString(StringIds.watermark_video_export_video, composer, 0),
                    ResourcesKt.getString(StringIds.watermark_video_export_video_desc, composer, 0), this.$onVideoClick, false, null, composer, 0, 48);
            // Same build-once cache as the video icon, held in ImageIcon.cached.
            VectorIcon imageVector2 = ImageIcon.cached;
            if (imageVector2 == null) {
                ImageVectorBuilder imageVectorBuilder2 = new ImageVectorBuilder("Filled.Image", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType2 = PathFillTypes.defaultFillType;
                SolidColorBrush solidColorBrush2 = new SolidColorBrush(ColorPalette.iconColor);
                VectorPathBuilder pathBuilder2 = new VectorPathBuilder();
                pathBuilder2.moveTo(21.0f, 19.0f);
                pathBuilder2.verticalLineTo(5.0f);
                pathBuilder2.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder2.horizontalLineTo(5.0f);
                pathBuilder2.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                pathBuilder2.verticalLineToRelative(14.0f);
                pathBuilder2.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder2.horizontalLineToRelative(14.0f);
                pathBuilder2.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder2.close();
                // A second closed subpath in the same path, drawn with the same brush as the outer
                // frame.
                pathBuilder2.moveTo(8.5f, 13.5f);
                pathBuilder2.lineToRelative(2.5f, 3.01f);
                pathBuilder2.lineTo(14.5f, 12.0f);
                pathBuilder2.lineToRelative(4.5f, 6.0f);
                pathBuilder2.horizontalLineTo(5.0f);
                pathBuilder2.lineToRelative(3.5f, -4.5f);
                pathBuilder2.close();
                ImageVectorBuilder.addPath(imageVectorBuilder2, pathBuilder2.nodes, solidColorBrush2);
                imageVector2 = imageVectorBuilder2.build();
                ImageIcon.cached = imageVector2;
            }
            // Frame row binds onFrameClick with the frame title and description strings.
            ExportOptionRow.optionRow(imageVector2, ResourcesKt.getString(StringIds.watermark_video_export_frame, composer, 0),
                    ResourcesKt.getString(StringIds.watermark_video_export_frame_desc, composer, 0), this.$onFrameClick, false, null, composer, 0, 48);
            // Gap of 8 below the last option row.
            SpacerComposable.spacer(SizeModifiers.height(modifier, 8.0f), composer, 6);
            // Ends the column opened by the first startReusableNode.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On skip the composer keeps this group's previous output unchanged.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
