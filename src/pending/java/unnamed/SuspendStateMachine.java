/*
 * Carries the state of the suspending ProcessingRunner.run across suspension points, keeping its
 * locals in fields. On resume, invokeSuspend stores the result and re-enters run with this object.
 */
package unnamed;

public final class SuspendStateMachine extends ContinuationImpl {
    public SuspendFunction2 state;
    public TimeoutPointerScope config;
    public SerializableLong session;
    public ProcessingPipeline pipeline;
    public ProgressCallback3 callback;
    public float progress;
    public Object result;
    public int label;

    public SuspendStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower state bits; for example, label 2 becomes
        // Integer.MIN_VALUE | 2.
        this.label |= Integer.MIN_VALUE;
        return ProcessingRunner.run(null, 0L, null, this);
    }
}
