/*
 * Checks and requests the storage runtime permissions. Before Android M these permissions count as
 * granted, so only M and later reach the actual check. The request uses CALLBACK_RW_PERMISSION as
 * its request code, so the activity's permission-result callback can tell this request from
 * others.
 */
package com.obbetix.animal.sounds.free.babies.frames.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

public class DangerousPermissions {
    public static final int CALLBACK_RW_PERMISSION = 1;

    public static boolean isRWPermissionsGranted(Context context) {
        // Below M this is always true. From M on, it is true only if the check passes, and only
        // the write-storage permission is checked here, while requestRWPermission asks for both
        // read and write.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                checkPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    private static boolean checkPermissions(Context context,
                                            String... permission) {
        // Starting at true makes an empty argument list count as granted. The && stops calling
        // checkSelfPermission after the first denial.
        boolean checkResult = true;
        for (String aPermission : permission) {
            checkResult = checkResult &&
                    ContextCompat.checkSelfPermission(context, aPermission) ==
                            PackageManager.PERMISSION_GRANTED;
        }
        return checkResult;
    }

    public static void requestRWPermission(AppCompatActivity activity) {
        // The result arrives asynchronously in the activity's onRequestPermissionsResult with this
        // request code.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                CALLBACK_RW_PERMISSION);
    }
}
