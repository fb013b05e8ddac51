/*
 * Stand-in for the label printer itself (a device, not rebuilt), reached through a Connection. It keeps every job
 * it is sent (the ZPL text, as sent) and its settings, which it answers and changes through SGD lines:
 *   ! U1 getvar "<setting>"            answered with "<value>" (quotes included), or "?" for an unknown setting
 *   ! U1 setvar "<setting>" "<value>"
 * Any other text it is sent is a print job. Its status is in its settings too: "head.latch" ("ok" or "open") and
 * "media.status" ("ok" or "out").
 *
 * For a run or a test:
 *   SimulatedPrinter.addBluetoothPrinter("AC:3F:A4:12:34:56")  puts a new printer at that Bluetooth address
 *   a USB printer is there while a USB device of the printer class is attached (e.g. with Robolectric's
 *       ShadowUsbManager.addOrUpdateUsbDevice(device, true)); it is made the first time a connection to it opens
 *   SimulatedPrinter.getPrinter(address)  the printer at a Bluetooth address or USB device name
 *       (UsbDevice.getDeviceName()), null when none
 *   printer.getJobs()  the jobs printed so far, oldest first
 *   printer.setHeadOpen(true), printer.setPaperOut(true)  what its status reports
 * Addresses match with or without separators, in any case. Printers and their jobs live as long as the process.
 */
package com.zebra.sdk.comm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SimulatedPrinter
{
    private static final Pattern SGD_LINE = Pattern.compile("! U1 (getvar|setvar) \"([^\"]*)\"(?: \"([^\"]*)\")?");

    private static final HashMap<String, SimulatedPrinter> sPrinters = new HashMap<String, SimulatedPrinter>();

    private final HashMap<String, String> mSettings = new HashMap<String, String>();
    private final ArrayList<String> mJobs = new ArrayList<String>();

    private SimulatedPrinter(String bluetoothAddress)
    {
        mSettings.put("device.unique_id", String.format("PRN%05d", sPrinters.size() + 1));
        mSettings.put("device.languages", "line_print");
        mSettings.put("ip.addr", "0.0.0.0");
        mSettings.put("ip.port", "9100");
        mSettings.put("wlan.mac_raw", "000000000000");
        mSettings.put("bluetooth.discoverable", "on");
        if (bluetoothAddress != null) {
            mSettings.put("bluetooth.short_address", key(bluetoothAddress));
        }
        mSettings.put("head.latch", "ok");
        mSettings.put("media.status", "ok");
    }

    public static synchronized SimulatedPrinter addBluetoothPrinter(String address)
    {
        SimulatedPrinter printer = new SimulatedPrinter(address);
        sPrinters.put(key(address), printer);
        return printer;
    }

    public static synchronized SimulatedPrinter getPrinter(String address)
    {
        return sPrinters.get(key(address));
    }

    static synchronized SimulatedPrinter usbPrinter(String deviceName)
    {
        SimulatedPrinter printer = sPrinters.get(key(deviceName));
        if (printer == null) {
            printer = new SimulatedPrinter(null);
            sPrinters.put(key(deviceName), printer);
        }
        return printer;
    }

    private static String key(String address)
    {
        return address.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
    }

    public synchronized List<String> getJobs()
    {
        return new ArrayList<String>(mJobs);
    }

    public synchronized void setHeadOpen(boolean open)
    {
        mSettings.put("head.latch", open ? "open" : "ok");
    }

    public synchronized void setPaperOut(boolean out)
    {
        mSettings.put("media.status", out ? "out" : "ok");
    }

    /**
     * Takes text sent to the printer
     * @return what the printer answers
     */
    synchronized String receive(String text)
    {
        if (!text.startsWith("! U1 ")) {
            mJobs.add(text);
            return "";
        }
        StringBuilder answers = new StringBuilder();
        for (String line : text.split("\r?\n")) {
            Matcher sgd = SGD_LINE.matcher(line.trim());
            if (!sgd.matches()) {
                continue;
            }
            if (sgd.group(1).equals("getvar")) {
                String value = mSettings.get(sgd.group(2));
                answers.append(value == null ? "\"?\"" : "\"" + value + "\"");
            } else if (sgd.group(3) != null) {
                mSettings.put(sgd.group(2), sgd.group(3));
            }
        }
        return answers.toString();
    }
}
