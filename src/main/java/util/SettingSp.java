/*
 * Wraps the default SharedPreferences of GameApplication.context, and getInstance builds a fresh
 * wrapper on each call, so the application must have been created first.
 */
package util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import sdk.maneger.GameApplication;

/**
 * Reads the app's settings from its default SharedPreferences.
 */
public class SettingSp {

    private final SharedPreferences sp;

    private SettingSp(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SettingSp getInstance() {
        return new SettingSp(PreferenceManager.getDefaultSharedPreferences(GameApplication.context));
    }

    /**
     * The default comes back when the key is absent, and a key stored with another type throws
     * ClassCastException.
     */
    public String getStringValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }
}
