/*
 * Callbacks for BaseActivity.requestPermission, of which at most one is called per request.
 */
package com.library.common.base;

import java.util.List;

/**
 * The answer to a runtime permission request.
 */
public interface PermissionsListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions, boolean isDeniedNeverNotify);
}
