/*
 * Stand-in for the RFID reader library's transponder delegate: told of each tag a response reports.
 */
package com.uk.tsl.rfid.asciiprotocol.responders;

public interface ITransponderReceivedDelegate
{
    /**
     * @param transponder the tag, with the fields its lines gave
     * @param moreAvailable false for the last tag of the response
     */
    void transponderReceived(TransponderData transponder, boolean moreAvailable);
}
