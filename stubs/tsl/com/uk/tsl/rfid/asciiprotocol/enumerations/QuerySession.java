/*
 * Stand-in for the RFID reader library's query session enumeration.
 * A parameter left at null is not written into the command line.
 */
package com.uk.tsl.rfid.asciiprotocol.enumerations;

public class QuerySession extends EnumerationBase
{
    public static final QuerySession SESSION_0 = new QuerySession("s0", "Session 0");
    public static final QuerySession SESSION_2 = new QuerySession("s2", "Session 2");

    private QuerySession(String argument, String description)
    {
        super(argument, description);
    }
}
