/*
 * Immutable value object holding an id, a resource number, an optional ratio and a vector icon,
 * compared and hashed by all four fields.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.internal.Intrinsics;

public final class AspectRatioItem {
    public final String id;
    public final int nameRes;
    /**
     * Nullable; equals compares it with Intrinsics.areEqual, so two null ratios count as equal.
     */
    public final Float ratio;
    public final ImageVector icon;

    public AspectRatioItem(String str, int i, Float f, ImageVector iconValue) {
        this.id = str;
        this.nameRes = i;
        this.ratio = f;
        this.icon = iconValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AspectRatioItem) {
            AspectRatioItem aspectRatioItem = (AspectRatioItem) obj;
            // id and icon are dereferenced directly, so both must be non-null for equals and
            // hashCode to work.
            if (this.id.equals(aspectRatioItem.id) && this.nameRes == aspectRatioItem.nameRes && Intrinsics.areEqual(this.ratio, aspectRatioItem.ratio) && this.icon.equals(aspectRatioItem.icon)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int e = FloatHashingKt.hashStep(this.nameRes, this.id.hashCode() * 31, 31);
        Float f = this.ratio;
        // A null ratio contributes 0 to the hash before the final multiply by 31 and the icon's
        // hash are added.
        return this.icon.hashCode() + ((e + (f == null ? 0 : f.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "AspectRatioItem(id=" + this.id + ", nameRes=" + this.nameRes + ", ratio=" + this.ratio + ", icon=" + this.icon + ")";
    }
}
