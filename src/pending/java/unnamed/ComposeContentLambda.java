/*
 * Acts as the two-argument body that re-invokes one of two composable content functions with
 * arguments captured at construction. Each constructor fixes kind: the one taking ComposeState
 * builds kind 1, which calls wireContent, and the one taking a modifier builds kind 0, which calls
 * launchContent. On every invocation the Composer arrives as the first argument, the captured
 * values are cast back to the types their constructor stored, and Unit is returned.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeContentLambda extends Lambda implements SuspendFunction2 {
    /**
     * Selects the branch in invoke; it is set only by the constructor, so it always matches the
     * types stored in arg1 to arg4.
     */
    public final int kind;
    public final Object arg1;  // BlurParamsCallback or ComposeState
    public final Object arg2;  // BlurParamsCallback or ValueBundle
    public final Object arg3;  // androidx.compose.ui.a or SuspendFunction2
    public final ComposeFunction arg4;  // TaskScope or ComposeFunction3
    public final ModifierChain content;
    public final ComposeScope scope;
    public final BlurParamsCallback options;
    /**
     * Changed-flags mask saved from the original composable call and passed on to each
     * re-invocation.
     */
    public final int flags;

    public ComposeContentLambda(ComposeScope scope, BlurParamsCallback options, ModifierChain content,
                                ComposeState arg1, ValueBundle arg2, SuspendFunction2 arg3,
                                ComposeFunction3 arg4, int flags) {
        super(2);
        this.kind = 1;
        this.scope = scope;
        this.options = options;
        this.content = content;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.flags = flags;
    }

    public ComposeContentLambda(ComposeScope scope, ModifierChain content, BlurParamsCallback options,
                                androidx.compose.ui.a modifier, BlurParamsCallback arg1, BlurParamsCallback arg2,
                                TaskScope arg4, int flags) {
        super(2);
        this.kind = 0;
        this.scope = scope;
        this.content = content;
        this.options = options;
        this.arg3 = modifier;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object value, Object changed) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0: {
                // The second argument is cast to Number and read, but the call itself uses the
                // saved flags, not this value.
                Composer composer = (Composer) value;
                ((Number) changed).intValue();
                androidx.compose.ui.a modifier = (androidx.compose.ui.a) arg3;
                BlurParamsCallback first = (BlurParamsCallback) arg1;
                BlurParamsCallback second = (BlurParamsCallback) arg2;
                TaskScope taskScope = (TaskScope) arg4;
                // Sets the low bit of the saved mask and passes it through Compose's
                // updateChangedFlags, so the composable is called again with its captured
                // arguments and adjusted flags.
                CoroutineBuildersKt.launchContent(
                        scope,
                        content,
                        options,
                        modifier,
                        first,
                        second,
                        taskScope,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1)
                );
                break;
            }
            // Any kind other than 0 lands here, and in practice that is only the kind 1 set by the
            // ComposeState constructor.
            default: {
                Composer composer = (Composer) value;
                ((Number) changed).intValue();
                ComposeState composeState = (ComposeState) arg1;
                ValueBundle bundle = (ValueBundle) arg2;
                SuspendFunction2 function = (SuspendFunction2) arg3;
                ComposeFunction3 function3 = (ComposeFunction3) arg4;
                BuiltinSerializersKt.wireContent(
                        scope,
                        options,
                        content,
                        composeState,
                        bundle,
                        function,
                        function3,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1)
                );
                break;
            }
        }

        return unit;
    }
}
