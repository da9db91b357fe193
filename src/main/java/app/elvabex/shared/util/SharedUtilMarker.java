/*
 * Stateless singleton with a private constructor; its only member is INSTANCE.
 */
package app.elvabex.shared.util;

/**
 * ElvaBex shared-util モジュールのマーカー。
 */
public final class SharedUtilMarker {
    public static final SharedUtilMarker INSTANCE = new SharedUtilMarker();

    private SharedUtilMarker() {}
}
