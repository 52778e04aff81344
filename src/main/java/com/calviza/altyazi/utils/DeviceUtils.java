/*
 * Reads device and app facts from the Android context: device id, manufacturer and model, package
 * name, manifest version and current orientation. It also sets an activity's requested
 * orientation, taken either from the folio's supported orientations or from the activity's
 * manifest entry.
 */
package com.calviza.altyazi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.foliomodel.SupportedOrientations;
import com.calviza.altyazi.model.Orientation;

import javax.inject.Inject;

public class DeviceUtils {
    private final Context _context;

    @Inject
    public DeviceUtils(Context context) {
        _context = context;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getApplicationId() {
        return _context.getPackageName();
    }

    /**
     * @return the versionName of the app's manifest
     */
    public String getMarketingVersion() {
        try {
            return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers receive null if the package lookup fails.
            return null;
        }
    }

    public Orientation getCurrentOrientation() {
        // Any configuration other than landscape, including an undefined one, maps to PORTRAIT.
        return _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
    }

    /**
     * Locks the activity to the orientations given; useSensor lets it turn within them.
     */
    public void setRequestedOrientation(Activity activity, SupportedOrientations orientations, boolean useSensor) {
        // For example, PORTRAIT_ONLY with useSensor true gives SENSOR_PORTRAIT, which lets the
        // device flip upside down; with useSensor false the screen stays in normal portrait.
        switch (orientations) {
            case PORTRAIT_ONLY:
                activity.setRequestedOrientation(useSensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case LANDSCAPE_ONLY:
                activity.setRequestedOrientation(useSensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            // Every other supported-orientations value allows both directions: full sensor
            // rotation, or UNSPECIFIED to leave the choice to the system.
            default:
                activity.setRequestedOrientation(useSensor ? ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                        : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
        }
    }

    /**
     * Applies the screenOrientation that the manifest gives the activity, if it gives one.
     */
    public void setOrientationFromManifestLock(Activity activity) {
        try {
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
            // UNSPECIFIED means the manifest sets no lock, so the activity's current requested
            // orientation is left as it is.
            if (info.screenOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                activity.setRequestedOrientation(info.screenOrientation);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing component is logged, and the orientation is left unchanged.
            DpsLog.e(DpsLogCategory.ACTIVITY, e);
        }
    }
}
