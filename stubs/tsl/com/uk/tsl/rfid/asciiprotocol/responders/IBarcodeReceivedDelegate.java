/*
 * Stand-in for the RFID reader library's barcode delegate: told of each barcode a "BC:" line brings.
 */
package com.uk.tsl.rfid.asciiprotocol.responders;

public interface IBarcodeReceivedDelegate
{
    void barcodeReceived(String barcode);
}
