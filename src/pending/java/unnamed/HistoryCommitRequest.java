/*
 * Immutable value that holds the current parameters, the last committed parameters and a push
 * function. Equality and hashing cover all three fields.
 */
package unnamed;

public final class HistoryCommitRequest {
    public final Object currentParams;
    public final Object lastCommittedParams;
    public final CaseDispatchFunction push;

    public HistoryCommitRequest(Object currentParams, Object lastCommittedParams, CaseDispatchFunction push) {
        this.currentParams = currentParams;
        this.lastCommittedParams = lastCommittedParams;
        this.push = push;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HistoryCommitRequest)) {
            return false;
        }
        HistoryCommitRequest that = (HistoryCommitRequest) other;
        // Both parameter fields compare by value, so two requests built from equal but separate
        // parameter objects are equal when they share the same push.
        if (!Equality.equal(this.currentParams, that.currentParams)) {
            return false;
        }
        if (!Equality.equal(this.lastCommittedParams, that.lastCommittedParams)) {
            return false;
        }
        // The push function compares by reference only.
        return this.push == that.push;
    }

    @Override
    public final int hashCode() {
        Object current = this.currentParams;
        // A null parameter hashes as 0, which matches the null handling that equals uses.
        int hashCode = current == null ? 0 : current.hashCode();
        Object lastCommitted = this.lastCommittedParams;
        // Computes (h(current) * 31 + h(last)) * 31 + h(push). For example, hashes 1 and 2 give
        // (31 + 2) * 31 = 1023, plus the push hash. push is dereferenced with no null check.
        return this.push.hashCode() + (((hashCode * 31) + (lastCommitted != null ? lastCommitted.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "HistoryCommitRequest(currentParams=" + this.currentParams + ", lastCommittedParams=" + this.lastCommittedParams + ", push=" + this.push + ")";
    }
}
