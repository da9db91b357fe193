/*
 * Immutable value describing the parts of an animated transition: optional fade, slide,
 * size-change and scale specs, a hold flag and a map of extra effects. It has field-by-field
 * equality, a matching hash and a readable toString. A second constructor builds it from a bitmask
 * of defaults.
 */
package unnamed;
import androidx.compose.animation.ChangeSize;
import androidx.compose.animation.Fade;
import androidx.compose.animation.Scale;
import androidx.compose.animation.Slide;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TransitionData {
    public final Fade fade;
    public final Slide slide;
    public final ChangeSize changeSize;
    public final Scale scale;
    public final boolean hold;
    public final Map effectsMap;

    /**
     * Each set bit picks a default: 1, 2, 4 and 8 null out fade, slide, changeSize and scale, 0x20
     * makes hold false, and 0x40 replaces the effects with an empty map. Example: mask 0x21 drops
     * the fade and sets hold to false, keeping the other arguments.
     */
    public TransitionData(Fade fade, Slide slide, ChangeSize changeSize, Scale scale, LinkedHashMap effectsMap, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? null : fade, (defaultsMask & 2) != 0 ? null : slide,
                (defaultsMask & 4) != 0 ? null : changeSize, (defaultsMask & 8) != 0 ? null : scale,
                (defaultsMask & 0x20) == 0, (defaultsMask & 0x40) != 0 ? MapsKt.emptyMap() : effectsMap);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransitionData)) {
            return false;
        }
        TransitionData other = (TransitionData) o;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!ArrowBackKt.areEqual(fade, other.fade)) {
            return false;
        }
        if (!ArrowBackKt.areEqual(slide, other.slide)) {
            return false;
        }
        if (!ArrowBackKt.areEqual(changeSize, other.changeSize)) {
            return false;
        }
        if (!ArrowBackKt.areEqual(scale, other.scale)) {
            return false;
        }
        if (hold != other.hold) {
            return false;
        }
        if (!ArrowBackKt.areEqual(effectsMap, other.effectsMap)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Fade fade = this.fade;
        // Null specs hash as 0, and the running value is multiplied by 31 after each field, so
        // field order changes the result.
        int result = (fade == null ? 0 : fade.hashCode()) * 31;
        Slide slide = this.slide;
        result = (result + (slide == null ? 0 : slide.hashCode())) * 31;
        ChangeSize changeSize = this.changeSize;
        result = (result + (changeSize == null ? 0 : changeSize.hashCode())) * 31;
        Scale scale = this.scale;
        // 961 = 31 * 31: the veil slot is always null and contributes nothing.
        int withHold = ((result + (scale != null ? scale.hashCode() : 0)) * 961 + Boolean.hashCode(hold)) * 31;
        return effectsMap.hashCode() + withHold;
    }

    @Override
    public final String toString() {
        return "TransitionData(fade=" + fade + ", slide=" + slide + ", changeSize=" + changeSize + ", scale=" + scale
                + ", veil=null, hold=" + hold + ", effectsMap=" + effectsMap + ")";
    }

    public TransitionData(Fade fade, Slide slide, ChangeSize changeSize, Scale scale, boolean hold, Map effectsMap) {
        this.fade = fade;
        this.slide = slide;
        this.changeSize = changeSize;
        this.scale = scale;
        this.hold = hold;
        this.effectsMap = effectsMap;
    }
}
