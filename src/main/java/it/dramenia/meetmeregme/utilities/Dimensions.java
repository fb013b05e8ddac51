/*
 * Decides whether the UI should treat the device as a tablet, from a working mode kept in a
 * private preferences file and, in automatic mode, from the screen size class.
 */
package it.dramenia.meetmeregme.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

public class Dimensions {

    static public String ModeAuto="Auto";
    static public String ModeTablet="Tablet";
    static public String ModePhone="Phone";
    static public boolean isTablet(Context c) {
        // Any stored value other than Phone or Tablet, including a missing key, falls through to
        // the automatic branch.
        String workingMode=c.getSharedPreferences("it.dramenia.inventario.dimensions", Context.MODE_PRIVATE).getString("WorkingMode", ModeAuto);
        if (workingMode.equals(ModePhone))
            return false;
        else if (workingMode.equals(ModeTablet))
            return true;
        else {
            // Auto mode: large screens and above count as tablets
            int layout = c.getResources().getConfiguration().screenLayout;
            if ((layout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
                return true;
            else
                return false;
        }
    }

    public static void selectMode(Context c, String mode) {
        SharedPreferences.Editor editor=c.getSharedPreferences("it.dramenia.inventario.dimensions", Context.MODE_PRIVATE).edit();
        editor.putString("WorkingMode", mode);
        // commit writes synchronously, so a following isTablet call already sees the new mode.
        editor.commit();
    }
}
