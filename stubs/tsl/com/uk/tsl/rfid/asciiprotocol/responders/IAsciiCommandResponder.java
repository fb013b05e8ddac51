/*
 * Stand-in for the RFID reader library's responder interface: every line the reader sends is offered to the
 * responders of the commander in turn, until one of them takes it.
 */
package com.uk.tsl.rfid.asciiprotocol.responders;

public interface IAsciiCommandResponder
{
    /**
     * Offers one line received from the reader
     * @param line the line, without its line ending, e.g. "EP: 3008A1B2C3D4E5F600000001"
     * @param moreAvailable true when more lines of the same batch follow this one
     * @return true when this responder took the line, so that no responder after it sees it
     */
    boolean processReceivedLine(String line, boolean moreAvailable) throws Exception;

    /**
     * Forgets the last response, ready for a new one
     */
    void clearLastResponse();

    boolean isResponseFinished();
}
