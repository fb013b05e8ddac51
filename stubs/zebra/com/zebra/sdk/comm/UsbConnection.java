/*
 * Stand-in for the label printer SDK's USB connection: leads to the printer of a USB device, while the device is
 * attached and the app has the user's permission to use it (UsbManager.hasPermission).
 */
package com.zebra.sdk.comm;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class UsbConnection extends PrinterConnection
{
    private final UsbManager mUsbManager;
    private final UsbDevice mDevice;

    public UsbConnection(UsbManager usbManager, UsbDevice device)
    {
        mUsbManager = usbManager;
        mDevice = device;
    }

    @Override
    SimulatedPrinter findPrinter() throws ConnectionException
    {
        if (!mUsbManager.getDeviceList().containsKey(mDevice.getDeviceName())) {
            throw new ConnectionException("The USB printer " + mDevice.getDeviceName() + " is not attached");
        }
        if (!mUsbManager.hasPermission(mDevice)) {
            throw new ConnectionException("No permission to use the USB printer " + mDevice.getDeviceName());
        }
        return SimulatedPrinter.usbPrinter(mDevice.getDeviceName());
    }
}
