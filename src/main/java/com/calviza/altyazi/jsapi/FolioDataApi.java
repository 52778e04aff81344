package com.calviza.altyazi.jsapi;

import org.json.JSONObject;

import javax.inject.Inject;

public class FolioDataApi extends JsApiService {
    @Inject
    public FolioDataApi() {
    }

    @Override
    public String getName() {
        return "folioDataService";
    }

    @Override
    protected JSONObject getInitJson() {
        return null;
    }
}
