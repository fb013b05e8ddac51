/*
 * Stand-in for the RFID reader library's base of the commands that reach tags (inventory, read, write): their
 * shared parameters, and the tag lines of their responses turned into TransponderData for the transponder
 * delegate. A tag starts with its "EP:" line and takes the lines after it up to the next "EP:" or the end of the
 * response, so each tag is handed over when the next one starts, and the last one, with moreAvailable false,
 * when the response ends.
 */
package com.uk.tsl.rfid.asciiprotocol.responders;

import com.uk.tsl.rfid.asciiprotocol.enumerations.QuerySelect;
import com.uk.tsl.rfid.asciiprotocol.enumerations.QuerySession;
import com.uk.tsl.rfid.asciiprotocol.enumerations.QueryTarget;
import com.uk.tsl.rfid.asciiprotocol.enumerations.SelectAction;
import com.uk.tsl.rfid.asciiprotocol.enumerations.SelectTarget;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;

public abstract class TransponderCommandBase extends AsciiSelfResponderCommandBase
{
    private TriState mResetParameters;
    private TriState mIncludeTransponderRssi;
    private TriState mIncludeChecksum;
    private TriState mIncludePC;
    private SelectAction mSelectAction;
    private SelectTarget mSelectTarget;
    private String mSelectData;
    private int mSelectOffset = -1;
    private int mSelectLength = -1;
    private QuerySelect mQuerySelect;
    private QuerySession mQuerySession;
    private QueryTarget mQueryTarget;
    private int mOffset = -1;
    private int mLength = -1;

    private ITransponderReceivedDelegate mTransponderReceivedDelegate;
    private TransponderData mTransponder;

    protected TransponderCommandBase(String commandCode)
    {
        super(commandCode);
    }

    @Override
    protected void appendParameters(StringBuilder line)
    {
        appendParameter(line, "x", mResetParameters == null ? null : mResetParameters.getArgument());
        appendParameter(line, "r", mIncludeTransponderRssi == null ? null : mIncludeTransponderRssi.getArgument());
        appendParameter(line, "c", mIncludeChecksum == null ? null : mIncludeChecksum.getArgument());
        appendParameter(line, "p", mIncludePC == null ? null : mIncludePC.getArgument());
        appendParameter(line, "sa", mSelectAction == null ? null : mSelectAction.getArgument());
        appendParameter(line, "st", mSelectTarget == null ? null : mSelectTarget.getArgument());
        appendParameter(line, "sd", mSelectData == null || mSelectData.length() == 0 ? null : mSelectData);
        appendParameter(line, "so", mSelectOffset < 0 ? null : mSelectOffset);
        appendParameter(line, "sl", mSelectLength < 0 ? null : mSelectLength);
        appendParameter(line, "qs", mQuerySelect == null ? null : mQuerySelect.getArgument());
        appendParameter(line, "qe", mQuerySession == null ? null : mQuerySession.getArgument());
        appendParameter(line, "qt", mQueryTarget == null ? null : mQueryTarget.getArgument());
        appendParameter(line, "do", mOffset < 0 ? null : mOffset);
        appendParameter(line, "dl", mLength < 0 ? null : mLength);
    }

    @Override
    protected boolean processReceivedLine(String fullLine, String header, String value, boolean moreAvailable) throws Exception
    {
        if (header.equals("EP")) {
            handOver(true);
            mTransponder = new TransponderData(value);
            return true;
        }
        return mTransponder != null && mTransponder.setField(header, value);
    }

    @Override
    protected void responseDidEnd()
    {
        handOver(false);
    }

    private void handOver(boolean moreAvailable)
    {
        if (mTransponder != null) {
            TransponderData transponder = mTransponder;
            mTransponder = null;
            if (mTransponderReceivedDelegate != null) {
                mTransponderReceivedDelegate.transponderReceived(transponder, moreAvailable);
            }
        }
    }

    public void setTransponderReceivedDelegate(ITransponderReceivedDelegate delegate)
    {
        mTransponderReceivedDelegate = delegate;
    }

    /**
     * YES makes the reader go back to its default parameters before it applies this command's
     */
    public void setResetParameters(TriState value)
    {
        mResetParameters = value;
    }

    public void setIncludeTransponderRssi(TriState value)
    {
        mIncludeTransponderRssi = value;
    }

    public void setIncludeChecksum(TriState value)
    {
        mIncludeChecksum = value;
    }

    public void setIncludePC(TriState value)
    {
        mIncludePC = value;
    }

    public void setSelectAction(SelectAction value)
    {
        mSelectAction = value;
    }

    public void setSelectTarget(SelectTarget value)
    {
        mSelectTarget = value;
    }

    /**
     * Hex digits the selected tags' EPC memory holds from the select offset on
     */
    public String getSelectData()
    {
        return mSelectData;
    }

    public void setSelectData(String value)
    {
        mSelectData = value;
    }

    /**
     * In bits from the start of EPC memory; a negative value leaves it out
     */
    public void setSelectOffset(int value)
    {
        mSelectOffset = value;
    }

    /**
     * In bits; a negative value leaves it out
     */
    public void setSelectLength(int value)
    {
        mSelectLength = value;
    }

    public void setQuerySelect(QuerySelect value)
    {
        mQuerySelect = value;
    }

    public void setQuerySession(QuerySession value)
    {
        mQuerySession = value;
    }

    public void setQueryTarget(QueryTarget value)
    {
        mQueryTarget = value;
    }

    /**
     * First word of EPC memory to read or write
     */
    public void setOffset(int value)
    {
        mOffset = value;
    }

    /**
     * Number of words to read or write; reading 0 words reads to the end of EPC memory
     */
    public void setLength(int value)
    {
        mLength = value;
    }

    public int getLength()
    {
        return mLength;
    }
}
