/*
 * Reads the hardware address of the first network interface that has one and formats it as
 * colon-separated hex pairs.
 */
package com.library.common.utils;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's MAC address, as "aa:bb:cc:dd:ee:ff", or "" when none can be read.
 */
public class MacUtils {
    public static String getMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    // Bytes are formatted as unsigned, so -1 becomes "ff"; no separator is written
                    // before the first pair.
                    builder.append(builder.length() == 0 ? "" : ":").append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            // Any failure, such as no interface list being returned, is logged and ends in "".
            LogUtils.log("mac: " + e);
        }
        return "";
    }
}
