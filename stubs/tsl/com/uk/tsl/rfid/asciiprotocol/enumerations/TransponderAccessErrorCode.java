/*
 * Stand-in for the RFID reader library's enumeration of the errors the reader reports when it cannot access a
 * tag (the "EA:" line of a response).
 */
package com.uk.tsl.rfid.asciiprotocol.enumerations;

import java.util.HashMap;

public class TransponderAccessErrorCode extends EnumerationBase
{
    private static HashMap<String, TransponderAccessErrorCode> valuesByCode;

    public static final TransponderAccessErrorCode DATA_LENGTH_MISMATCH =
            new TransponderAccessErrorCode("01", "Data does not match the length to write");

    private TransponderAccessErrorCode(String code, String description)
    {
        super(code, description);
        if(valuesByCode == null) valuesByCode = new HashMap<String, TransponderAccessErrorCode>();
        valuesByCode.put(code, this);
    }

    /**
     * Returns the enumeration for the code of an "EA:" line
     */
    public static final TransponderAccessErrorCode Parse(String value)
    {
        final String trimmed = value.trim();
        if(!valuesByCode.containsKey(trimmed))
        {
            throw new IllegalArgumentException(String.format("'%s' is not recognised as a value of %s", value,
                    TransponderAccessErrorCode.class.getName()));
        }
        return valuesByCode.get(trimmed);
    }
}
