/*
 * Stand-in for the RFID reader library's yes/no parameter enumeration.
 * A parameter left at null is not written into the command line.
 */
package com.uk.tsl.rfid.asciiprotocol.enumerations;

public class TriState extends EnumerationBase
{
    public static final TriState YES = new TriState("on", "Yes");
    public static final TriState NO = new TriState("off", "No");

    private TriState(String argument, String description)
    {
        super(argument, description);
    }
}
