/*
 * Combines two intrinsic size measurers so each query returns the larger of the two answers;
 * minimum widths 40 and 60 give 60. Both children receive the same density scope and, where asked,
 * the same layout direction. Equality and hashing take the pair in order. The string form joins
 * the two with a union sign.
 */
package unnamed;

public final class SetUnion implements IntrinsicSizeMeasurer {
    public final IntrinsicSizeMeasurer first;
    public final IntrinsicSizeMeasurer second;

    public SetUnion(IntrinsicSizeMeasurer measurable1, IntrinsicSizeMeasurer measurable2) {
        this.first = measurable1;
        this.second = measurable2;
    }

    @Override
    public final int measureMinWidth(DensityScope2 knScopeDelegate) {
        // Both children are queried on every call; no answer is cached.
        return Math.max(this.first.measureMinWidth(knScopeDelegate), this.second.measureMinWidth(knScopeDelegate));
    }

    @Override
    public final int measureMinHeight(DensityScope2 knScopeDelegate, LayoutDirectionValue layoutDirection) {
        return Math.max(this.first.measureMinHeight(knScopeDelegate, layoutDirection), this.second.measureMinHeight(knScopeDelegate, layoutDirection));
    }

    @Override
    public final int measureMaxWidth(DensityScope2 knScopeDelegate) {
        return Math.max(this.first.measureMaxWidth(knScopeDelegate), this.second.measureMaxWidth(knScopeDelegate));
    }

    @Override
    public final int measureMaxHeight(DensityScope2 knScopeDelegate, LayoutDirectionValue layoutDirection) {
        return Math.max(this.first.measureMaxHeight(knScopeDelegate, layoutDirection), this.second.measureMaxHeight(knScopeDelegate, layoutDirection));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetUnion)) {
            return false;
        }
        SetUnion that = (SetUnion) obj;
        return ArrowBackKt.areEqual(that.first, this.first) && ArrowBackKt.areEqual(that.second, this.second);
    }

    @Override
    public final int hashCode() {
        // Second is weighted by 31 before first is added. Hashes 2 for first and 3 for second give
        // 3*31+2 = 95; swapping them gives 2*31+3 = 65.
        return this.second.hashCode() * 31 + this.first.hashCode();
    }

    @Override
    public final String toString() {
        return "(" + this.first + " ∪ " + this.second + ")";
    }
}
