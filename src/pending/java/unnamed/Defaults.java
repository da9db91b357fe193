/*
 * Creates three shared values once in the static initializer: a SharedFlow from
 * AnalyticsLogger.mutableSharedFlow(0, 7, null), a LambdaDispatcher2 built with 3, and a
 * ContextScope over a new ScopeContext.
 */
package unnamed;

public abstract class Defaults {

    public static final SharedFlow DEFAULT_FLOW;
    public static final LambdaDispatcher2 DEFAULT_LIMIT;
    public static final ContextScope DEFAULT_SCOPE;

    static {
        DEFAULT_FLOW = AnalyticsLogger.mutableSharedFlow(0, 7, null);
        LambdaDispatcher2 lambdaDispatcher = new LambdaDispatcher2(3);
        DEFAULT_LIMIT = lambdaDispatcher;
        ScopeContext scopeContext = new ScopeContext();
        DEFAULT_SCOPE = new ContextScope(scopeContext);
    }
}
