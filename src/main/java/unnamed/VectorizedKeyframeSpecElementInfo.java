/*
 * Pairs an animation vector with an easing as one keyframe entry, with value-based equality over
 * both fields.
 */
package unnamed;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.Easing;

public final class VectorizedKeyframeSpecElementInfo {
    public final AnimationVector vectorValue;
    public final Easing easing;

    public VectorizedKeyframeSpecElementInfo(AnimationVector record, Easing easing) {
        this.vectorValue = record;
        this.easing = easing;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof VectorizedKeyframeSpecElementInfo) {
            VectorizedKeyframeSpecElementInfo other = (VectorizedKeyframeSpecElementInfo) obj;
            return ArrowBackKt.areEqual(this.vectorValue, other.vectorValue) && ArrowBackKt.areEqual(this.easing, other.easing);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode(0) adds zero, so the result is (easing hash + vector hash × 31) × 31;
        // for example, a vector hash of 1 and an easing hash of 2 give (2 + 31) × 31 = 1023.
        return Integer.hashCode(0) + ((this.easing.hashCode() + (this.vectorValue.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The arc mode is printed as fixed text and is not taken from any field.
        return "VectorizedKeyframeSpecElementInfo(vectorValue=" + this.vectorValue + ", easing=" + this.easing + ", arcMode=ArcMode(value=0))";
    }
}
