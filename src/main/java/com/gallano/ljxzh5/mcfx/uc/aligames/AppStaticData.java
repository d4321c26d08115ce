/*
 * Process-wide singleton holding device and app details gathered once by init: the context,
 * Android ID, channel, IP address, OS release, device model and app name. init must run before the
 * fields are read. getNetWrokType turns the network type code into a label.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.gallano.ljxzh5.mcfx.uc.aligames.analysis.Analysis;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.ChannelUtil;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.IpUtils;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.LocalUtil;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.Logger;
import com.gallano.ljxzh5.mcfx.uc.aligames.utils.NetWorkUtils;

public class AppStaticData {
    public static final String TAG = AppStaticData.class.getName();
    private static AppStaticData ourInstance = new AppStaticData();

    public static AppStaticData getInstance() {
        return ourInstance;
    }
    public Context context;
    public String channel_id;
    public String ip;
    public String os_version;
    public String device_id;
    public String device_type;
    public String gameName;


    private AppStaticData() {
    }

    /**
     * @param context
     * @param gameId
     * @param gameKey
     */
    public void init(Context context, String gameId, String gameKey) {
        Logger.d(TAG + ":开始初始化,game_id:" + gameId);
        this.context = context;
        //获得设备的Android ID
        device_id = LocalUtil.getAndroidId(context);
        Logger.d(TAG + ":开始读取渠道名");
        // Reads the channel through ChannelUtil with "qq" passed as the second argument.
        channel_id = ChannelUtil.getChannel(context, "qq");
        Logger.d(TAG + ":完成读取渠道名");
        ip = IpUtils.getIpAddressString();
        Log.e("MCSDK", "getIpAddress:" + ip);
        os_version = Build.VERSION.RELEASE;
        device_type = Build.MODEL;
        gameName = LocalUtil.getAppName(context);
        Logger.d(TAG + ":完成初始化");
        // Analysis is initialised last, after every field above has been set.
        Analysis.getInstance().init();
    }

    public String getNetWrokType() {
        // Before init the context is null, and a fixed failure text is returned instead of a type.
        if (context == null) {
            return "获取失败";
        }
        String networkType = "UNKNOWN";
        int type = NetWorkUtils.getAPNType(context);
        // Codes 0 to 4 map to UNKNOWN, WIFI, 2G, 3G and 4G; any other code keeps the UNKNOWN
        // default.
        switch (type) {
            case 0:
                networkType = "UNKNOWN";
                break;
            case 1:
                networkType = "WIFI";
                break;
            case 2:
                networkType = "2G";
                break;
            case 3:
                networkType = "3G";
                break;
            case 4:
                networkType = "4G";
                break;
        }
        return networkType;
    }

    public String getGameName() {
        return gameName;
    }

}
