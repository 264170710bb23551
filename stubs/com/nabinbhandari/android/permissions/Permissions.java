// Stand-in for Nabin Bhandari's Android permissions library's Permissions: calls onGranted when
// all permissions are already held, else asks the activity for the missing ones.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Permissions {
    private static final int REQUEST_CODE = 6739;

    /**
     * The rationale and options are not used. When permissions are missing, onGranted is not
     * called after the request; the caller checks again on its next try.
     */
    public static void check(Context context, String[] permissions, String rationale,
                             Options options, PermissionHandler handler) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
        } else if (context instanceof Activity) {
            // Asks through the caller's activity, and does nothing when the context is not an
            // Activity, unlike the real library, which starts its own activity and calls the
            // handler with the result.
            ActivityCompat.requestPermissions((Activity) context,
                    missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public static class Options {
    }
}
