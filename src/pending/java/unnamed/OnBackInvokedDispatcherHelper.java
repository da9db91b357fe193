/*
 * Links back callbacks to lifecycle owners through a DispatcherImpl that is read from a LazyValue
 * built with ImplFactory(this, 7). addCallback ignores owners that are already destroyed.
 * Otherwise it wraps the callback, adds the wrapper to the callback's own list, registers it with
 * the dispatcher, and observes the lifecycle. It records a closeable on the callback that removes
 * that observer. registerCallbacks gives priorities to two DispatcherCallback wrappers around a
 * platform OnBackInvokedDispatcher.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class OnBackInvokedDispatcherHelper {

    public final Runnable fallback;
    public final LazyValue lazyImpl;

    public OnBackInvokedDispatcherHelper(Runnable fallback) {
        this.fallback = fallback;
        ImplFactory initializer = new ImplFactory(this, 7);
        this.lazyImpl = new LazyValue(initializer);
    }

    public final void addCallback(LifecycleOwner owner, BackCallback callback) {
        // Throws NullPointerException for a null callback; a null owner fails on the next line.
        callback.getClass();
        Lifecycle lifecycle = owner.getLifecycle();
        // Nothing is registered for a destroyed lifecycle, and no closeable is added.
        if (lifecycle.getCurrentState() == State.DESTROYED) {
            return;
        }

        LifecycleCallback lifecycleCallback = new LifecycleCallback(owner, callback);
        EnabledCallback enabledCallback = new EnabledCallback(callback, lifecycleCallback);
        callback.callbacks.add(enabledCallback);
        // The wrapper is registered while disabled, and nothing in this method enables it.
        enabledCallback.setEnabled(false);

        AppUpdateHelper.registerHandler(getImpl().dispatcher, enabledCallback);

        BackObserver backObserver = new BackObserver(enabledCallback, this, lifecycle);
        lifecycle.addObserver(backObserver);
        // The closeable captures this lifecycle and this observer, so running it detaches exactly
        // the observer added here.
        AutoCloseable closeable = () -> lifecycle.removeObserver(backObserver);
        callback.cancellables.add(closeable);
    }

    /**
     * Reads the value held by lazyImpl and casts it to DispatcherImpl.
     */
    public final DispatcherImpl getImpl() {
        return (DispatcherImpl) this.lazyImpl.getValue();
    }

    public final void registerCallbacks(OnBackInvokedDispatcher dispatcher) {
        DispatcherCallback callback1 = new DispatcherCallback(dispatcher, 0);
        getImpl().dispatcher.setPriority(callback1, 1);
        DispatcherCallback callback2 = new DispatcherCallback(dispatcher, 1000000);
        getImpl().dispatcher.setPriority(callback2, 0);
    }
}
