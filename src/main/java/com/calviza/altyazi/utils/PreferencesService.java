package com.calviza.altyazi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's answers, kept in the app's shared preferences under the key that a string resource names.
 */
@Singleton
public class PreferencesService {
    private final Context _context;
    private final SharedPreferences _preferences;

    @Inject
    public PreferencesService(Context context) {
        _context = context;
        _preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    /**
     * @return the stored value, or null when it was never set
     */
    public Boolean getBoolean(int keyResId) {
        String key = _context.getString(keyResId);
        return _preferences.contains(key) ? _preferences.getBoolean(key, false) : null;
    }

    public void setBoolean(int keyResId, boolean value) {
        _preferences.edit().putBoolean(_context.getString(keyResId), value).apply();
    }
}
