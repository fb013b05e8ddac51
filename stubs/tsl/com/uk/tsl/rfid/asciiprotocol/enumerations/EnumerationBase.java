/*
 * Stand-in for the RFID reader library's enumeration base class: each value pairs the argument
 * written into a command line with a readable description.
 */
package com.uk.tsl.rfid.asciiprotocol.enumerations;

public abstract class EnumerationBase
{
    private final String argument;
    private final String description;

    protected EnumerationBase(String argument, String description)
    {
        this.argument = argument;
        this.description = description;
    }

    /**
     * The text of this value in a command or response line, e.g. "on" for TriState.YES
     */
    public String getArgument()
    {
        return argument;
    }

    public String getDescription()
    {
        return description;
    }
}
