/*
 * Wraps an upstream flow as a channel flow operator that adds no transformation of its own. create
 * copies it with a new context, capacity and overflow policy when operators are fused.
 * dropChannelOperators hands back the bare upstream, and flowCollect forwards collection straight
 * to the upstream.
 */
package unnamed;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

public final class PassThroughChannelFlow extends ChannelFlowOperator {
    public PassThroughChannelFlow(Flow upstream, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflowMode) {
        super(upstream, coroutineContext, i, bufferOverflowMode);
    }

    @Override
    public final ChannelFlow create(CoroutineContext coroutineContextType, int i, BufferOverflow bufferOverflowMode) {
        return new PassThroughChannelFlow(this.flow, coroutineContextType, i, bufferOverflowMode);
    }

    @Override
    public final Flow dropChannelOperators() {
        return this.flow;
    }

    @Override
    public final Object flowCollect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.flow.collect(flowCollector, continuation);
        // The suspended marker must pass through unchanged so the caller suspends; any other
        // result means collection finished and maps to Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
