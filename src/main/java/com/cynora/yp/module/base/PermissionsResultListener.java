/*
 * Callback reporting whether a requested permission was granted or denied.
 */
package com.cynora.yp.module.base;

public interface PermissionsResultListener {
    public void onPermissionGranted();

    public void onPermissionDenied();
}
