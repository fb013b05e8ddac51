/*
 * Stand-in for the RFID reader library's battery status command (".bl"): the reader answers with its battery
 * level as a "BP: <percentage>%" line.
 */
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;

public class BatteryStatusCommand extends AsciiSelfResponderCommandBase
{
    public BatteryStatusCommand()
    {
        super(".bl");
    }

    @Override
    protected boolean processReceivedLine(String fullLine, String header, String value, boolean moreAvailable) throws Exception
    {
        return header.equals("BP");
    }
}
