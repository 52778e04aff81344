/*
 * Loads the raw settings properties resource once, in the singleton's constructor, and answers
 * every lookup from that in-memory copy. A read failure is logged and leaves the settings empty,
 * so lookups then find nothing.
 */
package com.calviza.altyazi.configuration;

import android.content.Context;

import com.calviza.altyazi.R;
import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's settings, read once from res/raw/settings.properties.
 */
@Singleton
public class SettingsService {
    private final Properties _settings = new Properties();

    @Inject
    public SettingsService(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.settings)) {
            _settings.load(in);
        } catch (IOException e) {
            DpsLog.e(DpsLogCategory.ACTIVITY, e, "Cannot read the settings file");
        }
    }

    /**
     * @return the setting as a Boolean, or null when the file does not name it
     */
    public Boolean getBoolean(String key) {
        String value = _settings.getProperty(key);
        // Whitespace is trimmed and Boolean.valueOf ignores case: " true " and "TRUE" give true,
        // while "yes" or "1" give false.
        return value == null ? null : Boolean.valueOf(value.trim());
    }

    public String getString(String key) {
        return _settings.getProperty(key);
    }

    public boolean isAdobeContentViewer() {
        // A missing or unparseable setting counts as false.
        return Boolean.TRUE.equals(getBoolean("IsAdobeContentViewer"));
    }
}
