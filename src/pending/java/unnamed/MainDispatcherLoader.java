/*
 * Builds the main-thread dispatcher once, during class initialization. It loads
 * MainDispatcherFactory implementations through ServiceLoader with that class's own loader, takes
 * the first one found, and wraps a Handler for the main Looper in a ViewDelayHost. mainDispatcher
 * is assigned only when a factory exists and the main looper is available. Otherwise Failures.fail
 * is called with a message naming the missing part.
 */
package unnamed;

import android.os.Looper;

import java.util.Iterator;
import java.util.ServiceLoader;

import kotlinx.coroutines.internal.MainDispatcherFactory;

/**
 * Loads the main dispatcher factories through the service loader and creates
 * the main dispatcher on the main looper.
 */
public abstract class MainDispatcherLoader {

    public static final ViewDelayHost mainDispatcher;

    static {
        int props = CoroutineSystemProps.value;
        Object factory = null;
        String property = null;
        ViewDelayHost dispatcher = null;
        try {
            // A SecurityException while reading the property is ignored and leaves the property
            // null.
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator iterator = SequenceUtils.toList(SequenceUtils.asSequence(ServiceLoader.load(MainDispatcherFactory.class,
                MainDispatcherFactory.class.getClassLoader()).iterator())).iterator();
        if (iterator.hasNext()) {
            factory = iterator.next();
            if (iterator.hasNext()) {
                ((MainDispatcherFactory) factory).getClass();
                do {
                    ((MainDispatcherFactory) iterator.next()).getClass();
                } while (iterator.hasNext());
            }
        }
        // The first loaded factory only decides whether a dispatcher is created; the dispatcher
        // itself is built from the main looper.
        if ((MainDispatcherFactory) factory != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                dispatcher = new ViewDelayHost(LooperHandlers.asHandler(mainLooper));
            } else {
                Failures.fail("The main looper is not available");
            }
        } else {
            Failures.fail("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        mainDispatcher = dispatcher;
    }
}
