/*
 * Runnable that performs one of three deferred actions chosen by kind, using three untyped
 * argument slots that each case casts to its own types. The actions are starting a text action
 * mode, forwarding an error to CrashlyticsCore, or loading the EmojiCompat font provider and
 * starting its load on a given executor.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public final class DispatchTask2 implements Runnable {
	public final Object second;
	public final Object first;
	public final Object third;
	public final int kind;

	public DispatchTask2(Object a, Object b, Object c, int k) {
		this.kind = k;
		this.first = a;
		this.second = b;
		this.third = c;
	}

	@Override
	public final void run() {
        switch (kind) {
            case 0: {
                TextActionModeController controller = (TextActionModeController) this.first;
                ActionModeCallbackWrapper callback = (ActionModeCallbackWrapper) this.second;
                ActionModeSession session = (ActionModeSession) this.third;
                // Type 1 requests a floating action mode. The result is stored on the controller,
                // and a null result means no mode started, so the session is closed.
                if ((controller.actionMode = controller.view.startActionMode(new ActionModeWrapper(callback), 1)) == null) {
                    session.close();
                }
                break;
            }

            case 1: {
                CrashlyticsCore core = (CrashlyticsCore)this.first;
                Throwable throwable = (Throwable)this.second;
                Map map = (Map)this.third;
                CrashlyticsCore.i(core, throwable, map);
                break;
            }

            default: {
                EmojiFontConfig request = (EmojiFontConfig) this.first;
                InitCallback initCallback = (InitCallback) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;

                // Any failure, including the missing-provider exception thrown below, goes to
                // initCallback.onFailure and shuts the executor down.
                try {
                    FontProviderHolder holder = Helpers.loadFontProvider(request.context);
                    if (holder == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    FontRequestState fontRequestState = (FontRequestState) holder.loader;
                    // The executor is assigned under the loader's lock before load starts.
                    synchronized (fontRequestState.lock) {
                        fontRequestState.executor = executor;
                    }

                    CallbackWrapper wrapped = new CallbackWrapper(initCallback, executor);
                    holder.loader.load(wrapped);

                } catch (Throwable t) {
                    initCallback.onFailure(t);
                    executor.shutdown();
                }
                break;
            }
        }
	}
}
