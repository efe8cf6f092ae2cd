/*
 * Stand-in for the permission library's 2.x listener, which no registry serves: the callback that
 * TedPermission calls once the asked permissions are granted or refused.
 */
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
