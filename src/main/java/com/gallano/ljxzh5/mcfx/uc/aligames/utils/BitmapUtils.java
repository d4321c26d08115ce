/*
 * Holds one permission helper and the request code it uses.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class BitmapUtils {

    /**
     * Request code given to requestPermissions; the Activity's onRequestPermissionsResult gets it
     * back.
     */
    public static final int REQUEST_READ_EXTERNAL_STORAGE = 101;

    /**
     * API 23起，未授权读取外部存储时申请该权限
     */
    public static void checkAndRequestPermissionAbove23(Activity activity) {
        // The version test comes first and short-circuits, since checkSelfPermission and
        // requestPermissions exist on Activity only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_EXTERNAL_STORAGE);
        }
    }
}
