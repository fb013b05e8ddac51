/*
 * Stand-in for the RFID reader library's response lifecycle delegate: told when a response to a command starts
 * (its "CS:" line) and when it ends (its "OK:" or "ER:" line).
 */
package com.uk.tsl.rfid.asciiprotocol.responders;

public interface ICommandResponseLifecycleDelegate
{
    void responseBegan();

    void responseEnded();
}
