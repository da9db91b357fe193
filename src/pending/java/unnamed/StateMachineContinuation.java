/*
 * invokeSuspend stores the resumed value, sets the top bit of label, and re-enters
 * CoreUtils.transfer with this frame and null for every other argument.
 */
package unnamed;

public final class StateMachineContinuation extends SuspendFrame {
    public ResponseBuffer buffer;
    public DataSink sink;
    public PendingRequest request;
    public Object result;
    public int label;

    @Override // unnamed.SuspendFrame
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return CoreUtils.transfer(null, null, null, this);
    }

    public StateMachineContinuation(ContinuationRef continuation) {
        super(continuation);
    }
}
