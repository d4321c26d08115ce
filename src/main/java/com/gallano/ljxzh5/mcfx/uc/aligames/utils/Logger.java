/*
 * Forwards messages to android.util.Log at info, debug, warning or error level, always under the
 * one tag "MCLogger", through private helpers that make the actual calls.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.utils;

import android.util.Log;

public class Logger {
	private final static String TAG = "MCLogger";

	public static void i(String message){
		privateI(message);
	}

	public static void d(String message){
		privateD(message);
	}

	public static void w(String message){
		privateW(message);
	}

	public static void e(String message){
		privateE(message);
	}

	private static void privateI(String message){
		Log.i(TAG, message);
	}

    private static void privateD(String message){
        Log.d(TAG, message);
    }

    private static void privateW(String message){
        Log.w(TAG, message);
    }

    private static void privateE(String message){
        Log.e(TAG, message);
    }
}
