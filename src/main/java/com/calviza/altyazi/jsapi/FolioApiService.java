package com.calviza.altyazi.jsapi;

import com.calviza.altyazi.model.Folio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the services that describe folios to the page.
 */
public abstract class FolioApiService extends JsApiService {
    protected void init() {
    }

    protected void addFolioSignals(Folio folio) {
    }

    protected void removeFolioSignals(Folio folio) {
    }

    protected JSONObject getFolioJson(Folio folio) throws JSONException {
        return null;
    }

    protected abstract void sendFolioUpdate(JSONObject json, Folio folio) throws JSONException;
}
