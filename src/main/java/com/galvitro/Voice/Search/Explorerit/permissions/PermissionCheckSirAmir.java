/*
 * Asks for a runtime permission through the TedPermission library and reports a grant to a
 * callback along with the caller's request code. checkPermission builds a listener that shows a
 * toast either way. Only a grant calls permissionCallBack(true, requestCode); a denial just lists
 * the denied permissions in a toast, so the callback never receives false.
 */
package com.galvitro.Voice.Search.Explorerit.permissions;

import android.content.Context;
import android.widget.Toast;

import com.galvitro.Voice.Search.Explorerit.activities.VoiceSearchActivityGenericSirAmir;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;

public class PermissionCheckSirAmir {
    private Context mContext;
    boolean isPermissionGranted = false;
    private permissionInterfaceSirAmir permissionInterface;

    /**
     * The field is typed as permissionInterfaceSirAmir, so the activity passed here must implement
     * that interface and receives every grant callback.
     */
    public PermissionCheckSirAmir(VoiceSearchActivityGenericSirAmir permissionInterface) {
        this.permissionInterface = permissionInterface;
    }

    public void checkPermission(final Context mContext, String permissions, String deniedMessage, final int requestCode) {
        isPermissionGranted = false;
        this.mContext = mContext;
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Toast.makeText(mContext, "Permission Granted", Toast.LENGTH_SHORT).show();
                permissionInterface.permissionCallBack(true, requestCode);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                Toast.makeText(mContext, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        };

        // check() starts the request, and the result arrives later through the listener rather
        // than as a return value.
        TedPermission.with(mContext)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("" + deniedMessage)
                .setPermissions(permissions)
                .check();
    }
}
