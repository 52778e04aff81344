/*
 * Shows the settings layout and binds its usage-tracking switch to the injected TrackerService.
 * The switch starts at getTrackerEnabled, and each toggle calls setTrackerEnabled with the new
 * state.
 */
package com.calviza.altyazi.library.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.calviza.altyazi.MainApplication;
import com.calviza.altyazi.R;
import com.calviza.altyazi.analytics.TrackerService;

import javax.inject.Inject;

/**
 * The settings screen: a switch that shows whether usage tracking is on and turns it on or off.
 */
public class SettingsActivity extends Activity {
    @Inject TrackerService _trackerService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before _trackerService is read below; otherwise the field is still
        // null.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        setTitle(R.string.settings_title);
        setContentView(R.layout.activity_settings);

        Switch usageTracking = (Switch) findViewById(R.id.swUsageTracking);
        // The initial state is set before the listener is attached, so showing the stored value
        // does not write it back to the service.
        usageTracking.setChecked(_trackerService.getTrackerEnabled());
        usageTracking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                _trackerService.setTrackerEnabled(isChecked);
            }
        });
    }
}
