/*
 * Has one lookup that reads a channel value from the manifest meta-data.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtil {

    private static final String KEY_CHANNEL = "channel";

    /**
     * 读取清单meta-data中的渠道名，没有时返回defaultChannel
     */
    public static String getChannel(Context context, String defaultChannel) {
        try {
            // Without GET_META_DATA the returned info carries no metaData bundle.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Read as Object because a numeric meta-data value comes back as an Integer; toString
            // covers both cases, e.g. 1001 becomes "1001".
            Object channel = info.metaData == null ? null : info.metaData.get(KEY_CHANNEL);
            if (channel != null && !StringUtil.isEmpty(channel.toString())) {
                return channel.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultChannel;
    }
}
