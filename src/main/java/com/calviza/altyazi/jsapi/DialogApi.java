package com.calviza.altyazi.jsapi;

import org.json.JSONObject;

import javax.inject.Inject;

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
        return null;
    }
}
