package com.galvitro.Voice.Search.Explorerit.permissions;

/**
 * requestCode echoes the value given to checkPermission, so one implementer can handle several
 * requests.
 */
public interface permissionInterfaceSirAmir {
    void permissionCallBack(boolean isGranted, int requestCode);

}
