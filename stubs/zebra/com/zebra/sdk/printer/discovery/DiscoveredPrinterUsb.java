/*
 * Stand-in for the label printer SDK's printer discovered over USB: its USB device, and a connection to it.
 */
package com.zebra.sdk.printer.discovery;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.UsbConnection;

public class DiscoveredPrinterUsb extends DiscoveredPrinter
{
    public final UsbDevice device;
    private final UsbManager mUsbManager;

    DiscoveredPrinterUsb(UsbDevice device, UsbManager usbManager)
    {
        this.device = device;
        mUsbManager = usbManager;
    }

    /**
     * A new, not yet open, connection to the printer
     */
    public Connection getConnection()
    {
        return new UsbConnection(mUsbManager, device);
    }
}
