package com.calviza.altyazi.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action that the page sends to a service, for example
 * {"destination":"configurationService","action":"call","data":{"method":"canOpenURL","url":"http://a.b/","callbackId":"7"}}.
 */
public class JsApiAction {
    /** "add" or "call"; the service ignores any other. */
    public String action;
    /** What the service reads: "method" and the method's own keys. */
    public JSONObject data;
    private String _destination;

    /**
     * @throws JSONException when "destination", "action" or "data" is missing
     */
    public JsApiAction(JSONObject json) throws JSONException {
        _destination = json.getString("destination");
        action = json.getString("action");
        data = json.getJSONObject("data");
    }

    /**
     * @return the name of the service the action is for
     */
    public String getDestination() {
        return _destination;
    }
}
