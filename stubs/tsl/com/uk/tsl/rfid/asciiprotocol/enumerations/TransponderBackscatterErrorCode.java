/*
 * Stand-in for the RFID reader library's enumeration of the error codes a tag itself answers with (the
 * "EB:" line of a response). The codes are the Gen2 tag error codes.
 */
package com.uk.tsl.rfid.asciiprotocol.enumerations;

import java.util.HashMap;

public class TransponderBackscatterErrorCode extends EnumerationBase
{
    private static HashMap<String, TransponderBackscatterErrorCode> valuesByCode;

    public static final TransponderBackscatterErrorCode MEMORY_OVERRUN =
            new TransponderBackscatterErrorCode("03", "Memory overrun");

    private TransponderBackscatterErrorCode(String code, String description)
    {
        super(code, description);
        if(valuesByCode == null) valuesByCode = new HashMap<String, TransponderBackscatterErrorCode>();
        valuesByCode.put(code, this);
    }

    /**
     * Returns the enumeration for the code of an "EB:" line
     */
    public static final TransponderBackscatterErrorCode Parse(String value)
    {
        final String trimmed = value.trim();
        if(!valuesByCode.containsKey(trimmed))
        {
            throw new IllegalArgumentException(String.format("'%s' is not recognised as a value of %s", value,
                    TransponderBackscatterErrorCode.class.getName()));
        }
        return valuesByCode.get(trimmed);
    }
}
