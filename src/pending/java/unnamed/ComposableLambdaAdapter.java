/*
 * Packs many different composable calls into one two-argument function object. A constructor
 * stores a target, an extra argument, a changed-flags int and a kind selector; invoke later
 * receives a Composer and an Integer and uses kind to pick which call to make. Each branch casts
 * target and arg to the types that branch expects, so the kind given at construction must match
 * the objects stored with it, or invoke fails with ClassCastException. Some branches forward the
 * stored flags unchanged, together with the incoming Integer, to a library helper and return its
 * result. The rest call a render function with adjusted flags and return UnitValue.INSTANCE.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.platform.PlatformTextInputInterceptor;
import androidx.compose.ui.platform.PlatformTextInputModifierNodeKt;

import java.util.Collection;
import java.util.List;

public final class ComposableLambdaAdapter implements SuspendFunction2 {
    /**
     * First operand of the selected call; its expected type depends on kind, for example a
     * ModifierChain for kind 0 or an Object[] for kind 2.
     */
    public final Object target;
    /**
     * Changed-flags value fixed at construction; most branches set its lowest bit before passing
     * it on, the library-helper branches pass it as is, and branch 14 hands it to emit as the
     * first argument.
     */
    public final int changedBits;
    /**
     * Second operand of the selected call, typed per kind; branch 14 passes it to emit untouched
     * as a plain Object.
     */
    public final Object arg;
    /**
     * Selects the branch of invoke; 0 to 20 each have their own case, and every other value,
     * negatives included, falls to the default draw call.
     */
    public final int kind;

    /**
     * Parameter order here is target, flags, arg, kind; the second constructor swaps flags and
     * arg, so callers must pick the matching overload.
     */
    public ComposableLambdaAdapter(Object target, int changedBits, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.changedBits = changedBits;
        this.arg = arg;
    }

    /**
     * Expects first to be a Composer and second an Integer. Second is read as composer flags only
     * in branch 14 and is passed through to the helpers in branches 1 to 5, 15 and 17; elsewhere
     * it is only unboxed or null-checked.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        int flags;
        switch (this.kind) {
            case 0:
                ModifierChain modifier = (ModifierChain) this.target;
                BlurParamsCallback content = (BlurParamsCallback) this.arg;
                Composer composer0 = (Composer) first;
                int flags0 = (Integer) second;
                // Every UnitValue branch except 14 sets bit 0 of the stored flags before calling
                // updateChangedFlags; for example, stored flags of 4 become 5 before being passed
                // through it.
                BuiltinSerializersKt.Canvas(modifier, content, composer0, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 1:
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.target;
                Object param = this.arg;
                int changed = this.changedBits;
                Composer composer1 = (Composer) first;
                Integer flags1 = (Integer) second;
                // Branches 1 to 5, 15 and 17 pass the raw stored flags and the boxed Integer to a
                // library static helper and return that helper's result instead of UnitValue.
                return ComposableLambdaImpl.o(lambda, param, changed, composer1, flags1);
            case 2:
                Object[] args = (Object[]) this.target;
                int changed1 = this.changedBits;
                ComposableLambdaNImpl lambdaN = (ComposableLambdaNImpl) this.arg;
                Composer composer2 = (Composer) first;
                Integer flags2 = (Integer) second;
                return ComposableLambdaNImpl.a(args, changed1, lambdaN, composer2, flags2);
            case 3:
                ProvidedValue provided = (ProvidedValue) this.target;
                SuspendFunction2 providedContent = (SuspendFunction2) this.arg;
                int changed2 = this.changedBits;
                Composer composer3 = (Composer) first;
                Integer flags3 = (Integer) second;
                return CompositionLocalKt.a(
                        provided, providedContent, changed2, composer3, flags3);
            case 4:
                ProvidedValue[] provided0 = (ProvidedValue[]) this.target;
                SuspendFunction2 content0 = (SuspendFunction2) this.arg;
                int changed3 = this.changedBits;
                Composer composer4 = (Composer) first;
                Integer flags4 = (Integer) second;
                return CompositionLocalKt.d(
                        provided0, content0, changed3, composer4, flags4);
            case 5:
                CompositionLocalContext context = (CompositionLocalContext) this.target;
                SuspendFunction2 content1 = (SuspendFunction2) this.arg;
                int changed4 = this.changedBits;
                Composer composer5 = (Composer) first;
                Integer flags5 = (Integer) second;
                return CompositionLocalKt.c(
                        context, content1, changed4, composer5, flags5);
            case 6:
                ComposableStateEffect effect = (ComposableStateEffect) this.target;
                EffectState scopedState = (EffectState) this.arg;
                Composer composer6 = (Composer) first;
                // getClass() here only makes a null second throw NullPointerException; the value
                // of second is not otherwise read.
                second.getClass();
                // Branches 6, 7, 8, 14, 18 and the default call a method on target itself, while
                // the remaining UnitValue branches pass target and arg to a static function.
                effect.apply(scopedState, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 7:
                ComposableItemHolder holder = (ComposableItemHolder) this.target;
                AppUpdateHelper updater = (AppUpdateHelper) this.arg;
                Composer composer7 = (Composer) first;
                second.getClass();
                holder.compose(updater, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 8:
                ComposableActionHolder actionHolder = (ComposableActionHolder) this.target;
                ActionState state = (ActionState) this.arg;
                Composer composer8 = (Composer) first;
                second.getClass();
                actionHolder.compose(state, composer8, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 9:
                ComposableTextHolder textHolder = (ComposableTextHolder) this.target;
                TextState textState = (TextState) this.arg;
                Composer composer9 = (Composer) first;
                int flags6 = (Integer) second;
                ComposeSlotUtil.render(textHolder, textState, composer9, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 10:
                List holderList = (List) this.target;
                Collection collection = (Collection) this.arg;
                Composer composer10 = (Composer) first;
                int flags7 = (Integer) second;
                ComposeListUtil.render(
                        holderList, collection, composer10, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 11:
                ActionCallback viewHolder = (ActionCallback) this.target;
                ActionCallback viewData = (ActionCallback) this.arg;
                Composer composer11 = (Composer) first;
                int flags8 = (Integer) second;
                IconCache.render(viewHolder, viewData, composer11, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 12:
                String key = (String) this.target;
                ComposeFunction3 compose = (ComposeFunction3) this.arg;
                Composer composer12 = (Composer) first;
                int flags9 = (Integer) second;
                ChannelFactory.create(key, compose, composer12, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 13:
                Wrapper wrapper = (Wrapper) this.target;
                BlurParamsCallback content2 = (BlurParamsCallback) this.arg;
                Composer composer13 = (Composer) first;
                int flags15 = (Integer) second;
                BuiltinSerializersKt.GalleryImageItem(
                        wrapper, content2, composer13, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 14:
                ComposableItemFactory itemFactory = (ComposableItemFactory) this.target;
                Composer composer14 = (Composer) first;
                flags = (Integer) second;
                // Runs the body unless the composer allows skipping. The first argument is true
                // whenever the low two bits of flags are anything but 2, and flags & 1 is passed
                // as the second; for example, flags 2 gives false and 0, and flags 3 gives true
                // and 1.
                if (composer14.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // Trace start and end are each guarded by isTraceInProgress, so no trace
                    // section is opened or closed while tracing is off.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                980966366,
                                flags,
                                -1,
                                "androidx.compose.foundation.lazy.layout.SkippableItem.<anonymous> (LazyLayoutItemContentFactory.kt:126)");
                    }
                    // Stored flags go in as emit's first argument and arg as its second, with 0 as
                    // the final flags value instead of an updated one.
                    itemFactory.emit(this.changedBits, this.arg, composer14, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When the composer allows skipping, it jumps to the end of the current group
                    // and nothing is emitted.
                    composer14.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 15:
                RetainedValuesStore store = (RetainedValuesStore) this.target;
                SuspendFunction2 content3 = (SuspendFunction2) this.arg;
                int changed5 = this.changedBits;
                Composer composer15 = (Composer) first;
                Integer flags10 = (Integer) second;
                return LocalRetainedValuesStoreKt.a(
                        store, content3, changed5, composer15, flags10);
            case 16:
                SaveableStateHolder stateHolder = (SaveableStateHolder) this.target;
                SuspendFunction2 content4 = (SuspendFunction2) this.arg;
                Composer composer16 = (Composer) first;
                int flags11 = (Integer) second;
                ComposeSaveableUtil.saveState(stateHolder, content4, composer16, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 17:
                PlatformTextInputInterceptor interceptor = (PlatformTextInputInterceptor) this.target;
                SuspendFunction2 content5 = (SuspendFunction2) this.arg;
                int changed6 = this.changedBits;
                Composer composer17 = (Composer) first;
                Integer flags12 = (Integer) second;
                return PlatformTextInputModifierNodeKt.b(
                        interceptor, content5, changed6, composer17, flags12);
            case 18:
                DrawableHolder holder0 = (DrawableHolder) this.target;
                Drawable drawable = (Drawable) this.arg;
                Composer composer18 = (Composer) first;
                second.getClass();
                holder0.IconBox(drawable, composer18, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 19:
                TextContentHolder textContentHolder = (TextContentHolder) this.target;
                SuspendFunction2 content6 = (SuspendFunction2) this.arg;
                Composer composer19 = (Composer) first;
                int flags13 = (Integer) second;
                TextKt.render(textContentHolder, content6, composer19, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 20:
                DrawContentHolder drawContentHolder = (DrawContentHolder) this.target;
                SuspendFunction2 content7 = (SuspendFunction2) this.arg;
                Composer composer20 = (Composer) first;
                second.getClass();
                ComposeDrawUtil.render(drawContentHolder, content7, composer20, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            // Any kind outside 0 to 20 lands here and calls draw with arg passed as a plain
            // Object.
            default:
                ComposableDrawHolder drawHolder = (ComposableDrawHolder) this.target;
                Composer composer21 = (Composer) first;
                int flags14 = (Integer) second;
                drawHolder.draw(this.arg, composer21, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Assigns the same four fields as the first constructor but takes arg before the flags;
     * neither constructor validates any value.
     */
    public ComposableLambdaAdapter(Object target, Object arg, int changedBits, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.changedBits = changedBits;
    }
}
