/*
 * Stand-in for the RFID reader library's read command (".rd"): the reader answers with each selected tag's
 * "EP:" line and the words of EPC memory read from it ("RD:"), or only the "EP:" lines when inventory-only is YES.
 */
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;
import com.uk.tsl.rfid.asciiprotocol.responders.TransponderCommandBase;

public class ReadTransponderCommand extends TransponderCommandBase
{
    private TriState mInventoryOnly;

    private ReadTransponderCommand()
    {
        super(".rd");
    }

    /**
     * A command that executeCommand runs synchronously
     */
    public static ReadTransponderCommand synchronousCommand()
    {
        ReadTransponderCommand command = new ReadTransponderCommand();
        command.setSynchronousCommandResponder(command);
        return command;
    }

    @Override
    protected void appendParameters(StringBuilder line)
    {
        super.appendParameters(line);
        appendParameter(line, "io", mInventoryOnly == null ? null : mInventoryOnly.getArgument());
    }

    public void setInventoryOnly(TriState value)
    {
        mInventoryOnly = value;
    }
}
