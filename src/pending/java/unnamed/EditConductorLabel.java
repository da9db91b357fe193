/*
 * A stateless pipeline context marker: any two instances are equal, all share one constant hash
 * code, and each prints the same fixed debug label.
 */
package unnamed;

public final class EditConductorLabel implements EditPipelineContext {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof EditConductorLabel;
    }

    @Override
    public final int hashCode() {
        return -1520385500;
    }

    @Override
    public final String toString() {
        return "EditPipelineContextImpl(debugLabel=edit-conductor)";
    }
}
