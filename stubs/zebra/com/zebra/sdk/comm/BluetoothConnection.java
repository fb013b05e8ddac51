/*
 * Stand-in for the label printer SDK's Bluetooth connection: leads to the printer added at that Bluetooth address
 * with SimulatedPrinter.addBluetoothPrinter (with or without the ':' separators, any case).
 */
package com.zebra.sdk.comm;

public class BluetoothConnection extends PrinterConnection
{
    private final String mAddress;

    public BluetoothConnection(String address)
    {
        mAddress = address;
    }

    @Override
    SimulatedPrinter findPrinter() throws ConnectionException
    {
        SimulatedPrinter printer = SimulatedPrinter.getPrinter(mAddress);
        if (printer == null) {
            throw new ConnectionException("No printer answers at " + mAddress);
        }
        return printer;
    }
}
