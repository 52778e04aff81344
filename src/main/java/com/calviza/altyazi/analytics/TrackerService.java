package com.calviza.altyazi.analytics;

import com.calviza.altyazi.R;
import com.calviza.altyazi.signal.Signal;
import com.calviza.altyazi.utils.PreferencesService;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TrackerService {
    private final Signal<Boolean> _trackerEnabledSignal = new Signal<Boolean>();
    private final PreferencesService _preferencesService;

    @Inject
    public TrackerService(PreferencesService preferencesService) {
        _preferencesService = preferencesService;
    }

    public void trackFolioPurchaseExtra(TrackEventType eventType, PurchaseType purchaseType, String productId, String folioId,
            String folioManifestId, String purchasePrice, String articleId, String articleTitle, String screenId, String stackId,
            String stackTitle, String customVariable1, String customVariable2, String customVariable3, String customVariable4,
            String customVariable5, String customVariable6, String customVariable7, String customVariable8,
            String customVariable9, String customVariable10) {
    }

    public void trackCustom(TrackEventType eventType, String productId, String folioManifestId, String purchasePrice,
            String screenId, String stackId, String stackTitle, String customVariable1, String customVariable2,
            String customVariable3, String customVariable4, String customVariable5, String customVariable6,
            String customVariable7, String customVariable8, String customVariable9, String customVariable10) {
    }

    /**
     * Tracking is on only after the reader has said yes.
     */
    public boolean getTrackerEnabled() {
        return Boolean.TRUE.equals(_preferencesService.getBoolean(R.string.pref_usage_tracking_enabled));
    }

    /**
     * Stores the reader's answer and dispatches it.
     */
    public void setTrackerEnabled(boolean enabled) {
        _preferencesService.setBoolean(R.string.pref_usage_tracking_enabled, enabled);
        _trackerEnabledSignal.dispatch(enabled);
    }

    public Signal<Boolean> getTrackerEnabledSignal() {
        return _trackerEnabledSignal;
    }
}
