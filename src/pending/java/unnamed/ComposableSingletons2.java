/*
 * Creates two composable lambdas once, at class initialization, each from a fixed key with
 * tracking off and a body from ComposableLambdaBodies; every caller shares these instances.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons2 {

   public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1294623166, false, ComposableLambdaBodies.lambda1Body);
   public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-91331245, false, ComposableLambdaBodies.lambda2Body);

}
