/*
 * Reports disk capacity; both methods return the fixed value 0 without querying storage.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.utils;

/**
 * Disk的容量
 *
 */
public class Disk {

    /**
     * 总容量，当前固定返回0
     */
    public static long getAllByts(){
        return 0;
    }

    /**
     * 剩余容量，当前固定返回0
     */
    public static long getAvailByts(){
        return 0;
    }

}
