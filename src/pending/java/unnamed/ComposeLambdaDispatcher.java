/*
 * Runs one of many small lambda bodies through a single Function2 class, picked by the index fixed
 * at construction. Indexes 0 to 26 take a Composer and a changed-flags Integer and emit UI
 * content: an image in a row, icons, texts, or nothing, or they forward to a library singleton.
 * Index 27, 28 and every other value take a layout node and a value to store on it. Each
 * composable branch keeps the same order: ask the composer whether to run, open a trace section
 * only while tracing, emit, close the trace, or else skip to the end of its group.
 */
package unnamed;

import androidx.compose.runtime.ComposableSingletons$RecomposerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Alignment$Vertical;
import androidx.compose.ui.platform.ComposableSingletons$Wrapper_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import coil.compose.SingletonAsyncImagePainterKt;

/**
 * Runs one of several composable and layout-node update lambda bodies, chosen by {@link #index}.
 */
public final class ComposeLambdaDispatcher implements Function2 {

    /** Selects which lambda body {@link #invoke} runs. */
    public final int index;

    /**
     * The index is never range-checked. Any value other than 0 to 28, negatives included, falls to
     * the default branch, which treats the arguments as a layout node and a modifier entity.
     */
    public ComposeLambdaDispatcher(int index) {
        this.index = index;
    }

    /**
     * Both arguments are untyped and each branch casts them for its own index. A pair of the wrong
     * kind throws ClassCastException. A null b in a composable branch throws NullPointerException
     * when the Integer is unboxed.
     */
    @Override
    public final Object invoke(Object a, Object b) {
        // A switch expression, so every case must yield a value. Most yield UnitValue.INSTANCE,
        // while 7 and 26 yield whatever their forwarded call returns.
        return switch (index) {
            case 0 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                // The composer runs the body unless the low two bits of changed equal 2 and the
                // composer allows skipping. For changed = 5, 5 & 3 = 1, so the first argument is
                // true and the body runs. For changed = 2 the first argument is false and bit 0 is
                // 0, so the composer may skip.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The trace event is only started when a trace is active. The key and the
                    // label identify the event and take no part in what is drawn.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(766234694, changed, -1,
                            "app.elvabex.app.ui.home.ComposableSingletons$HomeScreenKt.lambda$766234694.<anonymous> (HomeScreen.kt:200)");
                    }
                    // The empty base modifier serves two uses here: as the row's own modifier, and
                    // as the start of the image's size-and-clip chain.
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    Alignment$Vertical centerVertically = androidx.compose.ui.a.e.getCenterVertically();
                    // The row's measure policy combines AnalyticsLogger.Start as the horizontal
                    // argument with vertical centering. It is computed before the node is started
                    // because it is needed at the first updater call.
                    MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(AnalyticsLogger.Start, centerVertically, composer, 48);
                    // The key hash is a long folded into an int by Long.hashCode, which XORs the
                    // high and low 32-bit halves. For example, 0x0000000100000002 gives 1 ^ 2 = 3.
                    int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    // The locals map and the materialized modifier are read at the composer's
                    // current position, which is why they are captured before startReusableNode
                    // moves into the new node.
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materialize(composer, modifier);
                    ComposeUiNode.Companion.getClass();
                    // Node creation needs an applier. When the composer has none, the
                    // invalidApplier call is made before any node work starts.
                    if (!(composer.getApplier() != null)) {
                        ComposablesKt.invalidApplier();
                    }
                    // startReusableNode opens the node group that endNode closes after the image.
                    // On first composition a new layout node is created, and on recomposition the
                    // existing one is reused in place.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(LayoutNode.Constructor);
                    } else {
                        composer.useNode();
                    }
                    // The updater queues property writes for the node just started or reused. The
                    // order runs from measure policy, locals and key hash, through reconcile, to
                    // modifier, and the modifier is written last.
                    Composer updater = Updater.constructor_impl(composer);
                    Updater.set_impl_2(updater, measurePolicy, NodeSetters.SetMeasurePolicy);
                    Updater.set_impl_2(updater, localMap, NodeSetters.SetResolvedCompositionLocals);
                    Updater.set_impl_2(updater, compositeKeyHash, NodeSetters.SetCompositeKeyHash);
                    Updater.reconcile_impl(updater, NodeSetters.SetReconcile);
                    Updater.set_impl_2(updater, materialized, NodeSetters.SetModifier);
                    // The image is the row's only child. Its painter comes from Coil's
                    // rememberAsyncImagePainter with the launcher mipmap, and its content
                    // description comes from the app_name string. The modifier is sized to 32 and
                    // then clipped with DpKt.getDp(4.0F). Size is applied before clip, so the clip
                    // acts on the 32-unit box.
                    ResourcesKt.Image(SingletonAsyncImagePainterKt.rememberAsyncImagePainter_EHKIwbg(MipmapIds.ic_launcher, null, null, null, 0, null, composer, 0, 62), ResourcesKt.stringResource(StringIds.app_name, composer, 0), ChannelFactory.clip(SizeKt.size(modifier, 32.0F), DpKt.getDp(4.0F)), null, null, 0.0F, composer, 0, 120);
                    // endNode closes the node opened by startReusableNode. Dropping it or moving
                    // it would leave the composer's groups unbalanced.
                    composer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping jumps the composer to the end of this lambda's group, so previously
                    // emitted content stays as it was.
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 1 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(654311654, changed, -1,
                            "app.elvabex.app.ui.home.ComposableSingletons$HomeScreenKt.lambda$654311654.<anonymous> (HomeScreen.kt:212)");
                    }
                    // The menu vector is built once and cached in the static IconCache.menuIcon.
                    // Every later call, from any composition, reuses the same instance.
                    ImageVector icon = IconCache.menuIcon;
                    if (icon == null) {
                        // The builder gets a 24 by 24 size and a 24 by 24 viewport, so path
                        // coordinates map directly onto the icon's units.
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Menu", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = PathFillTypes.NonZero;
                        // Every subpath is filled with a single solid brush made from
                        // ColorPalette.Primary.
                        long fillColor = ColorPalette.Primary;
                        SolidColorBrush fill = new SolidColorBrush(fillColor);
                        PathBuilder path = new PathBuilder();
                        // This bar starts at (3,18) and runs 18 right to (21,18), up 2 to (21,16),
                        // back to (3,16), and down 2 to close. It is the rectangle from x 3 to 21,
                        // y 16 to 18.
                        path.moveTo(3.0F, 18.0F);
                        path.horizontalLineToRelative(18.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.lineTo(3.0F, 16.0F);
                        path.verticalLineToRelative(2.0F);
                        path.close();
                        // The middle bar follows the same steps as the first, five units higher: x
                        // 3 to 21, y 11 to 13.
                        path.moveTo(3.0F, 13.0F);
                        path.horizontalLineToRelative(18.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.lineTo(3.0F, 11.0F);
                        path.verticalLineToRelative(2.0F);
                        path.close();
                        // The top bar is drawn in a different order: down to (3,8), right to
                        // (21,8), then to (21,6) and back to (3,6). That covers x 3 to 21, y 6 to
                        // 8.
                        path.moveTo(3.0F, 6.0F);
                        path.verticalLineToRelative(2.0F);
                        path.horizontalLineToRelative(18.0F);
                        path.lineTo(21.0F, 6.0F);
                        path.lineTo(3.0F, 6.0F);
                        path.close();
                        // The three closed subpaths go into the builder as one path with one fill.
                        // The built vector is stored in the cache before use, so the next
                        // composition skips the whole block.
                        ImageVectorBuilder.addPath(builder, path.nodes, fill);
                        icon = builder.build();
                        IconCache.menuIcon = icon;
                    }
                    // The cached vector is drawn with the cd_more string as its content
                    // description. The remaining arguments are left at their defaults.
                    IconKt.Icon(icon, ResourcesKt.stringResource(StringIds.cd_more, composer, 0), null, 0, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 2 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(219035469, changed, -1,
                            "app.elvabex.app.ui.home.ComposableSingletons$HomeScreenKt.lambda$219035469.<anonymous> (HomeScreen.kt:777)");
                    }
                    // The label's modifier starts from the empty base modifier and has
                    // AnalyticsLogger.padding applied with 4 and 2.
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    long textColor = ColorPalette.Text;
                    // The font size is a fixed 8 sp, independent of any state passed in.
                    long fontSize = SpKt.getSp(8);
                    // "RAW" is a literal, not a string resource, so it is not localized. Because
                    // this call passes color, size and ColorValues.Default, its trailing flag
                    // integers differ from those of the plain text branches. Those integers must
                    // change together with the argument list.
                    TextKt.Text("RAW", AnalyticsLogger.padding(modifier, 4.0F, 2.0F), textColor, fontSize, ColorValues.Default, null, 0, null, 0, 0, false, 0, 0, null, composer, 1597878, 0, 262056);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 3 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(59200815, changed, -1,
                            "app.elvabex.app.ui.home.ComposableSingletons$OpenSourceLicensesScreenKt.lambda$59200815.<anonymous> (OpenSourceLicensesScreen.kt:47)");
                    }
                    // A plain title text made only from the open_source_licenses string. Every
                    // other parameter is left at its default, and the same trailing flags appear
                    // in the other default-only text branches.
                    TextKt.Text(ResourcesKt.stringResource(StringIds.open_source_licenses, composer, 0), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 4 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1195754033, changed, -1,
                            "app.elvabex.app.ui.home.ComposableSingletons$OpenSourceLicensesScreenKt.lambda$-1195754033.<anonymous> (OpenSourceLicensesScreen.kt:51)");
                    }
                    // A back arrow icon described by cd_back. Branches 9 and 11 repeat this body
                    // exactly and differ only in their trace event.
                    IconKt.Icon(ArrowBackKt.arrowBack(), ResourcesKt.stringResource(StringIds.cd_back, composer, 0), null, 0, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 5 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-561355985, changed, -1,
                            "app.elvabex.app.ui.editor.components.ComposableSingletons$RatingPromptDialogKt.lambda$-561355985.<anonymous> (RatingPromptDialog.kt:26)");
                    }
                    // A title text from the rating_prompt_title string, with all other text
                    // parameters left at their defaults.
                    TextKt.Text(ResourcesKt.stringResource(StringIds.rating_prompt_title, composer, 0), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 6 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-392212210, changed, -1,
                            "app.elvabex.app.ui.editor.components.ComposableSingletons$RatingPromptDialogKt.lambda$-392212210.<anonymous> (RatingPromptDialog.kt:27)");
                    }
                    // A body text from the rating_prompt_message string. It has the same
                    // default-only shape as branch 5.
                    TextKt.Text(ResourcesKt.stringResource(StringIds.rating_prompt_message, composer, 0), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            // This index forwards the composer and changed flags to a runtime library singleton.
            // Its return value is yielded directly, with no should-execute or trace handling here.
            case 7 -> ComposableSingletons$RecomposerKt.a((Composer) a, (Integer) b);
            case 8 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-782013969, changed, -1,
                            "app.elvabex.app.ui.home.ComposableSingletons$SettingsScreenKt.lambda$-782013969.<anonymous> (SettingsScreen.kt:60)");
                    }
                    // A title text from the preferences string, with no styling arguments given.
                    TextKt.Text(ResourcesKt.stringResource(StringIds.preferences, composer, 0), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 9 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1469521265, changed, -1,
                            "app.elvabex.app.ui.home.ComposableSingletons$SettingsScreenKt.lambda$-1469521265.<anonymous> (SettingsScreen.kt:63)");
                    }
                    // The same back icon as branches 4 and 11, with the cd_back description.
                    IconKt.Icon(ArrowBackKt.arrowBack(), ResourcesKt.stringResource(StringIds.cd_back, composer, 0), null, 0, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 10 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1447393900, changed, -1,
                            "app.elvabex.app.ui.export.ComposableSingletons$SharePreviewScreenKt.lambda$-1447393900.<anonymous> (SharePreviewScreen.kt:59)");
                    }
                    // This body emits nothing. Only the should-execute check and trace bookkeeping
                    // run, which gives a slot that renders empty content.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 11 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-857371084, changed, -1,
                            "app.elvabex.app.ui.export.ComposableSingletons$SharePreviewScreenKt.lambda$-857371084.<anonymous> (SharePreviewScreen.kt:62)");
                    }
                    // Another back icon with cd_back, identical to branches 4 and 9.
                    IconKt.Icon(ArrowBackKt.arrowBack(), ResourcesKt.stringResource(StringIds.cd_back, composer, 0), null, 0, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 12 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1738299359, changed, -1,
                            "app.elvabex.app.ui.export.ComposableSingletons$SharePreviewScreenKt.lambda$-1738299359.<anonymous> (SharePreviewScreen.kt:67)");
                    }
                    // The vertical overflow icon comes from ResourcesKt.moreVertIcon and is
                    // described by cd_more.
                    IconKt.Icon(ResourcesKt.moreVertIcon(), ResourcesKt.stringResource(StringIds.cd_more, composer, 0), null, 0, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 13 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-463052766, changed, -1,
                            "app.elvabex.app.ui.export.ComposableSingletons$SharePreviewScreenKt.lambda$-463052766.<anonymous> (SharePreviewScreen.kt:107)");
                    }
                    // A text from the exif_val_cs_raw string, with all other parameters left at
                    // their defaults.
                    TextKt.Text(ResourcesKt.stringResource(StringIds.exif_val_cs_raw, composer, 0), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 14 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1966605094, changed, -1,
                            "app.elvabex.app.ui.export.ComposableSingletons$SharePreviewScreenKt.lambda$-1966605094.<anonymous> (SharePreviewScreen.kt:117)");
                    }
                    // The export_quality_format string is formatted with the boxed integer 100 as
                    // its only argument. The value is a constant here, so the label shows the same
                    // number on every run.
                    TextKt.Text(ResourcesKt.stringResourceWithArgs(StringIds.export_quality_format, new Object[]{100}, composer), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 15 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(641200809, changed, -1,
                            "androidx.compose.ui.layout.ComposableSingletons$SubcomposeLayoutKt.lambda$641200809.<anonymous> (SubcomposeLayout.kt:640)");
                    }
                    // Like branch 10, this body emits nothing beyond trace bookkeeping.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 16 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1316594824, changed, -1,
                            "app.elvabex.app.ui.watermark.ComposableSingletons$WatermarkVideoScreenKt.lambda$-1316594824.<anonymous> (WatermarkVideoScreen.kt:275)");
                    }
                    // A title from the watermark_video_title string with ColorValues.Default in
                    // the fifth position. Passing that argument is why its flag integers differ
                    // from the plain text branches.
                    TextKt.Text(ResourcesKt.stringResource(StringIds.watermark_video_title, composer, 0), null, 0, 0, ColorValues.Default, null, 0, null, 0, 0, false, 0, 0, null, composer, 1572864, 0, 262078);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 17 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1683854341, changed, -1,
                            "app.elvabex.app.ui.watermark.ComposableSingletons$WatermarkVideoScreenKt.lambda$1683854341.<anonymous> (WatermarkVideoScreen.kt:835)");
                    }
                    // A close icon tinted with ColorPalette.Text and described by
                    // watermark_video_close. Branches 18 to 21 repeat this exact call, so a change
                    // to one leaves the other four as they are.
                    IconKt.Icon(CoroutineBuildersKt.closeIcon(), ResourcesKt.stringResource(StringIds.watermark_video_close, composer, 0), null, ColorPalette.Text, composer, 3072, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 18 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(624937230, changed, -1,
                            "app.elvabex.app.ui.watermark.ComposableSingletons$WatermarkVideoScreenKt.lambda$624937230.<anonymous> (WatermarkVideoScreen.kt:1009)");
                    }
                    // A duplicate of branch 17's close icon. Only the trace event differs.
                    IconKt.Icon(CoroutineBuildersKt.closeIcon(), ResourcesKt.stringResource(StringIds.watermark_video_close, composer, 0), null, ColorPalette.Text, composer, 3072, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 19 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(291767349, changed, -1,
                            "app.elvabex.app.ui.watermark.ComposableSingletons$WatermarkVideoScreenKt.lambda$291767349.<anonymous> (WatermarkVideoScreen.kt:1124)");
                    }
                    // A duplicate of branch 17's close icon. Only the trace event differs.
                    IconKt.Icon(CoroutineBuildersKt.closeIcon(), ResourcesKt.stringResource(StringIds.watermark_video_close, composer, 0), null, ColorPalette.Text, composer, 3072, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 20 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1431578958, changed, -1,
                            "app.elvabex.app.ui.watermark.ComposableSingletons$WatermarkVideoScreenKt.lambda$-1431578958.<anonymous> (WatermarkVideoScreen.kt:1180)");
                    }
                    // A duplicate of branch 17's close icon. Only the trace event differs.
                    IconKt.Icon(CoroutineBuildersKt.closeIcon(), ResourcesKt.stringResource(StringIds.watermark_video_close, composer, 0), null, ColorPalette.Text, composer, 3072, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 21 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-304325142, changed, -1,
                            "app.elvabex.app.ui.watermark.ComposableSingletons$WatermarkVideoScreenKt.lambda$-304325142.<anonymous> (WatermarkVideoScreen.kt:1237)");
                    }
                    // A duplicate of branch 17's close icon. Only the trace event differs.
                    IconKt.Icon(CoroutineBuildersKt.closeIcon(), ResourcesKt.stringResource(StringIds.watermark_video_close, composer, 0), null, ColorPalette.Text, composer, 3072, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 22 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-777146664, changed, -1,
                            "app.elvabex.app.ui.watermark.ComposableSingletons$WatermarkVideoScreenKt.lambda$-777146664.<anonymous> (WatermarkVideoScreen.kt:278)");
                    }
                    // A back arrow icon like branch 4's, but described by the watermark_video_back
                    // string instead of cd_back.
                    IconKt.Icon(ArrowBackKt.arrowBack(), ResourcesKt.stringResource(StringIds.watermark_video_back, composer, 0), null, 0, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 23 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(67899083, changed, -1,
                            "app.elvabex.app.ui.watermark.ComposableSingletons$WatermarkVideoScreenKt.lambda$67899083.<anonymous> (WatermarkVideoScreen.kt:302)");
                    }
                    // The icon comes from ExportIconKt.exportIcon and is described by
                    // watermark_video_export, with default tint and modifier.
                    IconKt.Icon(ExportIconKt.exportIcon(), ResourcesKt.stringResource(StringIds.watermark_video_export, composer, 0), null, 0, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 24 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1833751912, changed, -1,
                            "app.elvabex.app.ui.watermark.ComposableSingletons$WatermarkVideoScreenKt.lambda$-1833751912.<anonymous> (WatermarkVideoScreen.kt:666)");
                    }
                    // A title text from watermark_video_edit_text_title, with all other parameters
                    // left at their defaults.
                    TextKt.Text(ResourcesKt.stringResource(StringIds.watermark_video_edit_text_title, composer, 0), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            case 25 -> {
                Composer composer = (Composer) a;
                int changed = (Integer) b;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-22489123, changed, -1,
                            "app.elvabex.app.ui.editor.panels.ComposableSingletons$WhiteBalancePanelKt.lambda$-22489123.<anonymous> (WhiteBalancePanel.kt:114)");
                    }
                    // This vector is built lazily like the menu icon, but it is cached in the
                    // static field CoroutineBuildersKt.colorizeIcon. Other code reading that field
                    // sees the same instance once it is built.
                    ImageVector icon = CoroutineBuildersKt.colorizeIcon;
                    if (icon == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Colorize", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = PathFillTypes.NonZero;
                        long fillColor = ColorPalette.Primary;
                        SolidColorBrush fill = new SolidColorBrush(fillColor);
                        PathBuilder path = new PathBuilder();
                        // The outer outline starts at (20.71,5.63). It steps by relative moves and
                        // two small curves, and closes back near its start. For example, the first
                        // relative line reaches (18.37,3.29).
                        path.moveTo(20.71F, 5.63F);
                        path.lineToRelative(-2.34F, -2.34F);
                        path.curveToRelative(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                        path.lineToRelative(-3.12F, 3.12F);
                        path.lineToRelative(-1.93F, -1.91F);
                        path.lineToRelative(-1.41F, 1.41F);
                        path.lineToRelative(1.42F, 1.42F);
                        path.lineTo(3.0F, 16.25F);
                        path.verticalLineTo(21.0F);
                        path.horizontalLineToRelative(4.75F);
                        path.lineToRelative(8.92F, -8.92F);
                        path.lineToRelative(1.42F, 1.42F);
                        path.lineToRelative(1.41F, -1.41F);
                        path.lineToRelative(-1.92F, -1.92F);
                        path.lineToRelative(3.12F, -3.12F);
                        path.curveToRelative(0.4F, -0.4F, 0.4F, -1.03F, 0.01F, -1.42F);
                        path.close();
                        // A second closed subpath: (6.92,19) to (5,17.08), then plus (8.06,-8.06)
                        // to (13.06,9.02), then plus (1.92,1.92) to (14.98,10.94), and back to
                        // (6.92,19).
                        path.moveTo(6.92F, 19.0F);
                        path.lineTo(5.0F, 17.08F);
                        path.lineToRelative(8.06F, -8.06F);
                        path.lineToRelative(1.92F, 1.92F);
                        path.lineTo(6.92F, 19.0F);
                        path.close();
                        // Both subpaths share one fill brush. The result is cached before use so
                        // later calls skip the build.
                        ImageVectorBuilder.addPath(builder, path.nodes, fill);
                        icon = builder.build();
                        CoroutineBuildersKt.colorizeIcon = icon;
                    }
                    // The colorize vector is shown with the label_eyedropper string as its content
                    // description.
                    IconKt.Icon(icon, ResourcesKt.stringResource(StringIds.label_eyedropper, composer, 0), null, 0, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                yield UnitValue.INSTANCE;
            }
            // This index forwards to a UI platform library singleton and yields its return value
            // directly.
            case 26 -> ComposableSingletons$Wrapper_androidKt.a((Composer) a, (Integer) b);
            case 27 -> {
                // The first argument is cast through ComposeUiNode to LayoutNode, so a
                // ComposeUiNode that is not a LayoutNode throws ClassCastException. The modifier
                // is replaced with the given one.
                LayoutNode layoutNode = (LayoutNode) (ComposeUiNode) a;
                Modifier modifier = (Modifier) b;
                layoutNode.setModifier(modifier);
                yield UnitValue.INSTANCE;
            }
            case 28 -> {
                LayoutNode layoutNode = (LayoutNode) (ComposeUiNode) a;
                CompositionLocalMap localMap = (CompositionLocalMap) b;
                // The locals map is stored first. Density, layout direction and view configuration
                // are then each read from it by their composition-local keys.
                layoutNode.compositionLocals = localMap;
                // The node chain is read once and used both for layout-direction notifications and
                // for the invalidation walk below.
                NodeChain nodeChain = layoutNode.nodeChain;
                layoutNode.setDensity(localMap.get(CompositionLocalsKt.getLocalDensity()));
                LayoutDirection layoutDirection = localMap.get(CompositionLocalsKt.getLocalLayoutDirection());
                // Layout direction is only acted on when it actually changes. A change from LTR to
                // RTL runs the invalidation sequence, while RTL to RTL skips it entirely.
                if (layoutNode.layoutDirection != layoutDirection) {
                    layoutNode.layoutDirection = layoutDirection;
                    layoutNode.invalidateLayoutCaches();
                    // A node with a parent asks that parent to remeasure. A root node has no
                    // parent, so it invalidates its own layer instead, when a layer exists.
                    LayoutNode parent = layoutNode.parent();
                    if (parent != null) {
                        parent.invalidateMeasurements();
                    } else {
                        OwnedLayer layer = layoutNode.layer;
                        if (layer != null) {
                            layer.invalidateRootLayer();
                        }
                    }
                    layoutNode.markLayoutDirty();
                    // Every modifier node is told of the new direction, walking from the chain's
                    // head to its tail through each child link.
                    for (ModifierNode head = (ModifierNode) nodeChain.head; head != null; head = head.getChild$ui()) {
                        head.onLayoutDirectionChange();
                    }
                }
                layoutNode.setViewConfiguration(localMap.get(CompositionLocalsKt.getLocalViewConfiguration()));
                // Invalidate every node of kind 0x8000 in the chain, following delegates of delegating nodes
                if ((((ModifierNode) nodeChain.head).getAggregateChildKindSet$ui() & 0x8000) != 0) {
                    for (ModifierNode node = (ModifierNode) nodeChain.head; node != null; node = node.getChild$ui()) {
                        if ((node.getKindSet$ui() & 0x8000) != 0) {
                            // current is the node under inspection, and pending is a stack of
                            // nodes still to visit. The stack is allocated only when a delegating
                            // node has more than one matching delegate.
                            ModifierNode current = node;
                            MutableVector pending = null;
                            while (current != null) {
                                // An attached consumer is invalidated at once. A detached one is
                                // only flagged, so that its invalidation happens when it attaches.
                                if (current instanceof CompositionLocalConsumerNode) {
                                    ModifierNode delegated = current.getNode();
                                    if (delegated.isAttached()) {
                                        NodeInvalidation.autoInvalidateUpdatedNode(delegated);
                                    } else {
                                        delegated.setUpdatedNodeAwaitingAttachForInvalidation$ui(true);
                                    }
                                } else if ((current.getKindSet$ui() & 0x8000) != 0 && current instanceof DelegatingNode) {
                                    ModifierNode delegate = ((DelegatingNode) current).delegate;
                                    int count = 0;
                                    for (; delegate != null; delegate = delegate.getChild$ui()) {
                                        if ((delegate.getKindSet$ui() & 0x8000) != 0) {
                                            // The first match replaces current directly. Later
                                            // matches push current and themselves onto pending.
                                            // With matching delegates A, B and C, pending becomes
                                            // [A, B, C], and they are visited C, B, A.
                                            if (++count == 1) {
                                                current = delegate;
                                            } else {
                                                if (pending == null) {
                                                    pending = new MutableVector<>(new ModifierNode[16], 0);
                                                }
                                                if (current != null) {
                                                    pending.add(current);
                                                    current = null;
                                                }
                                                pending.add(delegate);
                                            }
                                        }
                                    }
                                    // With exactly one match, that delegate is inspected next
                                    // without touching the stack. With no match or several, the
                                    // next node is popped from pending.
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                current = CoroutineIntrinsicsKt.popLast(pending);
                            }
                        }
                        // The outer walk stops once no node after this one carries the kind bit,
                        // which avoids visiting the rest of the chain.
                        if ((node.getAggregateChildKindSet$ui() & 0x8000) == 0) {
                            break;
                        }
                    }
                }
                yield UnitValue.INSTANCE;
            }
            default -> {
                // Any index not listed, negatives included, ends here. It casts a to LayoutNode
                // and b to ModifierLocalConsumerEntity and sets that entity as the node modifier.
                LayoutNode layoutNode = (LayoutNode) (ComposeUiNode) a;
                ModifierLocalConsumerEntity entity = (ModifierLocalConsumerEntity) b;
                layoutNode.setNodeModifier(entity);
                yield UnitValue.INSTANCE;
            }
        };
    }
}
