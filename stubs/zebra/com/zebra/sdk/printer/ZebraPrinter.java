/*
 * Stand-in for the label printer SDK's printer: sends commands and print jobs over its connection and asks the
 * printer for its status.
 */
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.nio.charset.StandardCharsets;

public class ZebraPrinter
{
    private final Connection mConnection;

    ZebraPrinter(Connection connection)
    {
        mConnection = connection;
    }

    /**
     * Sends the text (a ZPL label, or an SGD line such as "! U1 setvar ...") to the printer as UTF-8
     */
    public void sendCommand(String command) throws ConnectionException
    {
        mConnection.write(command.getBytes(StandardCharsets.UTF_8));
    }

    public PrinterStatus getCurrentStatus() throws ConnectionException
    {
        return new PrinterStatus(SGD.GET("head.latch", mConnection).equals("open"),
                SGD.GET("media.status", mConnection).equals("out"));
    }
}
