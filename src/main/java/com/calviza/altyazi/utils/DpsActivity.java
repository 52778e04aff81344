/*
 * Base activity that records itself as the application's current activity each time it resumes.
 */
package com.calviza.altyazi.utils;

import android.app.Activity;

import com.calviza.altyazi.MainApplication;

public class DpsActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.setCurrentActivity(this);
    }
}
