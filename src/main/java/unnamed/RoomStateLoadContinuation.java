/*
 * Resumption state for RoomStateRepository.load; on resume it stores the result and calls load
 * again with itself and a null first argument.
 */
package unnamed;

import app.elvabex.app.adapter.RoomStateRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RoomStateLoadContinuation extends ContinuationImpl {
    public String savedString;
    public Object result;
    public int label;
    public final RoomStateRepository this$0;

    public RoomStateLoadContinuation(RoomStateRepository roomStateRepository, Continuation<Object> continuation) {
        super(continuation);
        this.this$0 = roomStateRepository;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Sets the sign bit in label, which load reads as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }
}
