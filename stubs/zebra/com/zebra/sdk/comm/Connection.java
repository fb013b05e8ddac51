/*
 * Stand-in for the label printer SDK's connection: a link to a printer (SimulatedPrinter) over Bluetooth or USB.
 * What is written is sent to the printer as it is; what the printer answers is read back.
 */
package com.zebra.sdk.comm;

public interface Connection
{
    void open() throws ConnectionException;

    void close() throws ConnectionException;

    boolean isConnected();

    void write(byte[] data) throws ConnectionException;

    /**
     * What the printer has answered since the last read, empty when nothing
     */
    byte[] read() throws ConnectionException;
}
