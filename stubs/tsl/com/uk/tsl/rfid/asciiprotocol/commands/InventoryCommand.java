/*
 * Stand-in for the RFID reader library's inventory command (".iv"): the reader answers with the tags in its
 * field, one "EP:" line each. With take-no-action YES it only keeps the parameters and reads no tag.
 */
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;
import com.uk.tsl.rfid.asciiprotocol.responders.TransponderCommandBase;

public class InventoryCommand extends TransponderCommandBase
{
    private TriState mTakeNoAction;

    public InventoryCommand()
    {
        super(".iv");
    }

    /**
     * A command that executeCommand runs synchronously
     */
    public static InventoryCommand synchronousCommand()
    {
        InventoryCommand command = new InventoryCommand();
        command.setSynchronousCommandResponder(command);
        return command;
    }

    @Override
    protected void appendParameters(StringBuilder line)
    {
        super.appendParameters(line);
        appendParameter(line, "n", mTakeNoAction == null ? null : mTakeNoAction.getArgument());
    }

    public void setTakeNoAction(TriState value)
    {
        mTakeNoAction = value;
    }
}
