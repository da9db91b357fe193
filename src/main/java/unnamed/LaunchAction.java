/*
 * A no-argument callback that, when invoked, starts a coroutine in the captured scope running an
 * XmpClipboardJob built from the captured view model, snackbar host state and context. The stored
 * mode chooses the job variant: mode 0 passes 0 to the job, and every other mode passes 1.
 */
package unnamed;

import android.content.Context;

import androidx.compose.material3.SnackbarHostState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchAction implements Function0<Unit> {
    public final int $mode;
    public final SnackbarHostState $callback;
    public final Context $context;
    public final PhotoEditViewModel $dataSource;
    public final CoroutineScope $scope;

    public LaunchAction(CoroutineScope scope, PhotoEditViewModel dataSource, SnackbarHostState callback, Context context, int mode) {
        this.$mode = mode;
        this.$scope = scope;
        this.$dataSource = dataSource;
        this.$callback = callback;
        this.$context = context;
    }

    @Override
    public final Unit invoke() {
        int mode = this.$mode;
        Unit unitValue = Unit.INSTANCE;
        CoroutineScope scope = this.$scope;
        // Only mode 0 has its own branch; any other value, such as 2 or -1, falls to the default
        // and launches the job with 1.
        switch (mode) {
            case 0:
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new XmpClipboardJob(this.$dataSource, this.$callback, this.$context, 0));
                return unitValue;
            default:
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new XmpClipboardJob(this.$dataSource, this.$callback, this.$context, 1));
                return unitValue;
        }
    }
}
