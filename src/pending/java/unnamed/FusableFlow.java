/*
 * Wraps an upstream state source and forwards both collection and the current value to it. fuse
 * keeps this flow unchanged for certain capacity and overflow combinations and wraps it in a
 * FusedFlow for all others.
 */
package unnamed;

public final class FusableFlow implements StateSource, Fusable, ValueFlow {
    public final StateSource upstream;
    private final JobReference job;

    public FusableFlow(WatermarkRepo stateFlow, JobHandle job) {
        this.upstream = stateFlow;
        this.job = job;
    }

    @Override
    public final Fusable fuse(CoroutineContextType context, int capacity, OverflowPolicy onBufferOverflow) {
        // Returned unchanged: capacity 0, 1 or -2 with DROP_OLDEST, and capacity 0 or -3 with
        // SUSPEND. For example, capacity 1 with SUSPEND fails both tests and gets a new FusedFlow.
        if ((capacity >= 0 && capacity < 2 || capacity == -2) && onBufferOverflow == OverflowPolicy.DROP_OLDEST) {
            return this;
        }
        return (capacity == 0 || capacity == -3) && onBufferOverflow == OverflowPolicy.SUSPEND ? this : new FusedFlow(this, context, capacity, onBufferOverflow);
    }

    @Override
    public final Object collect(ValueCollector collector, ContinuationHandle continuation) {
        return this.upstream.collect(collector, continuation);
    }

    @Override
    public final Object getValue() {
        return this.upstream.getValue();
    }
}
