/*
 * Wraps the app's default shared preferences with typed getters and setters by key. Each write
 * goes through its own editor and is applied asynchronously, and each read falls back to false, an
 * empty string or zero when the key is absent.
 */
package it.dramenia.meetmeregme.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesManager {

    private Context context;
    private SharedPreferences sharedPreferences;

    public SharedPreferencesManager(Context context) {
        this.context = context;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    /**
     * Returns a boxed Integer that is never null, since the default is 0.
     */
    public Integer getInteger(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public void putInteger(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * Reading a key stored under another type, such as an int read with getLong, throws
     * ClassCastException from SharedPreferences.
     */
    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    public void removeValue(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
