/*
 * Two-argument function whose kind selects one of two fixed behaviors, exposed as two shared
 * instances. DEFAULT_FLOAT_SPEC, kind 0, ignores its arguments and returns the same createSpec
 * call each time, while POST_EXIT_CHECK, kind 1, compares two visibility phases.
 */
package unnamed;

import java.util.Map;

public final class TransitionSpecPicker extends LambdaBase implements BinaryFunction {
    public final static TransitionSpecPicker DEFAULT_FLOAT_SPEC = new TransitionSpecPicker(2, 0);
    public static final TransitionSpecPicker POST_EXIT_CHECK = new TransitionSpecPicker(2, 1);
    public final int kind;

    public TransitionSpecPicker(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        boolean z = true;
        switch (kind) {
            case 0:
                long initialValue = ((PackedIntPair) obj).packedValue;
                long targetValue = ((PackedIntPair) obj2).packedValue;
                Map thresholds = ThresholdTable.THRESHOLDS;
                return AnimationSpecs.createSpec(0.0f, 400.0f, new PackedIntPair(4294967297L), 1);
            default:
                VisibilityPhase phase = (VisibilityPhase) obj;
                VisibilityPhase phase2 = (VisibilityPhase) obj2;
                // True only when both phases are PostExit; PostExit paired with another phase, or
                // two equal phases of another kind, give false.
                if (phase != phase2 || phase2 != VisibilityPhase.PostExit) {
                    z = false;
                }
                return Boolean.valueOf(z);
        }
    }
}
