/*
 * Stand-in for the RFID reader library's write command (".wr"): the reader writes the data into EPC memory of
 * each selected tag from the offset on and answers with the tag's "EP:" line and the words written ("WW:").
 */
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.responders.TransponderCommandBase;
import com.uk.tsl.utils.HexEncoding;

public class WriteTransponderCommand extends TransponderCommandBase
{
    private byte[] mData;

    private WriteTransponderCommand()
    {
        super(".wr");
    }

    /**
     * A command that executeCommand runs synchronously
     */
    public static WriteTransponderCommand synchronousCommand()
    {
        WriteTransponderCommand command = new WriteTransponderCommand();
        command.setSynchronousCommandResponder(command);
        return command;
    }

    @Override
    protected void appendParameters(StringBuilder line)
    {
        super.appendParameters(line);
        appendParameter(line, "da", mData == null ? null : HexEncoding.bytesToString(mData));
    }

    /**
     * The bytes to write, null when none were given
     */
    public byte[] getData()
    {
        return mData;
    }
}
