/*
 * Stores and reads single typed values in an Android SharedPreferences file that the caller names
 * and that is opened in private mode. Each setter wraps its one value in a map and hands it to
 * save, which picks the editor's put method from the value's runtime type and commits. Doubles and
 * chars are stored as text, so they must be read back with getDouble and getCharacter, not with
 * the float or int getters. A missing key gives a default instead of null: "", false, 0, 0.0 or
 * the character 0.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 本地数据存储工具类
 *
 */
public class DBUtil {

    /**
     * 保存一个String字段
     *
     */
    public static void setString(Context ctx, String filename, String key, String value) {
        // The one-entry map lets every setter share the type dispatch in save instead of holding
        // its own editor.
        Map<String, Object> temp = new HashMap<>();
        temp.put(key, value);
        save(ctx, filename, temp);
    }

    /**
     * 取出一个String字段
     */
    public static String getString(Context ctx, String filename, String key) {
        SharedPreferences settings = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
        return settings.getString(key, "");
    }

    /**
     * 保存一个布尔变量
     *
     */
    public static void setBoolean(Context ctx, String filename, String key, boolean value) {
        Map<String, Object> temp = new HashMap<>();
        temp.put(key, value);
        save(ctx, filename, temp);
    }

    /**
     * 取出一个布尔变量
     */
    public static boolean getBoolean(Context ctx, String filename, String key) {
        SharedPreferences settings = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
        return settings.getBoolean(key, false);
    }

    /**
     * 保存一个long变量
     *
     */
    public static void setLong(Context ctx, String filename, String key, long value) {
        Map<String, Object> temp = new HashMap<>();
        temp.put(key, value);
        save(ctx, filename, temp);
    }

    /**
     * 取出一个long变量
     */
    public static long getLong(Context ctx, String filename, String key) {
        SharedPreferences settings = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
        return settings.getLong(key, 0l);
    }

    /**
     * 保存一个double变量(以String进行存储)
     */
    public static void setDouble(Context ctx, String filename, String key, double value) {
        Map<String, Object> temp = new HashMap<>();
        // SharedPreferences has no double type, so the value goes in as its text, for example 1.5
        // becomes "1.5", and is parsed again by getDouble.
        temp.put(key, String.valueOf(value));
        save(ctx, filename, temp);
    }

    /**
     * 取出一个double变量(以String进行存储)
     */
    public static double getDouble(Context ctx, String filename, String key) {
        SharedPreferences settings = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
        // A missing key parses "0" and gives 0.0; a key that was stored with another put method
        // makes SharedPreferences.getString throw ClassCastException.
        return Double.valueOf(settings.getString(key, "0"));
    }

    /**
     * 保存一个int变量
     */
    public static void setInteger(Context ctx, String filename, String key, int value) {
        Map<String, Object> temp = new HashMap<>();
        temp.put(key, value);
        save(ctx, filename, temp);
    }

    /**
     * 获得一个int变量
     */
    public static int getInteger(Context ctx, String filename, String key) {
        SharedPreferences settings = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
        return settings.getInt(key, 0);
    }

    /**
     * 保存一个Character变量
     */
    public static void setCharacter(Context ctx, String filename, String key, char value) {
        Map<String, Object> temp = new HashMap<>();
        temp.put(key, String.valueOf(value));
        save(ctx, filename, temp);
    }

    /**
     * 获得Character变量
     */
    public static char getCharacter(Context ctx, String filename, String key) {
        SharedPreferences settings = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
        // Only the first character is returned. When the key is absent the character 0 is
        // returned, as getInteger returns 0.
        return settings.getString(key, "\0").charAt(0);
    }


    /**
     * @Description : 保存一个float变量
     */
    public static void setFloat(Context ctx, String filename, String key, Float value) {
        // The boxed Float takes the putFloat branch in save, so it must be read with getFloat and
        // not with getDouble.
        Map<String, Object> temp = new HashMap<>();
        temp.put(key, value);
        save(ctx, filename, temp);
    }

    /**
     * @Description : 获得 float变量
     */
    public static float getFloat(Context ctx, String filename, String key) {
        SharedPreferences settings = ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
        return settings.getFloat(key, 0);
    }

    /**
     * 删除本地存储数据块中的key所对应的一个子项目
     *
     */
    public static void remove(Context ctx, String filename, String key) {
        SharedPreferences.Editor editor = getEditor(ctx, filename);
        editor.remove(key);
        // commit writes to disk before it returns, so a read right after sees the key as gone.
        editor.commit();
    }

    /**
     * 保存多个字段的参数填充
     */
    public static void saveExtras(Context ctx, String filename, Map<String, ?> params) {
        // Each value must be an Integer, Long, Boolean, Float or String, because save casts
        // anything else to String; a Double value would throw ClassCastException there.
        save(ctx, filename, params);
    }

    public static Map<String, ?> getExtras(Context ctx, String filename){
        SharedPreferences settings = getSharedPreferences(ctx, filename);
        // The map holds every key in the file with its stored type, so doubles and chars come back
        // as Strings.
        return settings.getAll();
    }

    public static SharedPreferences getSharedPreferences(Context ctx, String filename) {
        return ctx.getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context ctx, String filename) {
        return getSharedPreferences(ctx, filename).edit();
    }

    /**
     * @Description :将map中的数据保存到本地存储中，这里的保存支持多种不同数据类型的保存，int long boolean float和String
     */
    private static void save(Context ctx, String filename, Map<String, ?> params) {
        // One editor and one commit cover the whole map, so all entries are written together.
        SharedPreferences.Editor editor = getEditor(ctx, filename);
        Iterator<?> iter = params.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            Object val = entry.getValue();
            // Only these four boxed types get typed storage; doubles and chars reach the String
            // branch because their setters already turned them into text.
            if(val instanceof Integer) {
                editor.putInt(key, (int) val);
            } else if(val instanceof Long) {
                editor.putLong(key, (long)val);
            } else if(val instanceof Boolean) {
                editor.putBoolean(key, (boolean)val);
            } else if(val instanceof Float) {
                editor.putFloat(key, (float)val);
            } else {
                editor.putString(key, (String) val);
            }
        }
        // The write is synchronous, so the caller's thread waits until the file is saved.
        editor.commit();
    }
}
