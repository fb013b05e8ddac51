/*
 * Stand-in for the RFID reader library's query target enumeration.
 * A parameter left at null is not written into the command line.
 */
package com.uk.tsl.rfid.asciiprotocol.enumerations;

public class QueryTarget extends EnumerationBase
{
    public static final QueryTarget TARGET_A = new QueryTarget("a", "Target A");
    public static final QueryTarget TARGET_B = new QueryTarget("b", "Target B");

    private QueryTarget(String argument, String description)
    {
        super(argument, description);
    }
}
