/*
 * Bridges analytics calls from JavaScript to the tracker service. The init payload only names the
 * service path. call reads a method name from each action, plus an event object with a nested
 * variables object, and forwards one of three methods to the tracker with the variable values as
 * positional string arguments. Purchase start and purchase complete always send a folio purchase
 * event. Custom events first go through a name lookup that can drop the call.
 */
package com.calviza.altyazi.jsapi;

import com.calviza.altyazi.analytics.PurchaseType;
import com.calviza.altyazi.analytics.TrackEventType;
import com.calviza.altyazi.analytics.TrackerService;
import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AnalyticsApi extends JsApiService {
    /**
     * Set once by injection; every tracking call made from call goes through it.
     */
    TrackerService _trackerService;

    @Inject
    AnalyticsApi(TrackerService trackerService) {
        _trackerService = trackerService;
    }

    @Override
    public String getName() {
        return "analyticsService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject init = null;
        try {
            init = new JSONObject();
            init.put("path", getName());
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            init = null;
        }
        return init;
    }

    @Override
    protected void call(JsApiAction action) {
        // getString and getJSONObject throw JSONException when method, event or event.variables is
        // missing or of the wrong type, so any such action lands in the catch below and nothing is
        // tracked. The later optString reads never throw: an absent variable becomes an empty
        // string.
        try {
            String method = action.data.getString("method");
            JSONObject params = action.data.getJSONObject("event");
            JSONObject variables = params.getJSONObject("variables");
            if (method.equals("trackPurchaseStart")) {
                // Purchase start passes an empty string where purchase complete passes
                // purchasePrice; the remaining slots are filled identically, including the fixed
                // empty strings and nulls. entitlementCategory is converted with
                // PurchaseType.fromString before the call.
                _trackerService.trackFolioPurchaseExtra(TrackEventType.FOLIO_PURCHASE_START, PurchaseType.fromString(variables.optString("entitlementCategory")),
                        variables.optString("productId"), "", variables.optString("folioManifestId"), "",
                        null, null, variables.optString("screenId"), variables.optString("stackId"), variables.optString("stackTitle"), variables.optString("customVariable1"),
                        variables.optString("customVariable2"), variables.optString("customVariable3"), variables.optString("customVariable4"), variables.optString("customVariable5"),
                        variables.optString("customVariable6"), variables.optString("customVariable7"), variables.optString("customVariable8"), variables.optString("customVariable9"),
                        variables.optString("customVariable10"));
            } else if (method.equals("trackPurchaseComplete")) {
                _trackerService.trackFolioPurchaseExtra(TrackEventType.FOLIO_PURCHASE_COMPLETE, PurchaseType.fromString(variables.optString("entitlementCategory")),
                        variables.optString("productId"), "", variables.optString("folioManifestId"), variables.optString("purchasePrice"),
                        null, null, variables.optString("screenId"), variables.optString("stackId"), variables.optString("stackTitle"), variables.optString("customVariable1"),
                        variables.optString("customVariable2"), variables.optString("customVariable3"), variables.optString("customVariable4"), variables.optString("customVariable5"),
                        variables.optString("customVariable6"), variables.optString("customVariable7"), variables.optString("customVariable8"), variables.optString("customVariable9"),
                        variables.optString("customVariable10"));
            } else if (method.equals("trackCustomEvent")) {
                // Unlike the other fields, the event name is read from the event object itself,
                // not from its variables, so an event of
                // {"analyticsEvent":"customEvent2","variables":{...}} selects CUSTOM_EVENT2.
                String analyticsEvent = params.optString("analyticsEvent");
                TrackEventType trackEventType = getCustomEventType(analyticsEvent);
                // A name with no matching event type is dropped silently, without the
                // unsupported-method warning used below.
                if (trackEventType != null) {
                    _trackerService.trackCustom(trackEventType, variables.optString("productId"), variables.optString("folioManifestId"), variables.optString("purchasePrice"),
                            variables.optString("screenId"), variables.optString("stackId"), variables.optString("stackTitle"), variables.optString("customVariable1"),
                            variables.optString("customVariable2"), variables.optString("customVariable3"), variables.optString("customVariable4"), variables.optString("customVariable5"),
                            variables.optString("customVariable6"), variables.optString("customVariable7"), variables.optString("customVariable8"), variables.optString("customVariable9"),
                            variables.optString("customVariable10"));
                }
            } else {
                // Reached for any method name other than the three handled above; the action is
                // otherwise ignored.
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        } catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    /**
     * Maps the exact, case-sensitive names customEvent1 through customEvent10 to the matching
     * event type. Anything else, such as customEvent11, CustomEvent1 or null, returns null, which
     * call treats as nothing to track.
     */
    private TrackEventType getCustomEventType(String eventName) {
        TrackEventType trackEventType = null;
        if (eventName != null) {
            if (eventName.equals("customEvent1")) {
                trackEventType = TrackEventType.CUSTOM_EVENT1;
            } else if (eventName.equals("customEvent2")) {
                trackEventType = TrackEventType.CUSTOM_EVENT2;
            } else if (eventName.equals("customEvent3")) {
                trackEventType = TrackEventType.CUSTOM_EVENT3;
            } else if (eventName.equals("customEvent4")) {
                trackEventType = TrackEventType.CUSTOM_EVENT4;
            } else if (eventName.equals("customEvent5")) {
                trackEventType = TrackEventType.CUSTOM_EVENT5;
            } else if (eventName.equals("customEvent6")) {
                trackEventType = TrackEventType.CUSTOM_EVENT6;
            } else if (eventName.equals("customEvent7")) {
                trackEventType = TrackEventType.CUSTOM_EVENT7;
            } else if (eventName.equals("customEvent8")) {
                trackEventType = TrackEventType.CUSTOM_EVENT8;
            } else if (eventName.equals("customEvent9")) {
                trackEventType = TrackEventType.CUSTOM_EVENT9;
            } else if (eventName.equals("customEvent10")) {
                trackEventType = TrackEventType.CUSTOM_EVENT10;
            }
        }
        return trackEventType;
    }
}
