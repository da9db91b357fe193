package unnamed;

/**
 * Base for suspend lambdas that may only run in the empty coroutine context.
 */
public abstract class RestrictedSuspendLambda extends ContinuationBase {
    public RestrictedSuspendLambda(Continuation completion) {
        super(completion);
        // A null completion or an empty context is accepted; any other context fails at
        // construction.
        if (completion == null || completion.getContext() == EmptyContext.INSTANCE) {
            return;
        }
        CoroutineCheckKt.fail("Coroutines with restricted suspension must have EmptyCoroutineContext");
        // Unreachable after fail, which throws; it only satisfies flow analysis.
        throw null;
    }

    @Override
    public CoroutineContextType getContext() {
        return EmptyContext.INSTANCE;
    }
}
