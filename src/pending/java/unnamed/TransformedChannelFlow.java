/*
 * Flow over an upstream that collects either directly or through the base class. When capacity is
 * -3 it merges its own context into the collector's. An identical result runs collectBody inline,
 * and a result sharing the NodeSetters.KEY element wraps the collector and runs in the merged
 * context. Every other case uses super.collect. Each path returns COROUTINE_SUSPENDED as is and
 * Unit otherwise.
 */
package unnamed;

public abstract class TransformedChannelFlow extends ChannelFlowBase {
    public final SourceFlow upstream;

    public TransformedChannelFlow(SourceFlow flow, CoroutineContextType coroutineContextType, int i, BufferPolicy bufferPolicy) {
        super(coroutineContextType, i, bufferPolicy);
        this.upstream = flow;
    }

    @Override
    public final Object collect(ValueCollector flowCollector, SuspendContinuation continuation) {
        if (this.capacity == -3) {
            CoroutineContextType context = continuation.getContext();
            Boolean bool = Boolean.FALSE;
            StateSaverFunctions kFunction2 = new StateSaverFunctions(2);
            CoroutineContextType self = this.context;
            // The fold over this.context decides whether it is simply added with plus or combined
            // through AnalyticsLogger.mergeContexts.
            CoroutineContextType coroutineContextType = !((Boolean) self.fold(bool, kFunction2)).booleanValue() ? context.plus(self) : AnalyticsLogger.mergeContexts(context, self, false);
            if (Equality.areEqual(coroutineContextType, context)) {
                Object collectBody = collectBody(flowCollector, continuation);
                return collectBody == SuspendState.COROUTINE_SUSPENDED ? collectBody : UnitValue.INSTANCE;
            }
            NodeSetters coroutineContextKey = NodeSetters.KEY;
            if (Equality.areEqual(coroutineContextType.get(coroutineContextKey), context.get(coroutineContextKey))) {
                CoroutineContextType context2 = continuation.getContext();
                // Collectors already of the two wrapper types are passed through so they are not
                // wrapped a second time.
                if (!(flowCollector instanceof FlowCollectorWrapper) && !(flowCollector instanceof FlowCollectorMarker)) {
                    flowCollector = new FlowFilterCollector(flowCollector, context2);
                }
                SuspendLambdaContinuation transformFunction = new SuspendLambdaContinuation(this, null, 9);
                Object result = AnalyticsLogger.runWithContext(coroutineContextType, flowCollector, JobFactory.contextElements(coroutineContextType), transformFunction, continuation);
                return result == SuspendState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
            }
        }
        Object collect = super.collect(flowCollector, continuation);
        return collect == SuspendState.COROUTINE_SUSPENDED ? collect : UnitValue.INSTANCE;
    }

    public abstract Object collectBody(ValueCollector flowCollector, SuspendContinuation continuation);

    @Override
    public final Object collectTo(SendScope scope, SuspendContinuation continuation) {
        Object collectBody = collectBody(new FlowCollectorWrapper(scope), continuation);
        return collectBody == SuspendState.COROUTINE_SUSPENDED ? collectBody : UnitValue.INSTANCE;
    }

    @Override
    public final String toString() {
        // Shows the upstream followed by the base description, as "upstream -> base".
        return this.upstream + " -> " + super.toString();
    }
}
