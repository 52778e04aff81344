/*
 * Builds analytics events as flat JSON objects and POSTs them to the server that the
 * AnalyticsServer setting names. Both public track methods feed report. report checks the stored
 * tracking preference and puts the event name, the named fields and the ten custom variables into
 * one object. It then hands only the network send to the background executor. setTrackerEnabled
 * writes that same preference before dispatching the answer on the signal, so getTrackerEnabled
 * always reads the latest stored answer.
 */
package com.calviza.altyazi.analytics;

import com.calviza.altyazi.R;
import com.calviza.altyazi.configuration.SettingsService;
import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.signal.Signal;
import com.calviza.altyazi.utils.HttpUtils;
import com.calviza.altyazi.utils.PreferencesService;
import com.calviza.altyazi.utils.concurrent.BackgroundExecutor;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the page's analytics events to the analytics server (setting "AnalyticsServer"), each as a
 * JSON object POSTed on a background thread, but only while the reader has turned tracking on.
 */
@Singleton
public class TrackerService {
    private final Signal<Boolean> _trackerEnabledSignal = new Signal<Boolean>();
    private final PreferencesService _preferencesService;
    private final SettingsService _settingsService;
    private final BackgroundExecutor _executor;

    @Inject
    public TrackerService(PreferencesService preferencesService, SettingsService settingsService, BackgroundExecutor executor) {
        _preferencesService = preferencesService;
        _settingsService = settingsService;
        _executor = executor;
    }

    /**
     * Pairs each argument with its JSON name in a flat name/value array. purchaseType goes in
     * through toString, which for this enum is its name, e.g. SUBSCRIPTION. Null or empty
     * arguments are dropped, so only fields with values reach the server.
     */
    public void trackFolioPurchaseExtra(TrackEventType eventType, PurchaseType purchaseType, String productId, String folioId,
            String folioManifestId, String purchasePrice, String articleId, String articleTitle, String screenId, String stackId,
            String stackTitle, String customVariable1, String customVariable2, String customVariable3, String customVariable4,
            String customVariable5, String customVariable6, String customVariable7, String customVariable8,
            String customVariable9, String customVariable10) {
        report(eventType, new Object[] {"purchaseType", purchaseType, "productId", productId, "folioId", folioId,
                "folioManifestId", folioManifestId, "purchasePrice", purchasePrice, "articleId", articleId,
                "articleTitle", articleTitle, "screenId", screenId, "stackId", stackId, "stackTitle", stackTitle},
                customVariable1, customVariable2, customVariable3, customVariable4, customVariable5, customVariable6,
                customVariable7, customVariable8, customVariable9, customVariable10);
    }

    /**
     * Sends the same shape as trackFolioPurchaseExtra but without purchaseType, folioId, articleId
     * or articleTitle.
     */
    public void trackCustom(TrackEventType eventType, String productId, String folioManifestId, String purchasePrice,
            String screenId, String stackId, String stackTitle, String customVariable1, String customVariable2,
            String customVariable3, String customVariable4, String customVariable5, String customVariable6,
            String customVariable7, String customVariable8, String customVariable9, String customVariable10) {
        report(eventType, new Object[] {"productId", productId, "folioManifestId", folioManifestId,
                "purchasePrice", purchasePrice, "screenId", screenId, "stackId", stackId, "stackTitle", stackTitle},
                customVariable1, customVariable2, customVariable3, customVariable4, customVariable5, customVariable6,
                customVariable7, customVariable8, customVariable9, customVariable10);
    }

    /**
     * Tracking is on only after the reader has said yes.
     */
    public boolean getTrackerEnabled() {
        // The stored preference may be absent. Boolean.TRUE.equals maps both null and false to
        // off, so an unanswered prompt means no tracking.
        return Boolean.TRUE.equals(_preferencesService.getBoolean(R.string.pref_usage_tracking_enabled));
    }

    /**
     * Stores the reader's answer and dispatches it.
     */
    public void setTrackerEnabled(boolean enabled) {
        _preferencesService.setBoolean(R.string.pref_usage_tracking_enabled, enabled);
        // The write comes before the dispatch, so listeners are only ever told of a value that is
        // already stored.
        _trackerEnabledSignal.dispatch(enabled);
    }

    public Signal<Boolean> getTrackerEnabledSignal() {
        return _trackerEnabledSignal;
    }

    /**
     * Sends {"event":"CUSTOM_EVENT1","productId":...,"customVariable1":...} when tracking is on.
     * @param pairs names and values, in turn; null and empty values are left out
     */
    private void report(TrackEventType eventType, Object[] pairs, String... customVariables) {
        // Checked on every call rather than cached, so switching tracking off stops later events
        // at once. Events already handed to the executor are still posted.
        if (!getTrackerEnabled()) {
            return;
        }
        final JSONObject json = new JSONObject();
        try {
            json.put("event", eventType.name());
            // pairs alternates name and value and must have even length. For example,
            // {"productId", "p1", "stackId", null} adds only productId.
            for (int i = 0; i < pairs.length; i += 2) {
                putValue(json, (String) pairs[i], pairs[i + 1]);
            }
            for (int i = 0; i < customVariables.length; i++) {
                // Custom variables are numbered by position from 1, so customVariables[0] becomes
                // customVariable1 and [9] becomes customVariable10. An empty one leaves a gap
                // rather than shifting later ones down.
                putValue(json, "customVariable" + (i + 1), customVariables[i]);
            }
        } catch (JSONException e) {
            // A JSON error drops the whole event after logging it; nothing is sent.
            DpsLog.e(DpsLogCategory.ANALYTICS, e);
            return;
        }
        // The JSON is built on the caller's thread and only the POST runs on the executor, so
        // callers do not wait on the server.
        _executor.execute(new Runnable() {
            @Override
            public void run() {
                post(json);
            }
        });
    }

    private static void putValue(JSONObject json, String name, Object value) throws JSONException {
        // Any value is stored as its toString text, so enums and numbers arrive as strings, and an
        // empty text counts as absent.
        if (value != null && !value.toString().isEmpty()) {
            json.put(name, value.toString());
        }
    }

    private void post(JSONObject body) {
        try {
            // The server address is read at each send. Only the status code is used; the response
            // body is not read here.
            int code = HttpUtils.request(_settingsService.getString("AnalyticsServer"), body).code;
            DpsLog.v(DpsLogCategory.ANALYTICS, "Analytics server answered %d", code);
        } catch (IOException e) {
            // An I/O failure is logged as a warning and that event is lost; nothing retries it.
            DpsLog.w(DpsLogCategory.ANALYTICS, e, "Cannot report to the analytics server");
        }
    }
}
