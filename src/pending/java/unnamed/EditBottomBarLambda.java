/*
 * Composable content for the edit bottom bar that picks one panel from the current edit mode and
 * renders it with values read from the edit state. The constructor captures every callback, size
 * and flag that any panel may need, and invoke uses only those of the chosen mode. Slider and crop
 * callbacks are remembered wrappers around the first callback and the state, so they survive
 * recomposition until either changes. Modes without a case fall back to a fixed-height box with a
 * centred placeholder text.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;

public final class EditBottomBarLambda implements ComposeFunction3 {
    public final EditMode editMode;
    public final EditState state;
    public final BlurParamsCallback callback1;
    public final BlurParamsCallback callback2;
    public final BlurParamsCallback callback3;
    public final BlurParamsCallback callback4;
    public final ActionCallback content1;
    public final ActionCallback content2;
    public final ActionCallback content3;
    public final EditState style;
    public final String text;
    public final BlurParamsCallback callback5;
    public final Uri uri;
    public final boolean enabled;
    /**
     * size1 to size4 are passed unchanged to the crop panel in that order.
     */
    public final int size1;
    public final int size2;
    public final int size3;
    public final int size4;
    public final BlurParamsCallback callback6;
    public final ComposeFunction3 bar;
    public final boolean visible;

    /**
     * Stores each argument as given, without checks.
     */
    public EditBottomBarLambda(EditMode editMode, EditState state, BlurParamsCallback callback1, BlurParamsCallback callback2, BlurParamsCallback callback3, BlurParamsCallback callback4, ActionCallback content1, ActionCallback content2, ActionCallback content3, EditState style, String text, BlurParamsCallback callback5, Uri uri, boolean enabled, int size1, int size2, int size3, int size4, BlurParamsCallback callback6, ComposeFunction3 bar, boolean visible) {
        this.editMode = editMode;
        this.state = state;
        this.callback1 = callback1;
        this.callback2 = callback2;
        this.callback3 = callback3;
        this.callback4 = callback4;
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;
        this.style = style;
        this.text = text;
        this.callback5 = callback5;
        this.uri = uri;
        this.enabled = enabled;
        this.size1 = size1;
        this.size2 = size2;
        this.size3 = size3;
        this.size4 = size4;
        this.callback6 = callback6;
        this.bar = bar;
        this.visible = visible;
    }

    /**
     * obj2 is the Composer and obj3 the boxed changed flags.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        // Masking with 17 keeps bits 4 and 0; a result of 16 lets the composer skip, and when it
        // does, skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-129505386, intValue, -1, "app.elvabex.app.ui.editor.EditBottomBar.<anonymous>.<anonymous> (EditBottomBar.kt:165)");
            }
            EditState editState = this.state;
            BlurParamsCallback callback1 = this.callback1;
            ActionCallback actionCallback = this.content1;
            // Dispatch goes by enum ordinal: 1 brightness slider, 2 edit panel, 3 rotate panel, 4
            // crop panel, 5 image preview, anything else the placeholder, so reordering the enum
            // constants changes which panel appears.
            switch (editMode.ordinal()) {
                case 1:
                    // Each case opens a replace group with its own key, so a mode switch replaces
                    // the previous panel's slots.
                    composer.startReplaceGroup(99401792);
                    float brightness = editState.brightness;
                    // The wrapper is rebuilt when callback1 or the state instance changes, or on
                    // first composition; the tag 0 here and 1 in the crop case tell the two
                    // wrappers apart.
                    boolean zChanged = composer.changed(callback1) | composer.changedInstance(editState);
                    Object brightnessSlider = composer.rememberedValue();
                    if (zChanged || brightnessSlider == Composer.Companion_2.getEmpty()) {
                        brightnessSlider = new CallbackWrapper(callback1, editState, 0);
                        composer.updateRememberedValue(brightnessSlider);
                    }
                    // The slider gets the current brightness, the remembered wrapper and content1.
                    IconCache.BrightnessSlider(brightness, (BlurParamsCallback) brightnessSlider, actionCallback, null, composer, 0);
                    composer.endReplaceGroup();
                    break;
                case 4:
                    composer.startReplaceGroup(99416413);
                    CropConfig cropParams = editState.cropParams;
                    boolean zChanged2 = composer.changed(callback1) | composer.changedInstance(editState);
                    Object cropPanel = composer.rememberedValue();
                    if (zChanged2 || cropPanel == Composer.Companion_2.getEmpty()) {
                        cropPanel = new CallbackWrapper(callback1, editState, 1);
                        composer.updateRememberedValue(cropPanel);
                    }
                    // The crop panel receives the state's crop parameters plus the four sizes from
                    // the constructor.
                    CollectionUtil.CropPanel(cropParams, (BlurParamsCallback) cropPanel, actionCallback, this.size1, this.size2, this.size3, this.size4, composer, 0);
                    composer.endReplaceGroup();
                    break;
                case 3:
                    composer.startReplaceGroup(99430888);
                    int rotation = editState.rotation;
                    int orientation = editState.orientation;
                    float zoom = editState.zoom;
                    // The rotate panel uses callback6 and bar rather than callback1, with
                    // rotation, orientation and zoom read from the state.
                    CollectionUtil.RotatePanel(this.callback6, this.bar, rotation, orientation, zoom, this.visible, composer, 0);
                    composer.endReplaceGroup();
                    break;
                case 2:
                    composer.startReplaceGroup(99378368);
                    // The edit panel receives the whole state and most remaining captures
                    // directly, with no remembered wrapper.
                    CollectionUtil.EditPanel(editState, callback1, this.callback2, this.callback3, this.callback4, actionCallback, this.content2, this.content3, this.style, this.text, this.callback5, composer, 8, 64);
                    composer.endReplaceGroup();
                    break;
                case 5:
                    composer.startReplaceGroup(99412085);
                    // The image preview needs only the URI and the enabled flag.
                    ChannelFactory.ImagePreview(this.uri, this.enabled, composer, 0);
                    composer.endReplaceGroup();
                    break;
                default:
                    composer.startReplaceGroup(-1212194180);
                    // Placeholder box: 150 dp tall, full width, content centred.
                    UiModifier modifierFillMaxWidth = SizeModifiers.fillMaxWidth(SizeModifiers.height(ModifierCompanion.INSTANCE, 150.0f), 1.0f);
                    NodeMeasurePolicy boxMeasurePolicy = BoxSupport.alignmentFor(androidx.compose.ui.Alignment.Companion.getCenter(), false);
                    int keyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    UiModifier modifierMaterialize = ModifierMaterializer.materialize(composer, modifierFillMaxWidth);
                    UiNodeFactory.companion.getClass();
                    // Same node sequence as any layout: check the applier, create or reuse the
                    // node, then apply measure policy, locals, key hash, reconcile and modifier.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(LayoutNodeFactory.constructor);
                    } else {
                        composer.useNode();
                    }
                    Composer boxComposer = Updater.constructor_impl(composer);
                    Updater.set_impl_2(boxComposer, boxMeasurePolicy, NodeSetters.SetMeasurePolicy);
                    Updater.set_impl_2(boxComposer, currentCompositionLocalMap, NodeSetters.SetCompositionLocals);
                    Updater.set_impl_2(boxComposer, Integer.valueOf(keyHashCode), NodeSetters.SetCompositeKeyHash);
                    Updater.reconcile_impl(boxComposer, NodeSetters.SetReconcile);
                    Updater.set_impl_2(boxComposer, modifierMaterialize, NodeSetters.SetModifier);
                    String comingSoonText = StringResourceLoader.stringResource(StringResources.come_soon, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                    }
                    // The colour scheme is read from its composition local, wrapped in trace
                    // events the same way the theme accessor is.
                    ThemeColors colorScheme = (ThemeColors) composer.consume(ThemeLocals.LocalColorScheme);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // Placeholder text uses the scheme's onSurface colour.
                    TextComponents.Text(comingSoonText, null, colorScheme.onSurface, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    // The box node is closed before the replace group, the reverse of the order in
                    // which they were opened.
                    composer.endNode();
                    composer.endReplaceGroup();
                    break;
            }
            // Ends the trace begun at the top of invoke, only while tracing is running.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
