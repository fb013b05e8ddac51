/*
 * Stand-in for the RFID reader library's query select (which tags take part in the inventory) enumeration.
 * A parameter left at null is not written into the command line.
 */
package com.uk.tsl.rfid.asciiprotocol.enumerations;

public class QuerySelect extends EnumerationBase
{
    public static final QuerySelect ALL = new QuerySelect("all", "All");

    private QuerySelect(String argument, String description)
    {
        super(argument, description);
    }
}
