/*
 * Saved state for a suspended FlowFilterCollector.emit. Resuming stores the result, sets the sign
 * bit of label and re-enters emit with this object.
 */
package unnamed;

public final class EmitContinuation3 extends ContinuationImpl {
    public final FlowFilterCollector collector;
    public Object result;
    public Object upstreamValue;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }

    public EmitContinuation3(FlowFilterCollector flowFilterCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowFilterCollector;
    }
}
