package unnamed;

/**
 * Every callback is a no-op; create, start and resume still fail fast on a null owner.
 */
public interface DefaultLifecycleCallbacks extends LifecycleWatcher {
    default void onCreate(LifecycleHost owner) {
        owner.getClass();
    }

    default void onDestroy(LifecycleHost owner) {
    }

    default void onPause(LifecycleHost owner) {
    }

    default void onResume(LifecycleHost owner) {
        owner.getClass();
    }

    default void onStart(LifecycleHost owner) {
        owner.getClass();
    }

    default void onStop(LifecycleHost owner) {
    }
}
