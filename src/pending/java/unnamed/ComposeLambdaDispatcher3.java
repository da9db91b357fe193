/*
 * Implements a two-argument callback whose behaviour is fixed at construction by an integer kind,
 * which invoke branches on every time it runs. Kinds 0 to 6 take a UiLayoutNode, look up the View
 * attached to it through ChannelFactory.holderView, and push the second argument into one of that
 * view's settings. Kinds 7 and 8 join items into comma-separated text. Most of the remaining kinds
 * read the arguments as a Composer and an Integer change mask and emit UI content: texts, icons,
 * or a progress column. Each of those content branches is skipped when the composer reports it has
 * no work, and is bracketed by trace events while tracing is on. Any kind other than 0 to 28,
 * including a negative one, falls through to the default progress column.
 */
package unnamed;

import android.view.View;

import androidx.compose.runtime.ComposableSingletons$CompositionKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;

/**
 * The class holds no state apart from kind, so one instance can be reused for any number of invoke
 * calls. Callers must pass argument types that match the chosen kind, because every branch casts
 * without checking and a mismatch throws ClassCastException.
 */
public final class ComposeLambdaDispatcher3 implements BinaryFunction  {
   /**
    * Selects the branch that invoke runs. Values 0 to 28 each have their own case, and every other
    * int value reaches the default case.
    */
   public final  int  kind;

   /**
    * The value passed in is stored as is, with no range check. An out-of-range kind is not
    * rejected here; it later runs the default branch.
    */
   public ComposeLambdaDispatcher3(int i) {
       this.kind = i;
   }

   /**
    * Most branches return UnitValue.INSTANCE. The exceptions are kind 7, which returns the joined
    * String; kind 8, which returns the same StringBuilder after appending; kinds 11 and 12, which
    * return whatever the ComposableSingletons$CompositionKt helpers return; and kind 6, which
    * returns null for an unknown layout-direction ordinal.
    */
   @Override
   public final Object invoke(Object obj, Object obj2) {
       final int kind = this.kind;
       // Starts at 0 so that kind 6 applies LTR unless the ordinal check changes it to 1. Every
       // other branch ignores this value.
       int direction = 0;
       UnitValue unit = UnitValue.INSTANCE;
       switch(kind){
           // Kinds 0 to 5 all follow one pattern: resolve the holder View for the node, then hand
           // the second argument to a single setter on it. The setter's effect is defined by the
           // holder view, not by this class.
           case 0 :
               UiLayoutNode layoutNode = (UiLayoutNode)obj;
               BlurParamsCallback update = (BlurParamsCallback)obj2;
               // The update callback is stored on the holder view, replacing whatever was set
               // before.
               ChannelFactory.holderView(layoutNode).setUpdateBlock(update);
               return unit;
           case 1 :
               UiLayoutNode layoutNode2 = (UiLayoutNode)obj;
               BlurParamsCallback releaseBlock = (BlurParamsCallback) obj2;
               // The release callback is kept by the holder view in the same way as the update
               // callback in kind 0.
               ChannelFactory.holderView(layoutNode2).setReleaseBlock(releaseBlock);
               return unit;
           case 2 :
               UiLayoutNode layoutNode3 = (UiLayoutNode)obj;
               ModifierChain modifierChain = (ModifierChain) obj2;
               // Replaces the modifier chain on the holder view with the one given.
               ChannelFactory.holderView(layoutNode3).setModifier(modifierChain);
               return unit;
           case 3 :
               UiLayoutNode layoutNode4 = (UiLayoutNode)obj;
               DensityInfo density = (DensityInfo) obj2;
               // Passes the density value straight to the holder view, with no conversion.
               ChannelFactory.holderView(layoutNode4).setDensity(density);
               return unit;
           case 4 :
               UiLayoutNode layoutNode5 = (UiLayoutNode)obj;
               LifecycleHolder lifecycleOwner = (LifecycleHolder) obj2;
               // The lifecycle owner is forwarded unchanged; this class keeps no reference to it.
               ChannelFactory.holderView(layoutNode5).setLifecycleOwner(lifecycleOwner);
               return unit;
           case 5 :
               UiLayoutNode layoutNode6 = (UiLayoutNode)obj;
               SavedStateHolder savedStateRegistryOwner = (SavedStateHolder) obj2;
               // Forwards the saved-state holder to the holder view in the same way as the
               // lifecycle owner in kind 4.
               ChannelFactory.holderView(layoutNode6).setSavedStateRegistryOwner(savedStateRegistryOwner);
               return unit;
           case 6 :
               UiLayoutNode layoutNode7 = (UiLayoutNode)obj;
               LayoutDirectionMode layoutDirection = (LayoutDirectionMode) obj2;
               View holderView = ChannelFactory.holderView(layoutNode7);
               // The branch relies on the enum's declaration order, not on its names. Reordering
               // LayoutDirectionMode would swap LTR and RTL here.
               int ordinal = layoutDirection.ordinal();
               // ordinal 0 maps to View.LAYOUT_DIRECTION_LTR, 1 to View.LAYOUT_DIRECTION_RTL
               if (ordinal != 0) {
                   // An ordinal above 1 reports an unmatched branch and returns null. In that case
                   // setLayoutDirection is never called, so the view keeps its previous direction.
                   if (ordinal != 1) {
                       IllegalStateCheck.noWhenBranchMatched();
                       return null;
                   }
                   // For example, ordinal 1 sets direction to 1 and the view is switched to
                   // right-to-left. Ordinal 0 skips this block, so direction stays at 0.
                   direction = 1;
               }

               holderView.setLayoutDirection(direction);
               return unit;
           case 7 :
               String string2 = (String)obj;
               BleDeviceItem item = (BleDeviceItem) obj2;
               // Works as one step of a fold that starts from an empty string. Tracing items A
               // then B: "" plus A gives "A" with no leading separator, and "A" plus B gives "A,
               // B". The item's toString is used for its text.
               return string2.length() == 0 ? item.toString() : string2 + ", " + item;
           case 8 :
               StringBuilder stringBuilder = (StringBuilder)obj;
               Entry entry = (Entry) obj2;
               // The separator is added only when the builder holds more than one character. A
               // builder that is empty, or holds just one leading character, receives the first
               // entry with no comma before it; every later entry gets ", " first. For example, a
               // builder holding one bracket becomes bracket plus k=v, and the next entry adds ",
               // k2=v2".
               if (stringBuilder.length() > 1) {
                   stringBuilder.append(", ");
               }
               // Returns the same builder, so the caller can pass the result back in as the
               // accumulator for the next entry.
               return stringBuilder.append((Object)entry);
           case 9 :
               Composer composer = (Composer)obj;
               int changed = ((Integer) obj2).intValue();
               // The first argument tells the composer whether inputs may have changed, which is
               // true unless the low two bits of the mask equal 2. For example, mask 6 gives 6 & 3
               // = 2, so false is passed and the composer may skip. Mask 1 gives 1, so true is
               // passed along with flag bit 1. When shouldExecute returns false, skipToGroupEnd
               // must run instead so that the group stays balanced.
               if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                   // This branch emits no content of its own. It only opens and closes a trace
                   // event when tracing is active, so its visible effect is nothing.
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(210148896, changed, -1, "androidx.compose.ui.window.ComposableSingletons$AndroidDialog_androidKt.lambda$210148896.<anonymous> (AndroidDialog.android.kt:301)");
                   }
           
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               composer.skipToGroupEnd();
               return unit;
           case 10 :
               Composer composer2 = (Composer)obj;
               int changed2 = ((Integer) obj2).intValue();
               // Kind 10 follows the same shape as kind 9: it emits nothing, and its trace bracket
               // differs only in key and label.
               if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(-1131826196, changed2, -1, "androidx.compose.ui.window.ComposableSingletons$AndroidPopup_androidKt.lambda$-1131826196.<anonymous> (AndroidPopup.android.kt:698)");
                   }
           
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               composer2.skipToGroupEnd();
               return unit;
           case 11 :
               // Kinds 11 and 12 hand the composer and mask directly to library helpers and return
               // their results unchanged. No skip check or trace bracket happens here.
               return ComposableSingletons$CompositionKt.b((Composer)obj, ((Integer) obj2).intValue());
           case 12 :
               return ComposableSingletons$CompositionKt.a((Composer)obj, ((Integer) obj2).intValue());
           case 13 :
               Composer composer3 = (Composer)obj;
               int changed3 = ((Integer) obj2).intValue();
               if (composer3.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(-1350990357, changed3, -1, "app.elvabex.app.ui.editor.components.ComposableSingletons$EditDialogsKt.lambda$-1350990357.<anonymous> (EditDialogs.kt:21)");
                   }
           
                   // The title is a hard-coded literal, not a string resource, so it does not
                   // follow the device locale. Kind 14 uses a literal in the same way.
                   TextComposables.text("需要文件访问权限", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 262142);
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               composer3.skipToGroupEnd();
               return unit;
           case 14 :
               Composer composer4 = (Composer)obj;
               int changed4 = ((Integer) obj2).intValue();
               if (composer4.shouldExecute((changed4 & 3) != 2, changed4 & 1)) {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(1760959404, changed4, -1, "app.elvabex.app.ui.editor.components.ComposableSingletons$EditDialogsKt.lambda$1760959404.<anonymous> (EditDialogs.kt:22)");
                   }
           
                   // The embedded blank line, written as two newlines, splits the body into two
                   // paragraphs. Apart from the text and its length, the call is the same as in
                   // kind 13.
                   TextComposables.text("为了读取和保存 XMP 配置文件（位于图片同级目录），ElvaBex 需要 '所有文件访问权限'。\n\n如果不授权，您将只能手动另存为配置文件，无法自动加载。", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 262142);
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               composer4.skipToGroupEnd();
               return unit;
           case 15 :
               Composer composer5 = (Composer)obj;
               int changed5 = ((Integer) obj2).intValue();
               if (composer5.shouldExecute((changed5 & 3) != 2, changed5 & 1)) {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(-512479128, changed5, -1, "app.elvabex.app.ui.editor.components.ComposableSingletons$EditDialogsKt.lambda$-512479128.<anonymous> (EditDialogs.kt:56)");
                   }
           
                   // Unlike kinds 13 and 14, this text comes from a string resource, which the
                   // composer resolves during composition. For that reason the flag argument is 0
                   // rather than 6.
                   TextComposables.text(ResourcesKt.getString(StringIds.delete_title, composer5, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               composer5.skipToGroupEnd();
               return unit;
           case 16 :
               Composer composer6 = (Composer)obj;
               int changed6 = ((Integer) obj2).intValue();
               if (composer6.shouldExecute((changed6 & 3) != 2, changed6 & 1)) {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(-330745879, changed6, -1, "app.elvabex.app.ui.editor.components.ComposableSingletons$EditDialogsKt.lambda$-330745879.<anonymous> (EditDialogs.kt:57)");
                   }
           
                   // Pairs with kind 15, with kind 15 supplying the title and this branch the
                   // message of the same delete prompt. Both read from resources.
                   TextComposables.text(ResourcesKt.getString(StringIds.delete_message, composer6, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262142);
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               composer6.skipToGroupEnd();
               return unit;
           case 17 :
               Composer composer7 = (Composer)obj;
               int changed7 = ((Integer) obj2).intValue();
               if (composer7.shouldExecute((changed7 & 3) != 2, changed7 & 1)) {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(-408037766, changed7, -1, "app.elvabex.app.ui.editor.ComposableSingletons$EditTopBarKt.lambda$-408037766.<anonymous> (EditTopBar.kt:80)");
                   }
           
                   // The second argument is the content description for accessibility, resolved
                   // from a resource. The icon itself comes from BackArrowIcons and is not built
                   // here.
                   IconComposables.icon(BackArrowIcons.backArrow(), ResourcesKt.getString(StringIds.cd_back, composer7, 0), null, 0L, composer7, 0, 12);
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               composer7.skipToGroupEnd();
               return unit;
           case 18 :
               Composer composer8 = (Composer)obj;
               int changed8 = ((Integer) obj2).intValue();
               if (composer8.shouldExecute((changed8 & 3) != 2, changed8 & 1)) {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(-795452443, changed8, -1, "app.elvabex.app.ui.editor.ComposableSingletons$EditTopBarKt.lambda$-795452443.<anonymous> (EditTopBar.kt:138)");
                   }
           
                   // the save icon is built once and cached
                   VectorImage imageVector = ExifUtils.saveIcon;
                   if (imageVector == null) {
                       // The icon uses a 24 by 24 size with a matching 24 by 24 viewport, so the
                       // path coordinates below are in viewport units between 0 and 24.
                       ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Save", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                       int fillType = PathFillTypes.defaultFillType;
                       SolidColorBrush fill = new SolidColorBrush(ColorPalette.black);
                       VectorPathBuilder pathBuilder = new VectorPathBuilder();
                       // The outer shape is traced clockwise. It starts at (17,3) and goes left to
                       // (5,3), rounds the corner down to (3,5), runs to (3,19), then to (5,21),
                       // across to (19,21), and rounds up to (21,19). From there it rises to
                       // (21,7) and returns diagonally to (17,3), which leaves the top-right
                       // corner cut off.
                       pathBuilder.moveTo(17.0F, 3.0F);
                       pathBuilder.lineTo(5.0F, 3.0F);
                       pathBuilder.curveToRelative(-1.11F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                       pathBuilder.verticalLineToRelative(14.0F);
                       pathBuilder.curveToRelative(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                       pathBuilder.horizontalLineToRelative(14.0F);
                       pathBuilder.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                       pathBuilder.lineTo(21.0F, 7.0F);
                       pathBuilder.lineToRelative(-4.0F, -4.0F);
                       pathBuilder.close();
                       // The second subpath is a circle of radius 3 centred at (12,16). It starts
                       // at the bottom point (12,19) and passes through (9,16), (12,13) and
                       // (15,16). The reflective curves mirror each previous control point, which
                       // keeps the joins smooth.
                       pathBuilder.moveTo(12.0F, 19.0F);
                       pathBuilder.curveToRelative(-1.66F, 0.0F, -3.0F, -1.34F, -3.0F, -3.0F);
                       pathBuilder.reflectiveCurveToRelative(1.34F, -3.0F, 3.0F, -3.0F);
                       pathBuilder.reflectiveCurveToRelative(3.0F, 1.34F, 3.0F, 3.0F);
                       pathBuilder.reflectiveCurveToRelative(-1.34F, 3.0F, -3.0F, 3.0F);
                       pathBuilder.close();
                       // The third subpath is a rectangle spanning x from 5 to 15 and y from 5 to
                       // 9, drawn inside the outer body.
                       pathBuilder.moveTo(15.0F, 9.0F);
                       pathBuilder.lineTo(5.0F, 9.0F);
                       pathBuilder.lineTo(5.0F, 5.0F);
                       pathBuilder.horizontalLineToRelative(10.0F);
                       pathBuilder.verticalLineToRelative(4.0F);
                       pathBuilder.close();
                       // All three subpaths are added as a single path with one solid black fill
                       // and the default fill type. How the inner shapes are cut out of the outer
                       // body therefore depends on that fill type.
                       ImageVectorBuilder.addPath(builder, pathBuilder.nodes, fill);
                       imageVector = builder.build();
                       // The cache is written only after build completes, so no later run ever
                       // sees a half-built vector.
                       ExifUtils.saveIcon = imageVector;
                   }
           
                   IconComposables.icon(imageVector, ResourcesKt.getString(StringIds.cd_save, composer8, 0), null, 0L, composer8, 0, 12);
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               composer8.skipToGroupEnd();
               return unit;
           case 19 :
               Composer composer9 = (Composer)obj;
               int changed9 = ((Integer) obj2).intValue();
               if (composer9.shouldExecute((changed9 & 3) != 2, changed9 & 1)) {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(1369486506, changed9, -1, "app.elvabex.app.ui.editor.ComposableSingletons$EditTopBarKt.lambda$1369486506.<anonymous> (EditTopBar.kt:144)");
                   }
           
                   // The more icon comes from ResourcesKt.moreIcon, which is called on every run.
                   // Whether it caches its result is up to that method.
                   IconComposables.icon(ResourcesKt.moreIcon(), ResourcesKt.getString(StringIds.cd_more, composer9, 0), null, 0L, composer9, 0, 12);
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               composer9.skipToGroupEnd();
               return unit;
           case 20 :
               Composer composer10 = (Composer)obj;
               int changed10 = ((Integer) obj2).intValue();
               if (composer10.shouldExecute((changed10 & 3) != 2, changed10 & 1)) {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(691737441, changed10, -1, "app.elvabex.app.ui.editor.ComposableSingletons$EditTopBarKt.lambda$691737441.<anonymous> (EditTopBar.kt:151)");
                   }
           
                   // Kinds 20 to 23 differ only in trace key and string resource. Each renders one
                   // menu label with default styling.
                   TextComposables.text(ResourcesKt.getString(StringIds.menu_save_xmp, composer10, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 0, 0, 262142);
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               composer10.skipToGroupEnd();
               return unit;
           case 21 :
               Composer composer11 = (Composer)obj;
               int changed11 = ((Integer) obj2).intValue();
               if (composer11.shouldExecute((changed11 & 3) != 2, changed11 & 1)) {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(-372259126, changed11, -1, "app.elvabex.app.ui.editor.ComposableSingletons$EditTopBarKt.lambda$-372259126.<anonymous> (EditTopBar.kt:158)");
                   }
           
                   TextComposables.text(ResourcesKt.getString(StringIds.menu_copy_xmp, composer11, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 262142);
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               composer11.skipToGroupEnd();
               return unit;
           case 22 :
               Composer composer12 = (Composer)obj;
               int changed12 = ((Integer) obj2).intValue();
               if (composer12.shouldExecute((changed12 & 3) != 2, changed12 & 1)) {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(-1557334295, changed12, -1, "app.elvabex.app.ui.editor.ComposableSingletons$EditTopBarKt.lambda$-1557334295.<anonymous> (EditTopBar.kt:166)");
                   }
           
                   TextComposables.text(ResourcesKt.getString(StringIds.menu_paste_xmp, composer12, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 0, 0, 262142);
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               composer12.skipToGroupEnd();
               return unit;
           case 23 :
               Composer composer13 = (Composer)obj;
               int changed13 = ((Integer) obj2).intValue();
               if (composer13.shouldExecute((changed13 & 3) != 2, changed13 & 1)) {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(1552557832, changed13, -1, "app.elvabex.app.ui.editor.ComposableSingletons$EditTopBarKt.lambda$1552557832.<anonymous> (EditTopBar.kt:173)");
                   }
           
                   TextComposables.text(ResourcesKt.getString(StringIds.menu_reset_xmp, composer13, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 262142);
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               composer13.skipToGroupEnd();
               return unit;
           case 24 :
               Composer composer14 = (Composer)obj;
               int changed14 = ((Integer) obj2).intValue();
               if (composer14.shouldExecute((changed14 & 3) != 2, changed14 & 1)) {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(367482663, changed14, -1, "app.elvabex.app.ui.editor.ComposableSingletons$EditTopBarKt.lambda$367482663.<anonymous> (EditTopBar.kt:183)");
                   }
           
                   // The label is resolved before the nested colour-scheme lookup, so both happen
                   // inside the outer trace event.
                   String deleteLabel = ResourcesKt.getString(StringIds.menu_delete_image, composer14, 0);
                   if (ComposerKt.isTraceInProgress()) {
                       // The nested trace start and end bracket only the composition-local read,
                       // mirroring the library's own accessor. The two calls must stay paired, or
                       // the trace nesting breaks.
                       ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                   }
                   // Reading LocalColorScheme through consume subscribes this group to theme
                   // changes, so it recomposes when the scheme changes. The colour taken from the
                   // scheme is passed as the text colour.
                   ThemeColors themeColors = (ThemeColors)composer14.consume(LocalColorScheme.local);
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                   }
                   TextComposables.text(deleteLabel, null, themeColors.color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 0, 0, 262138);
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               composer14.skipToGroupEnd();
               return unit;
           case 25 :
               Composer composer15 = (Composer)obj;
               int changed15 = ((Integer) obj2).intValue();
               if (composer15.shouldExecute((changed15 & 3) != 2, changed15 & 1)) {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(-1823721140, changed15, -1, "app.elvabex.app.ui.export.ComposableSingletons$ExportOptionsSheetKt.lambda$-1823721140.<anonymous> (ExportOptionsSheet.kt:206)");
                   }
           
                   // The font size is fixed at 12 sp instead of coming from a text style. Kind 26
                   // uses the same size for the height hint.
                   TextComposables.text(ResourcesKt.getString(StringIds.export_custom_width_hint, composer15, 0), null, 0L, SpKt.sp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 24576, 0, 262126);
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               composer15.skipToGroupEnd();
               return unit;
           case 26 :
               Composer composer16 = (Composer)obj;
               int changed16 = ((Integer) obj2).intValue();
               if (composer16.shouldExecute((changed16 & 3) != 2, changed16 & 1)) {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(-360148093, changed16, -1, "app.elvabex.app.ui.export.ComposableSingletons$ExportOptionsSheetKt.lambda$-360148093.<anonymous> (ExportOptionsSheet.kt:233)");
                   }
           
                   TextComposables.text(ResourcesKt.getString(StringIds.export_custom_height_hint, composer16, 0), null, 0L, SpKt.sp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 24576, 0, 262126);
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               composer16.skipToGroupEnd();
               return unit;
           case 27 :
               Composer composer17 = (Composer)obj;
               int changed17 = ((Integer) obj2).intValue();
               if (composer17.shouldExecute((changed17 & 3) != 2, changed17 & 1)) {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(-143358130, changed17, -1, "app.elvabex.app.ui.export.ComposableSingletons$ExportOptionsSheetKt.lambda$-143358130.<anonymous> (ExportOptionsSheet.kt:287)");
                   }
           
                   // Kinds 27 and 28 render the format option labels using the same default-styled
                   // text call as the menu labels.
                   TextComposables.text(ResourcesKt.getString(StringIds.export_format_jpeg, composer17, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 262142);
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               composer17.skipToGroupEnd();
               return unit;
           case 28 :
               Composer composer18 = (Composer)obj;
               int changed18 = ((Integer) obj2).intValue();
               if (composer18.shouldExecute((changed18 & 3) != 2, changed18 & 1)) {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(-1440846459, changed18, -1, "app.elvabex.app.ui.export.ComposableSingletons$ExportOptionsSheetKt.lambda$-1440846459.<anonymous> (ExportOptionsSheet.kt:300)");
                   }
           
                   TextComposables.text(ResourcesKt.getString(StringIds.export_format_png, composer18, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 0, 0, 262142);
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               composer18.skipToGroupEnd();
               return unit;
           default :
               Composer composer19 = (Composer)obj;
               int changed19 = ((Integer) obj2).intValue();
               if (composer19.shouldExecute((changed19 & 3) != 2, changed19 & 1)) {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(-753862286, changed19, -1, "app.elvabex.app.ui.editor.components.ComposableSingletons$ExportOverlayKt.lambda$-753862286.<anonymous> (ExportOverlay.kt:143)");
                   }
           
                   // Builds a column layout node inline. It holds a 32-unit progress indicator, a
                   // 16-unit spacer and a processing message, centred horizontally, with the
                   // children arranged by AnalyticsLogger.verticalCenter.
                   ModifierCompanion companion = ModifierCompanion.INSTANCE;
                   ModifierChain paddedModifier = AnalyticsLogger.padding(companion, 24.0F, 20.0F);
                   Alignment.Horizontal centerHorizontally = androidx.compose.ui.a.e.getCenterHorizontally();
                   // The measure policy is computed before the node starts. This is because it,
                   // the key hash, the locals and the materialized modifier are all values that
                   // get written onto the node once it exists.
                   LayoutMeasurePolicy measurePolicy = RowColumnKt.columnMeasurePolicy(AnalyticsLogger.verticalCenter, centerHorizontally, composer19, 54);
                   // The composite key hash is a long, and Long.hashCode folds it to an int by
                   // XOR-ing its high and low halves before it is stored on the node.
                   int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer19, 0));
                   CompositionLocalMap localMap = composer19.getCurrentCompositionLocalMap();
                   ModifierChain materializedModifier = ModifierMaterializer.materialize(composer19, paddedModifier);
                   // With no applier the composer cannot place nodes, so invalidApplier is called
                   // before any node work begins.
                   if (composer19.getApplier() == null) {
                       ComposablesKt.invalidApplier();
                   }
                   // startReusableNode must be matched by the endNode call further down.
                   // Everything emitted between the two becomes a child of this column node.
                   composer19.startReusableNode();
                   // When the composer is inserting for the first time, a fresh node is created
                   // from the factory; on recomposition the existing node is reused. Either way,
                   // the same setters run next.
                   if (composer19.getInserting()) {
                       composer19.createNode(UiLayoutNode.nodeFactory);
                   } else {
                       composer19.useNode();
                   }
                   Composer nodeComposer = Updater.constructor_impl(composer19);
                   // The setter order is measure policy, locals, key hash, then a reconcile step,
                   // then the modifier. The modifier is applied last, after the node's other
                   // properties are in place.
                   Updater.set_impl_2(nodeComposer, measurePolicy, NodeSetters.measurePolicySetter);
                   Updater.set_impl_2(nodeComposer, localMap, NodeSetters.localMapSetter);
                   Updater.set_impl_2(nodeComposer, compositeKeyHash, NodeSetters.keyHashSetter);
                   Updater.reconcile_impl(nodeComposer, NodeSetters.reconcileBlock);
                   Updater.set_impl_2(nodeComposer, materializedModifier, NodeSetters.modifierSetter);
                   // The indicator is 32 units wide and tall with a stroke of 3, and is coloured
                   // from the theme's accent colour. The stroke value and flags are passed
                   // positionally.
                   ProgressKt.indicator(SizeModifiers.size(companion, 32.0F), ThemeAccess.colors(composer19).accentColor, 3.0F, 0L, 0, 0.0F, composer19, 390, 56);
                   // The 16-unit spacer separates the indicator from the text below it.
                   SpacerComposables.spacer(SizeModifiers.height(companion, 16.0F), composer19, 6);
                   String processingText = ResourcesKt.getString(StringIds.heal_processing, composer19, 0);
                   TextAppearance textStyle = ThemeAccess.typography(composer19).bodyText;
                   // The text takes both its colour and its body style from the theme. This
                   // differs from the earlier text branches, which use defaults.
                   TextComposables.text(processingText, null, ThemeAccess.colors(composer19).textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer19, 0, 0, 131066);
                   // Closes the column node, so any content emitted after this line would become a
                   // sibling of the column instead of a child.
                   composer19.endNode();
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                       return unit;
                   }
                   return unit;
               }
               // When the composer reports nothing to do, the whole column group is skipped, and
               // the node and its children from the previous composition stay as they were.
               composer19.skipToGroupEnd();
               return unit;
       }
   }
}
