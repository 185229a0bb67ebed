package com.elnoto.info.edurelation;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/**
 * Asks for runtime permissions and reads the answer that comes back to the activity.
 */
public class RuntimePermissionUtil {

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Granted only when the answer holds every permission asked for and each was granted.
     */
    public static void onRequestPermissionsResult(int[] grantResults, RPResultListener listener) {
        // An empty answer, which Android gives when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // Once any permission is denied, granted stays false.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }
}
