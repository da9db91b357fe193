/*
 * Shared singleton whose cancel and dispose both do nothing, for callers that need a Cancelable.
 */
package unnamed;

public final class NoopCancelable implements Cancelable {
    public static final NoopCancelable INSTANCE = new NoopCancelable();

    @Override
    public final void cancel() {
    }

    @Override
    public final void dispose() {
    }
}
