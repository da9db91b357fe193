/*
 * Declares a holder whose Android Context can be set and read back.
 */
package unnamed;

import android.content.Context;

public interface ContextProvider {
    void setContext(Context context);

    Context getContext();
}
