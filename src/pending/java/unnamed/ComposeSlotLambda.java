/*
 * Implements the content slots of several screens as one two-argument function whose id, fixed at
 * construction, picks the branch. Each branch receives a Composer and an Integer changed mask and
 * returns Unit. Ids 0, 1, 6 and 7 draw text buttons. Ids 2, 3, 5, 8 and 11, plus any unmatched id,
 * draw icon buttons. Ids 4, 9 and 10 draw a top app bar whose navigation slot is another
 * ComposeSlotLambda (id 5, 8 or 11) built with the same onClick. Every branch first asks the
 * composer whether it must run and otherwise skips to the group end.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposeSlotLambda implements SuspendFunction2 {

    /**
     * Selects the switch branch in invoke. Values 0 to 11 have their own case; anything else,
     * including negatives, takes the default branch.
     */
    public final int id;

    /**
     * Passed unchanged as the click action of whichever button the branch draws. Ids 4, 9 and 10
     * also forward it into the nested lambdas they build.
     */
    public final ActionCallback onClick;

    public ComposeSlotLambda(int i, ActionCallback actionCallback) {
        this.id = i;
        this.onClick = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.id;
        ActionCallback actionCallback = this.onClick;
        UnitValue unitValue = UnitValue.INSTANCE;
        // Every case casts obj to Composer and obj2 to Integer. A wrong type throws
        // ClassCastException, and a null obj2 throws NullPointerException on unboxing.
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // shouldExecute receives whether the mask's low two bits differ from 2, plus the
                // lowest bit. Mask 2 gives (false, 0), mask 3 gives (true, 1) and mask 0 gives
                // (true, 0). When it returns false, skipToGroupEnd skips this group's content.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace calls nest. This outer start is closed only at the end of the
                        // branch, after the inner pairs for the button colors and the color scheme
                        // have both closed.
                        ComposerKt.traceEventStart(-1239412124, intValue, -1, "app.elvabex.app.ui.editor.components.DeleteConfirmationDialog.<anonymous> (EditDialogs.kt:59)");
                    }
                    PaddingSpec paddingSpec = ButtonColorDefaults.padding;
                    long contentColor = ColorPalette.accent;
                    // The unspecified palette color fills the container, disabled container and
                    // disabled content inputs; accent is used only for content.
                    long containerColor = ColorPalette.unspecified;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1402274782, 24624, -1, "androidx.compose.material3.ButtonDefaults.textButtonColors (Button.kt:770)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                    }
                    // Reads the current theme colors from the composition; the button defaults
                    // below are derived from them.
                    ThemeColors themeColors = (ThemeColors) composer.consume(ThemeLocals.colors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    ButtonColorSet defaults = ButtonColorDefaults.fromColorScheme(themeColors);
                    // Each slot keeps its explicit color unless that color equals 16L, in which
                    // case the matching default is used. Traced: if containerColor is 16L, then
                    // j1, j3 and j4 come from defaults, while j2 stays accent unless accent is
                    // also 16L. The flipped comparison in j2 and j4 picks the same way.
                    long j1 = containerColor != 16L ? containerColor : defaults.containerColor;
                    long j2 = contentColor == 16L ? defaults.contentColor : contentColor;
                    long j3 = containerColor != 16L ? containerColor : defaults.disabledContainerColor;
                    long j4 = containerColor == 16L ? defaults.disabledContentColor : containerColor;
                    // The argument order is container, content, disabled container, disabled
                    // content, matching the default read for each slot above.
                    ButtonColorSet buttonColorSet = new ButtonColorSet(j1, j2, j3, j4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // Only this branch passes a built color set. Cases 1, 6 and 7 pass null in
                    // that position and a different last argument.
                    JobFactory.textButton(actionCallback, null, false, null, buttonColorSet, null, DeleteDialogContent.confirmLabel, composer, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unitValue;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-875945626, intValue2, -1, "app.elvabex.app.ui.editor.components.DeleteConfirmationDialog.<anonymous> (EditDialogs.kt:67)");
                    }
                    ComposableLambda composableLambda = DeleteDialogContent.dismissLabel;
                    // Same shape as case 0 but with no custom colors and the dismiss label as
                    // content.
                    JobFactory.textButton(actionCallback, null, false, null, null, null, composableLambda, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unitValue;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(679382872, intValue3, -1, "app.elvabex.app.ui.editor.EditTopBar.<anonymous> (EditTopBar.kt:79)");
                    }
                    // The icon content is a prebuilt composable lambda. The other optional
                    // parameters are null or false, matching the other icon-button branches.
                    CollectionUtil.iconButton(actionCallback, null, false, null, null, ComposableSingletons.indexOfCharLambda, composer3, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unitValue;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-4498872, intValue4, -1, "app.elvabex.app.ui.home.TopBar.<anonymous> (HomeScreen.kt:211)");
                    }
                    // Differs from case 2 only in its trace key and icon content.
                    CollectionUtil.iconButton(actionCallback, null, false, null, null, HomeTopBarContent.actionIcon, composer4, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return unitValue;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(156802667, intValue5, -1, "app.elvabex.app.ui.home.OpenSourceLicensesScreen.<anonymous> (OpenSourceLicensesScreen.kt:45)");
                    }
                    ComposableLambda composableLambda2 = LicensesScreenContent.title;
                    // Builds the navigation slot as a nested ComposeSlotLambda with id 5 and the
                    // same onClick. rememberComposableLambda keeps it across recompositions under
                    // the key that case 5 traces.
                    ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(557757617, true, new ComposeSlotLambda(5, actionCallback), composer5, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                    }
                    // Only surfaceColor is taken from the theme here; the other three colors are
                    // passed as 0L.
                    ThemeColors themeColors2 = (ThemeColors) composer5.consume(ThemeLocals.colors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // The static title goes first and the remembered navigation lambda third. The
                    // theme-based colors go in the seventh position.
                    AppBars.topAppBar(composableLambda2, null, composableLambdaRememberComposableLambda, null, 0.0f, null, AppBarDefaults.colors(themeColors2.surfaceColor, 0L, 0L, 0L, composer5, 62), composer5, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return unitValue;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(557757617, intValue6, -1, "app.elvabex.app.ui.home.OpenSourceLicensesScreen.<anonymous>.<anonymous> (OpenSourceLicensesScreen.kt:50)");
                    }
                    // Inner branch built by case 4. Its icon button runs the same onClick that was
                    // given to the outer bar's lambda.
                    CollectionUtil.iconButton(actionCallback, null, false, null, null, LicensesScreenContent.backIcon, composer6, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return unitValue;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if (composer7.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1237931085, intValue7, -1, "app.elvabex.app.ui.editor.components.RatingPromptDialog.<anonymous> (RatingPromptDialog.kt:29)");
                    }
                    // Cases 6 and 7 mirror case 1 for another dialog and differ only in label
                    // content and trace key.
                    JobFactory.textButton(actionCallback, null, false, null, null, null, RatingDialogContent.confirmLabel, composer7, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return unitValue;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if (composer8.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-899643535, intValue8, -1, "app.elvabex.app.ui.editor.components.RatingPromptDialog.<anonymous> (RatingPromptDialog.kt:34)");
                    }
                    ComposableLambda composableLambda3 = RatingDialogContent.dismissLabel;
                    JobFactory.textButton(actionCallback, null, false, null, null, null, composableLambda3, composer8, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return unitValue;
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if (composer9.shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-355459471, intValue9, -1, "app.elvabex.app.ui.home.SettingsScreen.<anonymous>.<anonymous> (SettingsScreen.kt:62)");
                    }
                    // Inner branch built by case 9, drawn as the bar's navigation icon.
                    CollectionUtil.iconButton(actionCallback, null, false, null, null, SettingsScreenContent.backIcon, composer9, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                return unitValue;
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                if (composer10.shouldExecute((intValue10 & 3) != 2, intValue10 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-948917973, intValue10, -1, "app.elvabex.app.ui.home.SettingsScreen.<anonymous> (SettingsScreen.kt:59)");
                    }
                    ComposableLambda composableLambda4 = SettingsScreenContent.title;
                    // Same pattern as case 4. The nested id 8 is remembered under the key that
                    // case 8 traces.
                    ComposableLambda composableLambdaRememberComposableLambda2 = ComposableLambdaKt.rememberComposableLambda(-355459471, true, new ComposeSlotLambda(8, actionCallback), composer10, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                    }
                    ThemeColors themeColors3 = (ThemeColors) composer10.consume(ThemeLocals.colors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    AppBars.topAppBar(composableLambda4, null, composableLambdaRememberComposableLambda2, null, 0.0f, null, AppBarDefaults.colors(themeColors3.surfaceColor, 0L, 0L, 0L, composer10, 62), composer10, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer10.skipToGroupEnd();
                }
                return unitValue;
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                if (composer11.shouldExecute((intValue11 & 3) != 2, intValue11 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1305664208, intValue11, -1, "app.elvabex.app.ui.export.SharePreviewScreen.<anonymous> (SharePreviewScreen.kt:58)");
                    }
                    // Unlike cases 4 and 9, this passes SharePreviewContent.actions in the fourth
                    // position and null where those cases pass theme colors, so no theme read
                    // happens in this branch.
                    AppBars.topAppBar(SharePreviewContent.title, null, ComposableLambdaKt.rememberComposableLambda(-544473322, true, new ComposeSlotLambda(11, actionCallback), composer11, 54), SharePreviewContent.actions, 0.0f, null, null, composer11, 3462, 242);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer11.skipToGroupEnd();
                }
                return unitValue;
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                if (composer12.shouldExecute((intValue12 & 3) != 2, intValue12 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-544473322, intValue12, -1, "app.elvabex.app.ui.export.SharePreviewScreen.<anonymous>.<anonymous> (SharePreviewScreen.kt:61)");
                    }
                    CollectionUtil.iconButton(actionCallback, null, false, null, null, SharePreviewContent.backIcon, composer12, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer12.skipToGroupEnd();
                }
                return unitValue;
            // Any id outside 0 to 11 lands here, for example 12 or -1, and draws an icon button
            // with the watermark back icon.
            default:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                if (composer13.shouldExecute((intValue13 & 3) != 2, intValue13 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1047870646, intValue13, -1, "app.elvabex.app.ui.watermark.WatermarkVideoScreen.<anonymous>.<anonymous> (WatermarkVideoScreen.kt:277)");
                    }
                    CollectionUtil.iconButton(actionCallback, null, false, null, null, WatermarkScreenContent.backIcon, composer13, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer13.skipToGroupEnd();
                }
                return unitValue;
        }
    }
}
