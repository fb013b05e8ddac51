/*
 * Stand-in for the RFID reader library's barcode command (".bc"): the reader's imager reads the barcode held in
 * front of it and answers with a "BC:" line.
 */
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;
import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;
import com.uk.tsl.rfid.asciiprotocol.responders.IBarcodeReceivedDelegate;

public class BarcodeCommand extends AsciiSelfResponderCommandBase
{
    private TriState mUseEscapeCharacter;
    private IBarcodeReceivedDelegate mBarcodeReceivedDelegate;

    public BarcodeCommand()
    {
        super(".bc");
    }

    @Override
    protected void appendParameters(StringBuilder line)
    {
        appendParameter(line, "e", mUseEscapeCharacter == null ? null : mUseEscapeCharacter.getArgument());
    }

    @Override
    protected boolean processReceivedLine(String fullLine, String header, String value, boolean moreAvailable) throws Exception
    {
        if (header.equals("BC")) {
            if (mBarcodeReceivedDelegate != null) mBarcodeReceivedDelegate.barcodeReceived(value);
            return true;
        }
        return false;
    }

    public void setUseEscapeCharacter(TriState value)
    {
        mUseEscapeCharacter = value;
    }

    public void setBarcodeReceivedDelegate(IBarcodeReceivedDelegate delegate)
    {
        mBarcodeReceivedDelegate = delegate;
    }
}
