/*
 * Stand-in for the permission library's 2.x API, which no registry serves (its 3.x has another
 * API). It does the real work: permissions already held are granted at once; the others are asked
 * of the Android runtime through the activity's ActivityResultRegistry, and on a refusal the denied
 * message is shown before the listener hears which permissions were refused.
 */
package com.gun0912.tedpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Map;

public class TedPermission {
    private static int requests = 0;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private String deniedMessage;
        private String[] permissions = new String[0];
        private final ArrayList<String> missing = new ArrayList<>();
        private ActivityResultLauncher<String[]> launcher;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDeniedMessage(String deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void check() {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
            // Here the context must be a ComponentActivity, or this cast throws
            // ClassCastException; the library instead starts its own activity to ask, so it
            // accepts any Context.
            launcher = ((ComponentActivity) context).getActivityResultRegistry().register(
                    "TedPermission#" + requests++,
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    this::onResult);
            launcher.launch(missing.toArray(new String[0]));
        }

        private void onResult(Map<String, Boolean> results) {
            launcher.unregister();
            ArrayList<String> denied = new ArrayList<>();
            for (String permission : missing) {
                if (!Boolean.TRUE.equals(results.get(permission))) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                new AlertDialog.Builder(context).setMessage(deniedMessage)
                        .setPositiveButton(android.R.string.ok, null).show();
                listener.onPermissionDenied(denied);
            }
        }
    }
}
