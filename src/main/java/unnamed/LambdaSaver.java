/*
 * Adapts two Kotlin function objects to the Compose Saver interface: save passes the scope and
 * value to the two-argument function, and restore passes the saved value to the one-argument
 * function.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;

/**
 * Saver that delegates saving and restoring to the two given functions.
 */
public final class LambdaSaver implements Saver {
    public final Function1 restoreFunction;
    public final Function2 saveFunction;

    /**
     * Takes the save function first and the restore function second.
     */
    public LambdaSaver(Function2 suspendFunction2, Function1 blurParamsCallback) {
        saveFunction = suspendFunction2;
        restoreFunction = blurParamsCallback;
    }

    @Override
    public Object restore(Object o) {
        return restoreFunction.invoke(o);
    }

    @Override
    public Object save(SaverScope saverScope, Object obj) {
        return saveFunction.invoke(saverScope, obj);
    }
}
