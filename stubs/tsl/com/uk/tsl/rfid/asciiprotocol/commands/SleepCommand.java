/*
 * Stand-in for the RFID reader library's sleep command (".sl"): the reader answers "OK:" and goes to sleep.
 */
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;

public class SleepCommand extends AsciiSelfResponderCommandBase
{
    public SleepCommand()
    {
        super(".sl");
    }
}
