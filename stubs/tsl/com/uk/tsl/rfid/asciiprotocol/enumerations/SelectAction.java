/*
 * Stand-in for the RFID reader library's select action enumeration. The argument is the action number of the
 * Gen2 Select command.
 * NOT_SPECIFIED is null, as in PopLoqMode: a parameter left at null is not written into the command line.
 */
package com.uk.tsl.rfid.asciiprotocol.enumerations;

public class SelectAction extends EnumerationBase
{
    public static final SelectAction NOT_SPECIFIED = null;
    public static final SelectAction DEASSERT_SET_B_NOT_ASSERT_SET_A = new SelectAction(
            "4", "Matching: deassert SL or set B, not matching: assert SL or set A");

    private SelectAction(String argument, String description)
    {
        super(argument, description);
    }
}
