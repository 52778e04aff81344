package com.calviza.altyazi.jsapi;

import org.json.JSONObject;

/**
 * One action that the page sends to a service.
 */
public class JsApiAction {
    public String action;
    public JSONObject data;
    private String _destination;

    public JsApiAction(JSONObject json) {
    }

    public String getDestination() {
        return _destination;
    }
}
