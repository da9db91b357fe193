package unnamed;

/**
 * dispose does nothing, so calling it any number of times is harmless.
 */
public final class NoOpDisposable implements DisposeHandle {
    @Override
    public final void dispose() {
    }
}
