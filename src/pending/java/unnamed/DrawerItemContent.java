/*
 * Renders one navigation-drawer entry as a composable lambda body, with the entry chosen by an
 * integer fixed at construction. invoke receives the composer and its change flags. When the
 * composer decides the body must run, it resolves an icon, a label and a click handler, then
 * passes them to IconCache.drawerItem. Five of the six icons are built once from path data and
 * kept in static fields that later calls reuse. The click handler is remembered in the composition
 * and rebuilt only when the context or callback instance changes, so repeated recompositions hand
 * the same handler object down.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class DrawerItemContent implements ComposeFunction3 {
    // Selects which drawer entry this lambda renders
    public final int variant;
    /**
     * Passed to the ClickHandler of every entry, whichever variant is chosen, so it is not tied to
     * the update entry alone.
     */
    public final ActionCallback onCheckForUpdates;
    /**
     * Handed to each ClickHandler and also used as a remember key, so supplying a different
     * Context instance causes the handler to be rebuilt.
     */
    public final Context context;

    /**
     * The trailing int becomes variant. Values 0 to 4 pick specific entries, and any other value,
     * including negatives, falls to the default privacy-policy branch.
     */
    public DrawerItemContent(Context context, ActionCallback actionCallback, int i) {
        this.variant = i;
        this.context = context;
        this.onCheckForUpdates = actionCallback;
    }

    /**
     * obj is cast to IntStateHolder but not used further, obj2 must be a Composer, and obj3 an
     * Integer of change flags. A wrong type throws ClassCastException, and a null obj3 throws
     * NullPointerException when it is unboxed.
     */
    @Override // unnamed.ComposeFunction3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        IntStateHolder scope = (IntStateHolder) obj;
        Composer it = (Composer) obj2;
        // Only bits 0 and 4 of these flags are inspected, by the skip test at the top of each
        // branch.
        int intValue2 = (Integer) obj3;
        // The branches differ only in icon, string id and the number given to ClickHandler. The
        // trace, remember and skip structure is the same in each.
        switch (this.variant) {
            case 0:
                // The first argument is false only when the masked flags equal 16. Flags 16 or 18
                // give 16 and report no parameter change, while 0, 1 or 17 report a change. Bit 0
                // is passed separately so the composer can weigh it in deciding whether to run the
                // body.
                if (it.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    // Trace events are emitted only while tracing is active. The same check guards
                    // traceEventEnd below, so every start is paired with an end.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1309260064, intValue2, -1, "HomeDrawerContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeDrawerContent.kt:143)");
                    }
                    Context context = this.context;
                    // A null cache means the language icon has not been built yet. The block below
                    // then builds it once and stores it.
                    ImageVector imageVector = ResourcesKt.languageIcon;
                    if (imageVector == null) {
                        // The icon is named by the string, and its four dimensions are all 24.
                        // Every absolute coordinate in the path below lies within that 0 to 24
                        // range.
                        ImageVectorBuilder Builder = new ImageVectorBuilder("Filled.Language", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i = PathFillTypes.defaultFillType;
                        // Every icon built in this class uses a SolidBrush of the same
                        // ColorPalette.fillColor.
                        SolidBrush fillBrush = new SolidBrush(ColorPalette.fillColor);
                        // Path commands are appended in call order to the builder's node list.
                        // Each close ends a subpath and the following moveTo starts the next, so
                        // reordering calls changes the drawn shape.
                        PathBuilder moveTo = new PathBuilder();
                        moveTo.moveTo(11.99f, 2.0f);
                        moveTo.curveTo(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        moveTo.reflectiveCurveToRelative(4.47f, 10.0f, 9.99f, 10.0f);
                        moveTo.curveTo(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f);
                        moveTo.reflectiveCurveTo(17.52f, 2.0f, 11.99f, 2.0f);
                        moveTo.close();
                        moveTo.moveTo(18.92f, 8.0f);
                        moveTo.horizontalLineToRelative(-2.95f);
                        moveTo.curveToRelative(-0.32f, -1.25f, -0.78f, -2.45f, -1.38f, -3.56f);
                        moveTo.curveToRelative(1.84f, 0.63f, 3.37f, 1.91f, 4.33f, 3.56f);
                        moveTo.close();
                        moveTo.moveTo(12.0f, 4.04f);
                        moveTo.curveToRelative(0.83f, 1.2f, 1.48f, 2.53f, 1.91f, 3.96f);
                        moveTo.horizontalLineToRelative(-3.82f);
                        moveTo.curveToRelative(0.43f, -1.43f, 1.08f, -2.76f, 1.91f, -3.96f);
                        moveTo.close();
                        moveTo.moveTo(4.26f, 14.0f);
                        moveTo.curveTo(4.1f, 13.36f, 4.0f, 12.69f, 4.0f, 12.0f);
                        moveTo.reflectiveCurveToRelative(0.1f, -1.36f, 0.26f, -2.0f);
                        moveTo.horizontalLineToRelative(3.38f);
                        moveTo.curveToRelative(-0.08f, 0.66f, -0.14f, 1.32f, -0.14f, 2.0f);
                        moveTo.curveToRelative(0.0f, 0.68f, 0.06f, 1.34f, 0.14f, 2.0f);
                        moveTo.lineTo(4.26f, 14.0f);
                        moveTo.close();
                        moveTo.moveTo(5.08f, 16.0f);
                        moveTo.horizontalLineToRelative(2.95f);
                        moveTo.curveToRelative(0.32f, 1.25f, 0.78f, 2.45f, 1.38f, 3.56f);
                        moveTo.curveToRelative(-1.84f, -0.63f, -3.37f, -1.9f, -4.33f, -3.56f);
                        moveTo.close();
                        moveTo.moveTo(8.03f, 8.0f);
                        moveTo.lineTo(5.08f, 8.0f);
                        moveTo.curveToRelative(0.96f, -1.66f, 2.49f, -2.93f, 4.33f, -3.56f);
                        moveTo.curveTo(8.81f, 5.55f, 8.35f, 6.75f, 8.03f, 8.0f);
                        moveTo.close();
                        moveTo.moveTo(12.0f, 19.96f);
                        moveTo.curveToRelative(-0.83f, -1.2f, -1.48f, -2.53f, -1.91f, -3.96f);
                        moveTo.horizontalLineToRelative(3.82f);
                        moveTo.curveToRelative(-0.43f, 1.43f, -1.08f, 2.76f, -1.91f, 3.96f);
                        moveTo.close();
                        moveTo.moveTo(14.34f, 14.0f);
                        moveTo.lineTo(9.66f, 14.0f);
                        moveTo.curveToRelative(-0.09f, -0.66f, -0.16f, -1.32f, -0.16f, -2.0f);
                        moveTo.curveToRelative(0.0f, -0.68f, 0.07f, -1.35f, 0.16f, -2.0f);
                        moveTo.horizontalLineToRelative(4.68f);
                        moveTo.curveToRelative(0.09f, 0.65f, 0.16f, 1.32f, 0.16f, 2.0f);
                        moveTo.curveToRelative(0.0f, 0.68f, -0.07f, 1.34f, -0.16f, 2.0f);
                        moveTo.close();
                        moveTo.moveTo(14.59f, 19.56f);
                        moveTo.curveToRelative(0.6f, -1.11f, 1.06f, -2.31f, 1.38f, -3.56f);
                        moveTo.horizontalLineToRelative(2.95f);
                        moveTo.curveToRelative(-0.96f, 1.65f, -2.49f, 2.93f, -4.33f, 3.56f);
                        moveTo.close();
                        moveTo.moveTo(16.36f, 14.0f);
                        moveTo.curveToRelative(0.08f, -0.66f, 0.14f, -1.32f, 0.14f, -2.0f);
                        moveTo.curveToRelative(0.0f, -0.68f, -0.06f, -1.34f, -0.14f, -2.0f);
                        moveTo.horizontalLineToRelative(3.38f);
                        moveTo.curveToRelative(0.16f, 0.64f, 0.26f, 1.31f, 0.26f, 2.0f);
                        moveTo.reflectiveCurveToRelative(-0.1f, 1.36f, -0.26f, 2.0f);
                        moveTo.horizontalLineToRelative(-3.38f);
                        moveTo.close();
                        // All accumulated nodes become a single filled path, and build then
                        // produces the ImageVector that gets cached.
                        ImageVectorBuilder.addPath(Builder, moveTo.nodes, fillBrush);
                        imageVector = Builder.build();
                        // Storing the built icon here lets every later invocation skip the path
                        // construction above.
                        ResourcesKt.languageIcon = imageVector;
                    }
                    // The label is looked up on every run through the composer, unlike the icon,
                    // which is cached.
                    String stringResource = ResourcesKt.stringResource(StringIds.official_website, it, 0);
                    // The two change checks are joined with | rather than ||, so both run on every
                    // pass. Each one records its key in the composer, and skipping one would
                    // misalign the keys compared next time.
                    boolean changedInstance = it.changedInstance(context);
                    ActionCallback actionCallback = this.onCheckForUpdates;
                    boolean changed = changedInstance | it.changed(actionCallback);
                    // The stored handler is reused unless a key changed or the slot is still
                    // empty, as it is on first composition.
                    Object rememberedValue = it.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        // This entry passes 2 as ClickHandler's third argument. The other entries
                        // use 0, 1, 3, 4 and 5 with the same context and callback.
                        rememberedValue = new ClickHandler(context, actionCallback, 2);
                        // Writing the new handler back means the next recomposition finds this
                        // same instance and does not allocate again.
                        it.updateRememberedValue(rememberedValue);
                    }
                    // The drawer item receives the remembered handler, the cached icon, the
                    // composer and the resolved label.
                    IconCache.drawerItem(0, (ActionCallback) rememberedValue, imageVector, it, stringResource);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When the composer reports no work is needed, the content emitted for this
                    // group last time is kept unchanged.
                    it.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 1:
                // Same skip rule as the first entry: the body runs unless the composer declines,
                // with masked flags equal to 16 meaning no parameter change.
                if (it.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(798247905, intValue2, -1, "HomeDrawerContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeDrawerContent.kt:155)");
                    }
                    Context context2 = this.context;
                    // The update icon is cached in UpdateIconHolder.icon. The first use builds it
                    // from two closed subpaths and stores it at the end of this block.
                    ImageVector imageVector2 = UpdateIconHolder.icon;
                    if (imageVector2 == null) {
                        // Same name-plus-24-unit dimensions and flag arguments as the language
                        // icon, so both render at the same size.
                        ImageVectorBuilder Builder2 = new ImageVectorBuilder("Filled.Update", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i2 = PathFillTypes.defaultFillType;
                        SolidBrush fillBrush2 = new SolidBrush(ColorPalette.fillColor);
                        PathBuilder moveTo2 = new PathBuilder();
                        moveTo2.moveTo(21.0f, 10.12f);
                        moveTo2.horizontalLineToRelative(-6.78f);
                        moveTo2.lineToRelative(2.74f, -2.82f);
                        moveTo2.curveToRelative(-2.73f, -2.7f, -7.15f, -2.8f, -9.88f, -0.1f);
                        moveTo2.curveToRelative(-2.73f, 2.71f, -2.73f, 7.08f, 0.0f, 9.79f);
                        moveTo2.reflectiveCurveToRelative(7.15f, 2.71f, 9.88f, 0.0f);
                        moveTo2.curveTo(18.32f, 15.65f, 19.0f, 14.08f, 19.0f, 12.1f);
                        moveTo2.horizontalLineToRelative(2.0f);
                        moveTo2.curveToRelative(0.0f, 1.98f, -0.88f, 4.55f, -2.64f, 6.29f);
                        moveTo2.curveToRelative(-3.51f, 3.48f, -9.21f, 3.48f, -12.72f, 0.0f);
                        moveTo2.curveToRelative(-3.5f, -3.47f, -3.53f, -9.11f, -0.02f, -12.58f);
                        moveTo2.reflectiveCurveToRelative(9.14f, -3.47f, 12.65f, 0.0f);
                        moveTo2.lineTo(21.0f, 3.0f);
                        moveTo2.verticalLineTo(10.12f);
                        moveTo2.close();
                        moveTo2.moveTo(12.5f, 8.0f);
                        moveTo2.verticalLineToRelative(4.25f);
                        moveTo2.lineToRelative(3.5f, 2.08f);
                        moveTo2.lineToRelative(-0.72f, 1.21f);
                        moveTo2.lineTo(11.0f, 13.0f);
                        moveTo2.verticalLineTo(8.0f);
                        moveTo2.horizontalLineTo(12.5f);
                        moveTo2.close();
                        ImageVectorBuilder.addPath(Builder2, moveTo2.nodes, fillBrush2);
                        imageVector2 = Builder2.build();
                        // After this assignment, later runs of this branch go straight to the
                        // label lookup.
                        UpdateIconHolder.icon = imageVector2;
                    }
                    // The label comes from check_updates. The onCheckForUpdates field feeds this
                    // entry exactly as it feeds every other entry.
                    String stringResource2 = ResourcesKt.stringResource(StringIds.check_updates, it, 0);
                    boolean changedInstance2 = it.changedInstance(context2);
                    ActionCallback actionCallback2 = this.onCheckForUpdates;
                    // The keys are the context and the callback instance. Using non-short-circuit
                    // | keeps both checks running even when the first already reports a change.
                    boolean changed2 = changedInstance2 | it.changed(actionCallback2);
                    Object rememberedValue2 = it.rememberedValue();
                    if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Mode 0 is passed here. Since the context and callback are the same for
                        // all entries, this number alone distinguishes the update handler from the
                        // others.
                        rememberedValue2 = new ClickHandler(context2, actionCallback2, 0);
                        it.updateRememberedValue(rememberedValue2);
                    }
                    IconCache.drawerItem(0, (ActionCallback) rememberedValue2, imageVector2, it, stringResource2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping reuses whatever this entry emitted last time, including its
                    // previously remembered handler.
                    it.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 2:
                // Skip test identical to the other branches, reading only bits 0 and 4 of the
                // flags.
                if (it.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2006911909, intValue2, -1, "HomeDrawerContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeDrawerContent.kt:82)");
                    }
                    Context context3 = this.context;
                    // The star icon is cached in SharedKt.starIcon. The single closed subpath
                    // below is built only when that field is still null.
                    ImageVector imageVector3 = SharedKt.starIcon;
                    if (imageVector3 == null) {
                        // Uses the same 24-unit dimensions and the same false flag as the language
                        // and update icons.
                        ImageVectorBuilder Builder3 = new ImageVectorBuilder("Filled.Star", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i3 = PathFillTypes.defaultFillType;
                        SolidBrush fillBrush3 = new SolidBrush(ColorPalette.fillColor);
                        PathBuilder moveTo3 = new PathBuilder();
                        moveTo3.moveTo(12.0f, 17.27f);
                        moveTo3.lineTo(18.18f, 21.0f);
                        moveTo3.lineToRelative(-1.64f, -7.03f);
                        moveTo3.lineTo(22.0f, 9.24f);
                        moveTo3.lineToRelative(-7.19f, -0.61f);
                        moveTo3.lineTo(12.0f, 2.0f);
                        moveTo3.lineTo(9.19f, 8.63f);
                        moveTo3.lineTo(2.0f, 9.24f);
                        moveTo3.lineToRelative(5.46f, 4.73f);
                        moveTo3.lineTo(5.82f, 21.0f);
                        moveTo3.close();
                        ImageVectorBuilder.addPath(Builder3, moveTo3.nodes, fillBrush3);
                        imageVector3 = Builder3.build();
                        SharedKt.starIcon = imageVector3;
                    }
                    // The label comes from rate_app and is resolved again on each run.
                    String stringResource3 = ResourcesKt.stringResource(StringIds.rate_app, it, 0);
                    boolean changedInstance3 = it.changedInstance(context3);
                    ActionCallback actionCallback3 = this.onCheckForUpdates;
                    boolean changed3 = changedInstance3 | it.changed(actionCallback3);
                    Object rememberedValue3 = it.rememberedValue();
                    if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // Mode 1 identifies the rate entry. A changed context or callback instance
                        // replaces the stored handler on the next run.
                        rememberedValue3 = new ClickHandler(context3, actionCallback3, 1);
                        it.updateRememberedValue(rememberedValue3);
                    }
                    IconCache.drawerItem(0, (ActionCallback) rememberedValue3, imageVector3, it, stringResource3);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Without execution, the remembered handler for this entry stays as it was.
                    it.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 3:
                // Skip test identical to the other branches.
                if (it.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-941658596, intValue2, -1, "HomeDrawerContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeDrawerContent.kt:94)");
                    }
                    Context context4 = this.context;
                    // Unlike the other entries, the share icon comes from a method call on every
                    // run, not from a null-checked static field in this class.
                    ImageVector shareIcon = ComposeSaveableUtil.shareIcon();
                    String stringResource4 = ResourcesKt.stringResource(StringIds.share_app, it, 0);
                    boolean changedInstance4 = it.changedInstance(context4);
                    ActionCallback actionCallback4 = this.onCheckForUpdates;
                    boolean changed4 = changedInstance4 | it.changed(actionCallback4);
                    Object rememberedValue4 = it.rememberedValue();
                    if (changed4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        // Mode 5 identifies the share entry. The icon is not a remember key, so
                        // only the context and callback decide when the handler is rebuilt.
                        rememberedValue4 = new ClickHandler(context4, actionCallback4, 5);
                        it.updateRememberedValue(rememberedValue4);
                    }
                    // Arguments follow the same order as every other entry: 0, handler, icon,
                    // composer, label.
                    IconCache.drawerItem(0, (ActionCallback) rememberedValue4, shareIcon, it, stringResource4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    it.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 4:
                // Skip test identical to the other branches.
                if (it.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1963682914, intValue2, -1, "HomeDrawerContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeDrawerContent.kt:119)");
                    }
                    Context context5 = this.context;
                    // The help icon is cached in ExportIconKt.helpIcon and built on first use,
                    // like the language, update, star and security icons.
                    ImageVector imageVector4 = ExportIconKt.helpIcon;
                    if (imageVector4 == null) {
                        // This is the only icon that passes true as the eighth constructor
                        // argument; every other icon built here passes false.
                        ImageVectorBuilder Builder4 = new ImageVectorBuilder("AutoMirrored.Filled.HelpOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int i4 = PathFillTypes.defaultFillType;
                        SolidBrush fillBrush4 = new SolidBrush(ColorPalette.fillColor);
                        PathBuilder moveTo4 = new PathBuilder();
                        // Four closed subpaths follow, each started by moveTo and ended by close.
                        // Their order is the order in which the nodes are stored.
                        moveTo4.moveTo(11.0f, 18.0f);
                        moveTo4.horizontalLineToRelative(2.0f);
                        moveTo4.verticalLineToRelative(-2.0f);
                        moveTo4.horizontalLineToRelative(-2.0f);
                        moveTo4.verticalLineToRelative(2.0f);
                        moveTo4.close();
                        moveTo4.moveTo(12.0f, 2.0f);
                        moveTo4.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        moveTo4.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
                        moveTo4.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
                        moveTo4.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
                        moveTo4.close();
                        moveTo4.moveTo(12.0f, 20.0f);
                        moveTo4.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f);
                        moveTo4.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f);
                        moveTo4.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f);
                        moveTo4.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f);
                        moveTo4.close();
                        moveTo4.moveTo(12.0f, 6.0f);
                        moveTo4.curveToRelative(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f);
                        moveTo4.horizontalLineToRelative(2.0f);
                        moveTo4.curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f);
                        moveTo4.reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f);
                        moveTo4.curveToRelative(0.0f, 2.0f, -3.0f, 1.75f, -3.0f, 5.0f);
                        moveTo4.horizontalLineToRelative(2.0f);
                        moveTo4.curveToRelative(0.0f, -2.25f, 3.0f, -2.5f, 3.0f, -5.0f);
                        moveTo4.curveToRelative(0.0f, -2.21f, -1.79f, -4.0f, -4.0f, -4.0f);
                        moveTo4.close();
                        ImageVectorBuilder.addPath(Builder4, moveTo4.nodes, fillBrush4);
                        imageVector4 = Builder4.build();
                        ExportIconKt.helpIcon = imageVector4;
                    }
                    // The label comes from help_feedback. Its handler below is built with mode 3.
                    String stringResource5 = ResourcesKt.stringResource(StringIds.help_feedback, it, 0);
                    boolean changedInstance5 = it.changedInstance(context5);
                    ActionCallback actionCallback5 = this.onCheckForUpdates;
                    boolean changed5 = changedInstance5 | it.changed(actionCallback5);
                    Object rememberedValue5 = it.rememberedValue();
                    if (changed5 || rememberedValue5 == Composer.Companion.getEmpty()) {
                        // Mode 3 handler, rebuilt only when the context or callback instance
                        // differs from the remembered keys.
                        rememberedValue5 = new ClickHandler(context5, actionCallback5, 3);
                        it.updateRememberedValue(rememberedValue5);
                    }
                    IconCache.drawerItem(0, (ActionCallback) rememberedValue5, imageVector4, it, stringResource5);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    it.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            // Reached for any variant other than 0 through 4, for example 5 or -1, and renders the
            // privacy-policy entry.
            default:
                if (it.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1820272223, intValue2, -1, "HomeDrawerContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeDrawerContent.kt:131)");
                    }
                    Context context6 = this.context;
                    // The security icon is cached in NavComposeKt.securityIcon and follows the
                    // same build-once-then-store pattern as the other inline icons.
                    ImageVector imageVector5 = NavComposeKt.securityIcon;
                    if (imageVector5 == null) {
                        ImageVectorBuilder Builder5 = new ImageVectorBuilder("Filled.Security", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i5 = PathFillTypes.defaultFillType;
                        SolidBrush fillBrush5 = new SolidBrush(ColorPalette.fillColor);
                        PathBuilder moveTo5 = new PathBuilder();
                        moveTo5.moveTo(12.0f, 1.0f);
                        moveTo5.lineTo(3.0f, 5.0f);
                        moveTo5.verticalLineToRelative(6.0f);
                        moveTo5.curveToRelative(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f);
                        moveTo5.curveToRelative(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f);
                        moveTo5.lineTo(21.0f, 5.0f);
                        moveTo5.lineToRelative(-9.0f, -4.0f);
                        moveTo5.close();
                        moveTo5.moveTo(12.0f, 11.99f);
                        moveTo5.horizontalLineToRelative(7.0f);
                        moveTo5.curveToRelative(-0.53f, 4.12f, -3.28f, 7.79f, -7.0f, 8.94f);
                        moveTo5.lineTo(12.0f, 12.0f);
                        moveTo5.lineTo(5.0f, 12.0f);
                        moveTo5.lineTo(5.0f, 6.3f);
                        moveTo5.lineToRelative(7.0f, -3.11f);
                        moveTo5.verticalLineToRelative(8.8f);
                        moveTo5.close();
                        ImageVectorBuilder.addPath(Builder5, moveTo5.nodes, fillBrush5);
                        imageVector5 = Builder5.build();
                        NavComposeKt.securityIcon = imageVector5;
                    }
                    // The label comes from privacy_policy and is resolved through the composer on
                    // each run.
                    String stringResource6 = ResourcesKt.stringResource(StringIds.privacy_policy, it, 0);
                    boolean changedInstance6 = it.changedInstance(context6);
                    ActionCallback actionCallback6 = this.onCheckForUpdates;
                    boolean changed6 = changedInstance6 | it.changed(actionCallback6);
                    Object rememberedValue6 = it.rememberedValue();
                    if (changed6 || rememberedValue6 == Composer.Companion.getEmpty()) {
                        // Mode 4 identifies the privacy-policy handler, keyed on the same context
                        // and callback as every other entry.
                        rememberedValue6 = new ClickHandler(context6, actionCallback6, 4);
                        it.updateRememberedValue(rememberedValue6);
                    }
                    IconCache.drawerItem(0, (ActionCallback) rememberedValue6, imageVector5, it, stringResource6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    it.skipToGroupEnd();
                }
                // Returned on both the run and skip paths, exactly as in every other branch.
                return UnitValue.INSTANCE;
        }
    }
}
