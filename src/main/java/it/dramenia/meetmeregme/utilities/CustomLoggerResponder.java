/*
 * Implements a TSL ASCII responder that only writes each received line to the log, prefixed with
 * ">".
 */
package it.dramenia.meetmeregme.utilities;

import com.uk.tsl.rfid.asciiprotocol.responders.IAsciiCommandResponder;

import it.dramenia.meetmeregme.interfaces.LogInterface;

public class CustomLoggerResponder implements IAsciiCommandResponder {

    @Override
    public boolean processReceivedLine(String line, boolean isLastLine) throws Exception {
        LogInterface.writeLog("CustomLoggerResponder", ">" + line);
        // Returns false for every line and never reports a finished response, so it keeps no state
        // and clearLastResponse has nothing to reset.
        return false;
    }

    @Override
    public void clearLastResponse() {}

    @Override
    public boolean isResponseFinished() {
        return false;
    }
}
