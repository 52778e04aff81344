/*
 * Fragment-capable base activity that records itself as the application's current activity
 * whenever it resumes.
 */
package com.calviza.altyazi.utils;

import android.support.v4.app.FragmentActivity;

import com.calviza.altyazi.MainApplication;

public class DpsFragmentActivity extends FragmentActivity {
    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.setCurrentActivity(this);
    }
}
