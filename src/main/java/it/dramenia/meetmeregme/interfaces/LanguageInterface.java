/*
 * Looks up display text either by resource id, or by key: first the application's translations for
 * the given activity, then a string resource named by the key, then the key itself. Failures are
 * caught and printed, and also logged when Constants.showLogs is set.
 */
package it.dramenia.meetmeregme.interfaces;

import android.content.Context;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.utilities.Constants;

public class LanguageInterface
{
    private Context context;

    public LanguageInterface(Context context)
    {
        this.context = context;
    }

    public String getString(int resourceId)
    {
        try
        {
            return this.context.getResources().getString(resourceId);
        }
        catch (Exception ex)
        {
            if (Constants.showLogs)
            {
                LogInterface.writeLog("LanguageInterface error", "resourceId:" + resourceId);
            }

            ex.printStackTrace();
        }

        // Reached only when the lookup threw; callers get an empty string, not null.
        return "";
    }

    public String getString(String key, String currentActivity)
    {
        try
        {
            if (currentActivity != null)
            {
                String value = MeetMe.getInstance().getTranslations(key, currentActivity);

                if (value != null)
                {
                    return value;
                }
            }

            int resourceId = getResId(key, this.context);

            if (resourceId == -1)
            {
                // An unknown key is shown as-is, like the fallback after an exception.
                return key;
            }

            return this.context.getResources().getString(resourceId);
        }
        catch (Exception ex)
        {
            if (Constants.showLogs)
            {
                LogInterface.writeLog("LanguageInterface error", "key:" + key);
            }

            ex.printStackTrace();
        }

        return key;
    }

    private static int getResId(String swName, Context activity)
    {
        try
        {
            String packName = activity.getPackageName();
            int resId = activity.getResources().getIdentifier(swName, "string", packName);

            // getIdentifier reports a missing resource as 0; it is mapped to -1 so callers test
            // one sentinel.
            return resId == 0 ? -1 : resId;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return -1;
    }
}
