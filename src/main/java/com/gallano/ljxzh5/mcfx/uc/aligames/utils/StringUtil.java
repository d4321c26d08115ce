/*
 * True only for null or zero-length text, so a string of spaces is not empty.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.utils;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
