/*
 * Stand-in for the vendor interface com.hjq.permissions.OnPermissionCallback (XXPermissions, not served
 * by any registry here): the result callback of XXPermissions.request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
