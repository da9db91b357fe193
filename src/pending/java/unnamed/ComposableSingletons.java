/*
 * Holds eight composable lambda instances shared across the program. Each one is built once, when
 * the class initializes, by passing a fixed integer key, a false flag and a
 * ComposeLambdaDispatcher3 to composableLambdaInstance. The dispatchers are selected by the
 * numbers 17 to 24, one per field. The fields are final, so every caller reads the same instance.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * The first argument is the key that the runtime uses for this lambda. Each field here passes
     * a different key, so no two lambdas share an identity.
     */
    public static final ComposableLambda indexOfCharLambda =
            ComposableLambdaKt.composableLambdaInstance(-408037766, false, new ComposeLambdaDispatcher3(17));

    public static final ComposableLambda indexOfListLambda =
            ComposableLambdaKt.composableLambdaInstance(-795452443, false, new ComposeLambdaDispatcher3(18));

    public static final ComposableLambda textClassificationLabelLambda =
            ComposableLambdaKt.composableLambdaInstance(1369486506, false, new ComposeLambdaDispatcher3(19));

    public static final ComposableLambda textActionTitleLambda =
            ComposableLambdaKt.composableLambdaInstance(691737441, false, new ComposeLambdaDispatcher3(20));

    public static final ComposableLambda whiteBalanceLambda =
            ComposableLambdaKt.composableLambdaInstance(-372259126, false, new ComposeLambdaDispatcher3(21));

    public static final ComposableLambda splitToneLambda =
            ComposableLambdaKt.composableLambdaInstance(-1557334295, false, new ComposeLambdaDispatcher3(22));

    public static final ComposableLambda editScreenLambda =
            ComposableLambdaKt.composableLambdaInstance(1552557832, false, new ComposeLambdaDispatcher3(23));

    public static final ComposableLambda dialogLambda =
            ComposableLambdaKt.composableLambdaInstance(367482663, false, new ComposeLambdaDispatcher3(24));
}
