/*
 * Reads the hardware address of the wlan0 interface as colon-separated uppercase hex, and falls
 * back to a fixed address when no such interface reports one or enumeration throws.
 */
package device;

import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceInfo {
    /** The Wi-Fi MAC address; Android 6 and later hide it behind this fixed value. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                if ("wlan0".equals(networkInterface.getName()) && mac != null) {
                    StringBuilder text = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte prints as two hex digits of its unsigned value, so -86 gives
                        // AA; the colon goes before every byte but the first.
                        text.append(text.length() == 0 ? "" : ":").append(String.format("%02X", b));
                    }
                    return text.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }
}
