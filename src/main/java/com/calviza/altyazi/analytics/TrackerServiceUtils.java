package com.calviza.altyazi.analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.calviza.altyazi.R;

import javax.inject.Inject;

/**
 * Asks the reader whether usage may be tracked.
 */
public class TrackerServiceUtils {
    private final TrackerService _trackerService;

    @Inject
    public TrackerServiceUtils(TrackerService trackerService) {
        _trackerService = trackerService;
    }

    /**
     * Shows a yes/no dialog over the activity; the answer is stored and turns the tracker on or off.
     * The caller asks only while no answer is stored.
     */
    public void showEnableUsageTrackerPrompt(Activity activity) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                _trackerService.setTrackerEnabled(which == DialogInterface.BUTTON_POSITIVE);
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle(R.string.usage_tracking_prompt_title)
                .setMessage(R.string.usage_tracking_prompt_message)
                .setPositiveButton(R.string.usage_tracking_yes, listener)
                .setNegativeButton(R.string.usage_tracking_no, listener)
                .show();
    }
}
