/*
 * Reads an object's property by name through its public no-argument getter, found by reflection,
 * either as a string or as a presence test. Any failure is swallowed and turned into a default
 * result.
 */
package it.dramenia.meetmeregme.utilities;

import java.lang.reflect.Method;

public class RealmReflectionUtil {

    /**
     * Lowercases the whole string, then uppercases the first letter of each word, where words are
     * split by whitespace, a dot or an apostrophe; "participant_id" becomes "Participant_id",
     * giving getParticipant_id, but "seatStatus" becomes "Seatstatus", so no getSeatStatus is ever
     * found.
     */
    private static String capitalizeString(String string) {
        char[] chars = string.toLowerCase().toCharArray();
        boolean found = false;
        for (int i = 0; i < chars.length; i++) {
            if (!found && Character.isLetter(chars[i])) {
                chars[i] = Character.toUpperCase(chars[i]);
                found = true;
            } else if (Character.isWhitespace(chars[i]) || chars[i]=='.' || chars[i]=='\'') { // You can add other chars here
                found = false;
            }
        }
        return String.valueOf(chars);
    }

    public static String getFieldThroughGetterAsStringTransform(Object item,String fieldName) {
        String toReturn="";
        try {
            Method method = item.getClass().getMethod("get"+capitalizeString(fieldName));
            Object invocation = method.invoke(item);
            // A getter that returns null also yields the empty string, so an absent value and an
            // empty one look alike to the caller.
            if (invocation!=null)
                toReturn= invocation.toString();
        } catch (Exception e) {
            // missing or failing getter: fall back to the empty string
        }
        return toReturn;
    }

    public static Boolean hasFieldThroughGetterAsStringTransform(Object item,String fieldName) {
        Boolean toReturn=false;
        try {
            Method method = item.getClass().getMethod("get"+capitalizeString(fieldName));
            // The returned value is ignored: a getter that returns null still counts as present.
            Object invocation = method.invoke(item);
            toReturn=true;
        } catch (Exception e) {
            // missing or failing getter: report the field as absent
        }
        return toReturn;
    }
}
