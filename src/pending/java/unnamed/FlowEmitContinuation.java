/*
 * Resumes a suspended emit: it stores the resumed value, sets the sign bit of resumeState as a
 * resumption flag, and calls emitter.emit again with itself.
 */
package unnamed;

public final class FlowEmitContinuation extends ResumableContinuation {
    public Object result;
    public int resumeState;
    public final DistinctFlowCollector emitter;

    public FlowEmitContinuation(DistinctFlowCollector distinctFlowCollector, SuspendContinuation continuation) {
        super(continuation);
        this.emitter = distinctFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
