package unnamed;

/**
 * Callback that forwards the captured name and callback to the registry's dispatch.
 */
public final class NamedDispatchLambda implements ActionCallback {
    public final DispatchRegistry this$0;
    public final String $name;
    public final DispatchCallback $callback;

    public NamedDispatchLambda(DispatchRegistry registry, String str, DispatchCallback callback) {
        this.this$0 = registry;
        this.$name = str;
        this.$callback = callback;
    }

    @Override // unnamed.ActionCallback
    public final Object invoke() {
        String str = this.$name;
        DispatchCallback callback = this.$callback;
        this.this$0.dispatch(str, callback);
        return UnitValue.INSTANCE;
    }
}
