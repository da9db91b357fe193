/*
 * Adapts LoggerPort to Android's Log class: e writes error entries, attaching the throwable only
 * when one is given, and w writes warnings. Every method first rejects a null tag or message with
 * a NullPointerException.
 */
package app.elvabex.shared.adapter;

import android.util.Log;

import app.elvabex.shared.domain.port.LoggerPort;

public final class AndroidLogger implements LoggerPort {
    @Override
    public final void d(final String tag, final String message) {
        tag.getClass();
        message.getClass();
    }

    @Override
    public final void e(final String tag, final String message, final Throwable throwable) {
        tag.getClass();
        message.getClass();
        if (throwable != null) {
            Log.e(tag, message, throwable);
        } else {
            Log.e(tag, message);
        }
    }

    @Override
    public final void w(final String tag, final String message) {
        tag.getClass();
        message.getClass();
        Log.w(tag, message);
    }
}
