/*
 * Gives a box child its alignment and match-parent-size modifiers, and carries the density and
 * packed constraints the scope was created with. Both modifier methods append a BoxChildElement to
 * the chain they are given. equals, hashCode and toString depend only on those two fields.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.platform.InspectableValueKt;

public final class BoxWithConstraintsScopeImpl implements BoxAlignScope, BoxConstraintsScope {
            public final DensityScope2 density;
            public final long constraints;

            public BoxWithConstraintsScopeImpl(MeasureScope2 measureScope2, long constraints) {
                // The measure scope itself is stored as the density, so equality and hashing
                // depend on that scope object.
                this.density = measureScope2;
                this.constraints = constraints;
            }

            @Override
            public final ModifierChain align(ModifierChain modifier, Alignment alignment) {
                // Inspector info is built only when debug inspector info is enabled; otherwise the
                // shared empty info is used. The false flag marks this element as not matching the
                // parent size.
                return modifier.then(new BoxChildElement(alignment, false, InspectableValueKt.isDebugInspectorInfoEnabled() ? new InspectorInfoWithArg(alignment, 3) : InspectableValueKt.getNoInspectorInfo()));
            }

            @Override // java.lang.Object
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof BoxWithConstraintsScopeImpl)) {
                    return false;
                }
                BoxWithConstraintsScopeImpl boxWithConstraintsScopeImpl = (BoxWithConstraintsScopeImpl) other;
                // Constraints are compared in their packed long form with Constraints.areEqual,
                // not by reference.
                return ObjectEquality.equal(this.density, boxWithConstraintsScopeImpl.density) && Constraints.areEqual(this.constraints, boxWithConstraintsScopeImpl.constraints);
            }

            @Override // java.lang.Object
            public final int hashCode() {
                return Long.hashCode(this.constraints) + (this.density.hashCode() * 31);
            }

            @Override
            public final ModifierChain matchParentSize(ModifierChain modifier) {
                // Uses center alignment with the match-parent flag set to true, unlike align,
                // which keeps the caller's alignment and passes false.
                return modifier.then(new BoxChildElement(Alignment.Companion.getCenter(), true, InspectableValueKt.isDebugInspectorInfoEnabled() ? new InspectorInfoNoArg(5) : InspectableValueKt.getNoInspectorInfo()));
            }

            @Override // java.lang.Object
            public final String toString() {
                // Formats the packed constraints as text for the output.
                String constraintsText = Constraints.toStringLong(this.constraints);
                StringBuilder sb = new StringBuilder("BoxWithConstraintsScopeImpl(density=");
                sb.append(this.density);
                sb.append(", constraints=");
                sb.append(constraintsText);
                sb.append(')');
                return sb.toString();
            }
        }
