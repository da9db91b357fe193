/*
 * Holds timing and alpha settings for a fade and maps a timestamp to an alpha value; alphaAt reads
 * only startTime, fadeInDuration, fadeOutStartTime, fadeOutDuration and fadeOutTargetAlpha.
 */
package unnamed;
import androidx.core.math.MathUtils;

public final class FadeAnimationState {
    public long lastUpdateTime;
    public long startTime;
    public int fadeInDuration;
    public int fadeOutDuration;
    public int repeatCount;
    public float startAlpha;
    public float endAlpha;
    public long fadeOutStartTime;
    public float fadeOutTargetAlpha;

    public final float alphaAt(long time) {
        long start = this.startTime;
        if (time < start) {
            return 0.0f;
        }
        long fadeOutStart = this.fadeOutStartTime;
        // A negative fadeOutStartTime turns this branch off; otherwise, from that time on, the
        // result runs from 1 - target up to 1, e.g. target 0.4 halfway through gives 0.5 * 0.4 +
        // 0.6 = 0.8.
        if (fadeOutStart >= 0 && time >= fadeOutStart) {
            float target = this.fadeOutTargetAlpha;
            return MathUtils.clamp((float) (time - fadeOutStart) / this.fadeOutDuration, 0.0f, 1.0f) * target + (1.0f - target);
        }
        // The fade-in climbs from 0 to at most 0.5; with a zero fadeInDuration, any time after the
        // start divides to infinity, which clamps to 1 and yields 0.5.
        return 0.5f * MathUtils.clamp((float) (time - start) / this.fadeInDuration, 0.0f, 1.0f);
    }
}
