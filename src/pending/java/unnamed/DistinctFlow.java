/*
 * Wraps an upstream flow so that each collection gets its own fresh previous-value holder, seeded
 * with a sentinel tag. Items are forwarded through a collector that receives this flow, that
 * holder and the downstream.
 */
package unnamed;

public final class DistinctFlow implements Flow {

    public final Flow upstream;

    public DistinctFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector downstream, Continuation continuation) {
        final Holder previousValue = new Holder(0);
        previousValue.value = BuiltinSerializersKt.nullStateTag;
        final DistinctFlowCollector collector = new DistinctFlowCollector(this, previousValue, downstream);
        final Object result = this.upstream.collect(collector, continuation);
        // A suspended upstream propagates the suspension marker; any other outcome becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }
}
