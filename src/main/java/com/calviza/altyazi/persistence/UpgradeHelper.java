/*
 * Compares the viewer version stored in private preferences with the running one. On any
 * difference, including a first start, it creates the missing library tables and then stores the
 * new version.
 */
package com.calviza.altyazi.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.calviza.altyazi.MainApplication;
import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;

import javax.inject.Inject;

/**
 * Brings the stored data up to the viewer's version when the version of the last start differs.
 */
public class UpgradeHelper {
    static final String PREFERENCES_NAME = "viewer";
    static final String VERSION_KEY = "viewerVersion";

    private final Context _context;
    private final ApplicationOpenHelper _openHelper;

    @Inject
    public UpgradeHelper(Context context, ApplicationOpenHelper openHelper) {
        _context = context;
        _openHelper = openHelper;
    }

    public void upgradeViewer() {
        SharedPreferences preferences = _context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String storedVersion = preferences.getString(VERSION_KEY, null);
        String viewerVersion = MainApplication.VIEWER_VERSION.toString();
        // A first start has no stored version, so the running version never equals null and the
        // upgrade runs.
        if (!viewerVersion.equals(storedVersion)) {
            DpsLog.d(DpsLogCategory.DATABASE, "Upgrading the viewer from %s to %s", storedVersion, viewerVersion);
            _openHelper.createMissingTables();
            // The version is written after the table pass, so a process that dies in between
            // repeats the upgrade on the next start.
            preferences.edit().putString(VERSION_KEY, viewerVersion).commit();
        }
    }
}
