/*
 * Stand-in for the RFID reader library's barcode configuration module: tells whether the reader has an imager.
 */
package com.uk.tsl.barcodeconfiguration;

import com.uk.tsl.rfid.asciiprotocol.AsciiCommander;

public class BarcodeConfiguration
{
    /**
     * True when a reader is connected: the reader (SimulatedReader) has an imager
     */
    public static boolean isSupported(AsciiCommander commander)
    {
        return commander.isConnected();
    }
}
