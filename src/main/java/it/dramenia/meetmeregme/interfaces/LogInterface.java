/*
 * Wraps Android info logging, turning a null message into the text "null"; the two-argument form
 * tags entries "MMRM." plus the source.
 */
package it.dramenia.meetmeregme.interfaces;

public class LogInterface
{
    public static void writeLog(String source, String message)
    {
        if (message == null)
        {
            message = "null";
        }

        android.util.Log.i("MMRM." + source, message);
    }

    public static void writeLog(String message)
    {
        if (message == null)
        {
            message = "null";
        }

        android.util.Log.i("LogInterface", message);
    }
}
