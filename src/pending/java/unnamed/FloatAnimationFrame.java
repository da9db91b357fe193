/*
 * Serves as a frame callback for an AnimationClock. Kind 0 only records the frame time. Any other
 * kind advances the clock by the scaled time since the previous frame. Such a frame advances and
 * flags the listed animations, asks the invalidator to recompose, compacts flagged entries out of
 * the list, then advances the pending animation toward the clock's current target.
 */
package unnamed;

public final class FloatAnimationFrame implements BlurParamsCallback {
    public final int kind;
    public final AnimationClock this$0;

    public FloatAnimationFrame(AnimationClock animationClock, int i) {
        this.kind = i;
        this.this$0 = animationClock;
    }

    @Override // unnamed.BlurParamsCallback
    public final Object invoke(Object obj) {
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        AnimationClock clock = this.this$0;
        long frameTime = (Long) obj;
        switch (i) {
            case 0:
                clock.lastFrameTime = frameTime;
                return unitValue;
            default:
                // lastFrameTime is updated first, so the next frame measures from this one.
                long elapsed = frameTime - clock.lastFrameTime;
                clock.lastFrameTime = frameTime;
                // The elapsed time is divided by durationScale and rounded. For example, 16
                // between frames gives 8 with scale 2.0 and 32 with scale 0.5.
                long iA3 = ModifierCompanionKt.roundToLong((double) elapsed / clock.durationScale);
                MutableItemList animations = clock.animations;
                if (animations.isNotEmpty()) {
                    Object[] objArr = animations.content;
                    int i2 = animations.size;
                    int removed = 0;
                    for (int i4 = 0; i4 < i2; i4++) {
                        ActiveAnimation animation = (ActiveAnimation) objArr[i4];
                        AnimationClock.advance(animation, iA3);
                        animation.finished = true;
                    }
                    RecomposeTrigger invalidator = clock.invalidator;
                    if (invalidator != null) {
                        invalidator.invalidate();
                    }
                    int i5 = animations.size;
                    Object[] content = animations.content;
                    // compact the list, dropping finished animations
                    IntSpan span = CoreUtils.until(0, i5);
                    int first = span.first;
                    int last = span.last;
                    if (first <= last) {
                        while (true) {
                            // Each entry is copied down by the number of flagged entries seen
                            // before it, so a flagged entry is overwritten by the next one kept.
                            content[first - removed] = content[first];
                            if (((ActiveAnimation) content[first]).finished) {
                                removed++;
                            }
                            if (first == last) {
                                break;
                            }
                            first++;
                        }
                    }
                    // The vacated tail is set to null so dropped animations are not retained, then
                    // size shrinks by the same count.
                    HexUtil.fill(content, i5 - removed, i5, null);
                    animations.size -= removed;
                }
                ActiveAnimation pending = clock.pendingAnimation;
                if (pending != null) {
                    pending.target = clock.currentTarget;
                    AnimationClock.advance(pending, iA3);
                    clock.setFraction(pending.fraction);
                    // Once the fraction reaches exactly 1.0 the pending animation is cleared, but
                    // this final frame is still dispatched.
                    if (pending.fraction == 1.0f) {
                        clock.pendingAnimation = null;
                    }
                    clock.dispatchFrame();
                }
                return unitValue;
        }
    }
}
