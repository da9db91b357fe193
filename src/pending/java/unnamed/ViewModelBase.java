/*
 * Owns a store of closeables that are closed when the model is cleared. Keyed entries replace, and
 * close, any previous value under the same key, while unkeyed ones accumulate in a list. After
 * clearing, anything newly added is closed at once instead of stored. onCleared runs last so
 * subclasses can react.
 */
package unnamed;

import java.io.Closeable;
import java.util.Collection;
import java.util.Iterator;

public abstract class ViewModelBase {

    private final CloseableStore impl = new CloseableStore();

    public final void addCloseable(String key, AutoCloseable autoCloseable) {
        // Calling getClass on the key and the closeable acts as a null check, throwing before the
        // store is touched.
        key.getClass();
        autoCloseable.getClass();
        final CloseableStore impl = this.impl;
        if (impl != null) {
            // Once cleared, the new closeable is closed immediately and never stored.
            if (impl.isCleared) {
                CloseableStore.closeSafely(autoCloseable);
                return;
            }
            AutoCloseable previous;
            synchronized (impl.lock) {
                // Map put returns the value it replaced, which is closed after the lock is
                // released; it is null when the key is new.
                previous = (AutoCloseable) impl.keyToCloseables.put(key, autoCloseable);
            }
            CloseableStore.closeSafely(previous);
        }
    }

    public final void clear$lifecycle_viewmodel() {
        CloseableStore impl = this.impl;
        if (impl != null && !impl.isCleared) {
            // The flag is set before closing, so the add methods take their close-immediately
            // branch from here on.
            impl.isCleared = true;
            synchronized (impl.lock) {
                for (final AutoCloseable autoCloseable : (Collection<AutoCloseable>) impl.keyToCloseables.values()) {
                    CloseableStore.closeSafely(autoCloseable);
                }
                final Iterator iterator = impl.closeables.iterator();
                while (iterator.hasNext()) {
                    CloseableStore.closeSafely((AutoCloseable) iterator.next());
                }
                // Only the unkeyed list is emptied; keyed entries are closed but stay in the map,
                // so getCloseable can still return them.
                impl.closeables.clear();
            }
        }
        // onCleared runs on every call, even when the store was already cleared.
        this.onCleared();
    }

    public final <T extends AutoCloseable> T getCloseable(final String s) {
        s.getClass();
        final CloseableStore impl = this.impl;
        AutoCloseable closeable;
        if (impl != null) {
            synchronized (impl.lock) {
                closeable = (AutoCloseable) impl.keyToCloseables.get(s);
            }
        }
        else {
            closeable = null;
        }
        // The cast is unchecked; asking for the wrong type fails where the caller uses the result,
        // not here.
        return (T)closeable;
    }

    public void onCleared() {
    }

    public void addCloseable(final AutoCloseable autoCloseable) {
        autoCloseable.getClass();
        final CloseableStore impl = this.impl;
        if (impl != null) {
            if (impl.isCleared) {
                CloseableStore.closeSafely(autoCloseable);
                return;
            }
            synchronized (impl.lock) {
                impl.closeables.add(autoCloseable);
            }
        }
    }

    @Serializable2
    public void addCloseable(final Closeable closeable) {
        closeable.getClass();
        final CloseableStore impl = this.impl;
        if (impl != null) {
            if (impl.isCleared) {
                CloseableStore.closeSafely(closeable);
                return;
            }
            synchronized (impl.lock) {
                // Closeable extends AutoCloseable, so both unkeyed overloads share the same list.
                impl.closeables.add((AutoCloseable)closeable);
            }
        }
    }
}
