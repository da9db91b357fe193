/*
 * Runs one of twenty-nine lambda bodies picked by the kind field, all through the same
 * three-argument invoke. Most kinds are composable content: each checks its Composer change flags,
 * skips when allowed, and otherwise emits text, icons, spacers, dividers or a lazy list inside
 * optional trace events. Kinds 2 and 3 are layout measure blocks that measure one child and report
 * a size shrunk by a 10-unit inset on each side. Kind 28 and any other kind hand the three
 * arguments to TestOperation.a, one for link-buffer slot tables and one for gap-buffer slot
 * writers. Nothing is shared between calls except the static cached icon read and written by kind
 * 0.
 */
package unnamed;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor;
import androidx.compose.runtime.composer.linkbuffer.changelist.Operation;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Alignment$Horizontal;

import java.util.List;

// Holds several compiled composable and layout lambdas; kind selects which one invoke runs.
public final class ComposeLambdaHolder implements ThreeArgFunction {
    /**
     * Fixed at construction and never changed, so one holder always runs the same branch; values 0
     * to 28 have their own case and every other value falls to the default branch.
     */
    public final int kind;

    public ComposeLambdaHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Each branch casts a1, a2 and a3 to the types that branch expects, so a holder called with
     * arguments of other types fails with ClassCastException in the casts. Every composable branch
     * returns UnitValue.INSTANCE; the layout branches return the measure result and the last two
     * return whatever TestOperation.a returns.
     */
    @Override
    public final Object invoke(Object a1, Object a2, Object a3) {
        switch (this.kind) {
            case 0: {
                // The scope is not used beyond the getClass() call below, which makes a null scope
                // throw NullPointerException before any composition work.
                ColumnScope columnScope = (ColumnScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                columnScope.getClass();
                // The (intValue & 17) != 16 test is true unless bit 4 is set and bit 0 is clear.
                // For intValue 16 it is false, so the composer may skip this group; for 17 or 0 it
                // is true and the body runs. The low bit is passed on as the second argument.
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace events must stay balanced: this start is paired with the
                        // traceEventEnd at the bottom of the branch, and the typography read below
                        // opens and closes its own nested event in between.
                        ComposerKt.traceEventStart(-530054883, intValue, -1, "app.elvabex.app.ui.home.ComposableSingletons$HomeScreenKt.lambda$-530054883.<anonymous> (HomeScreen.kt:461)");
                    }
                    // Outer node: a Box that fills the maximum size and centers its single child,
                    // built by hand instead of through a Box call.
                    SizeFillModifier fillMaxSize = SizeKt.fillMaxSize;
                    Alignment$Companion companion = androidx.compose.ui.a.e;
                    LayoutMeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(companion.getCenter(), false);
                    // The 64-bit composite key hash is folded to an int with Long.hashCode so it
                    // can be stored on the node through the hash setter.
                    int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                    ComposeNode.companion.getClass();
                    // Applier is checked before startReusableNode so no node group is opened
                    // without one.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    boolean inserting = composer.getInserting();
                    NodeConstructor nodeConstructor = LayoutNode.constructor;
                    // Inserting is true when this group is being composed for the first time, and
                    // then a new layout node is created from the constructor; on recomposition the
                    // existing node is reused with useNode instead.
                    if (inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    // The setters below must run after createNode or useNode because they write to
                    // the node just opened: measure policy, then composition locals, then the key
                    // hash, then the reconcile step, then the modifier.
                    Composer constructor_impl = Updater.constructor_impl(composer);
                    ComposeLambdaDispatcher setMeasurePolicy = NodeSetters.setMeasurePolicy;
                    Updater.set_impl_2(constructor_impl, boxPolicy, setMeasurePolicy);
                    ComposeLambdaDispatcher setLocalMap = NodeSetters.setLocalMap;
                    Updater.set_impl_2(constructor_impl, currentCompositionLocalMap, setLocalMap);
                    Integer valueOf = compositeKeyHash;
                    HashSetter setHash = NodeSetters.setHash;
                    Updater.set_impl_2(constructor_impl, valueOf, setHash);
                    HexTransform hexTransform = NodeSetters.reconcile;
                    Updater.reconcile_impl(constructor_impl, hexTransform);
                    ComposeLambdaDispatcher setModifier = NodeSetters.setModifier;
                    Updater.set_impl_2(constructor_impl, boxModifier, setModifier);
                    // Inner node: a Column with items centered horizontally, using the shared
                    // column arrangement and the plain modifier.
                    Alignment$Horizontal centerHorizontally = companion.getCenterHorizontally();
                    ColumnMeasure measurePolicy = ColumnKt.columnPolicy(LayoutModifiers.columnArrangement, centerHorizontally, composer, 48);
                    // The column gets its own key hash and local map, read after the Box node was
                    // opened, so they belong to the nested group.
                    int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, ModifierCompanion.INSTANCE);
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    // These two helper calls perform the same policy, locals, hash and reconcile
                    // sequence that was written out step by step for the Box node above.
                    Composer columnUpdater = NodeUpdaters.setPolicyAndLocals(composer, measurePolicy, setMeasurePolicy, columnLocalMap, setLocalMap);
                    NodeUpdaters.setHashAndReconcile(columnKeyHash, columnUpdater, setHash, columnUpdater, hexTransform);
                    Updater.set_impl_2(columnUpdater, columnModifier, setModifier);
                    // Builds the Filled.Add icon once and caches it.
                    VectorIcon addIcon = CollectionsKt.cachedAddIcon;
                    // Cache check: null only before the first build, after which the static field
                    // is filled and later compositions reuse the same vector.
                    if (addIcon == null) {
                        // The icon viewport is 24 by 24 units, and the path below is drawn in
                        // those units.
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = VectorPathDefaults.fillType;
                        SolidColorBrush fill = new SolidColorBrush(ColorPalette.black);
                        PathBuilder path = new PathBuilder();
                        // Traced from (19,13): left to 13, down to 19, left to 11, up to 13, left
                        // to 5, up to 11, right to 11, up to 5, right to 13, down to 11, right to
                        // 19, up to 13. The result is a plus sign spanning 5 to 19 on both axes
                        // with arms 2 units thick centered on 12.
                        path.moveTo(19.0f, 13.0f);
                        path.horizontalLineToRelative(-6.0f);
                        path.verticalLineToRelative(6.0f);
                        path.horizontalLineToRelative(-2.0f);
                        path.verticalLineToRelative(-6.0f);
                        path.horizontalLineTo(5.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.horizontalLineToRelative(6.0f);
                        path.verticalLineTo(5.0f);
                        path.horizontalLineToRelative(2.0f);
                        path.verticalLineToRelative(6.0f);
                        path.horizontalLineToRelative(6.0f);
                        path.verticalLineToRelative(2.0f);
                        path.close();
                        // The path is filled with a solid black brush; the displayed color comes
                        // from iconColor passed to Icon below.
                        ImageVectorBuilder.addPath(builder, path.nodes, fill);
                        addIcon = builder.build();
                        CollectionsKt.cachedAddIcon = addIcon;
                    }
                    // The same content color is used for the icon tint and for the label text, so
                    // both change together.
                    long iconColor = ColorPalette.contentColor;
                    IconComposables.Icon(addIcon, null, null, iconColor, composer, 3120, 4);
                    String more = StringResources.stringResource(StringIds.more, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 6, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)");
                    }
                    // Typography is read from the composition local, so the label follows
                    // whichever theme typography is provided above this point.
                    TypographySet typography = (TypographySet) composer.consume(TypographyLocals.localTypography);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    TextKt.Text(more, null, iconColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, typography.labelSmall, composer, 384, 0, 131066);
                    // The first endNode closes the Column and the second closes the Box, matching
                    // the two startReusableNode calls; removing either would leave the node tree
                    // unbalanced.
                    composer.endNode();
                    composer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                LicensesScope licensesScope = (LicensesScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                licensesScope.getClass();
                // When bits 1 and 2 are both clear the caller gave no change information for the
                // scope, so it is compared here: 4 means changed, 2 means unchanged.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(licensesScope) ? 4 : 2;
                }
                // Here the mask is 19 because the scope's change bits take part. For intValue 16
                // with an unchanged scope, the value becomes 18, 18 & 19 is 18, and the group may
                // be skipped; a changed scope gives 20, 20 & 19 is 16, and the body runs.
                if (!composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(841951552, intValue, -1, "app.elvabex.app.ui.home.ComposableSingletons$OpenSourceLicensesScreenKt.lambda$841951552.<anonymous> (OpenSourceLicensesScreen.kt:64)");
                    }
                    // A nested trace event wraps the building of the library list and is closed
                    // right after listOf, inside the outer event.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(10440336, 0, -1, "app.elvabex.app.ui.home.getOpenSourceLibraries (OpenSourceLicensesScreen.kt:98)");
                    }
                    // Eight entries in fixed display order. The first four read name and
                    // description from string resources using this composer, so they follow the
                    // current locale; the other four use fixed text.
                    OpenSourceLibrary[] libraries = new OpenSourceLibrary[8];
                    OpenSourceLibrary libraw = new OpenSourceLibrary(StringResources.stringResource(StringIds.libraw_name, composer, 0),
                            StringResources.stringResource(StringIds.libraw_description, composer, 0), "LGPL-2.1", "https://www.libraw.org/");
                    OpenSourceLibrary coil = new OpenSourceLibrary(StringResources.stringResource(StringIds.coil_name, composer, 0),
                            StringResources.stringResource(StringIds.coil_description, composer, 0), "Apache-2.0", "https://coil-kt.github.io/coil/");
                    OpenSourceLibrary metadataExtractor = new OpenSourceLibrary(StringResources.stringResource(StringIds.metadata_extractor_name, composer, 0),
                            StringResources.stringResource(StringIds.metadata_extractor_description, composer, 0), "Apache-2.0",
                            "https://github.com/drewnoakes/metadata-extractor");
                    OpenSourceLibrary opencv = new OpenSourceLibrary(StringResources.stringResource(StringIds.opencv_name, composer, 0),
                            StringResources.stringResource(StringIds.opencv_description, composer, 0), "Apache-2.0", "https://opencv.org/");
                    OpenSourceLibrary ffmpeg = new OpenSourceLibrary("FFmpeg",
                            "A complete, cross-platform solution to record, convert and stream audio and video.",
                            "LGPL-2.1 / GPL-3.0", "https://ffmpeg.org/");
                    OpenSourceLibrary libass = new OpenSourceLibrary("libass", "Portable subtitle renderer for the ASS/SSA subtitle format.",
                            "ISC License", "https://github.com/libass/libass");
                    OpenSourceLibrary oflFonts = new OpenSourceLibrary("Open Font License (OFL) Fonts", "IBM Plex Sans Arabic, LINE Seed Sans.",
                            "SIL Open Font License 1.1", "https://scripts.sil.org/OFL");
                    // Last entry passes null as its fourth argument, unlike the other seven, so
                    // code that shows these entries must accept a null there.
                    OpenSourceLibrary commercialFonts = new OpenSourceLibrary("Free Commercial Fonts (\u514d\u8d39\u5546\u7528\u5b57\u4f53)",
                            "\u963f\u91cc\u5988\u5988\u5b57\u4f53 (Alimama), \u7ad9\u9177\u5b57\u4f53 (ZCOOL), \u6f14\u793a\u4f5b\u7cfb\u4f53 (Slidefu), \u667a\u52c7\u624b\u5199\u4f53 (ZhiyongWrite) \u7b49.",
                            "Free for Commercial Use", null);
                    libraries[0] = libraw;
                    libraries[1] = coil;
                    libraries[2] = metadataExtractor;
                    libraries[3] = opencv;
                    libraries[4] = ffmpeg;
                    libraries[5] = libass;
                    libraries[6] = oflFonts;
                    libraries[7] = commercialFonts;
                    // A new list is built on every run of this branch, and it is the key for the
                    // remembered item builder below.
                    List openSourceLibraries = CollectionsKt.listOf(libraries);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // The list fills the maximum size, is padded by the insets from the scope, and
                    // then gets 16 units of padding on every side.
                    Modifier listModifier = LayoutModifiers.paddingAll(LayoutModifiers.padding(SizeKt.fillMaxSize, licensesScope), 16.0f);
                    ListSpacing spacing = new ListSpacing(16.0f, new IllegalStateCheck(3));
                    // The remembered builder is replaced when the list instance differs from the
                    // stored one, or when the slot is still empty on first composition. Otherwise
                    // the stored builder is reused.
                    boolean changedInstance = composer.changedInstance(openSourceLibraries);
                    Object itemsBuilder = composer.rememberedValue();
                    if (changedInstance || itemsBuilder == Composer.Companion_2.getEmpty()) {
                        itemsBuilder = new LicenseCallback(openSourceLibraries, 14);
                        composer.updateRememberedValue(itemsBuilder);
                    }
                    // LazyColumn receives the remembered builder as its content lambda, so list
                    // items come from that builder and not from this branch.
                    LazyLists.LazyColumn(listModifier, null, null, spacing, null, null, false, null, (OneArgFunction) itemsBuilder, composer, 24576);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                MeasureScope measureScope = (MeasureScope) a1;
                Measurable measurable = (Measurable) a2;
                Constraints constraints = (Constraints) a3;
                // toPx(10.0f) converts the 10-unit inset to whole pixels. Both sides are inset, so
                // the total is twice that: with px 30, inset is 60.
                int px = measureScope.toPx(10.0f);
                long constraintsValue = constraints.value;
                int inset = px * 2;
                // The child is measured with constraints changed by ConstraintOffsets.offset using
                // the inset as its first argument and 0 as its second.
                final Placeable position = measurable.measure(ConstraintOffsets.offset(inset, 0, constraintsValue));
                final int height = position.height;
                // Reported width is the measured width minus the inset, and height is unchanged: a
                // child measured 300 by 100 with inset 60 gives a 240 by 100 layout.
                // PlacementBlock gets px and flag 1 for placing the child.
                return measureScope.layout(position.width - inset, height, EmptyMap.instance, new PlacementBlock(px, 1, position));
            }
            case 3: {
                MeasureScope measureScope = (MeasureScope) a1;
                Measurable measurable = (Measurable) a2;
                Constraints constraints = (Constraints) a3;
                // Mirror of kind 2 on the other axis: the same doubled 10-unit inset, applied to
                // height.
                int px2 = measureScope.toPx(10.0f);
                long constraintsValue = constraints.value;
                int inset = px2 * 2;
                // Here the inset is passed as the second argument of ConstraintOffsets.offset,
                // with 0 as the first.
                final Placeable position2 = measurable.measure(ConstraintOffsets.offset(0, inset, constraintsValue));
                // Reported height is the measured height minus the inset, and width is unchanged:
                // 300 by 100 with inset 60 gives 300 by 40. PlacementBlock gets flag 0 instead of
                // 1.
                final int height = position2.height - inset;
                return measureScope.layout(position2.width, height, EmptyMap.instance, new PlacementBlock(px2, 0, position2));
            }
            case 4: {
                ContextMenuState contextMenuState = (ContextMenuState) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                // Same change-bit fill-in as kind 1, based on the context menu state argument.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(contextMenuState) ? 4 : 2;
                }
                if (!composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1455401925, intValue, -1, "androidx.compose.foundation.contextmenu.ComposableSingletons$ContextMenuUiKt.lambda$-1455401925.<anonymous> (ContextMenuUi.kt:305)");
                    }
                    // The divider is a Box with no content: vertical padding from the menu
                    // defaults, full width, a fixed divider height, and a background in the
                    // state's divider color and the default shape. The modifiers apply from the
                    // innermost call outward.
                    BoxKt.Box(ModifierBackgrounds.background(SizeKt.height(SizeKt.fillMaxWidth(LayoutModifiers.paddingSymmetric(ModifierCompanion.INSTANCE, 0.0f, MenuDefaults.verticalPadding, 1), 1.0f), MenuDefaults.dividerHeight), contextMenuState.dividerColor, CollectionsKt.defaultShape), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 5: {
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                // This branch never checks change flags or calls skipToGroupEnd; it only opens and
                // closes a trace event and emits nothing.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1092249270, intValue, -1, "androidx.navigation.compose.ComposableSingletons$DialogNavigatorKt.lambda$-1092249270.<anonymous> (DialogNavigator.kt:58)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                ContentScope contentScope = (ContentScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                contentScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-33414876, intValue, -1, "app.elvabex.app.ui.editor.components.ComposableSingletons$EditDialogsKt.lambda$-33414876.<anonymous> (EditDialogs.kt:38)");
                    }
                    // Fixed literal text, not a string resource, so it does not change with the
                    // locale.
                    TextKt.Text("去授权", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 7: {
                ContentScope contentScope = (ContentScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                contentScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1895517350, intValue, -1, "app.elvabex.app.ui.editor.components.ComposableSingletons$EditDialogsKt.lambda$1895517350.<anonymous> (EditDialogs.kt:43)");
                    }
                    // Fixed literal text as in kind 6, with no resource lookup.
                    TextKt.Text("取消", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 8: {
                ContentScope contentScope = (ContentScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                contentScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1843671199, intValue, -1, "app.elvabex.app.ui.editor.components.ComposableSingletons$EditDialogsKt.lambda$-1843671199.<anonymous> (EditDialogs.kt:63)");
                    }
                    // The text comes from a resource looked up with this composer on each run, so
                    // it follows locale changes.
                    TextKt.Text(StringResources.stringResource(StringIds.delete_confirm, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 9: {
                ContentScope contentScope = (ContentScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                contentScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1480204701, intValue, -1, "app.elvabex.app.ui.editor.components.ComposableSingletons$EditDialogsKt.lambda$-1480204701.<anonymous> (EditDialogs.kt:68)");
                    }
                    TextKt.Text(StringResources.stringResource(StringIds.cancel, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 10: {
                ColumnScope columnScope = (ColumnScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                columnScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1785864196, intValue, -1, "app.elvabex.app.ui.editor.panels.ComposableSingletons$ExifInfoPanelKt.lambda$1785864196.<anonymous> (ExifInfoPanel.kt:141)");
                    }
                    // One information row: the shutter-count label paired with the not-available
                    // text as its value, so this row always shows the unavailable state.
                    ChannelFactory.infoRow(StringResources.stringResource(StringIds.exif_shutter_count, composer, 0), StringResources.stringResource(StringIds.exif_not_available, composer, 0), false, true, composer, 3072, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 11: {
                ContentScope contentScope = (ContentScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                contentScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2093500249, intValue, -1, "app.elvabex.app.ui.export.ComposableSingletons$ExportOptionsSheetKt.lambda$2093500249.<anonymous> (ExportOptionsSheet.kt:355)");
                    }
                    // Text size is set to 16 sp here, unlike the plain dialog labels in kinds 8
                    // and 9 that keep the default size.
                    TextKt.Text(StringResources.stringResource(StringIds.cancel, composer, 0), null, 0L, SpKt.sp(16), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262126);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 12: {
                ContentScope contentScope = (ContentScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                contentScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1001578548, intValue, -1, "app.elvabex.app.ui.export.ComposableSingletons$ExportOptionsSheetKt.lambda$-1001578548.<anonymous> (ExportOptionsSheet.kt:379)");
                    }
                    // Same 16 sp styling as the cancel label in kind 11.
                    TextKt.Text(StringResources.stringResource(StringIds.done, composer, 0), null, 0L, SpKt.sp(16), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262126);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 13: {
                ContentScope contentScope = (ContentScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                contentScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-865885455, intValue, -1, "app.elvabex.app.ui.home.ComposableSingletons$HomeScreenKt.lambda$-865885455.<anonymous> (HomeScreen.kt:216)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 14: {
                RowScope rowScope = (RowScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                rowScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2017463185, intValue, -1, "app.elvabex.app.ui.home.ComposableSingletons$HomeScreenKt.lambda$2017463185.<anonymous> (HomeScreen.kt:475)");
                    }
                    // An 8-unit spacer comes before the title, so the title sits lower than the
                    // row's other content.
                    SpacerKt.Spacer(SizeKt.height(ModifierCompanion.INSTANCE, 8.0f), composer, 6);
                    String quickActions = StringResources.stringResource(StringIds.quick_actions, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 6, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)");
                    }
                    TypographySet typography = (TypographySet) composer.consume(TypographyLocals.localTypography);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // Medium title style from the theme, combined with the shared title weight
                    // passed separately to Text.
                    TextStyleSpec titleStyle = typography.titleMedium;
                    TextKt.Text(quickActions, null, 0L, 0L, ColorValues.titleWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131006);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 15: {
                ContentScope contentScope = (ContentScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                contentScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1621757556, intValue, -1, "app.elvabex.app.ui.home.ComposableSingletons$HomeScreenKt.lambda$1621757556.<anonymous> (HomeScreen.kt:531)");
                    }
                    // The label text comes from a string resource, like the other permission and
                    // rating labels below.
                    TextKt.Text(StringResources.stringResource(StringIds.permission_go_to_settings, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 16: {
                ContentScope contentScope = (ContentScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                contentScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2096333365, intValue, -1, "app.elvabex.app.ui.home.ComposableSingletons$HomeScreenKt.lambda$-2096333365.<anonymous> (HomeScreen.kt:538)");
                    }
                    // Companion label to kind 15, looked up from its own resource id.
                    TextKt.Text(StringResources.stringResource(StringIds.permission_grant, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 17: {
                ContentScope contentScope = (ContentScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                contentScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(794680982, intValue, -1, "app.elvabex.app.ui.editor.components.ComposableSingletons$RatingPromptDialogKt.lambda$794680982.<anonymous> (RatingPromptDialog.kt:30)");
                    }
                    // Label from a string resource; the following kind 18 uses a different
                    // resource id with the same styling.
                    TextKt.Text(StringResources.stringResource(StringIds.rating_prompt_rate, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 18: {
                ContentScope contentScope = (ContentScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                contentScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1132968532, intValue, -1, "app.elvabex.app.ui.editor.components.ComposableSingletons$RatingPromptDialogKt.lambda$1132968532.<anonymous> (RatingPromptDialog.kt:35)");
                    }
                    TextKt.Text(StringResources.stringResource(StringIds.rating_prompt_feedback, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 19: {
                SettingsScope settingsScope = (SettingsScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                settingsScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1188380523, intValue, -1, "app.elvabex.app.ui.home.ComposableSingletons$SettingsScreenKt.lambda$-1188380523.<anonymous> (SettingsScreen.kt:80)");
                    }
                    // Section title read from resources; kind 21 repeats this layout with a
                    // different resource id.
                    String title = StringResources.stringResource(StringIds.theme_setting_title, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 6, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)");
                    }
                    TypographySet typography = (TypographySet) composer.consume(TypographyLocals.localTypography);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    TextStyleSpec titleStyle = typography.titleMedium;
                    ColorValues titleWeight = ColorValues.titleWeight;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                    }
                    // Color scheme is read from the composition local, and its primary color tints
                    // the title.
                    ColorScheme colorScheme = (ColorScheme) composer.consume(ColorSchemeLocals.localColorScheme);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    long primary = colorScheme.primary;
                    // paddingEdges passes 8 as the fourth edge value, giving the title bottom
                    // spacing before the section content.
                    TextKt.Text(title, LayoutModifiers.paddingEdges(ModifierCompanion.INSTANCE, 0.0f, 0.0f, 0.0f, 8.0f, 7), primary, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572912, 0, 131000);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 20: {
                SettingsScope settingsScope = (SettingsScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                settingsScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1115416497, intValue, -1, "app.elvabex.app.ui.home.ComposableSingletons$SettingsScreenKt.lambda$-1115416497.<anonymous> (SettingsScreen.kt:123)");
                    }
                    // A divider with a 16-unit spacer above and below it, separating two settings
                    // sections.
                    SpacerKt.Spacer(SizeKt.height(ModifierCompanion.INSTANCE, 16.0f), composer, 6);
                    BottomAppBarKt.BottomAppBarHorizontalDivider(null, 0.0f, 0L, composer, 0, 7);
                    SpacerKt.Spacer(SizeKt.height(ModifierCompanion.INSTANCE, 16.0f), composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 21: {
                SettingsScope settingsScope = (SettingsScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                settingsScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1174059920, intValue, -1, "app.elvabex.app.ui.home.ComposableSingletons$SettingsScreenKt.lambda$1174059920.<anonymous> (SettingsScreen.kt:130)");
                    }
                    // Same title layout as kind 19, showing the language setting title.
                    String title = StringResources.stringResource(StringIds.language_setting_title, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 6, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)");
                    }
                    TypographySet typography = (TypographySet) composer.consume(TypographyLocals.localTypography);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    TextStyleSpec titleStyle = typography.titleMedium;
                    ColorValues titleWeight = ColorValues.titleWeight;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                    }
                    ColorScheme colorScheme = (ColorScheme) composer.consume(ColorSchemeLocals.localColorScheme);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    long primary = colorScheme.primary;
                    TextKt.Text(title, LayoutModifiers.paddingEdges(ModifierCompanion.INSTANCE, 0.0f, 0.0f, 0.0f, 8.0f, 7), primary, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572912, 0, 131000);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 22: {
                ContentScope contentScope = (ContentScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                contentScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-355396225, intValue, -1, "app.elvabex.app.ui.export.ComposableSingletons$SharePreviewScreenKt.lambda$-355396225.<anonymous> (SharePreviewScreen.kt:66)");
                    }
                    // The click action is remembered with no key, so it is created only when the
                    // slot is empty and the same instance is reused on every recomposition.
                    Object onClick = composer.rememberedValue();
                    if (onClick == Composer.Companion_2.getEmpty()) {
                        onClick = new SimpleAction(22);
                        composer.updateRememberedValue(onClick);
                    }
                    // The remembered action goes to the icon button, and the button's content
                    // comes from the shared DefaultValueSupplier.content lambda.
                    CollectionsKt.iconButton((ActionCallback) onClick, null, false, null, null, DefaultValueSupplier.content, composer, 1572870, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 23: {
                ContentScope contentScope = (ContentScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                contentScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1117433515, intValue, -1, "app.elvabex.app.ui.editor.panels.ComposableSingletons$StarReductionPanelKt.lambda$1117433515.<anonymous> (StarReductionPanel.kt:48)");
                    }
                    String reset = StringResources.stringResource(StringIds.action_reset, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 6, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)");
                    }
                    TypographySet typography = (TypographySet) composer.consume(TypographyLocals.localTypography);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // The reset label uses the theme's medium label style from the typography
                    // local.
                    TextKt.Text(reset, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, typography.labelMedium, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 24: {
                ContentScope contentScope = (ContentScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                contentScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(845012838, intValue, -1, "app.elvabex.app.ui.watermark.ComposableSingletons$WatermarkVideoScreenKt.lambda$845012838.<anonymous> (WatermarkVideoScreen.kt:783)");
                    }
                    // Cancel label drawn in a fixed palette color instead of the theme content
                    // color.
                    TextKt.Text(StringResources.stringResource(StringIds.watermark_video_cancel_btn, composer, 0), null, ColorPalette.cancelTextColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 262138);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 25: {
                ContentScope contentScope = (ContentScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                contentScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1330574554, intValue, -1, "app.elvabex.app.ui.watermark.ComposableSingletons$WatermarkVideoScreenKt.lambda$1330574554.<anonymous> (WatermarkVideoScreen.kt:460)");
                    }
                    // The text color is built from a fixed long value through JobFactory.fromLong
                    // and the size is 12 sp.
                    TextKt.Text(StringResources.stringResource(StringIds.watermark_video_replace_image, composer, 0), null, JobFactory.fromLong(4283289261L), SpKt.sp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 26: {
                ContentScope contentScope = (ContentScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                contentScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2019576913, intValue, -1, "app.elvabex.app.ui.watermark.ComposableSingletons$WatermarkVideoScreenKt.lambda$2019576913.<anonymous> (WatermarkVideoScreen.kt:714)");
                    }
                    // Plain confirm label with default styling; kind 27 is its cancel counterpart.
                    TextKt.Text(StringResources.stringResource(StringIds.watermark_video_confirm, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 27: {
                ContentScope contentScope = (ContentScope) a1;
                Composer composer = (Composer) a2;
                int intValue = ((Integer) a3).intValue();
                contentScope.getClass();
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(669166803, intValue, -1, "app.elvabex.app.ui.watermark.ComposableSingletons$WatermarkVideoScreenKt.lambda$669166803.<anonymous> (WatermarkVideoScreen.kt:719)");
                    }
                    // Plain cancel label, differing from kind 24 in resource id and color.
                    TextKt.Text(StringResources.stringResource(StringIds.watermark_video_cancel, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 28:
                // Link-buffer variant: the second argument must be a SlotTableEditor, and the
                // result of this TestOperation's a method is returned as is.
                return Operation.TestOperation.a((Applier) a1, (SlotTableEditor) a2, (RememberManager) a3);
            // Default covers kind 29 and every other value not listed above, including negative
            // ones, and treats the second argument as a gap-buffer SlotWriter.
            default:
                return androidx.compose.runtime.composer.gapbuffer.changelist.Operation.TestOperation.a((Applier) a1, (SlotWriter) a2, (RememberManager) a3);
        }
    }
}
