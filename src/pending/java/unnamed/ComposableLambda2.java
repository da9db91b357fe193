/*
 * A two-argument function object that, when called with a Composer and an Integer, re-invokes one
 * composable with the arguments it captured. The mode picks the target: modes 0 and 1 call
 * ValueRowKt.valueRow with the flag, two Integers, the text and a ModifierChain, and any other
 * mode calls WatermarkPanelsKt.fontCard. The font constructor fixes mode at 2. Captured values
 * share the generic first, second and third fields, so their runtime types depend on which
 * constructor built the instance.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableLambda2 implements SuspendFunction2 {
    public final int mode;
    public final Object first;
    public final boolean flag;
    public final String label;
    public final Object second;
    public final Object third;
    /**
     * The changed-bit mask from the original call; each invocation sets bit 0 and passes the mask
     * through updateChangedFlags.
     */
    public final int changedFlags;

    public ComposableLambda2(FontItem fontItem, boolean flag, String label, ActionCallback textActionCallback, ActionCallback booleanActionCallback, int i3) {
        this.mode = 2;
        this.first = fontItem;
        this.flag = flag;
        this.label = label;
        this.second = textActionCallback;
        this.third = booleanActionCallback;
        this.changedFlags = i3;
    }

    /**
     * The caller supplies the mode. Only modes 0 and 1 match the types this constructor stores,
     * because any other mode casts first to FontItem.
     */
    public ComposableLambda2(boolean flag, Integer i1, Integer i2, String text, ModifierChain pointerInputModifier, int changedFlags, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.first = i1;
        this.second = i2;
        this.label = text;
        this.third = pointerInputModifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        int changedFlags = this.changedFlags;
        Object third = this.third;
        Object second = this.second;
        boolean flag = this.flag;
        Object first = this.first;
        String text = this.label;
        // Cases 0 and 1 run identical code.
        switch (i) {
            case 0:
                Integer i1 = (Integer) first;
                Integer i2 = (Integer) second;
                ModifierChain pointerInputModifier = (ModifierChain) third;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is only null-checked and otherwise ignored; the forwarded
                // flags come from the captured mask, so a stored 4 is passed to updateChangedFlags
                // as 5.
                ValueRowKt.valueRow(flag, i1, i2, text, pointerInputModifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            case 1:
                Integer i3 = (Integer) first;
                Integer i4 = (Integer) second;
                ModifierChain modifier = (ModifierChain) third;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ValueRowKt.valueRow(flag, i3, i4, text, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            default:
                FontItem fontItem = (FontItem) first;
                ActionCallback textActionCallback = (ActionCallback) second;
                ActionCallback booleanActionCallback = (ActionCallback) third;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                WatermarkPanelsKt.fontCard(fontItem, flag, text, textActionCallback, booleanActionCallback, composer3, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
        }
    }
}
