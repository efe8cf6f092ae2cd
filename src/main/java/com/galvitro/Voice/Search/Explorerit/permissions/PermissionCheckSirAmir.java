package com.galvitro.Voice.Search.Explorerit.permissions;

import android.content.Context;
import android.widget.Toast;

import com.galvitro.Voice.Search.Explorerit.activities.VoiceSearchActivityGenericSirAmir;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;

public class PermissionCheckSirAmir {
    private Context mCoontex;
    boolean isPermissionGranted = false;
    private permissionInterfaceSirAmir permissionInterface;

    /**
     * The activity becomes the callback target, so its class must implement
     * permissionInterfaceSirAmir.
     */
    public PermissionCheckSirAmir(VoiceSearchActivityGenericSirAmir permissionInterface) {
        this.permissionInterface = permissionInterface;
    }

    /**
     * Requests one permission through TedPermission. On grant, a toast appears and the callback
     * gets true with this same request code, so the caller can tell requests apart.
     */
    public void _CheckPermision(final Context mCoontex, String permissions, String deniedMessage, final int RequestCode) {
        isPermissionGranted = false;
        this.mCoontex = mCoontex;
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Toast.makeText(mCoontex, "Permission Granted", Toast.LENGTH_SHORT).show();
                permissionInterface.permissionCallBack(true, RequestCode);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                Toast.makeText(mCoontex, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        };

        // Concatenating onto an empty string turns a null deniedMessage into the text "null".
        TedPermission.with(mCoontex)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("" + deniedMessage)
                .setPermissions(permissions)
                .check();
    }
}
