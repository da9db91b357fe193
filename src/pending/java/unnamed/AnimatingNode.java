/*
 * Animation node that reacts to time and size updates by launching coroutines in its own scope,
 * and runs animateTo through the animatable's mutate call. Time and size updates do nothing while
 * the node is detached or while currentValue or targetValue still equals its unset marker. Size
 * updates and animateTo also need a non-null config.
 */
package unnamed;

public final class AnimatingNode extends AnimationNodeBase {
    public ComposeFunction3 currentValue;
    public ComposeFunction3 targetValue;
    public DragState2 animatable;
    public boolean animating;
    public boolean invalidated;

    public AnimatingNode(BlurParamsCallback blurParamsCallback, boolean active, InteractionSource interactionSource, NodeConfig config) {
        super(blurParamsCallback, active, interactionSource, config);
    }

    @Override
    public final void updateTime(long j) {
        if (isAttached()) {
            ComposeFunction3 unset = AnimationConstants.UNSET_VALUE;
            if (ArrowBackKt.areEqual(currentValue, unset)) {
                return;
            }
            // Each qualifying call launches a new coroutine that carries this node and the
            // timestamp.
            CoroutineBuildersKt.launch(getCoroutineScope(), null, new UpdateTimeCoroutine(this, j, null), 1);
        }
    }

    @Override
    public final void updateSize(PackedSize pkdIntSize) {
        NodeConfig config;
        if (isAttached()) {
            ComposeFunction3 targetValue = this.targetValue;
            ComposeFunction3 target = AnimationConstants.UNSET_TARGET;
            // The config is copied into a local here, so the launched block receives the value
            // seen at this check.
            if (ArrowBackKt.areEqual(targetValue, target) || (config = this.config) == null) {
                return;
            }
            ContextBlock contextBlock = new ContextBlock(this, pkdIntSize, config, null, 4);
            CoroutineBuildersKt.launch(getCoroutineScope(), null, contextBlock, 1);
        }
    }

    @Override
    public final boolean isAnimating() {
        return this.animating;
    }

    @Override
    public final Object animateTo(AnimationTarget animationTarget, AnimationTarget animationTarget2) {
        NodeConfig config = this.config;
        if (config != null) {
            Object result = this.animatable.mutate(new ContextBlock(animationTarget, this, config, null, 3), animationTarget2);
            // A suspended mutate hands the suspension marker back to the caller; when config is
            // null, no animation runs and Unit is returned at once.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return UnitValue.INSTANCE;
    }
}
