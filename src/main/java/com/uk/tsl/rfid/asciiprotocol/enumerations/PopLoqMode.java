package com.uk.tsl.rfid.asciiprotocol.enumerations;

import java.util.HashMap;

/**
 * Enumeration of the PopLoq modes, each parsed from its two-letter code. Equality by reference
 * holds because each mode is created only once, in the constants below.
 */
public class PopLoqMode extends EnumerationBase
{
    /**
     * Left without an initializer on purpose. The constants below fill this map from their
     * constructors during class initialisation, so an initializer placed after them would wipe it.
     */
    private static HashMap<String, PopLoqMode> valuesByCode;

    /**
     * NOT_SPECIFIED is null and never enters the code map, so Parse can never return it.
     */
    public static final PopLoqMode NOT_SPECIFIED = null;
    
	// Predefined Charging Modes
    /** Charge only */
    public static final PopLoqMode CHARGE_ONLY  = new PopLoqMode("co", "Charge only ");
    /** Charge and data */
    public static final PopLoqMode CHARGE_DATA  = new PopLoqMode("cd", "Charge and data ");
    /**
     * Includes the null NOT_SPECIFIED entry, so callers iterating these values must handle null.
     */
    public static final PopLoqMode[] PRIVATE_VALUES = { NOT_SPECIFIED,
        														CHARGE_ONLY,
        														CHARGE_DATA
    													};

    // Non-public constructor used to create enumeration values
    private PopLoqMode(String code, String description)
    {
        super(code, description);
        // Created on the first constructor call, because that runs before any other static code
        // could create the map.
        if(valuesByCode == null) valuesByCode = new HashMap<String, PopLoqMode>();
        valuesByCode.put(code, this);
    }
    
    /**
     * Obtains the possible enumeration values
     * @return the enumeration values, including NOT_SPECIFIED
     */
    public static final PopLoqMode[] getValues()
    {
        return PRIVATE_VALUES;
    }
    
    /**
     * Returns the enumeration for the code
     * @param value the code to parse; surrounding whitespace is ignored
     * @return the matching enumeration value
     */
    public static final PopLoqMode Parse(String value)
    {
    	// A null value throws NullPointerException here, not IllegalArgumentException. Matching is
    	// exact and case-sensitive after trimming, so " co " parses but "CO" does not.
    	final String trimmed = value.trim();
        if(!valuesByCode.containsKey(trimmed))
        {
            // The message quotes the untrimmed input.
            throw new IllegalArgumentException(String.format("'%s' is not recognised as a value of %s", value, PopLoqMode.class.getName()));
        }
        return valuesByCode.get(trimmed);
    }
}
