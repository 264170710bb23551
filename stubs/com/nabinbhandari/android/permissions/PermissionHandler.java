// Stand-in for Nabin Bhandari's Android permissions library's PermissionHandler: called back once
// every asked permission is granted.
package com.nabinbhandari.android.permissions;

/**
 * The real class also offers onDenied and onBlocked callbacks, which this one lacks.
 */
public abstract class PermissionHandler {
    public abstract void onGranted();
}
