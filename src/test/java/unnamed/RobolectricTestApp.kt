/*
 * Application used by Robolectric. beforeTest reads the private fields of the main
 * AndroidUiDispatcher by reflection. Under the dispatcher's own lock, it posts the dispatch
 * callback again to the handler or the choreographer for each dispatch still marked as scheduled.
 * prepareTest and afterTest do nothing.
 */
package unnamed

import android.app.Application
import android.os.Handler
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method
import kotlin.coroutines.ContinuationInterceptor

/**
 * The tests' application (robolectric.properties). Compose runs every composition and snapshot apply of
 * the main thread on one dispatcher per sandbox (AndroidUiDispatcher.Main). When a background thread
 * hands it work just as a test ends, the message or frame it waits for is dropped by Robolectric's looper
 * reset and it never asks again: every later test's screens stop updating. Before each test this asks
 * again for what it still waits for.
 */
class RobolectricTestApp : Application(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {
        // The main dispatcher is taken from the ContinuationInterceptor element of the Main
        // context.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
        val callback = field("dispatchCallback")
        // The dispatcher's own lock, so its flags cannot change while they are read and acted on.
        synchronized(field("lock")) {
            // One callback object serves both as the Runnable here and as the FrameCallback below.
            if (field("scheduledTrampolineDispatch") == true) (field("handler") as Handler).post(callback as Runnable)
            if (field("scheduledFrameDispatch") == true) dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
        }
    }

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {}
}
