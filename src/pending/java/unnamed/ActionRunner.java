/*
 * Runs one of six small actions, chosen by kind, and returns me3.a: storing a value into a
 * MutableState, passing a value to a callback, or driving a frame reader over a connection until
 * the stream ends. All three fields are final, so an instance repeats the same action each time it
 * is invoked.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.Objects;

public final class ActionRunner implements iz0 {
    public final int kind;
    public final Object arg;
    public final Object target;

    public ActionRunner(int i, Object obj, Object obj2) {
        this.kind = i;
        this.arg = obj;
        this.target = obj2;
    }

    /**
     * Builds the reader-loop action, kind 3. The connection goes into target and the reader into
     * arg, which matches the casts in case 3.
     */
    public ActionRunner(d61 connection, g61 reader) {
        this.kind = 3;
        this.target = connection;
        this.arg = reader;
    }

    @Override
    public final Object invoke() {
        me3 unit = me3.a;
        Object target = this.target;
        Object arg = this.arg;
        switch (this.kind) {
            case 0:
                ((MutableState) target).setValue(((SelectionValue) arg).value);
                return unit;
            case 1:
                {
                    // The callback runs before any logging, so an analytics failure cannot undo
                    // the selection. Logging is skipped when AnalyticsManager.analytics is null,
                    // and any exception it throws is caught and written to the log.
                    jz0 onSelect = (jz0) arg;
                    String subToolName = ((SubTool) target).name;
                    onSelect.invoke(subToolName);
                    Bundle bundle = new Bundle();
                    bundle.putString("sub_tool_name", subToolName);
                    try {
                        FirebaseAnalytics analytics = AnalyticsManager.analytics;
                        if (analytics != null) {
                            analytics.logEvent("sub_tool_switch", bundle);
                        }
                        Objects.toString(bundle);
                    } catch (Exception e) {
                        Log.e("AnalyticsManager", "Failed to log event: sub_tool_switch", e);
                    }
                    return unit;
                }
            case 2:
                ((jz0) arg).invoke(((PickerValue) target).value);
                return unit;
            case 3:
                {
                    d61 connection = (d61) target;
                    g61 reader = (g61) arg;
                    // Both codes start as INTERNAL_ERROR, so if a non-IOException escapes the
                    // loop, the finally block still reports INTERNAL_ERROR with a null exception.
                    ap0 connectionErrorCode = ap0.INTERNAL_ERROR;
                    ap0 streamErrorCode = ap0.INTERNAL_ERROR;
                    IOException errorException = null;
                    try {
                        // The first call must succeed. A false result becomes an IOException, and
                        // the catch block then reports PROTOCOL_ERROR for both codes.
                        if (!reader.a(true, this)) {
                            throw new IOException("Required SETTINGS preface not received");
                        }
                        // Read frames until the reader reports the end of the stream
                        while (reader.a(false, this)) {}
                        connectionErrorCode = ap0.NO_ERROR;
                        streamErrorCode = ap0.CANCEL;
                    } catch (IOException e) {
                        errorException = e;
                        connectionErrorCode = ap0.PROTOCOL_ERROR;
                        streamErrorCode = ap0.PROTOCOL_ERROR;
                    } finally {
                        // This runs on every exit path. The connection gets its codes before the
                        // reader is passed to zl3.a. A normal end of stream gives NO_ERROR and
                        // CANCEL.
                        connection.a(connectionErrorCode, streamErrorCode, errorException);
                        zl3.a(reader);
                    }
                    return unit;
                }
            case 4:
                ((MutableState) target).setValue(((ModeValue) arg).value);
                return unit;
            default:
                ((jz0) arg).invoke((String) target);
                return unit;
        }
    }
}
