/*
 * Stand-in for the RFID reader library's factory defaults command (".fd"): the reader goes back to its default
 * parameters and answers "OK:".
 */
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;

public class FactoryDefaultsCommand extends AsciiSelfResponderCommandBase
{
    public FactoryDefaultsCommand()
    {
        super(".fd");
    }
}
