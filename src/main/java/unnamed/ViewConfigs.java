/*
 * Holds a zero flags constant and the platform tap timeout, read once at class load.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ViewConfigs {
   public static final int defaultFlags = 0;
   public static final long tapTimeoutMillis = ViewConfiguration.getTapTimeout();
}
