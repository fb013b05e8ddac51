/*
 * Stand-in for the label printer SDK's USB discovery: each attached USB device of the printer class (on the
 * device or on one of its interfaces) is a printer found. It reports them before it returns.
 */
package com.zebra.sdk.printer.discovery;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class UsbDiscoverer
{
    public static void findPrinters(Context context, DiscoveryHandler handler)
    {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (isPrinter(device)) {
                handler.foundPrinter(new DiscoveredPrinterUsb(device, usbManager));
            }
        }
        handler.discoveryFinished();
    }

    private static boolean isPrinter(UsbDevice device)
    {
        if (device.getDeviceClass() == UsbConstants.USB_CLASS_PRINTER) {
            return true;
        }
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                return true;
            }
        }
        return false;
    }
}
