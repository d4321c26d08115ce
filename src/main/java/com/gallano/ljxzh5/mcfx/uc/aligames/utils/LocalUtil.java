/*
 * Reads the device's ANDROID_ID secure setting and the app's label text.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.utils;

import android.content.Context;
import android.provider.Settings;

public class LocalUtil {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * loadLabel falls back to the package name when the app has no label.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
