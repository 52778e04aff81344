/*
 * Gives JavaScript the application's identity and versions, and answers whether a URL can be
 * opened on the device. The init payload is built on each getInitJson call from DeviceUtils and
 * the viewer version. canOpenURL requests are answered with a separate update through sendUpdate,
 * echoing the caller's callbackId so the script can match the reply.
 */
package com.calviza.altyazi.jsapi;

import android.net.Uri;

import com.google.common.base.Strings;
import com.calviza.altyazi.MainApplication;
import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;
import com.calviza.altyazi.utils.DeviceUtils;
import com.calviza.altyazi.utils.ExternalIntentHandler;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationApi extends JsApiService {

    private DeviceUtils _deviceUtils;
    private ExternalIntentHandler _externalIntentHandler;

    @Inject
    public ConfigurationApi(DeviceUtils deviceUtils, ExternalIntentHandler externalIntentHandler) {
        _deviceUtils = deviceUtils;
        _externalIntentHandler = externalIntentHandler;
    }

    @Override
    public String getName() {
        return "configurationService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject init = null;
        try {
            init = new JSONObject();
            JSONObject update = new JSONObject();
            init.put("path", getName());
            update.put("applicationID", _deviceUtils.getApplicationId());
            update.put("applicationVersion", _deviceUtils.getMarketingVersion());
            // Reports the viewer's own version, separate from the app's marketing version in
            // applicationVersion.
            update.put("adobeApplicationVersion", MainApplication.VIEWER_VERSION.toString());
            init.put("update", update);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            init = null;
        }
        return init;
    }

    @Override
    protected void call(JsApiAction action) {
        try {
            String method = action.data.getString("method");
            if (method.equals("canOpenURL")) {
                // Both keys are required: getString throws when either is missing, which ends in
                // the warning in the catch, and an empty value skips the reply entirely, so the
                // script's callback is never answered.
                String url = action.data.getString("url");
                String callbackId = action.data.getString("callbackId");
                if (!Strings.isNullOrEmpty(url) && !Strings.isNullOrEmpty(callbackId)) {
                    JSONObject init = new JSONObject();
                    JSONObject update = new JSONObject();
                    // The reply has no path key, only the callbackId and the boolean result.
                    update.put("callbackId", callbackId);
                    update.put("urlCanBeOpened", canUrlBeOpened(url));
                    init.put("update", update);
                    sendUpdate(init);
                }
            } else {
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        } catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    /**
     * Any exception from parsing or from the intent handler yields false rather than reaching the
     * caller, so a malformed URL is reported as not openable.
     */
    private boolean canUrlBeOpened(String url) {
        boolean canOpen = false;
        try {
            Uri uri = Uri.parse(url);
            canOpen = _externalIntentHandler.canHandleUri(uri);
        } catch (Exception e) {
            // Do nothing, uri is assumed to be not openable
        }
        return canOpen;
    }
}
