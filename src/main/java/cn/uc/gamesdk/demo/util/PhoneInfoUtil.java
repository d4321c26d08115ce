/*
 * Static helpers that read device identifiers and SIM state through Android's TelephonyManager and
 * WifiManager system services. The identifier readers catch any exception, print it and fall back
 * to their initial empty string.
 */
package cn.uc.gamesdk.demo.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * 获取手机硬件信息工具类
 */
public class PhoneInfoUtil {

    /**
     * Always returns an empty string; the context is not used.
     */
    public static String getMobileNum(Context context){
        return "";
    }

    /**
     * 获取IMEI码
     */
    public static String getIMEI(Context ctx) {
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Turns a null device id into an empty string, so callers get a non-null result.
        if (imei == null) {
            imei = "";
        }
        return imei;
    }

    /**
     * 获取IMSI, 唯一码
     */
    public static String getIMSI(Context ctx) {
        String imsi = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imsi = telephonyManager.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike getIMEI, a null subscriber id is returned without being replaced.
        return imsi;
    }

    /**
     * 获取物理地址
     */
    public static String getMAC(Context ctx) {
        String mac = "";
        try {
            WifiManager wifiMgr = (WifiManager) ctx
                    .getSystemService(Context.WIFI_SERVICE);
            // A missing WifiManager or connection info leaves mac as the empty string.
            WifiInfo info = (null == wifiMgr ? null : wifiMgr
                    .getConnectionInfo());
            if (null != info) {
                mac = info.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * True only when the SIM state is SIM_STATE_READY; this method has no exception handling.
     */
    public static boolean getSimState(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

}
