/*
 * Calls one of three composable functions in CollectionUtil, chosen by kind. Each call gets the
 * crop parameters, two callbacks and four ints captured at construction, plus the Composer it
 * receives. The Integer argument is only unboxed or null-checked, and its value is never used.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeAction implements mz0 {
    public final int intArg1;
    public final int intArg2;
    public final int intArg3;
    public final int intArg4;
    /**
     * 0 selects CollectionUtil.o, 1 selects e, and any other value selects b.
     */
    public final int kind;
    public final CropParams2 params;
    public final int updateFlags;
    public final jz0 onChange;
    public final iz0 onAction;

    public ComposeAction(CropParams2 cropParams2, jz0 onChange, iz0 onAction, int i, int i2, int i3, int i4, int i5, int i6) {
        this.kind = i6;
        this.params = cropParams2;
        this.onChange = onChange;
        this.onAction = onAction;
        this.intArg1 = i;
        this.intArg2 = i2;
        this.intArg3 = i3;
        this.intArg4 = i4;
        this.updateFlags = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The low bit is set in updateFlags before it goes through
                // RecomposeScopeImplKt.updateChangedFlags. For example, flags 4 become 5 before
                // the call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                CollectionUtil.o(this.params, this.onChange, this.onAction, this.intArg1, this.intArg2, this.intArg3, this.intArg4, composer, updateChangedFlags);
                return me3.a;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                CollectionUtil.e(this.params, this.onChange, this.onAction, this.intArg1, this.intArg2, this.intArg3, this.intArg4, composer, updateChangedFlags);
                return me3.a;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                CollectionUtil.b(this.params, this.onChange, this.onAction, this.intArg1, this.intArg2, this.intArg3, this.intArg4, composer, updateChangedFlags);
                return me3.a;
            }
        }
    }
}
