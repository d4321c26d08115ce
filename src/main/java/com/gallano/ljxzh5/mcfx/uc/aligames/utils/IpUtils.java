/*
 * Walks the network interfaces and their addresses in enumeration order and stops at the first
 * match.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class IpUtils {

    /**
     * 设备第一个非回环的IPv4地址，没有时返回空串
     */
    public static String getIpAddressString() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // A null interface list makes Collections.list throw, which lands here and yields the
            // empty string.
            e.printStackTrace();
        }
        return "";
    }
}
