/*
 * Stores and reads simple settings in the SharedPreferences file named after the app's package
 * name, using a context kept in a static field. init must be called before get or put. The runtime
 * type of the default or value passed in picks the typed getter or setter.
 */
package cn.uc.gamesdk.demo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * 设置相关工具类
 */
public class Prefs {

    private static Context sCtx = null;

    /**
     * 初始化信息
     */
    public static final void init(Context ctx) {
        sCtx = ctx;
    }

    /**
     * 获取设置信息
     */
    @SuppressWarnings("unchecked")
    public static final <T> T get(String key, T def) {
        // The assert only checks when assertions are enabled; otherwise a missing init fails at
        // sCtx.getPackageName().
        assert (sCtx != null);
        SharedPreferences pref = getSharePreferences(sCtx.getPackageName());
        // Only String, Boolean, Long and Integer are handled, and a null default or any other type
        // returns null. For example, get("k", 0) reads an int, while get("k", 0L) reads a long.
        if (def instanceof String) {
            return (T) pref.getString(key, String.valueOf(def));
        } else if (def instanceof Boolean) {
            return (T) ((Boolean) pref.getBoolean(key, (Boolean) def));
        } else if (def instanceof Long) {
            return (T) ((Long) pref.getLong(key, (Long) def));
        } else if (def instanceof Integer) {
            return (T) ((Integer) pref.getInt(key, (Integer) def));
        }

        return null;
    }

    /**
     * 保存设置信息
     */
    public static final <T> void put(String key, T def) {
        assert (sCtx != null);
        SharedPreferences pref = getSharePreferences(sCtx.getPackageName());
        SharedPreferences.Editor edit = pref.edit();
        if (def instanceof String) {
            edit.putString(key, String.valueOf(def));
        } else if (def instanceof Boolean) {
            edit.putBoolean(key, (Boolean) def);
        } else if (def instanceof Long) {
            edit.putLong(key, (Long) def);
        } else if (def instanceof Integer) {
            edit.putInt(key, (Integer) def);
        }
        // commit writes synchronously; for an unsupported value type it commits an empty edit.
        edit.commit();
    }

    /**
     * 获取设置内部相关信息
     */
    private static SharedPreferences getSharePreferences(String name) {
        assert (sCtx != null);
        int mode = Context.MODE_PRIVATE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Multi-process mode is requested only from API 11 on; earlier versions use MODE_PRIVATE.
            mode = Context.MODE_MULTI_PROCESS;
        }
        return sCtx.getSharedPreferences(name, mode);
    }

}
