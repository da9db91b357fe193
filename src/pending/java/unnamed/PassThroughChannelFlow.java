package unnamed;

/**
 * Channel flow that collects the upstream directly. create keeps the same upstream and only
 * changes the context, capacity and overflow mode.
 */
public final class PassThroughChannelFlow extends TransformedChannelFlow {
    public PassThroughChannelFlow(Flow upstream, CoroutineContextType coroutineContext, int i, BufferOverflowMode bufferOverflowMode) {
        super(upstream, coroutineContext, i, bufferOverflowMode);
    }

    @Override
    public final ChannelFlow create(CoroutineContextType coroutineContextType, int i, BufferOverflowMode bufferOverflowMode) {
        return new PassThroughChannelFlow(this.upstream, coroutineContextType, i, bufferOverflowMode);
    }

    @Override
    public final Flow d() {
        return this.upstream;
    }

    @Override
    public final Object collectBody(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(flowCollector, continuation);
        // The suspension marker must be passed back unchanged. Any finished result is replaced
        // with Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : UnitValue.INSTANCE;
    }
}
