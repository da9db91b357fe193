/*
 * Reports whether the app runs as a debug or a release build by reading the generated
 * BuildConfig.DEBUG flag through reflection.
 */
package app.elvabex.shared.pipeline.internal;

import app.elvabex.app.BuildConfig;

import kotlin.Result.Failure;

public final class BuildFlavor_androidKt {
   public static final BuildFlavor buildFlavor() {
      Object result;
      try {
         // The field is static, so it is read with a null receiver.
         if (BuildConfig.class.getField("DEBUG").getBoolean(null)) {
            result = BuildFlavor.DEBUG;
         } else {
            result = BuildFlavor.RELEASE;
         }
      } catch (Throwable e) {
         result = new Failure(e);
      }

      // Any failure reading the flag falls back to RELEASE.
      return (BuildFlavor)(result instanceof Failure ? BuildFlavor.RELEASE : result);
   }
}
