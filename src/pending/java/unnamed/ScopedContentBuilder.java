/*
 * Collects content slots into an ExportRenderer while the configuring block runs. The constructor
 * sets up the state holder and slot store before invoking the block, so the block can add slots at
 * once. addSlot$default and addItem both append SlotInterval entries, and getSlots exposes them.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ScopedContentBuilder extends RenderKeyFactory {
    public final ScopeStateHolder stateHolder;

    public final ExportRenderer slots;

    public static final SlotLambda EMPTY_CONTENT;

    public boolean hasCustomContent;

    static {
        EMPTY_CONTENT = new SlotLambda(9);
    }

    public ScopedContentBuilder(BlurParamsCallback block) {
        this.stateHolder = new ScopeStateHolder(this);
        this.slots = new ExportRenderer(3);
        block.invoke(this);
    }

    public static void addSlot$default(ScopedContentBuilder scopedContentBuilder, BlurParamsCallback blurParamsCallback, ComposeFunction3 composeFunction3, int mode) {
        // Bit 2 of mode marks the callback as omitted, so it is dropped to null and EMPTY_CONTENT
        // is used in its place.
        if ((mode & 2) != 0) {
            blurParamsCallback = null;
        }
        scopedContentBuilder.slots.append(1, new SlotInterval(null, blurParamsCallback != null ? new KeyLambda(0, blurParamsCallback) : EMPTY_CONTENT, new MappingFunction(20), ComposableLambdaKt.composableLambdaInstance(-291643851, true, new SlotContentLambda(composeFunction3, 0))));
        // hasCustomContent records that at least one slot was added with its own callback; nothing
        // here resets it.
        if (blurParamsCallback != null) {
            scopedContentBuilder.hasCustomContent = true;
        }
    }

    public final void addItem(int mode, BlurParamsCallback blurParamsCallback, BlurParamsCallback blurParamsCallback2, ComposableLambda composableLambda) {
        this.slots.append(mode, new SlotInterval(blurParamsCallback, EMPTY_CONTENT, blurParamsCallback2, composableLambda));
    }

    @Override
    public final ExportRenderer getSlots() {
        return this.slots;
    }
}
