/*
 * Stand-in for the RFID reader library's command base: a command that is also the responder of its own
 * response. The commander sends getCommandLine() to the reader as text and passes the lines that come back to
 * the command first, then to its other responders.
 *
 * A response is the lines "CS: <command line>", then the lines of the command (e.g. "EP: ...", "BC: ...",
 * "ME: <message>"), then "OK:" or "ER: <error code>". A command takes a response whose "CS:" line names its own
 * command code when it is waiting for the answer to its own command line, or, with
 * setCaptureNonLibraryResponses(true), when the reader sends one unasked (e.g. after its trigger was pulled).
 */
package com.uk.tsl.rfid.asciiprotocol.responders;

import java.util.ArrayList;

public abstract class AsciiSelfResponderCommandBase implements IAsciiCommandResponder
{
    private final String mCommandCode;

    private boolean mCaptureNonLibraryResponses;
    private ICommandResponseLifecycleDelegate mResponseLifecycleDelegate;
    private IAsciiCommandResponder mSynchronousCommandResponder;

    private boolean mAwaitingResponse;
    private boolean mResponseStarted;
    private boolean mResponseFinished;
    private boolean mSuccessful;
    private String mErrorCode;
    private final ArrayList<String> mMessages = new ArrayList<String>();

    /**
     * @param commandCode the command as the reader knows it, e.g. ".iv"
     */
    protected AsciiSelfResponderCommandBase(String commandCode)
    {
        mCommandCode = commandCode;
    }

    /**
     * The line the commander sends, e.g. ".iv -r on -c on -p on". Building it readies the command for its
     * answer: the last response is cleared and the next response to this command code is taken as its own.
     */
    public String getCommandLine()
    {
        StringBuilder line = new StringBuilder(mCommandCode);
        appendParameters(line);
        clearLastResponse();
        mAwaitingResponse = true;
        return line.toString();
    }

    /**
     * Adds the command's parameters to its line, each as " -<option> <value>"
     */
    protected void appendParameters(StringBuilder line)
    {
    }

    /**
     * Adds " -<option> <value>" when the value is set
     */
    protected static void appendParameter(StringBuilder line, String option, Object value)
    {
        if (value != null) {
            line.append(" -").append(option).append(' ').append(value);
        }
    }

    public void setCaptureNonLibraryResponses(boolean capture)
    {
        mCaptureNonLibraryResponses = capture;
    }

    public void setResponseLifecycleDelegate(ICommandResponseLifecycleDelegate delegate)
    {
        mResponseLifecycleDelegate = delegate;
    }

    /**
     * A command with a synchronous command responder is run synchronously: executeCommand returns once the
     * response has gone through that responder, then through the command itself.
     */
    public void setSynchronousCommandResponder(IAsciiCommandResponder responder)
    {
        mSynchronousCommandResponder = responder;
    }

    public IAsciiCommandResponder getSynchronousCommandResponder()
    {
        return mSynchronousCommandResponder;
    }

    public boolean isSuccessful()
    {
        return mSuccessful;
    }

    /**
     * The code of the "ER:" line that ended the last response, null after "OK:"
     */
    public String getErrorCode()
    {
        return mErrorCode;
    }

    /**
     * The "ME:" lines of the last response
     */
    public ArrayList<String> getMessages()
    {
        return mMessages;
    }

    @Override
    public boolean processReceivedLine(String line, boolean moreAvailable) throws Exception
    {
        // "XX: value" gives the header "XX" and the value; any other line has no header
        String header = line.length() >= 3 && line.charAt(2) == ':' ? line.substring(0, 2) : "";
        String value = header.length() > 0 ? line.substring(3).trim() : line;

        if (!mResponseStarted) {
            boolean ownCommand = value.equals(mCommandCode) || value.startsWith(mCommandCode + " ");
            if (header.equals("CS") && ownCommand && (mAwaitingResponse || mCaptureNonLibraryResponses)) {
                clearLastResponse();
                mResponseStarted = true;
                if (mResponseLifecycleDelegate != null) mResponseLifecycleDelegate.responseBegan();
                return true;
            }
            return false;
        }

        if (header.equals("OK") || header.equals("ER")) {
            mSuccessful = header.equals("OK");
            mErrorCode = mSuccessful ? null : value;
            responseDidEnd();
            mResponseStarted = false;
            mAwaitingResponse = false;
            mResponseFinished = true;
            if (mResponseLifecycleDelegate != null) mResponseLifecycleDelegate.responseEnded();
            return true;
        }
        if (header.equals("ME")) {
            mMessages.add(value);
            return true;
        }
        return processReceivedLine(line, header, value, moreAvailable);
    }

    /**
     * Handles a line of the command's own kind inside its response
     * @param fullLine the line as received
     * @param header its two-letter header, e.g. "BP"
     * @param value the text after the header, e.g. "87%"
     * @param moreAvailable true when more lines of the same batch follow
     * @return true when the line was taken
     */
    protected boolean processReceivedLine(String fullLine, String header, String value, boolean moreAvailable) throws Exception
    {
        return false;
    }

    /**
     * Called when "OK:" or "ER:" ends the response, before the lifecycle delegate hears of it
     */
    protected void responseDidEnd()
    {
    }

    @Override
    public void clearLastResponse()
    {
        mResponseFinished = false;
        mSuccessful = false;
        mErrorCode = null;
        mMessages.clear();
    }

    @Override
    public boolean isResponseFinished()
    {
        return mResponseFinished;
    }
}
