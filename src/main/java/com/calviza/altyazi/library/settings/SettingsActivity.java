package com.calviza.altyazi.library.settings;

import android.app.Activity;

public class SettingsActivity extends Activity {
}
