/*
 * Stand-in for the RFID reader library's select target enumeration. The argument is the target number of the
 * Gen2 Select command.
 * NOT_SPECIFIED is null, as in PopLoqMode: a parameter left at null is not written into the command line.
 */
package com.uk.tsl.rfid.asciiprotocol.enumerations;

public class SelectTarget extends EnumerationBase
{
    public static final SelectTarget NOT_SPECIFIED = null;
    public static final SelectTarget SESSION_2 = new SelectTarget("2", "Session 2");

    private SelectTarget(String argument, String description)
    {
        super(argument, description);
    }
}
