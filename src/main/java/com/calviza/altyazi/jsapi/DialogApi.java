package com.calviza.altyazi.jsapi;

import com.calviza.altyazi.debug.log.DpsLog;
import com.calviza.altyazi.debug.log.DpsLogCategory;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Bridge service that the page finds under its name; it takes no actions yet.
 */
public class DialogApi extends JsApiService {
    @Inject
    public DialogApi() {
    }

    @Override
    public String getName() {
        return "dialogService";
    }

    @Override
    protected JSONObject getInitJson() {
        try {
            return new JSONObject().put("path", getName());
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            return null;
        }
    }
}
