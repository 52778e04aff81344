/*
 * Fragment that inflates the HTML library layout and, on each resume, may show a usage-tracking
 * opt-in prompt. Its three service fields are filled from the application's dependency graph
 * inside the constructor, so they are set before any lifecycle callback runs. The prompt appears
 * only when the setting "Analytics/ShowOptInDialog" is true and the stored usage-tracking
 * preference still has no value.
 */
package com.calviza.altyazi;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calviza.altyazi.analytics.TrackerServiceUtils;
import com.calviza.altyazi.configuration.SettingsService;
import com.calviza.altyazi.utils.PreferencesService;

import javax.inject.Inject;

public class HtmlLibraryFragment extends Fragment {

    @Inject SettingsService _settingsService;
    @Inject PreferencesService _preferencesService;
    @Inject TrackerServiceUtils _trackerServiceUtils;

    public HtmlLibraryFragment() {
        // Injecting in the constructor requires the application graph to exist before the fragment
        // is created; MainApplication builds it in its onCreate.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        // Retained across configuration changes, so the same instance and its injected fields
        // survive activity recreation.
        this.setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The setting is a nullable Boolean, so the null check before unboxing avoids a
        // NullPointerException when the key is absent.
        Boolean trackersEnabled = _settingsService.getBoolean("Analytics/ShowOptInDialog");
        if (trackersEnabled != null && trackersEnabled) {
            Boolean trackersFirstLaunch = _preferencesService.getBoolean(R.string.pref_usage_tracking_enabled);
            if (trackersFirstLaunch == null) {
                // the user has not answered the opt-in prompt yet
                _trackerServiceUtils.showEnableUsageTrackerPrompt(getActivity());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false the container only supplies layout parameters; the fragment
        // manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_html_library, container, false);
    }
}
