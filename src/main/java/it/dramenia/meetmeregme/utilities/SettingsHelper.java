/*
 * Each save writes one string under its own constant key through a new SharedPreferencesManager.
 * Nothing here reads the values back, so any reader must use the same key strings.
 */
package it.dramenia.meetmeregme.utilities;

import android.content.Context;

/**
 * Saves the printer's network and Bluetooth settings in the default shared preferences.
 */
public class SettingsHelper {

    /**
     * These strings are the stored key names; renaming one leaves values saved under the old name
     * unread.
     */
    private final static String IP_ADDRESS = "IP_ADDRESS";
    private final static String BLUETOOTH_ADDRESS = "BLUETOOTH_ADDRESS";
    private final static String PORT = "PORT";
    private final static String WLAN_ADDRESS = "WLAN_ADDRESS";

    public static void saveIp(Context context, String ip) {
        new SharedPreferencesManager(context).putString(IP_ADDRESS, ip);
    }

    public static void saveBluetoothAddress(Context context, String bluetoothAddress) {
        new SharedPreferencesManager(context).putString(BLUETOOTH_ADDRESS, bluetoothAddress);
    }

    /**
     * The port is stored as the string given, not parsed as a number.
     */
    public static void savePort(Context context, String port) {
        new SharedPreferencesManager(context).putString(PORT, port);
    }

    public static void saveWlanAddress(Context context, String wlanAddress) {
        new SharedPreferencesManager(context).putString(WLAN_ADDRESS, wlanAddress);
    }
}
